/*
 * Reports the outcome of a CCTV lookup. A failed lookup picks one of two string resources and
 * shows it as a toast. A loaded list opens TrafficCctvListActivity for a result, passing the list,
 * a title and the navigation state given to the constructor.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Intent
import android.text.TextUtils
import com.melvotor.activities.traffic.TrafficCctvListActivity
import com.melvotor.adapter.cctv.CctvInfoRequester
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil

class CctvResultCallback(private val activity: TWDrivingRouteTotalActivity, private val naviStatus: AppState) : CctvInfoRequester.CctvListener {

    override fun onResult(noCctv: Boolean) {
        val toastMessage: String
        // True selects the no-result text; false selects the agent error text.
        if (noCctv) {
            toastMessage =
                activity.getString(R.string.traffic_cctv_no_result_message)
        } else {
            toastMessage =
                activity.getString(R.string.traffic_cctv_agent_error_message)
        }
        // Hiding the progress indicator and showing the toast both run inside runOnUiThread,
        // whichever thread delivers the result.
        activity.runOnUiThread {
            activity.hideProgress()
            showToastMessageOnUi(activity, toastMessage)
        }
    }

    override fun onCctvLoaded(title: String?, cctvDetailInfo: java.util.ArrayList<CctvDetailObj>?) {
        activity.hideProgress()

        val newIntent = Intent(activity, TrafficCctvListActivity::class.java)
        // A list of exactly one camera with a non-empty nosun uses that nosun as the title. A null
        // list, a list of two or more, or an empty nosun falls back to the title argument.
        if (cctvDetailInfo != null && cctvDetailInfo.size == 1 && !TextUtils.isEmpty(cctvDetailInfo[0].nosun)) {
            newIntent.putExtra("title", cctvDetailInfo[0].nosun)
        } else {
            newIntent.putExtra("title", title)
        }
        newIntent.putExtra("data", cctvDetailInfo)
        newIntent.putExtra("BUNDLE_KEY_RESTORE_NAVI_STATUS", naviStatus)
        activity.startActivityForResult(newIntent, 135)
    }

    companion object {
        fun showToastMessageOnUi(activity: TWDrivingRouteTotalActivity, message: String?) {
            ToastUtil.makeToast(activity, message)
        }
    }
}
