/*
 * Builds the fallback view shown when no interstitial ad can be shown. getErrorView inflates the
 * error layout, finds its image, title and description views, and fills them from the three open
 * getters. A subclass can change the text or image by overriding one getter, without touching the
 * inflation code.
 */
package com.skplanet.skpad.benefit.presentation.interstitial

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.skplanet.lib.SKPAdLog

/**
 * 전면 광고가 제공되지 않을 경우 보여주는 뷰 홀더.
 */
open class InterstitialDefaultErrorViewHolder: InterstitialErrorViewHolder() {

    companion object {
        const val TAG = "InterstitialAdDefaultErrorViewHolder"
    }

    /**
     * 에러뷰에 노출할 타이틀 반환.
     * @param context 컨텍스트
     */
    open fun getDefaultErrorTitleText(context: Context): String {
        return context.getString(R.string.skpad_feed_error_view_title)
    }

    /**
     * 에러뷰에 노출할 설명글 반환.
     * @param context 컨텍스트
     */
    open fun getDefaultErrorDescriptionText(context: Context): String {
        return context.getString(R.string.skpad_feed_error_view_description)
    }

    /**
     * 에러뷰에 노출할 이미지 리소스 ID 반환.
     */
    @DrawableRes
    open fun getDefaultErrorImageResourceId() : Int{
        return R.drawable.skpad_ic_interstitial_empty_image
    }

    override fun getErrorView(activity: Activity): View {
        // The view is inflated with no parent, so the layout params on the layout's root are not
        // applied until the caller attaches it somewhere.
        val view = activity.layoutInflater.inflate(R.layout.skpad_view_interstitial_error, null, false)
        val imageView = view.findViewById<ImageView>(R.id.interstitial_error_imageview)
        val titleView = view.findViewById<TextView>(R.id.interstitial_error_title)
        val descriptionView = view.findViewById<TextView>(R.id.interstitial_error_description)

        SKPAdLog.d(TAG, "getErrorView called!! view:$view," +
                " imageView:$imageView," +
                " titleView:$titleView," +
                " descriptionView:$descriptionView")

        // Each lookup is null-checked, so if the inflated layout lacks one of these IDs, that
        // field is skipped and the view is still returned.
        imageView?.setImageResource(getDefaultErrorImageResourceId())
        // The activity serves as the Context for the string getters, so the text is resolved
        // against the activity's resources and locale.
        titleView?.text = getDefaultErrorTitleText(activity)
        descriptionView?.text = getDefaultErrorDescriptionText(activity)
        return view
    }


}
