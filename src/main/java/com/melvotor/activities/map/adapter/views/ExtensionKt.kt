/*
 * Kotlin extension helpers for a map screen that scale views for narrow screens, build styled text
 * spans, read typed extras across Android versions, check network and GPS, and assemble a
 * recent-destination list. dpToPx, scaleViewTree and scaleMargins take their factor from getScale,
 * which depends on isCompactWidth. isCompactWidth and isTabletLayout cache their results in
 * file-level variables shared by every view and call. Span helpers with a String receiver return a
 * new SpannableString, while those with a SpannableString receiver change the receiver and return
 * it for chaining. filterRecentPoints puts recommended items first and returns their count with
 * the list.
 */
@file:JvmName("ExtensionKt")
@file:JvmMultifileClass

package com.melvotor.activities.map.adapter.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.melvotor.activities.search.SearchItem
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.adapter.recentpositions.data.PointData
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.utils.CustomTypefaceSpan
import com.melvotor.utils.DebouncedClickListener
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.air_util
import com.pritabex.melvotor.InaviUtils
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil

import air.component.ActionDialog
import air.component.DialogButtonListener

import java.io.Serializable

/**
 * The default arguments call getScale once, on the view the call starts from. Only positive width
 * and height are scaled, so MATCH_PARENT, WRAP_CONTENT and 0 stay as they are; a height of 100
 * with scale 0.9 becomes 90. Each call multiplies again, so calling twice on the same tree
 * compounds the factor.
 */
fun View.scaleViewTree(scale: Float = getScale(),
                       textScale: Float = getScale(),
                       marginScale: Float = getScale()) {
    // 자식 먼저 (Bottom-Up)
    if (this is ViewGroup) {
        // Children get marginScale 1f, so they skip their own margin step; the top-level
        // scaleMargins call walks the whole subtree once instead.
        forEachChild { child ->
            child.scaleViewTree(scale, textScale, 1f)
        }
    }

    // 자신
    layoutParams?.let { lp ->
        if (lp.height > 0) lp.height = (lp.height * scale).toInt()
        if (lp.width > 0) lp.width = (lp.width * scale).toInt()
    }

    if (this is TextView) {
        // Only AppCompatTextView with uniform autosize keeps its size; a plain TextView is scaled
        // even if it autosizes by other means.
        if (this is AppCompatTextView && TextViewCompat.getAutoSizeTextType(this) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
            // 자동 크기 조절이 켜진 경우 텍스트 크기는 그대로 둠
        }
        else {
            // textSize is in px, so it is re-set in px: 30px times 0.9 gives 27px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize * textScale)
        }
    }

    // 마진 처리
    if(marginScale < 1f)
    // Runs only when the factor shrinks. getScale is 1 on screens that are not compact, so margins
    // never change there, and children never reach this because they are passed 1f.
    scaleMargins(marginScale)
}

 /**
  * Walks children first, then adjusts this view's margins only when its layout params are
  * ConstraintLayout.LayoutParams, meaning its parent is a ConstraintLayout. Only positive margins
  * change, and toInt truncates: 16 times 0.9 gives 14.
  */
 fun View.scaleMargins(marginScale: Float = getScale()) {
    if (this is ViewGroup) {
        forEachChild { child ->
            child.scaleMargins(marginScale)
        }
    }

    layoutParams?.let { lp ->
        // ConstraintLayout.LayoutParams 타입이면 마진 조절
        if (lp is ConstraintLayout.LayoutParams) {
            lp.apply {
                if (leftMargin > 0) leftMargin = (leftMargin * marginScale).toInt()
                if (rightMargin > 0) rightMargin = (rightMargin * marginScale).toInt()
                if (topMargin > 0) topMargin = (topMargin * marginScale).toInt()
                if (bottomMargin > 0) bottomMargin = (bottomMargin * marginScale).toInt()
            }
        }
    }
}

/**
 * T is reified, so its class is known at runtime: on API 33 and above it goes to the typed
 * overload, and below that the `as T?` cast is checked against T.
 */
inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13 (TIRAMISU) 이상
        getSerializableExtra(key, T::class.java)
    } else {
        // Android 12 이하
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as T?
    }
}


/**
 * The span covers the whole current length, and the receiver itself is changed and returned.
 */
fun SpannableString.applyTypeface(typeface: Typeface): SpannableString {
    this.setSpan(CustomTypefaceSpan(typeface), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.applySpan(span: Any): SpannableString {
    this.setSpan(span, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * TextUtils.concat keeps the spans of both inputs, and the result is a new object, so the receiver
 * is left unchanged.
 */
fun SpannableString.concatSpannable(other: SpannableString): SpannableString {
    return SpannableString(TextUtils.concat(this, other))
}

/**
 * The appended text carries no spans of its own.
 */
fun SpannableString.concatSpannableText(text: String): SpannableString {
    return SpannableString(TextUtils.concat(this, text))
}

/**
 * Works only on the first occurrence of highlight. The size span uses AbsoluteSizeSpan with dip
 * set to true, so sizePx is read as dp despite its name. Example: "Total 5 km" with highlight "5"
 * gives start 6 and end 7, so only the "5" is resized and recoloured.
 */
fun String.highlightTextWithSize(
    context: Context,
    highlight: String,
    @ColorRes colorRes: Int,
    sizePx: Int = -1
): SpannableString {
    val start = this.indexOf(highlight)
    val end = start + highlight.length
    val result = SpannableString(this)

    // indexOf returns -1 when the text is absent; end is meaningless then, so both spans are
    // skipped and the plain text is returned.
    if (start >= 0) {
        // 1. 사이즈 제한: sizePx가 0보다 크면 적용
        if (sizePx > 0) {
            // true: size를 dip 단위로 처리
            result.setSpan(
                AbsoluteSizeSpan(sizePx, true),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 2. 여기서 컬러 처리!
        val color = ResourcesCompat.getColor(context.resources, colorRes, null)
        result.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return result
}

/**
 * Changes the receiver in place. If ResourcesCompat.getFont yields null, no span is added and the
 * text is returned as it was.
 */
fun SpannableString.applyFontToHighlight(
    context: Context,
    highlight: String,
    fontRes: Int
): SpannableString {
    val start = this.indexOf(highlight)
    val end = start + highlight.length

    if (start >= 0) {
        val typeface = ResourcesCompat.getFont(context, fontRes)
        if (typeface != null) {
            this.setSpan(
                CustomTypefaceSpan(typeface),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return this
}

/**
 * Same as applyFontToHighlight, but it builds a new SpannableString from the receiver String.
 */
fun String.highlightTextWithFont(
    context: Context,
    highlight: String,
    fontRes: Int
): SpannableString {
    val start = this.indexOf(highlight)
    val end = start + highlight.length

    val result = SpannableString(this)

    if (start >= 0) {
        val typeface = ResourcesCompat.getFont(context, fontRes)
        if (typeface != null) {
            result.setSpan(
                CustomTypefaceSpan(typeface),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return result
}

/**
 * Recolours the first occurrence of keyString in the receiver. When keyString is not found, the
 * receiver comes back untouched.
 */
fun SpannableString.applyColorToHighlight(
    context: Context,
    keyString: String,
    @ColorRes colorRes: Int
): SpannableString {
    val start = this.indexOf(keyString)
    val end = start + keyString.length

    if (start >= 0) {
        val color = ResourcesCompat.getColor(context.resources, colorRes, null)
        this.setSpan(
            ForegroundColorSpan(color),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

/**
 * Builds a new SpannableString and colours only the first match of keyString.
 */
fun String.highlightTextWithColor(
    context: Context,
    keyString: String,
    @ColorRes colorRes: Int
): SpannableString {
    val start = this.indexOf(keyString)
    val end = start + keyString.length

    val result = SpannableString(this)

    if (start >= 0) {
        val color = ResourcesCompat.getColor(context.resources, colorRes, null)
        result.setSpan(
            ForegroundColorSpan(color),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return result
}

/**
 * 문자열 전체에 사이즈를, 특정 문자열(highlight)에 색상을 적용
 * * @param context 컨텍스트
 * @param highlight 색을 바꿀 특정 문자열 (예: "★")
 * @param keyColorRes 키 문자열에 적용될 특수 색상 ID
 * @param sizePx 문자열 전체에 적용될 사이즈 (0 이하이면 적용하지 않음)
 */
fun String.highlightTextWithColorAndSize(
    context: Context,
    highlight: String,
    @ColorRes keyColorRes: Int,
    sizePx: Int = -1
): SpannableString {
    val mainText = this
    // 1. 전체 문자열을 먼저 만듭니다.
    val result = SpannableString(mainText)

    // sizePx가 0보다 크면 문자열 전체에 사이즈를 적용합니다.
    if (sizePx > 0) result.setSpan(
        AbsoluteSizeSpan(sizePx, true),
        0, mainText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 2. 특정 문자열(highlight)의 시작 인덱스를 찾습니다.
    val start = mainText.indexOf(highlight)
    val end = start + highlight.length

    // 3. 키 문자열을 찾았다면, 그 부분만 특수 색상으로 덮어씁니다.
    if (start >= 0) {
        // The colour is resolved with a null theme, so the value comes straight from resources.
        val keyColor = ResourcesCompat.getColor(context.resources, keyColorRes, null)

        result.setSpan(
            ForegroundColorSpan(keyColor),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return result
}

/**
 * The image replaces only the first character of the match (start to start+1). For "★ 4.5" with
 * key "★" the star at 0..1 is drawn as the drawable; with a longer key, the rest of the key stays
 * visible as text.
 */
fun String.imageSpanText(
    context: Context,
    keyString: String,
    @DrawableRes drawableRes: Int,
): SpannableString {
    val start = this.indexOf(keyString)

    val result = SpannableString(this)

    if (start >= 0) {
        val image = ImageSpan(context, drawableRes)

        result.setSpan(
            image,
            start, start+1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return result
}

/**
 * Changes the receiver in place, with the same one-character range as imageSpanText.
 */
fun SpannableString.applyImageSpanToHighlight(
    context: Context,
    keyString: String,
    @DrawableRes drawableRes: Int
): SpannableString {
    val start = this.indexOf(keyString)

    if (start >= 0) {
        val image = ImageSpan(context, drawableRes)

        this.setSpan(
            image,
            start, start+1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

/**
 * The size is in dp because dip is true, and a sizePx of 0 or below adds nothing even when the
 * text is found.
 */
fun SpannableString.applySizeToHighlight(
    context: Context,
    highlight: String,
    sizePx: Int
): SpannableString {
    val start = this.indexOf(highlight)
    val end = start + highlight.length

    if (start >= 0) {
        if (sizePx > 0) this.setSpan(
            AbsoluteSizeSpan(sizePx, true),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

/**
 * This is the String version of applySizeToHighlight and returns a new SpannableString.
 */
fun String.highlightTextWithSizeOnly(
    context: Context,
    highlight: String,
    sizePx: Int
): SpannableString {
    val start = this.indexOf(highlight)
    val end = start + highlight.length

    val result = SpannableString(this)

    if (start >= 0) {
        if (sizePx > 0) result.setSpan(
            AbsoluteSizeSpan(sizePx, true),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return result
}

/**
 * The bold path still needs fontId to resolve to a non-null typeface; if it does not, nothing is
 * applied even when isBold is true. Both paths span the whole string.
 */
fun SpannableString.applyFontOrBold(context: Context, fontId: Int, isBold: Boolean = false): SpannableString {
    val typeface = ResourcesCompat.getFont(context, fontId)
    typeface?.let {
        if(isBold)
        // isBold swaps in air_util.GetBoldFont in place of the resolved font.
        applyTypeface(air_util.GetBoldFont(context))
        else
            applyTypeface(it)
    }
    return this
}




/**
 * Below API 33 the untyped getParcelableExtra is inferred to T from the return type.
 */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }
}

/**
 * Same version split as getParcelableExtraCompat, but it reads from a Bundle.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

/**
 * Below API 33 the element type is inferred to T from the declared return type.
 */
inline fun <reified T : Parcelable> Intent.getParcelableArrayListExtraCompat(
    key: String
): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayListExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayListExtra(key)
    }
}

/**
 * Resolves the colour with no theme, so theme-dependent colour state is not applied.
 */
fun View.getColorCompat(colorRes: Int): Int {
    return ResourcesCompat.getColor(resources, colorRes, null)
}


/**
 * 뷰에 디바운스 클릭 리스너를 설정
 * @param listener 클릭 이벤트 리스너
 */
fun View.setDebouncedClickListener(listener: View.OnClickListener) {
    setOnClickListener(DebouncedClickListener(listener))
}

fun View.setDebouncedClickListenerLambda(listener: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(listener))
}

/**
 * It only runs func and returns its result, so a span-building block can be written inline as one
 * expression.
 */
fun invokeSpannableFunc(func: () -> SpannableString): SpannableString = func()

// EditText 안에서 스크롤할 수 있도록 설정
fun EditText.enableInnerScroll() {
    // The touch listener returns false, so the EditText still handles each event itself (cursor,
    // selection, its own scrolling).
    overScrollMode = View.OVER_SCROLL_ALWAYS
    scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
    isVerticalScrollBarEnabled = true
    setOnTouchListener { view, event -> handleEditTextTouch(view, event) }
}

// 내용이 있으면 터치하는 동안 부모가 터치 이벤트를 가로채지 않게 함
fun handleEditTextTouch(view: View, event: MotionEvent): Boolean {
    // While the field has text, each touch event asks the parent not to intercept, which stops a
    // scrolling parent from taking the drag. On ACTION_UP the request is lifted again. ACTION_MASK
    // strips pointer-index bits before the comparison.
    if (view is EditText) {
        if (!view.text.isNullOrEmpty()) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }
    return false
}

/**
 * The Double is narrowed to Float before the shared conversion.
 */
fun dpToPxDouble(dp: Double, view: View): Int {
    return dpToPx(dp.toFloat(), view)
}

/**
 * dp를 px로 변환 (좁은 화면이면 축소 비율 적용)
 */

fun dpToPx(dp: Float, view: View): Int {
    // On compact screens the px value from UnitUtils is multiplied by getScale and truncated
    // again. For example, 48px with scale 0.85 gives 40.8, which becomes 40.
    if(view.isCompactWidth())
    {
        val tmpDpPx = UnitUtils.dpToPx(dp, view.resources)
        return (tmpDpPx * view.getScale()).toInt()
    }
    else {
        return UnitUtils.dpToPx(dp, view.resources)
    }
}

fun dpToPxInt(dp: Int, view: View): Int {
    return dpToPx(dp.toFloat(), view)
}

/**
 * Without this name, the extension and the top-level dpToPxInt(Int, View) would compile to the
 * same static JVM signature in ExtensionKt.
 */
@JvmName("intDpToPxInt")
fun Int.dpToPxInt(view: View): Int = dpToPxInt(this, view)

/**
 * It is the same conversion as dpToPxInt, including the compact scaling.
 */
fun Int.toPx(view: View): Int = dpToPxInt(this, view)

/**
 * 현재 뷰가 태블릿 레이아웃에 해당하는지 확인하는 확장 함수
 *
 * 조건:
 * 1. 화면 밀도(density)가 3.0 이상
 * 2. 가로/세로 비율이 1.8 이상
 *
 * @return 태블릿 레이아웃 적용 대상이면 true, 아니면 false
 */

// 캐시된 값 (화면 크기가 변경되지 않으면 재계산 안함)
private var cachedTablet: Boolean? = null
/**
 * These are shared by all views. They start at 0, so the first call with real dimensions always
 * recomputes.
 */
private var cachedScreenWidthDp: Int = 0
private var cachedScreenHeightDp: Int = 0

/**
 * The density check comes before the cache, so a density below 3.0 returns false without touching
 * it. The ratio is long side over short side: 411×891 gives about 2.17 and returns true, while
 * 800×1280 gives 1.6 and returns false.
 */
fun View.isTabletLayout(): Boolean {
    // 1. 밀도가 3.0 미만이면 무조건 false
    val density = resources.displayMetrics.density
    if (density < 3.0) {
        return false
    }

    val currentWidthDp = resources.configuration.screenWidthDp
    val currentHeightDp = resources.configuration.screenHeightDp

    // 캐시가 유효하지 않으면 재계산
    if (cachedScreenWidthDp != currentWidthDp || cachedScreenHeightDp != currentHeightDp) {
        cachedScreenWidthDp = currentWidthDp
        cachedScreenHeightDp = currentHeightDp

        // 가로/세로 비율 계산
        val maxDimension = maxOf(currentWidthDp, currentHeightDp).toDouble()
        val minDimension = minOf(currentWidthDp, currentHeightDp).toDouble()
        val aspectRatio = maxDimension / minDimension

        // 2. 비율이 1.8 이상이면 태블릿
        cachedTablet = aspectRatio >= 1.8
    }

    // cachedTablet stays null only if the first call after passing the density check sees 0×0,
    // which matches the initial cache values and skips the computation.
    return cachedTablet ?: false
}

// 캐시 변수
private var cachedOrientation: Int = -1
private var cachedCompactWidth: Boolean? = null
private var compactScale: Float = 0.9f

/**
 * Unlike getScale, this returns a fixed 0.9 and ignores compactScale. Both refresh the orientation
 * cache through isCompactWidth.
 */
fun View.getDefaultScale():Float{
    return if (isCompactWidth()) 0.9f else 1f
}
fun View.getScale():Float{
    return if (isCompactWidth()) compactScale else 1f
}

/**
 * 세로 모드에서는 screenWidthDp, 가로 모드에서는 screenHeightDp가 360dp 이하이면 true를 반환함.
 * 화면 방향이 바뀔 때만 다시 계산하며, 이때 축소 비율(compactScale)도 갱신함.
 */
fun View.isCompactWidth(): Boolean {
    // The cache is keyed only on orientation, so a size change that keeps the same orientation
    // reuses the earlier answer and compactScale.
    val newOrientation = resources.configuration.orientation

    // 화면 회전이 있었다면 캐시된 compactWidth 값을 무효화하고 새로 계산해야 함
    if (cachedOrientation != newOrientation) {
        cachedCompactWidth = null
        cachedOrientation = newOrientation
    }

    // ★ 360 이하이면서 (예외상황 -1 제외) 할 때만 true로 처리
    if (cachedCompactWidth == null) {
        // 방향에 따라 기준이 되는 길이 선택
        val compact = when (newOrientation) {
            // Portrait measures width and landscape measures height. ORIENTATION_UNDEFINED falls
            // to -1 and is never compact.
            Configuration.ORIENTATION_PORTRAIT -> resources.configuration.screenWidthDp
            Configuration.ORIENTATION_LANDSCAPE -> resources.configuration.screenHeightDp
            else -> -1 // 정사각형 등 예외 상황 대비
        }

        val width = compact
        val isCompact = width != -1 && width <= 360

        // compactScale equals width/360 minus 0.1: width 360 gives 0.9, and width 320 gives about
        // 0.789. Because it is set before the result is cached as true, getScale never returns a
        // stale value for a compact result.
        if (isCompact) {
            // 360 이하일 때만 축소 비율(scale)을 계산
            compactScale = 0.9f - (1f - (width / 360f))
        }
        // true든 false든 결과는 저장해둠
        cachedCompactWidth = isCompact
    }

    return cachedCompactWidth ?: false
}

/**
 * The range is fixed at the childCount when the loop starts, so adding or removing children inside
 * action changes which children are visited.
 */
fun ViewGroup.forEachChild(action: (View) -> Unit) {
    for (i in 0 until childCount) {
        action(getChildAt(i))
    }
}

/**
 * Network is checked first; without it, a toast appears and false is returned before GPS is looked
 * at. A missing LocationManager counts as enabled. When GPS is off, the dialog is shown and false
 * is returned at once, without waiting for the user's choice.
 */
@SuppressLint("Lifecycle")
fun Activity.checkGpsEnabled(): Boolean {

    if (!checkNetworkConnected()) {
        return false
    }

    val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    // GPS가 켜져있는지 확인 (LocationManager를 얻지 못하면 켜진 것으로 간주)
    val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: true

    if (!gpsEnabled) {
        // GPS가 꺼진 경우 다이얼로그 표시
        ActionDialog(this)
            .setContents(resources.getString(R.string.common_gps_off_popup_text))
            .setButtons("취소", "설정하기")
            .setButtonListener(object : DialogButtonListener {
                // Cancel writes 0 under key 108 in ConfigCache; the choice does not change what
                // checkGpsEnabled already returned.
                override fun onNegativeClick(v: View) {
                    // Left Button Click [ 취소 ]
                    ConfigCache.getInstance().put(108, 0)
                }

                override fun onPositiveClick(v: View) {
                    // Right Button Click [ 설정하기 ]
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                    // overridePendingTransition must follow startActivity directly so the
                    // fade/hold animation applies to this launch.
                    overridePendingTransition(R.anim.fade, R.anim.hold)
                }
            })
            .show()
        return false
    }

    return true
}

/**
 * Each call that finds no connection shows a toast again.
 */
@SuppressLint("Lifecycle")
fun Activity.checkNetworkConnected(): Boolean {
    var retvPosition = true

    if (!InaviUtils.isNetworkConnected()) {
        retvPosition = false
        ToastUtil.makeToast(this, "네트워크 연결을 확인해주세요.").show()
    }

    return retvPosition
}

// ViewGroup Sequence로 사용하려면
fun ViewGroup.childViewsSequence(): Sequence<View> = object : Sequence<View> {
    // Each iterator() call creates a fresh iterator, so the sequence can be walked more than once
    // and sees the current children.
    override fun iterator(): Iterator<View> = childViewIterator()
}

// ViewGroup의 childView를 Iterator로 반환하는 확장 함수
fun ViewGroup.childViewIterator(): MutableIterator<View> = object : MutableIterator<View> {
    // index is the position of the next child to return; hasNext reads childCount live each time.
    private var index = 0

    override fun hasNext(): Boolean {
        return index < this@childViewIterator.childCount
    }

    override fun next(): View {
        // getChildAt returns null past the end, which is turned into IndexOutOfBoundsException.
        return getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Decrementing first removes the child just returned and leaves index on the child that
        // shifted into its slot, so the next call to next does not skip it.
        this@childViewIterator.removeViewAt(--index)
    }
}

/**
 * Returns the combined list and the number of recommended items at its front. It needs
 * mainCardKeys to hold at least six entries. Example: with 10 values, 1 matching home and 2 keys
 * matched, the result is the 2 recommended items followed by the 7 remaining values, with a count
 * of 2.
 */
fun RecentDestinations.filterRecentPoints(): Pair<List<SearchItem>, Int> {
    val finalItems: MutableList<SearchItem> = mutableListOf()
    // With no stored values, it returns an empty list and a count of 0.
    val allValues = RecentDestinations.getInstance().allValues ?: return Pair(finalItems, 0)
    // The copy is what home, favourite and recommended matches are removed from; allValues itself
    // is left unfiltered.
    val skippedValue: MutableList<PointData> = allValues.toMutableList()

    // 1. 홈 포지션 정리
    UserPointManager.getInstance().homePoint?.let { homeP ->
        skippedValue.removeAll { it.filterEqualPoint(homeP) }
    }

    // 2. 즐겨찾기 포지션 정리
    UserPointManager.getInstance().favoritePoint?.let { favorite ->
        skippedValue.removeAll { it.filterEqualPoint(favorite) }
    }

    // 3. 6개 키 리스트 가져오기
    val allSixKeys = RecentDestinations.getInstance().mainCardKeys

    // 4. 키 순서대로 6개 필터링
    val recommendList0 = allValues.filter {
        // Matching uses buildKey on x, y and reservedstr, and it searches allValues, so a home or
        // favourite point can still be recommended.
        RecentDestinations.getInstance().buildKey(it.x, it.y,it.reservedstr) == allSixKeys[0]
    }
    val recommendList1 = allValues.filter {
        RecentDestinations.getInstance().buildKey(it.x, it.y,it.reservedstr)  == allSixKeys[1]
    }
    val recommendList2 = allValues.filter {
        RecentDestinations.getInstance().buildKey(it.x, it.y,it.reservedstr)  == allSixKeys[2]
    }
    val recommendList3 = allValues.filter {
        RecentDestinations.getInstance().buildKey(it.x, it.y,it.reservedstr)  == allSixKeys[3]
    }
    val recommendList4 = allValues.filter {
        RecentDestinations.getInstance().buildKey(it.x, it.y,it.reservedstr)  == allSixKeys[4]
    }
    val recommendList5 = allValues.filter {
        RecentDestinations.getInstance().buildKey(it.x, it.y,it.reservedstr)  == allSixKeys[5]
    }

    // 5. 조합 및 필터링
    recommendList0.takeIf { it.isNotEmpty() }?.let {
        // Only the first match for each key is added. If two keys are equal, the same point is
        // added twice.
        finalItems.add(it[0])
        //최종필터링
        skippedValue.removeAll { equal -> equal.filterEqualPoint(it[0]) }
    }
    recommendList1.takeIf { it.isNotEmpty() }?.let {
        finalItems.add(it[0])
        //최종필터링
        skippedValue.removeAll { equal -> equal.filterEqualPoint(it[0]) }
    }
    recommendList2.takeIf { it.isNotEmpty() }?.let {
        finalItems.add(it[0])
        //최종필터링
        skippedValue.removeAll { equal -> equal.filterEqualPoint(it[0]) }
    }
    recommendList3.takeIf { it.isNotEmpty() }?.let {
        finalItems.add(it[0])
        //최종필터링
        skippedValue.removeAll { equal -> equal.filterEqualPoint(it[0]) }
    }
    recommendList4.takeIf { it.isNotEmpty() }?.let {
        finalItems.add(it[0])
        //최종필터링
        skippedValue.removeAll { equal -> equal.filterEqualPoint(it[0]) }
    }
    recommendList5.takeIf { it.isNotEmpty() }?.let {
        finalItems.add(it[0])
        //최종필터링
        skippedValue.removeAll { equal -> equal.filterEqualPoint(it[0]) }
    }
    // The count is taken before the leftovers are appended, so it counts only the items matched by
    // keys.
    val recomendCount = finalItems.size
    // Remaining values keep their original order after the recommended ones.
    finalItems.addAll(skippedValue)
    return Pair(finalItems, recomendCount)
}

// 좌표(DPX, DPY, RPX, RPY)와 이름이 모두 같은지 비교함
fun SearchItem.filterEqualPoint(diff: SearchItem): Boolean {
    // name is compared with ==, so two null names count as equal.
    return dpx == diff.dpx && dpy == diff.dpy &&
            rpx == diff.rpx && rpy == diff.rpy && name == diff.name
}
