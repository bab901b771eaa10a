/*
 * Wraps fifteen server calls, one method each, and each method builds a request object and hands
 * it to a new RequestEngine<String> together with a nested listener that holds the caller's
 * callback. The reply comes back as a raw string through successCommand, or as a code and message
 * through failedCommand. The listener passes the string to MessageSender, parses it with Gson into
 * the matching response type and turns the reply into one call of the callback with a code, an
 * optional response and an optional message. Code 0 with a non-null response is the only success;
 * -1 and -2 are set locally, and any other code is either the parsed resultCode or the respCode
 * given to failedCommand.
 */
package com.melvotor.activities.aircash

import com.google.gson.Gson
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener
import com.elrivan.carapp.Logger

/**
 * Holds no fields, because every method creates its own engine, request and listener. One instance
 * can therefore start overlapping calls, and each result reaches only the callback passed to that
 * call.
 */
class AirCashService {

    /**
     * The callback gets (code, response, message). The response is non-null only when the code is
     * 0. The message is the server's resultMessage, the error text from failedCommand, or a fixed
     * local text for codes -1 and -2.
     */
    fun requestAirCashInfo(cb: ((Int, ResAirCashInfo?, String?) -> Unit)) {
        // A new engine is made per call and no reference to it is kept here, so the listener is
        // the only path by which the result comes back.
        val rp = RequestEngine<String>()
        val req = ReqAirCashInfo()
        // Returns nothing. Whether cb runs before or after this method returns depends on
        // RequestEngine, so callers cannot rely on the result being ready here.
        rp.requestForString(req, AirCashInfoListener(cb))
    }

    /**
     * productCode and mdn go into ReqBuyCoupon unchanged, with no check for blank values in this
     * method.
     */
    fun requestBuyCoupon(productCode: String, mdn: String, cb: ((Int, ResBuyCoupon?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqBuyCoupon(productCode, mdn)

        // Logs the product code as read back from the built request, not the parameter; mdn is not
        // logged.
        Logger.logDebugTagged("cash", " requestBuyCoupon - request : ${req.productCode}")
        rp.requestForString(req, BuyCouponListener(cb))
    }

    /**
     * Takes no arguments, so every call sends an identical ReqCashHistory and the reply depends
     * only on server-side state.
     */
    fun requestCashHistory(cb: ((Int, ResCashHistory?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqCashHistory()
        rp.requestForString(req, CashHistoryListener(cb))
    }

    /**
     * Builds ReqCashSave with no arguments, so whatever it sends is fixed by that class's
     * defaults.
     */
    fun requestCashSave(cb: ((Int, ResCashSave?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqCashSave()
        rp.requestForString(req, CashSaveListener(cb))
    }

    /**
     * Same shape as requestAirCashInfo: a no-argument request, with the parsed ResAirCashStampInfo
     * given to cb only on code 0.
     */
    fun requestCashStampInfo(cb: ((Int, ResAirCashStampInfo?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqAirCashStampInfo()
        rp.requestForString(req, CashStampInfoListener(cb))
    }


    /**
     * Note the two roulette paths: this one sends ReqAirCashStampRouletteGame, while
     * requestRouletteStartGame below sends ReqCashRouletteGame with a type and parses a different
     * response class.
     */
    fun requestCashStampRouletteGame(cb: ((Int, ResAirCashStampRouletteGame?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqAirCashStampRouletteGame()
        rp.requestForString(req, CashStampRouletteGameListener(cb))
    }

    /**
     * The reply is parsed into ResAirCashStampRouletteTicket by CashStampRouletteTicketListener;
     * nothing here limits how often it may be called.
     */
    fun requestCashStampRouletteTicket(cb: ((Int, ResAirCashStampRouletteTicket?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqAirCashStampRouletteTicket()
        rp.requestForString(req, CashStampRouletteTicketListener(cb))
    }

    /**
     * date and renewal are plain strings passed unchanged into ReqCashStampSave, so any format
     * rule is left to that class or the server.
     */
    fun requestCashStampSave(date: String, renewal: String, cb: ((Int, ResCashStampSave?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqCashStampSave(date, renewal)
        rp.requestForString(req, CashStampSaveListener(cb))
    }

    /**
     * The parameter is named transactionID, but the request exposes it as trId, which is what the
     * log line below reads.
     */
    fun requestCouponDetail(transactionID: String, cb: ((Int, ResCouponDetail?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqCouponDetail(transactionID)

        // Logging happens before the send, so a failed send still leaves this line in the log.
        Logger.logDebugTagged("cash", " requestCouponDetail - request : ${req.trId}")

        rp.requestForString(req, CouponDetailListener(cb))
    }


    /**
     * productCode goes unchanged into ReqProductDetail; the reply is reported through
     * ProductDetailListener.
     */
    fun requestProductDetail(productCode: String, cb: ((Int, ResProductDetail?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqProductDetail(productCode)

        Logger.logDebugTagged("cash", " requestProductDetail - request : ${req.productCode}")
        rp.requestForString(req, ProductDetailListener(cb))
    }

    /**
     * Takes no filter or paging arguments, so the whole list comes back in one ResProductList, or
     * cb gets a null response.
     */
    fun requestProductList(cb: ((Int, ResProductList?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqProductList()
        rp.requestForString(req, ProductListListener(cb))
    }

    /**
     * Unlike every other method here, the reply is parsed into SearchResponse from the search
     * adapter package rather than a type of its own.
     */
    fun requestResendCoupon(transactionID: String, cb: ((Int, SearchResponse?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqResendCoupon(transactionID)

        // Logs the trId held by the request; its listener is also the only one that logs on
        // failedCommand.
        Logger.logDebugTagged("cash", " requestResendCoupon - request - trid : ${req.trId}")
        rp.requestForString(req, ResendCouponListener(cb))
    }

    /**
     * type is passed unchanged into ReqCashRouletteGame and logged from req.type. The reply goes
     * to CashRouletteGameListener, whose MessageSender label uses this method's name.
     */
    fun requestRouletteStartGame(type: String, cb: ((Int, ResCashRouletteGame?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqCashRouletteGame(type)

        Logger.logDebugTagged("cash", " requestRouletteStartGame - request : ${req.type}")
        rp.requestForString(req, CashRouletteGameListener(cb))
    }

    /**
     * No arguments, so every call sends an identical ReqStampComplete; handling a repeated
     * completion is left to the server's resultCode.
     */
    fun requestStampComplete(cb: ((Int, ResStampComplete?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqStampComplete()
        rp.requestForString(req, StampCompleteListener(cb))
    }

    /**
     * The method is named requestStampHistory, but it builds ReqCashStampHistory and uses
     * CashStampHistoryListener, whose label matches this method name.
     */
    fun requestStampHistory(cb: ((Int, ResCashStampHistory?, String?) -> Unit)) {
        val rp = RequestEngine<String>()
        val req = ReqCashStampHistory()
        rp.requestForString(req, CashStampHistoryListener(cb))
    }



    /**
     * String keys kept with this service for other code to use. They are plain val rather than
     * const, so Kotlin reads them through getters, and they cannot serve as compile-time
     * constants.
     */
    companion object {
        /**
         * Holds only the key name, never a transaction id value.
         */
        val couponTrIdKey = "coupon_trid"
        @JvmStatic val fromAirCashKey = "from_air_cash"

        /**
         * Three keys spelled in camelCase, unlike the snake_case values of the other keys; any
         * code that matches them must use these exact strings.
         */
        val convertedCashKey = "convertedCash"
        val airMileageKey = "airMileage"
        val roulettePeriodKey = "roulettePeriod"


        /**
         * The two shopping keys follow the snake_case spelling of the first key.
         */
        val shoppingCodeKey = "shopping_code"
        val shoppingOfferwallKey = "shopping_offerwall"
    }

    /**
     * Nested, not inner, so it holds no reference to the outer service, only cb. Every listener
     * below follows the same steps; this one is described in full.
     */
    class AirCashInfoListener(val cb: (Int, ResAirCashInfo?, String?) -> Unit) : RequestProcessListener<String>() {
        /**
         * Runs for a reply string; outcomes are checked in order: missing body, unparsable body,
         * non-zero resultCode, success.
         */
        override fun successCommand(json: String?) {
            // The raw body goes to MessageSender before any check, so null and empty bodies reach
            // it too.
            MessageSender.sendMessage(" requestAirCashInfo - result : ", json, "cash")
            // Declared without a value; the try expression below always assigns it before it is
            // read.
            var obj: ResAirCashInfo?
            if (json?.isEmpty() != false) {
                // The safe call yields null for a null body and true for "", and both differ from
                // false, so both cases land here. Example: body "" gives cb(-1, null, "json is
                // null"), and body "{…}" goes on to parsing.
                cb(-1, null, "json is null")
            } else {
                // A try used as an expression: the parsed object on success, null if Gson throws.
                // The exception itself is dropped, so the cause of a parse failure is not
                // reported.
                obj = try {
                    val gson = Gson()
                    // A new Gson is built for each reply; no Gson instance is shared between
                    // listeners.
                    gson.fromJson(json, ResAirCashInfo::class.java)
                } catch (e: Exception) {
                    null
                }

                // Covers both a thrown parse error and Gson returning null. Example: a body of
                // "not json" makes Gson throw, obj becomes null, and cb receives -2.
                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    // resultCode is taken from the parsed body, so from here on the code is the
                    // server's. A server code of -1 or -2 reaches cb looking the same as the local
                    // codes.
                    when (obj.resultCode) {
                        0 -> {
                            // Only here is the response object given to the caller, and the code
                            // passed is always 0.
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            // For any other code the parsed object is discarded and only the code
                            // and resultMessage go to cb. Example: resultCode 3 gives cb(3, null,
                            // resultMessage).
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        /**
         * Called in place of successCommand when the request itself fails; no parsing takes place.
         */
        override fun failedCommand(respCode: Int, errMsg: String?) {
            // respCode and errMsg pass through unchanged, and nothing goes to MessageSender on
            // this path.
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Follows the AirCashInfoListener steps with ResBuyCoupon as the target type.
     */
    class BuyCouponListener(val cb: (Int, ResBuyCoupon?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestBuyCoupon - result : ", json, "cash")
            var obj: ResBuyCoupon?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResBuyCoupon::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            // On a non-zero code any extra fields the server sent for the failed
                            // purchase are dropped; callers see only the code and resultMessage.
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Same checks, parsing into ResCashHistory; an empty history still counts as success if
     * resultCode is 0.
     */
    class CashHistoryListener(val cb: (Int, ResCashHistory?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestCashHistory - result : ", json, "cash")
            var obj: ResCashHistory?
            if (json?.isEmpty() != false) {
                // "json is null" is also the text for an empty body, so the message alone does not
                // show which of the two cases occurred.
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResCashHistory::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Parses ResCashSave; as in every listener, a response object reaches cb only with code 0.
     */
    class CashSaveListener(val cb: (Int, ResCashSave?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestCashSave - result : ", json, "cash")
            var obj: ResCashSave?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResCashSave::class.java)
                } catch (e: Exception) {
                    // Any Exception from Gson is caught here, while Errors are not, so those would
                    // escape successCommand.
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Target type is ResAirCashStampInfo; its MessageSender label names requestCashStampInfo.
     */
    class CashStampInfoListener(val cb: (Int, ResAirCashStampInfo?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestCashStampInfo - result : ", json, "cash")
            var obj: ResAirCashStampInfo?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResAirCashStampInfo::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Parses ResAirCashStampRouletteGame for requestCashStampRouletteGame, the stamp roulette path
     * as opposed to CashRouletteGameListener.
     */
    class CashStampRouletteGameListener(val cb: (Int, ResAirCashStampRouletteGame?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestCashStampRouletteGame - result : ", json, "cash")
            var obj: ResAirCashStampRouletteGame?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResAirCashStampRouletteGame::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Parses ResAirCashStampRouletteTicket; the order of checks and the codes -1 and -2 match the
     * listeners above.
     */
    class CashStampRouletteTicketListener(val cb: (Int, ResAirCashStampRouletteTicket?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestCashStampRouletteTicket - result : ", json, "cash")
            var obj: ResAirCashStampRouletteTicket?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResAirCashStampRouletteTicket::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Serves requestCashStampSave; the date and renewal values of the request play no part in
     * handling the reply.
     */
    class CashStampSaveListener(val cb: (Int, ResCashStampSave?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestCashStampSave - result : ", json, "cash")
            var obj: ResCashStampSave?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResCashStampSave::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Serves requestCouponDetail, whose trId is logged before the send but is not repeated in this
     * result log.
     */
    class CouponDetailListener(val cb: (Int, ResCouponDetail?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestCouponDetail - result : ", json, "cash")
            var obj: ResCouponDetail?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResCouponDetail::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }


    /**
     * Target type is ResProductDetail; the product code of the request is not checked against
     * anything in the reply.
     */
    class ProductDetailListener(val cb: (Int, ResProductDetail?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestProductDetail - result : ", json, "cash")
            var obj: ResProductDetail?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResProductDetail::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Parses the whole product list in one Gson call, so a single malformed entry makes the entire
     * reply fail with -2.
     */
    class ProductListListener(val cb: (Int, ResProductList?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestProductList - result : ", json, "cash")
            var obj: ResProductList?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResProductList::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Parses into SearchResponse, and the resultCode and resultMessage read below come from that
     * class.
     */
    class ResendCouponListener(val cb: (Int, SearchResponse?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestResendCoupon - result : ", json, "cash")
            var obj: SearchResponse?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, SearchResponse::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        /**
         * The only failedCommand that logs, recording respCode and errMsg under the "cash" tag
         * before passing them to cb.
         */
        override fun failedCommand(respCode: Int, errMsg: String?) {
            Logger.logDebugTagged("cash", " requestResendCoupon - fail result : ${respCode}, msg : ${errMsg}")
            cb(respCode, null, errMsg)
        }
    }


    /**
     * Used by requestRouletteStartGame, hence that name in the label rather than the class name.
     */
    class CashRouletteGameListener(val cb: (Int, ResCashRouletteGame?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestRouletteStartGame - result : ", json, "cash")
            var obj: ResCashRouletteGame?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResCashRouletteGame::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * Parses ResStampComplete; success again means a non-null object with resultCode 0.
     */
    class StampCompleteListener(val cb: (Int, ResStampComplete?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestStampComplete - result : ", json, "cash")
            var obj: ResStampComplete?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResStampComplete::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

    /**
     * The last listener: it parses ResCashStampHistory and its label names requestStampHistory.
     */
    class CashStampHistoryListener(val cb: (Int, ResCashStampHistory?, String?) -> Unit) : RequestProcessListener<String>() {
        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestStampHistory - result : ", json, "cash")
            var obj: ResCashStampHistory?
            if (json?.isEmpty() != false) {
                cb(-1, null, "json is null")
            } else {
                obj = try {
                    val gson = Gson()
                    gson.fromJson(json, ResCashStampHistory::class.java)
                } catch (e: Exception) {
                    null
                }

                if (obj == null) {
                    cb(-2, null, "object is null")
                } else {
                    when (obj.resultCode) {
                        0 -> {
                            cb(obj.resultCode, obj, obj.resultMessage)
                        }
                        else -> {
                            cb(obj.resultCode, null, obj.resultMessage)
                        }
                    }
                }
            }
        }

        /**
         * As in most listeners, the failure goes straight to cb with no logging.
         */
        override fun failedCommand(respCode: Int, errMsg: String?) {
            cb(respCode, null, errMsg)
        }
    }

}
