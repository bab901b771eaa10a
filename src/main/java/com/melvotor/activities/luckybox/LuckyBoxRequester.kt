/*
 * Runs the three lucky box calls (coupon list, status and open), each on a new background thread
 * through RequestEngine, and turns each reply into a callback. Each call pairs a request class
 * with a listener that parses the JSON into its own response type with Gson. Every listener maps
 * outcomes the same way. An empty body gives code -1, and a body that fails to parse gives -2. A
 * resultCode of 0 goes to onResult. Any other server code, or a transport failure, goes to
 * onMessage with its code and message.
 */
package com.melvotor.activities.luckybox

import android.util.Log
import com.google.gson.Gson
import com.melvotor.activities.aircash.MessageSender
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener
import kotlin.concurrent.thread

class LuckyBoxRequester {
    fun requestCouponListAsync(handler: LuckyBoxOpenListener) {
        // The network call runs off the caller's thread, so this method returns without waiting
        // for the reply.
        thread {
            val requester = RequestEngine<String>()
            val request = AirCashCouponListRequest()
            requester.requestForString(request, CouponListListener(handler))
        }
    }

    class CouponListListener(private val listener: LuckyBoxOpenListener) : RequestProcessListener<String>() {
        override fun successCommand(result: String?) {
            // Only the coupon list reply is passed to MessageSender, raw and before any check.
            MessageSender.sendMessage(" requestCouponList - result : ", result, "cash")

            // A null or empty body reports -1 with an empty message and stops.
            if (result.isNullOrEmpty()) {
                listener.onMessage(-1, "")
                return
            }

            // A malformed body throws and is caught here. fromJson can also yield null, for
            // example for the literal null. Both cases end as -2.
            val response = try { Gson().fromJson(result, LuckyCouponListRes::class.java) } catch (e: Exception) { null }

            if (response == null) {
                listener.onMessage(-2, "")
                return
            }

            // resultCode and resultMessage come from SearchResponse, and 0 means success. For
            // example, code 3 from the server reaches onMessage(3, resultMessage).
            if (response.resultCode == 0) {
                listener.onResult(response)
            } else {
                listener.onMessage(response.resultCode, response.resultMessage)
            }
        }

        override fun failedCommand(code: Int, message: String?) {
            Log.e("lucky", "fail result : $code, msg : $message")
            // A null transport message is passed as an empty string, so onMessage always gets
            // text.
            listener.onMessage(code, message?: "")
        }
    }

    fun requestLuckyBoxStatusAsync(handler: LuckyBoxPrizeListener) {
        thread {
            val requester = RequestEngine<String>()
            val request = LuckyBoxStatusRequest()
            requester.requestForString(request, LuckyBoxStatusListener(handler))
        }
    }

    class LuckyBoxStatusListener(private val listener: LuckyBoxPrizeListener) : RequestProcessListener<String>() {
        override fun successCommand(result: String?) {
            if(result.isNullOrEmpty()){
                listener.onMessage(-1, "")
                return
            }

            val response = try { Gson().fromJson(result, LuckyBoxStatusRes::class.java) } catch (e: Exception) { null }

            if(response==null){
                listener.onMessage(-2, "")
                return
            }

            if(response.resultCode == 0) {
                listener.onResult(response)
            }else{
                listener.onMessage(response.resultCode, response.resultMessage)
            }
        }

        override fun failedCommand(code: Int, message: String?) {
            Log.e("lucky", "fail result : $code, msg : $message")
            listener.onMessage(code, message?: "")
        }
    }

    fun openLuckyBoxAsync(handler: LuckyBoxShareListener) {
        thread {
            val requester = RequestEngine<String>()
            val request = LuckyBoxOpenRequest()
            requester.requestForString(request, LuckyBoxOpenResultListener(handler))
        }
    }

    class LuckyBoxOpenResultListener(private val listener: LuckyBoxShareListener) : RequestProcessListener<String>() {
        override fun successCommand(result: String?) {
            if(result.isNullOrEmpty()){
                listener.onMessage(-1, "")
                return
            }

            val response = try { Gson().fromJson(result, ResLuckyBoxOpen::class.java) } catch (e: Exception) { null }

            if(response==null){
                listener.onMessage(-2, "")
                return
            }

            if(response.resultCode == 0) {
                listener.onResult(response)
            }else{
                listener.onMessage(response.resultCode, response.resultMessage)
            }
        }

        override fun failedCommand(code: Int, message: String?) {
            Log.e("lucky", "fail result : $code, msg : $message")
            listener.onMessage(code, message?: "")
        }
    }
}
