/*
 * A full-size tinted overlay that blinks for over-speed, school-zone and special-road alerts.
 * update drops calls that have nothing to show while the view is already gone, then runs updateFun
 * on the main thread. updateFun picks one case by priority: CMS over-speed first, then school
 * zone, then vvms. It sets the background colour and alert type, then shows or hides the view.
 * While hidden is false, createFadeIn and createFadeOut start each other on completion, so the
 * alpha pulses between 0.1 and the alert type's alpha.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.guide.NaviVvmsInfo
import com.melvotor.adapter.guide.NotificationType
import com.melvotor.adapter.guide.SpecialRoadType
import com.pritabex.melvotor.R

class TWOverSpeedAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context,attrs,defStyleAttr) {

    /**
     * alpha is the peak opacity of the blink for each alert type.
     */
    private enum class AlertType(val alpha:Float){
        WARNING(0.4f),
        SCHOOL(0.3f),
        FLOOD(0.3f)
    }

    /**
     * Records the last background choice, so the colour is only set again when the case changes.
     * It holds a drawable or colour id as a marker, while the background applied is always a plain
     * colour.
     */
    private var backgroundResId = 0
    /**
     * floodId and lastFloodTime record when the current vvms id was first seen, which starts its
     * display window.
     */
    private var lastFloodTime:Long? = null
    private var alertType:AlertType = AlertType.WARNING
    /**
     * Gates the blink loop. Setting it true stops the chain at the next animation end.
     */
    private var hidden = true
    private var floodId = ""

    private val fadeInDuration = 800L
    private val fadeOutDuration = 800L

    private val fadeInAlpha = 0.1f
    private val fadeOutAlpha = 0.1f

    /**
     * Clearing the id makes the next vvms id count as new, even the same one, so its 10 second
     * window starts over.
     */
    fun clearFlood(){
        floodId = ""
        lastFloodTime = null
    }

    /**
     * Fades over 800 ms from 0.1 up to the current alertType alpha, for example 0.1 to 0.4 for
     * WARNING. alertType is read when each animation is built, so a type change shows from the
     * next cycle.
     */
    private fun createFadeIn():Animation{
        val fadeInAnim:Animation = AlphaAnimation(fadeInAlpha,alertType.alpha)
        fadeInAnim.duration = fadeInDuration

        fadeInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // Keep blinking until the alert is hidden
                if (!hidden){
                    // The next fade is posted rather than started inside this callback, so it
                    // begins after the current animation has fully ended.
                    post{
                        this@TWOverSpeedAlertView.animation = createFadeOut()
                        this@TWOverSpeedAlertView.animation.start()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return fadeInAnim
    }

    private fun createFadeOut():Animation{
        // The mirror of the fade-in: from the alert alpha down to 0.1 over 800 ms, handing back to
        // a new fade-in while not hidden.
        val fadeMoveAnim:Animation = AlphaAnimation(alertType.alpha,fadeOutAlpha)
        fadeMoveAnim.duration = fadeOutDuration
        fadeMoveAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                if (!hidden){
                    post{
                        this@TWOverSpeedAlertView.animation = createFadeIn()
                        this@TWOverSpeedAlertView.animation.start()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return fadeMoveAnim
    }

    fun update(overSpeed:Boolean,
               cmsOverSpeed:Boolean,
               notiType:Any,
               schoolRemain:Int,
               vvms:NaviVvmsInfo?){
        // The early return needs no CMS over-speed, no notification, no vvms and an already gone
        // view. overSpeed plays no part in this check.
        if (!cmsOverSpeed &&
            notiType == NotificationType.NONE &&
            vvms == null &&
            visibility == GONE){
            return
        }
        // View changes must happen on the main thread, so calls from other threads are posted.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post {
                updateFun(
                    overSpeed,
                    cmsOverSpeed,
                    notiType,
                    schoolRemain,
                    vvms
                )
            }
        } else {
            updateFun(
                overSpeed,
                cmsOverSpeed,
                notiType,
                schoolRemain,
                vvms
            )
        }
    }

    val updateFun: (Boolean, Boolean, Any, Int, NaviVvmsInfo?) -> Unit
            = { overSpeed, cmsOverSpeed, notiType, schoolRemain, vvms ->

        if (overSpeed || ConfigFlags.isConfigKey132()) {
            if (cmsOverSpeed){
                if (backgroundResId!= R.drawable.map_rl_overspeed_anim){
                    setBackgroundColor(ContextCompat.getColor(context, R.color.airre_color_cc3131))
                    backgroundResId = R.drawable.map_rl_overspeed_anim
                }

                alertType = AlertType.WARNING
                // The blink only starts on the change from hidden to shown, and only if the view
                // was not already visible, so repeated updates do not restart it.
                if (hidden) {
                    hidden = false
                    if (visibility != VISIBLE) {
                        visibility = VISIBLE
                        animation = createFadeIn()
                        animation.start()
                    }
                }
            }else if (notiType == NotificationType.NOTI_SCHOOL_ZONE){
                if (backgroundResId != R.drawable.map_rl_noti_anim){
                    setBackgroundColor(ContextCompat.getColor(context,R.color.airre_color_f5aa51))
                    backgroundResId = R.drawable.map_rl_noti_anim
                }

                alertType = AlertType.SCHOOL
                // A schoolRemain of 10 or less hides the view; 11 shows it.
                if (schoolRemain <= 10){
                    hidden = true
                    if (visibility != GONE){
                        visibility = GONE
                    }
                }else{
                    if (hidden){
                        hidden = false
                        if (visibility != VISIBLE){
                            visibility = VISIBLE
                            animation = createFadeIn()
                            animation.start()
                        }
                    }
                }
            }else if (vvms != null){
                // Only a vvms with a non-empty id and a special road type other than NONE can
                // show. Any other vvms hides the view.
                if (vvms.id.isNotEmpty() &&
                    vvms.extraType != SpecialRoadType.NONE){
                    if (backgroundResId != R.color.airre_color_f5aa51){
                        setBackgroundColor(ContextCompat.getColor(context,R.color.airre_color_f5aa51))
                        backgroundResId = R.color.airre_color_f5aa51
                    }

                    alertType = AlertType.FLOOD
                    if (floodId != vvms.id){
                        floodId = vvms.id
                        lastFloodTime = System.currentTimeMillis()
                    }

                    // When the road status from DrivingRC is not "02", both visibility and hidden
                    // stay as they were.
                    if ((DrivingRC.getInstance().getRoadStatus(vvms.id).second)
                        == "02"){
                        // Show the flood alert only for 10 seconds after a new id appears
                        if (System.currentTimeMillis() - (lastFloodTime?:0L) > 10_000){
                            // The check is strictly greater than: an id first seen at 0 ms still
                            // shows at 10000 ms and hides at 10001 ms.
                            hidden = true
                            if (visibility != GONE){
                                visibility = GONE
                            }
                        }else{
                            if (hidden){
                                hidden = false
                                if (visibility != VISIBLE){
                                    visibility = VISIBLE
                                    animation = createFadeIn()
                                    animation.start()
                                }
                            }
                        }
                    }
                }else{
                    hidden = true
                    if (visibility != GONE){
                        visibility = GONE
                    }
                }
            }else{
                // A case with neither CMS over-speed, a school zone nor a vvms hides the overlay
                // and stops the blink loop.
                if (visibility != GONE){
                    visibility = GONE
                }
                hidden = true
            }
        } else{
            if (visibility != GONE){
                visibility = GONE
            }
            hidden = true
        }
    }
}
