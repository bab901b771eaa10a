package com.melvotor.activities.setting

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.network.module.RequestProcessListener
import com.melvotor.socialmedia.SocialMediaManager
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import android.widget.Toast

/**
 * Response of the integrated withdrawal (ReqSignOut) sent from the settings hub. Result code 0 clears
 * the stored login, as SocialMediaManager.startSignOut does, and redraws the member rows; any other
 * code or a transport failure is shown as "<server error> (code)", as SocialMediaManager.requestSignOut
 * shows it.
 */
class SignOutRequestCallback(private val activity: ActyAirSettingMain) : RequestProcessListener<String>() {

    override fun successCommand(data: String?) {
        try {
            val response = Gson().fromJson(data, SearchResponse::class.java)
            val result = response.resultCode
            if (result == 0) {
                SocialMediaManager.getInstance().clearSnsPreferences()
                activity.refreshMenuItems()
            } else {
                showError(result)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            ToastUtil.makeToastWithDuration(activity, activity.getString(R.string.common_agent_server_error),
                Toast.LENGTH_SHORT).show()
            activity.refreshMenuItems()
        }
    }

    override fun failedCommand(nErrorCode: Int, strError: String?) {
        showError(nErrorCode)
    }

    private fun showError(code: Int) {
        ToastUtil.makeToastWithDuration(activity,
            String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), code),
            Toast.LENGTH_SHORT).show()
    }
}
