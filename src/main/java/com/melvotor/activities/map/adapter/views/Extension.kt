/*
 * Extension helpers for the view layer. They build spannable strings by concatenation and
 * full-length typeface spans. They detect the screen class once and cache it in top-level state
 * (lowResolution, longDevice, lowResolutionRatio) that every caller in the process shares. That
 * cached ratio scales dip-to-pixel conversion and the recursive resizing of view sizes, text and
 * margins, and isLowResolution must run before lowResolutionRatio is read, which reSizeRatio
 * ensures. Network and GPS checks show a toast or a dialog before returning false.
 */
@file:JvmName("ExtensionKt")
@file:JvmMultifileClass

package com.melvotor.activities.map.adapter.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.location.LocationManager
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.appcompat.widget.AppCompatTextView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melvotor.adapter.configs.CoreConfigAdapter
import com.melvotor.utils.ConvertUtil
import com.melvotor.utils.CustomTypefaceSpan
import com.pritabex.melvotor.CommonDef
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.R

import tws.air.component.CustomDlg
import tws.air.component.OnSelectListener

/**
 * TextUtils.concat copies spans from Spanned pieces, so spans already on the receiver carry into
 * the new SpannableString, while the String adds plain text.
 */
inline operator infix fun SpannableString.plus(s: String): SpannableString = SpannableString(TextUtils.concat(this, s))

inline operator infix fun SpannableString.plus(s: SpannableString): SpannableString = SpannableString(TextUtils.concat(this, s))

/**
 * Only runs the block and returns its result, letting callers write a builder-style spannable {
 * ... } expression.
 */
inline fun spannable(func: () -> SpannableString): SpannableString {
    return func.invoke()
}

/**
 * When getFont returns null the string comes back unchanged. With isBold a bold variant is derived
 * from the loaded font, and the Typeface overload of setSpan wraps it.
 */
inline fun SpannableString.setSpanTypeface(context: Context, @FontRes fontId: Int, isBold: Boolean = false): SpannableString {
    ResourcesCompat.getFont(context, fontId)?.let {
        if (isBold){
            val boldTypeface = Typeface.create(it, Typeface.BOLD)
            setSpan(boldTypeface)
        } else {
            setSpan(it)
        }
    }
    return this
}

/**
 * in the child of Spannable object, length setting (0, spannableString.length)
 */
fun SpannableString.setSpan(o: Any): SpannableString {
    // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge is not covered by the
    // span.
    setSpan(o, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
/**
 * Kotlin picks this overload over setSpan(Any) for Typeface arguments, so the typeface is wrapped
 * in CustomTypefaceSpan rather than attached raw.
 */
fun SpannableString.setSpan(typeface: Typeface): SpannableString {
    val span = CustomTypefaceSpan(typeface)
    setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

inline fun View.getColor(@ColorRes colorResID: Int): Int {
    return ResourcesCompat.getColor(resources, colorResID, null)
}

/**
 * Null until first computed and never reset, so a configuration change after the first call does
 * not recompute them.
 */
private var lowResolution: Boolean? = null
private var longDevice: Boolean? = null
/**
 * Starts at 0.9 and is lowered at most once, inside isLowResolution.
 */
private var lowResolutionRatio = 0.9f

// Cached: true when the dp width (portrait) or height (landscape) is at most 360; then the ratio is reduced once
fun View.isLowResolution(): Boolean {
    if (lowResolution == null) {
        val size = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> resources.configuration.screenWidthDp
            Configuration.ORIENTATION_LANDSCAPE -> resources.configuration.screenHeightDp
            else -> -1
        }
        // An orientation that is neither portrait nor landscape yields -1 and counts as not low
        // resolution.
        val isLow = size != -1 && size <= 360
        if (isLow) {
            // Example: 320dp gives 1 - 320/360 ≈ 0.111, so the ratio becomes 0.9 - 0.111 ≈ 0.789.
            // At exactly 360dp the ratio stays 0.9.
            lowResolutionRatio -= 1f - size / 360f
        }
        lowResolution = isLow
    }

    return lowResolution ?: false
}

fun View.isLongDevice(): Boolean {
    if (longDevice == null) {
        // Only screens with density 3.0 or more are checked. The long side divided by the short
        // side must be at least 1.8, e.g. 800x400dp gives 2.0, which is true.
        longDevice = if (resources.displayMetrics.density >= 3.0f) {
            val height = resources.configuration.screenHeightDp
            val width = resources.configuration.screenWidthDp
            if(height > width)
                height / width.toDouble() >= 1.8
            else
                width / height.toDouble() >= 1.8
        } else {
            false
        }
    }

    return longDevice ?: false
}

/**
 * Calling isLowResolution first guarantees lowResolutionRatio has been adjusted before it is
 * returned.
 */
fun View.reSizeRatio(): Float {
    return if (isLowResolution()) lowResolutionRatio else 1f
}

/**
 * Unlike reSizeRatio, the font ratio is a fixed 0.9 whatever the screen width.
 */
inline fun View.reSizeRatioFont(): Float {
    return if (isLowResolution()) .9f else 1f
}

inline fun DIP2PX(dip: Int, view: View): Int {
    return DIP2PX(dip.toFloat(), view)
}

inline fun DIP2PX(dip: Double, view: View): Int {
    return DIP2PX(dip.toFloat(), view)
}

/**
 * The Int and Double overloads land here. Example: if ConvertUtil yields 30px and the ratio is
 * 0.789, the result is 23px after truncation.
 */
fun DIP2PX(dip: Float, view: View): Int {
    return if (view.isLowResolution()) {
        (ConvertUtil.DIP2PX(dip, view.resources) * view.reSizeRatio()).toInt()
    } else {
        ConvertUtil.DIP2PX(dip, view.resources)
    }
}

/**
 * from bottom to top and size of child is changed to fix value
 *
 */
fun View.reSizeView(
    reSize: Float = reSizeRatio(),
    reSizeFont: Float = reSizeRatio(),
    reSizeMargin: Float = reSizeRatio()
) {
    // Children are resized before their parent. Nested calls pass a margin ratio of 1, so the
    // subtree's margins are scaled once by this view's reSizeMargin.
    if (this is ViewGroup) {
        this.children.forEach {
            it.reSizeView(reSize, reSizeFont, 1f)
        }
    }
    this.layoutParams?.let {
        // Only positive sizes are scaled, so MATCH_PARENT, WRAP_CONTENT and zero stay unchanged.
        // Each call multiplies again, so resizing the same view twice shrinks it twice.
        if (it.height > 0) it.height = (it.height * reSize).toInt()
        if (it.width > 0) it.width = (it.width * reSize).toInt()
    }
    // Uniform auto-size text on AppCompatTextView is skipped because that mode sets its own size.
    // Any other TextView has its pixel size scaled.
    if (this is TextView
        && (this !is AppCompatTextView || TextViewCompat.getAutoSizeTextType(this) != TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * reSizeFont)
    }
    // Margins are scaled only when the ratio actually shrinks. Only the top-level call reaches
    // this, since nested calls pass 1.
    if (reSizeMargin < 1f) {
        // reSizeMargin walks the whole subtree itself.
        reSizeMargin(reSizeMargin)
    }
}

fun View.reSizeMargin(reSize: Float = reSizeRatio()) {
    if (this is ViewGroup) {
        this.children.forEach {
            it.reSizeMargin(reSize)
        }
    }
    (this.layoutParams as? ConstraintLayout.LayoutParams)?.let {
        if (it.leftMargin > 0) it.leftMargin = (it.leftMargin * reSize).toInt()
        if (it.rightMargin > 0) it.rightMargin = (it.rightMargin * reSize).toInt()
        if (it.topMargin > 0) it.topMargin = (it.topMargin * reSize).toInt()
        if (it.bottomMargin > 0) it.bottomMargin = (it.bottomMargin * reSize).toInt()
    }
}

/**
 * Walks children by index from 0 to childCount.
 */
inline fun ViewGroup.forEach(action: (View) -> Unit) {
    for (i in 0 until childCount) { action.invoke(this.getChildAt(i)) }
}

// Define ViewGroup.children property
inline val ViewGroup.children: Sequence<View>
    get() {
        // Each iterator() call starts a fresh walk from index 0 and reads childCount live, so the
        // sequence reflects the current children.
        return object : Sequence<View> {
            override fun iterator(): Iterator<View> = this@children.iterator()
        }
    }

// Define ViewGroup.iterator function
operator fun ViewGroup.iterator(): MutableIterator<View> = object : MutableIterator<View> {
    private var index = 0
    override fun hasNext(): Boolean = index < childCount
    // getChildAt returns null past the last child, which is turned into IndexOutOfBoundsException.
    override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()
    // Decrementing index makes the next next() return the child that shifted into the removed
    // slot. next must have been called first.
    override fun remove() = removeViewAt(--index)
}

/**
 * The network is checked before GPS, so with no network only the toast appears and no dialog is
 * shown.
 */
fun Activity.getAvailableNetworkAndGPSWithPopup(): Boolean {
    if (!getAvailableNetworkWithToast()) return false

    with( this.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager) {
        // If no LocationManager is obtained, GPS counts as enabled and the method returns true.
        // When GPS is off, it returns false at once while the dialog stays open.
        if(!(this?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: true)) {
            CustomDlg(this@getAvailableNetworkAndGPSWithPopup)
                    .setContents(resources.getString(R.string.common_gps_off_popup_text))
                    .setBtnName("취소", "설정하기")
                    .setOnClickListener(object : CustomDlg.OnSelectListener {
                        override fun onConfirmClick() {
                            // Confirm opens the system location settings with a slide-up
                            // transition.
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
                        }

                        override fun onCancelClick() {
                            // Cancel writes 0 to configuration entry 108 through
                            // CoreConfigAdapter.
                            CoreConfigAdapter.GetInstance().Set(108, 0)
                        }
                    })
                    .show()
            return false
        }

        return true
    }
}

fun Activity.getAvailableNetworkWithToast(): Boolean {
    // When no network is reported, a toast is shown and false returned. Otherwise true is returned
    // with no UI.
    return if (!CommonDef.IsNetworkAvailable()) {
        ToastUtil.makeToast(this, "네트워크 연결을 확인해주세요.").show()
        false
    } else {
        true
    }
}
