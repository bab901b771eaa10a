/*
 * Receives FCM data messages and turns each one into a status-bar notification, which may carry a
 * picture downloaded by Glide. onMessageReceived passes the data map to handleFcmData.
 * handleFcmData wraps the map in an FCMDataSet and calls showNotification once the image load
 * succeeds or fails. When AppConstants.testFlag is on, showNotification also opens the push popup
 * activity and, for status values 1 to 3, plays a matching sound on a worker thread. The other
 * public methods start navigation or the shortcut screen from a data set, or add an overlay mini
 * popup.
 */
package com.melvotor.firebase

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melvotor.activities.ActyPushPopup
import com.melvotor.activities.extern.ActyRecvShortCutAction
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.utils.LogUtil
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.AppConstants
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity

import java.util.ArrayList
import java.util.Random

import kotlin.concurrent.thread

/*
 * FCM 푸시 수신 서비스
 * - 알림바 Push
 * - 테스트 플래그가 켜져 있으면 상태값(1~3)에 따라 팝업과 효과음 재생
 */
class FBMessagingService : FirebaseMessagingService() {

    /*
     * 출발지, 도착지, 경유지 정보로 길안내 시작
     */
    fun startRouteNavigation(set: FCMDataSet) {
        // Start, goal and via points are parsed from the JSON strings carried in the push; the
        // parsed points are nullable and go into the intent as they are.
        val rStartPoint = RouteCoreUtil2.parseRPointJson(set.sLoc, PointType.START)

        // Only the goal point carries this route option bundle, so both options reach UIActivity
        // attached to the destination.
        val scheduleRouteBox = Bundle()
        scheduleRouteBox.putString("KEY_CHANGE_ROUTE_OPT_1", "recommendation")
        scheduleRouteBox.putString("KEY_CHANGE_ROUTE_OPT_2", "time_priority")
        val rEndPoint = RouteCoreUtil2.parseRPointJson(set.eLoc, PointType.GOAL)?.apply {
            box = scheduleRouteBox
        }

        val rViaPointList: ArrayList<RPoint>? = RouteCoreUtil2.parseViaPointList(set.vLocs)

        // A null goal point gives 0; for example, poiid 12345 adds KEY_NEED_POIID_TO_ROUTEPOINTS
        // below, while 0 or a negative value leaves it out.
        val poiid = rEndPoint?.poiid ?: 0

        Intent().apply {
            putExtra("RUN_TYPE", 1001)
            // The casts select the Parcelable overload of putExtra.
            putExtra("KEY_START_RPOINT", rStartPoint as Parcelable?)
            putExtra("KEY_RPOINT", rEndPoint as Parcelable?)
            putParcelableArrayListExtra("KEY_VIA_RPOINTS", rViaPointList)
            putExtra("KEY_DIRECT_GUIDE_START", true)
            // takeIf returns the intent only when poiid is positive, so let adds the extra only in
            // that case.
            takeIf { poiid > 0 }?.let {
                putExtra("KEY_NEED_POIID_TO_ROUTEPOINTS", true)
            }
            putExtra("IS_EXTERN", true)
            setClass(applicationContext, UIActivity::class.java)
            // NEW_TASK is needed because the activity is started from a service context; CLEAR_TOP
            // with SINGLE_TOP reuses a running UIActivity instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
    }

    /*
     * 콜수락 현황 팝업
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showPushPopup(set: FCMDataSet) {
        // The whole data set goes to the popup under the key "pushData"; ActyRecvShortCutAction
        // receives it under the same key from openShortcutAction and from a notification tap.
        val intent = Intent(applicationContext, ActyPushPopup::class.java)
        intent.action = getString(R.string.act_name_push_start)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putParcelable("pushData", set)

        intent.putExtras(bundle)

        startActivity(intent)
    }

    /*
     * 콜수락 이후 미니 팝업
     */
    @SuppressLint("InflateParams")
    fun showMiniPopup() {
        try {
            val windowManager: WindowManager = applicationContext.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
            // 위치나 크기, 넓이 등을 지정하는 LayoutParams 객체 생성
            val mParams = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Overlay windows must use TYPE_APPLICATION_OVERLAY from Android O onwards, so
                    // the window type is chosen by SDK level.
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_PHONE
                },
                // 포커스를 가지지 않도록 설정
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

                // 투명
                PixelFormat.TRANSLUCENT
            )

            // 윈도우 매니저는 따로 XML 파일에 정의한 레이아웃을 사용하기 위해 LayoutInflater 객체를 추출해 inflate 메소드로 만들어 준다.
            val layoutInflater: LayoutInflater = LayoutInflater.from(applicationContext)

            // 윈도우가 될 뷰를 설정한다. inflate 메소드의 첫번째 인자값은 따로 만든 레이아웃리소스, 두번째 인자값은 부모 뷰
            val mFrameView: View? = layoutInflater.inflate(R.layout.rl_bg_mini_popup_layout, null)

            // If the inflated root is not a RelativeLayout, the method ends without adding
            // anything.
            if (mFrameView !is RelativeLayout) {
                return
            }

            mFrameView.isVisible = true
            val displayMetrics = applicationContext?.resources ?: return

            // The popup is sized at 186 by 122 dp, converted to pixels by UnitUtils.dpToPx with
            // the app resources.
            mFrameView.layoutParams = RelativeLayout.LayoutParams(UnitUtils.dpToPx(186f, displayMetrics), UnitUtils.dpToPx(122f, displayMetrics))

            // addView throws if the app may not draw overlays; the catch below swallows that and
            // any other exception, so a failure leaves no popup and reports nothing.
            windowManager.addView(mFrameView, mParams)

        } catch (e: Exception) {

        }
    }


    /*
     * 푸시 데이터를 숏컷 액션 화면으로 전달
     */
    fun openShortcutAction(set: FCMDataSet) {

        // Uses the same payload key, action and flags as showPushPopup, but opens the shortcut
        // action screen.
        val intent = Intent(this, ActyRecvShortCutAction::class.java)
        intent.action = getString(R.string.act_name_push_start)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putParcelable("pushData", set)
        intent.putExtras(bundle)

        startActivity(intent)
    }


    fun playCallRingtone(type: Int) {
        // Status 1, 2 and 3 each select their own raw sound, so 2 plays the destination sound, for
        // example; any other value returns without playing anything.
        val resId = when (type) {
            1 -> R.raw.ondataxi_recv_call_passenger
            2 -> R.raw.ondataxi_recv_call_dest
            3 -> R.raw.ondataxi_recv_call
            else -> {
                return
            }
        }

        try {
            // The android.resource URI addresses the raw sound by package name and numeric
            // resource id.
            val soundUri = Uri.parse("android.resource://${this.packageName}/$resId") ?: return

            val ringtone = RingtoneManager.getRingtone(this, soundUri) ?: return

            val sdkInt = Build.VERSION.SDK_INT
            // Marking the sound as navigation guidance tells the system how to route and mix it
            // with other audio.
            ringtone.audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()


            // Ringtone.isLooping exists only from API 28 (P), so older versions keep the default
            // looping behaviour.
            if (Build.VERSION_CODES.P <= sdkInt) {
                ringtone.isLooping = false
            }
            // Any exception while resolving or playing the sound is dropped, so the calling thread
            // ends quietly.
            ringtone.play()
        } catch (e: Exception) {
            return
        }
    }


    fun handleFcmData(data: MutableMap<String, String>) {

        // Missing keys become empty strings in FCMDataSet, so every field is non-null from here
        // on.
        val fcmSet = FCMDataSet(data)

        val imgUrl = if (fcmSet.imgUrl != null) fcmSet.imgUrl else ""

        // preload runs the download without a view target; whichever callback fires shows the
        // notification, so a failed image still yields a plain notification with a null bitmap.
        Glide.with(this)
            .asBitmap()
            .load(imgUrl)
            .addListener(object : RequestListener<Bitmap> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    showNotification(fcmSet, null)

                    // Returning false lets Glide go on with its normal handling after the
                    // callback.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    showNotification(fcmSet, resource)
                    return false
                }
            })
            .preload()
    }

    /**
     * 알림바에 푸시 알림 표시
     */
    fun showNotification(fcmSet: FCMDataSet, bitmap: Bitmap?) {

        var BPicStyle: NotificationCompat.BigPictureStyle? = null
        // The popup and sound run only when the test flag is on. A status that is not an integer
        // counts as 0 and is ignored, so "3" opens the popup and plays the third sound, while ""
        // or "7" add nothing.
        if (AppConstants.testFlag) {

            val status = try{fcmSet.status.toInt()} catch (e : Exception){0}

            if (status in 1..3) {
                showPushPopup(fcmSet)
                // The ringtone is started on a new thread so that sound setup does not block the
                // caller.
                thread {
                    playCallRingtone(status)
                }
            }
        }

        // The big-picture style exists only when an image arrived; it shows the picture with pt as
        // the expanded title and pc as the summary.
        bitmap?.let {
            BPicStyle = NotificationCompat.BigPictureStyle()
                .bigLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.img_sample))
                .bigPicture(it)
                .setBigContentTitle(fcmSet.pt)
                .setSummaryText(fcmSet.pc)
        }

        // Tapping the notification opens ActyRecvShortCutAction with the data set under
        // "pushData".
        val intent = Intent(this, ActyRecvShortCutAction::class.java)
        intent.action = getString(R.string.act_name_push_start)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val bundle = Bundle()
        bundle.putParcelable("pushData", fcmSet)
        intent.putExtras(bundle)

        // Android 12 (S) and later require an explicit mutability flag on PendingIntents. A random
        // request code keeps each notification's PendingIntent distinct, so an earlier one holding
        // different extras is not reused.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, Random().nextInt(), intent, 0)
        }
        val notificationManager = NotificationManagerCompat.from(this)

        val builder: NotificationCompat.Builder?

        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the notification is bound to the "noti_channel_id_app_push" channel,
            // whose settings govern its sound and importance.
            builder = NotificationCompat.Builder(this, "noti_channel_id_app_push")
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSound(uri)
        } else {
            // Before API 26 there are no channels, so DEFAULT_ALL supplies the sound, vibration
            // and lights.
            builder = NotificationCompat.Builder(this)
                .setChannelId("noti_channel_id_app_push")
            builder.setDefaults(Notification.DEFAULT_ALL)
        }

        builder.setSmallIcon(R.drawable.ic_statusbar)
        builder.setContentTitle(fcmSet.nt)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)

        builder.setContentText(fcmSet.pc)

        bitmap?.let {
            builder.setLargeIcon(it)
            BPicStyle?.let { picStyle -> builder.setStyle(picStyle) }
        }

        // Every notification uses id 0, so a new push replaces the one already shown instead of
        // adding another.
        notificationManager.notify(0, builder.build())

        // When the screen is off, a timed wake lock turns it on for 3000 ms and releases itself
        // after that timeout.
        val pm = getSystemService(Context.POWER_SERVICE) as? PowerManager

        pm?.let {
            if (!pm.isInteractive) {
                val wakeLock = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "FCM"
                )
                wakeLock?.acquire(3000)
            }
        }
    }

    /**
     * The data map is passed on as it is; an empty map still produces a notification whose fields
     * are all empty strings.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        if (remoteMessage.data != null) {
            val data: MutableMap<String, String> = remoteMessage.data
            handleFcmData(data)
        }
    }

    /**
     * The refreshed registration token is only passed to LogUtil.e here.
     */
    override fun onNewToken(s: String) {
        LogUtil.e(s)
    }
}
