/*
 * Shows the group's members, minus the user's own entry, so the user can choose whose location
 * sharing to allow, then sends the checked member ids through DrivingRC. onCreate reads the
 * "firstshow" extra, which decides both the title buttons and how members load: a polling RETRY
 * message or a single ONCE message on handler5. Either path posts a RESULT message with the
 * filtered list, which either fills the inset container or shows a dialog whose confirm closes the
 * screen. Tapping the agree text sends the selection, and RouteCallback then finishes with result
 * 201 or shows an error dialog.
 */
package com.melvotor.activities.route

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvotor.activities.map.adapter.views.TWFriend
import com.melvotor.activities.map.adapter.views.TWGroupVerifyShareLocationView
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteResultListener
import com.melvotor.common.component.titleview.TitleView
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import air.component.ActionDialog
import air.component.ClickCallback

class TWGroupVerifyShareLocationActivity : BaseActivity() {

    /**
     * The value is the Message.what code that handler5 dispatches on, so the three values must
     * stay distinct.
     */
    enum class MessageType(val value: Int) {
        RETRY(value = 0),
        ONCE(value = 1),
        RESULT(value = 2);
    }

    /**
     * Receives the outcome of updateGroupAllowList; both paths switch to the UI thread before
     * touching views and hide the progress that onStartClicked showed.
     */
    class RouteCallback(private val activity: TWGroupVerifyShareLocationActivity) : RouteResultListener {
        override fun onRoute(data: RouteCore) {
            activity.runOnUiThread { finishCancelled(activity) }
        }

        override fun onError(errCode: RouteErrorCode, msg: String) {
            activity.runOnUiThread { showFailure(activity, errCode) }
        }

        class NoOpClickListener : ClickCallback {
            override fun onClick(v: View) {}
        }

        companion object {
            /**
             * On success, closes the screen with result 201, the same code the exit button sets.
             */
            private fun finishCancelled(activity: TWGroupVerifyShareLocationActivity) {
                activity.showProgress(false)
                activity.setResult(201)
                activity.finish()
            }

            private fun showFailure(activity: TWGroupVerifyShareLocationActivity, errCode: RouteErrorCode) {
                showErrorDialog(activity, errCode)
            }

            private fun showErrorDialog(
                activity: TWGroupVerifyShareLocationActivity,
                errCode: RouteErrorCode
            ) {
                // Hides progress before the dialog opens; confirm runs a listener that does
                // nothing, so the activity stays open and the agree text can be tapped again.
                activity.showProgress(false)
                val d = ActionDialog(activity)
                    .setContents("위치 제공 동의를 실패했습니다.(${errCode.data})\n잠시 후 다시 시도해주세요.")
                d.backPressEnabled = true
                d.setConfirmListener(NoOpClickListener())
                    .show()
            }
        }
    }

    /**
     * Confirm action of the empty-member dialog, so confirming closes the activity with no result
     * set here.
     */
    class FinishClickListener(private val activity: TWGroupVerifyShareLocationActivity) : ClickCallback {
        override fun onClick(v: View) {
            activity.finish()
        }
    }

    /**
     * These views are looked up lazily, so none may be read before setContentView in onCreate.
     */
    private val insetContainer by lazy { findViewById<TWGroupVerifyShareLocationView>(R.id.inset_container) }
    private val progressView by lazy { findViewById<LinearLayout>(R.id.view_group_verify_share_location_progress) }
    private val agreeView by lazy { findViewById<TextView>(R.id.tv_group_verify_share_location_agree) }
    private val titleView by lazy { findViewById<TitleView>(R.id.view_group_verify_share_location_title) }
    private var progressShown = false

    private fun showProgress(show: Boolean) {
        progressView.visibility = if (show) View.VISIBLE else View.GONE
        progressShown = show
    }

    /**
     * Counts RETRY polls and is never reset, so the 15-poll limit covers the whole life of the
     * activity.
     */
    private var retryCount = 0

    /**
     * Indices in allowedList line up with groupList, so each checked position maps to that
     * friend's member id. An empty selection is still sent.
     */
    private fun onStartClicked(firstShow: Boolean, v: View?) {
        val driveAllowList = ArrayList<String>()
        insetContainer.mAdapter.allowedList.forEachIndexed { idx, value ->
            if (value) {
                driveAllowList.add(insetContainer.mAdapter.groupList[idx].rcFriend.memberId())
            }
        }

        // Progress stays visible until RouteCallback hides it on success or error; firstShow is
        // passed through to updateGroupAllowList unchanged.
        showProgress(true)
        DrivingRC.getInstance()
            .updateGroupAllowList(this, driveAllowList, firstShow, RouteCallback(this))
    }

    /**
     * Result 202 matches onBackPressed, so the toolbar back button and system back report the same
     * outcome.
     */
    private fun onBackClicked(v: View?) {
        setResult(202)
        finish()
    }

    private fun onExitClicked(v: View?) {
        setResult(201)
        finish()
    }

    private fun setupButtons(firstShow: Boolean) {
        insetContainer.visibility = View.VISIBLE
        val vHeader = titleView
        val ivBack = vHeader.findViewById<ImageView>(R.id.ivBack)
        val ivExit = vHeader.findViewById<ImageView>(R.id.ivExit)
        // On first show, back is INVISIBLE so it keeps its layout space, exit is removed, and
        // neither gets a listener, which leaves the agree text and system back as the only ways
        // out.
        if (firstShow) {
            ivBack.visibility = View.INVISIBLE
            ivExit.visibility = View.GONE
            agreeView.text = "시작하기"
        } else {
            ivBack.setOnClickListener { v -> onBackClicked(v) }
            ivExit.setOnClickListener { v -> onExitClicked(v) }
            agreeView.text = "동의"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tw_group_verify_share_location_view)
        insetContainer.visibility = View.GONE
        val firstshow = intent.getBooleanExtra("firstshow", false)
        setupButtons(firstshow)

        if (firstshow) {
            // RETRY keeps reading getAllFriendRouteItems until members appear, while ONCE reads
            // getFriendRouteItems a single time and reports whatever it got.
            handler5.sendEmptyMessage(MessageType.RETRY.value)
        } else {
            handler5.sendEmptyMessage(MessageType.ONCE.value)
        }

        agreeView.setOnClickListener { v -> onStartClicked(firstshow, v) }
    }

    private val handler5: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MessageType.RETRY.value) {
                showProgress(true)
                val list =
                    DrivingRC.getInstance().getAllFriendRouteItems(this@TWGroupVerifyShareLocationActivity)
                        .filter { !it.rcFriend.isMine() }
                // While no members are available yet, poll again up to 15 times, 300 ms apart
                if (list.isEmpty() && retryCount < 15) {
                    // With 15 polls spaced 300 ms apart, an empty list is retried for about 4.5 s;
                    // once retryCount reaches 15, the empty list is forwarded as RESULT and the
                    // empty-member dialog opens.
                    retryCount++
                    handler5.sendEmptyMessageDelayed(MessageType.RETRY.value, 300L)
                    // Progress is hidden between polls and shown again when the next RETRY starts.
                    showProgress(false)
                } else {
                    val nMsg = Message.obtain()
                    nMsg.what = MessageType.RESULT.value
                    nMsg.obj = list
                    showProgress(false)
                    handler5.sendMessage(nMsg)
                }
            } else if (msg.what == MessageType.ONCE.value) {
                val list =
                    DrivingRC.getInstance().getFriendRouteItems(this@TWGroupVerifyShareLocationActivity)
                        .filter { !it.rcFriend.isMine() }
                val nMsg = Message.obtain()
                nMsg.what = MessageType.RESULT.value
                nMsg.obj = list
                handler5.sendMessage(nMsg)
            } else if (msg.what == MessageType.RESULT.value) {
                // Only the RETRY and ONCE branches post RESULT, and both put the filtered list in
                // obj.
                val list = msg.obj as List<TWFriend>
                if (list.isEmpty()) {
                    val d = ActionDialog(this@TWGroupVerifyShareLocationActivity)
                        .setContents("그룹주행에 참여인원이 없습니다.")
                    d.backPressEnabled = true
                    d.setConfirmListener(FinishClickListener(this@TWGroupVerifyShareLocationActivity))
                        .show()
                } else {
                    // The initial checked flags come from isAccepted, one per member and in list
                    // order.
                    insetContainer.setMembers(list, list.map { it.rcFriend.isAccepted() }.toMutableList())
                }
            }
        }
    }

    override fun onBackPressed() {
        setResult(202)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Drops any pending delayed RETRY or queued RESULT, so handleMessage does not run after
        // the activity is destroyed.
        handler5.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
