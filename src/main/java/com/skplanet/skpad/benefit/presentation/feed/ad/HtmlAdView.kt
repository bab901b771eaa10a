/*
 * Shows one HTML ad creative inside a WebView and reports its lifecycle to a single
 * HtmlAdEventListener. show() checks the creative type, resets impression tracking and loads the
 * markup unless the same HTML is already displayed. After the page finishes, injected JavaScript
 * counts the body's child nodes and calls back through a JavaScript interface to report success or
 * failure. About 100 ms later it samples the top-left pixel as a background color. Impression and
 * click beacons are sent through the shared campaign event dispatcher, using whichever Ad was set
 * by the last show() call.
 */
package com.skplanet.skpad.benefit.presentation.feed.ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher
import com.skplanet.skpad.benefit.core.ad.ImpressionUrlBuilder
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.core.models.CreativeHtml
import com.skplanet.skpad.benefit.presentation.LaunchInfo
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.benefit.presentation.common.ImpressionTracker
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.browser.SKPAdWebChromeClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

class HtmlAdView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // UI
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.skpad_view_html_ad, this)
    private val webView: WebView = rootView.findViewById(R.id.webView)

    // EVENTS
    private var listener: HtmlAdEventListener? = null
    private val campaignEventDispatcher: CampaignEventDispatcher = SKPAdBenefitBase.getInstance().core.campaignEventDispatcher

    // OTHERS
    private var ad: Ad? = null
    // Set only in onPageFinished, so it holds the last HTML that finished loading. A load that is
    // still in progress does not count as shown.
    private var html: String? = null
    private var sessionId: String? = null
    var launcher: Launcher? = null

    // One listener instance is reused by every tracker that resetImpressionTracker creates.
    private val impressListener: ImpressionTracker.OnImpressListener = createImpressionListener()
    private var impressionTracker = ImpressionTracker(this, impressListener)

    fun setOnHtmlAdEventListener(htmlAdEventListener: HtmlAdEventListener) {
        listener = htmlAdEventListener
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    @SuppressLint("CheckResult")
    fun show(ad: Ad) {
        // Non-HTML creatives are rejected before any state changes, so the previous ad and tracker
        // stay in place.
        if (ad.creative !is CreativeHtml) {
            listener?.onHtmlLoadFailed(IllegalArgumentException("Invalid Ad type"))
            return
        }

        // Runs before the duplicate-HTML early return, so impression tracking restarts even when
        // the WebView is not reloaded.
        resetImpressionTracker()
        this.ad = ad

        val creative = ad.creative as CreativeHtml

        // Same markup as the finished page: report loaded at once and skip clearing the cache and
        // reloading.
        if (creative.html == html) {
            listener?.onHtmlLoaded()
            return
        }

        applyCreativeHtml(creative, webView)
    }

    private fun fireImpressions() {
        // With no ad set this sends nothing. markAsImpressed runs before the URLs are dispatched.
        ad?.apply {
            markAsImpressed()
            impressionUrls.forEach {
                val url = buildImpressionUrl(it)
                campaignEventDispatcher.requestImpression(url)
            }
        }
    }

    // Adds the current sessionId, which may be null, to each impression URL before it is
    // dispatched.
    private fun buildImpressionUrl(url: String): String {
        return ImpressionUrlBuilder.Builder(url)
            .sessionId(sessionId)
            .build()
    }

    private fun fireClickBeacons() {
        ad?.apply {
            clickBeacons.forEach {
                campaignEventDispatcher.requestClickBeacon(it)
            }
        }
    }

    private fun resetImpressionTracker() {
        // The old tracker is destroyed first so it cannot fire for the new ad alongside the
        // replacement.
        impressionTracker.destroy()
        impressionTracker = ImpressionTracker(this, impressListener)
    }

    // For example, 320 dp at density 2.75 gives 880.0, which rounds to 880 px.
    fun convertDpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    fun extractBorderColor(view: WebView): Int {
        if (webView == null) {
            SKPAdLog.d(TAG, "getBoarderColor() Failed!! webView is null")
        } else if (webView.width <= 0 || webView.height <= 0) {
            SKPAdLog.d(TAG, "getBoarderColor() Failed!! webView.width:${webView.width} webView.height:${webView.height}")
        } else {
            // Renders the whole WebView into an ARGB_8888 bitmap so that a single pixel can be
            // read back.
            val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            webView.draw(canvas)

            // 좌측상단 기준의 color 값을 리턴
            val color = bitmap.getPixel(0, 0)
            val redColor = Color.red(color)
            val greenColor = Color.green(color)
            val blueColor = Color.blue(color)

            SKPAdLog.d(TAG, "getBoarderColor() #${String.format("%02X%02X%02X", redColor, greenColor, blueColor)}")
            SKPAdLog.d(TAG, "getBoarderColor() ($redColor , $greenColor , $blueColor)")

            return color
        }

        return -1
    }

    // Fires beacons only while the ad is missing or not yet marked impressed. With a null ad,
    // fireImpressions sends nothing, but onImpressed is still reported.
    fun createImpressionListener() = ImpressionTracker.OnImpressListener { view ->
        val ad = ad
        if (ad == null || !ad.isImpressed) {
            fireImpressions()
            listener?.onImpressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    fun applyCreativeHtml(creativeHtml: CreativeHtml, webView: WebView) {
        // Assumes the WebView's parent is this ConstraintLayout, so the cast gives
        // ConstraintLayout params.
        val result = webView.layoutParams as LayoutParams
        result.width = convertDpToPx(creativeHtml.width)
        result.height = convertDpToPx(creativeHtml.height)
        // "H, 320:100" tells ConstraintLayout to derive the height from the width at the
        // creative's aspect ratio when the view is constrained.
        result.dimensionRatio = "H, ${creativeHtml.width}:${creativeHtml.height}"

        webView.layoutParams = result

        webView.invalidate()

        webView.clearCache(true)
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = false
        webView.settings.useWideViewPort = false
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                SKPAdLog.d(TAG, "onLoadResource() called! url:$url")
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                SKPAdLog.d(TAG, "onPageFinished() called! url:$url")
                super.onPageFinished(view, url)
                // Zeroes the body margin so the creative sits flush against the view edges before
                // the top-left pixel is sampled.
                webView.evaluateJavascript(
                    "var head = document.getElementsByTagName('head')[0]; const style = document.createElement('style'); style.innerHTML = 'body { margin: 0px; }'; head.appendChild(style);",
                    null
                )
                html = creativeHtml.html

                // Runs after the margin style. The count reaches childCount in the JavaScript
                // interface, which decides between loaded and failed.
                webView.loadUrl("javascript: var count = document.body.childNodes; SKPAdJsInterface.childCount(count.length);")
                if (view != null) {
                    // Waits 100 ms off the main thread so the page can draw, then switches to Main
                    // because drawing a view into a bitmap must happen on the UI thread.
                    GlobalScope.launch {
                        delay(100)

                        launch(Dispatchers.Main) {
                            val color = extractBorderColor(view)
                            listener?.onBackgroundColorExtracted(color)
                        }
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                SKPAdLog.d(TAG, "onPageStarted() called! url:$url")
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                SKPAdLog.d(TAG, "onReceivedError() called! error:${error?.errorCode}/${error?.description}")
                super.onReceivedError(view, request, error)
                // A null request compares as not false, so it is treated like a main-frame error.
                // Errors in subresources are only logged.
                if (request?.isForMainFrame != false) {
                    listener?.onHtmlLoadFailed(RuntimeException(error?.toString() ?: ""))
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                SKPAdLog.d(TAG, "shouldOverrideUrlLoading() called! url:$url")
                try {
                    // Every non-null URL goes to the launcher, either the one set on this view or
                    // the shared default, along with the current ad. Returning true stops the
                    // WebView from navigating itself.
                    url?.let {
                        (launcher ?: SKPAdBenefitBase.getInstance().launcher).launch(context, LaunchInfo.Builder(Uri.parse(it)).ad(ad).build())
                        return true
                    }
                } catch (e: Exception) {
                    /* Empty */
                }
                // Reached for a null URL or when launching throws. The exception is dropped and
                // default handling decides.
                return super.shouldOverrideUrlLoading(view, url)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                SKPAdLog.d(TAG, "shouldOverrideUrlLoading() called! request:$request")
                // Forwards to the String overload, so both API paths share the same launch logic.
                return shouldOverrideUrlLoading(webView, request?.url?.toString())
            }
        }
        webView.addJavascriptInterface(object : HtmlJavascriptInterface() {
            @JavascriptInterface
            override fun childCount(count: Int) {
                if (count > 0) {
                    // JavaScript interface calls arrive off the main thread, so the result is
                    // posted back before the listener is notified. For example, a count of 0
                    // reports "empty response".
                    post { notifyLoaded(this@HtmlAdView) }
                } else {
                    post { notifyFailed(this@HtmlAdView) }
                }
            }
        }, "SKPAdJsInterface")

        webView.webChromeClient = SKPAdWebChromeClient()
        webView.loadDataWithBaseURL(null, creativeHtml.html, "text/html", "UTF-8", null)

        // Returning false leaves the touch to the WebView, so links and scrolling keep working
        // while clicks are also counted.
        webView.setOnTouchListener { v, event ->
            handleTouch(v, event)
            false
        }
    }

    private fun handleTouch(v: View, event: MotionEvent) {
        val moveTime = (event.eventTime - event.downTime)
        // A tap counts as a click when the finger lifts within 500 ms of touching down. For
        // example, down at 1000 ms and up at 1300 ms gives 300 ms, which fires the click beacons.
        if (event.action == MotionEvent.ACTION_UP && moveTime < 500) {
            fireClickBeacons()
            listener?.onClicked()
        }
    }

    // Stops impression tracking. The WebView itself is not torn down here.
    fun onDestroy() {
        impressionTracker.destroy()
    }

    interface HtmlAdEventListener {
        fun onHtmlLoaded()
        fun onHtmlLoadFailed(throwable: Throwable)

        fun onImpressed()
        fun onClicked()
        fun onBackgroundColorExtracted(backgroundColor: Int)
    }

    // Must stay registered under the name "SKPAdJsInterface", because the injected script calls
    // childCount through that name.
    abstract class HtmlJavascriptInterface {
        @JavascriptInterface
        abstract fun childCount(count: Int)
    }

    companion object {

        private const val TAG = "HtmlAdView"

        /**
         * Lives in the companion object but can still read the private listener of the view it is
         * passed.
         */
        private fun notifyLoaded(view: HtmlAdView) {
            view.listener?.onHtmlLoaded()
        }

        private fun notifyFailed(view: HtmlAdView) {
            view.listener?.onHtmlLoadFailed(RuntimeException("empty response"))
        }
    }
}
