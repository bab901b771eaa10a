/*
 * Shows an HTML ad creative inline in a WebView and reports load success, load failure, a sampled
 * background color and clicks back to the host. Callers set the layout and behaviour fields
 * through the setters and isVertical, and attach the ad, interactor and listeners, before calling
 * show, because initWebView reads those fields once when it sizes and configures the WebView. show
 * rejects anything that is not a CreativeHtml; initWebView then installs a WebViewClient, a
 * JavaScript interface and a WebChromeClient, and loads the HTML. When the page finishes, an
 * injected script reports the body's child count to decide between loaded and failed, and about
 * 100 ms later the top-left pixel is sampled. Link navigations and popup windows on HTML-type
 * creatives are passed to handleUrlClick, which opens the campaign with its click beacons.
 */
package com.skplanet.skpad.benefit.presentation.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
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
import com.skplanet.skpad.benefit.core.models.Creative
import com.skplanet.skpad.benefit.core.models.CreativeHtml
import com.skplanet.skpad.benefit.nativead.R
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener
import com.skplanet.skpad.benefit.presentation.reward.RewardResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * HTML - INLINE WEB View Class
 **/
internal class MediaHtmlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MediaViewComponent {
    /**
     * onHtmlLoaded and the empty-response failure arrive posted to the UI thread, and the color
     * callback arrives on Dispatchers.Main; onHtmlLoadFailed can also come directly from show or
     * from the WebViewClient error callback.
     */
    interface MediaHtmlViewEventListener {
        fun onHtmlLoaded()
        fun onHtmlLoadFailed(throwable: Throwable)
        fun onBackgroundColorExtracted(color: Int)

        fun onClicked(url: String)
    }

    private var htmlEventListener: MediaHtmlViewEventListener? = null

    private val eventDispatcher: CampaignEventDispatcher = SKPAdBenefitBase.getInstance().core.campaignEventDispatcher

    /**
     * Inflates the layout with this view as parent, so the WebView is found in it at the next
     * field initializer.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.skpad_view_media_html_ad, this)
    private var creative: Creative? = null

    /**
     * These two are only stored here; sizing in initWebView uses the creative's own width and
     * height instead.
     */
    private var aspectRatio: Double = 0.0
    private var creativeType: Creative.Type? = null
    private var nativeAd: NativeAd? = null
    private var campaignInteractor: CampaignInteractor? = null
    private var rewardEventListener: RewardEventListener? = null
    var launcher: Launcher? = null
    private var clickUrl: String? = null
    private var autoResize = false
    /**
     * Must be set before show. When true, the WebView gets a fixed pixel size from the creative
     * and is centred on all four parent edges, and autoResize and the dimension ratio are not
     * applied.
     */
    var isVertical = false

    private var sessionId: String? = null

    /**
     * Declared after view because property initializers run in declaration order, and findViewById
     * needs the inflated layout.
     */
    private val webView: WebView = view.findViewById(R.id.webView)

    private var aspectRatioType = MediaViewComponent.AspectRatioType.WIDTH_FIXED

    /**
     * Load OverView Mode Flag
     **/
    private var loadWithOverviewMode = true

    /**
     * Use WideViewPort Flag
     **/
    private var wideViewPort = true

    override fun setAspectRatioType(aspectRatioType: MediaViewComponent.AspectRatioType) {
        this.aspectRatioType = aspectRatioType
    }

    /**
     * Appended to the ad's click beacons on a click if it is not already there.
     */
    fun setClickUrl(clickUrl: String?) {
        this.clickUrl = clickUrl
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    /**
     * Only consulted in the non-vertical branch, and only for creatives of type HTML.
     */
    fun useAutoResize(enabled: Boolean) {
        autoResize = enabled
    }

    /**
     * Load OverView Mode Flag
     *
     * @param enabled
     */
    fun useLoadWithOverviewMode(enabled: Boolean) {
        // Read only inside initWebView, so a change after show applies on the next show.
        loadWithOverviewMode = enabled
    }

    /**
     * Use WideViewPort Flag
     *
     * @param enabled
     */
    fun useWideViewPort(enabled: Boolean) {
        wideViewPort = enabled
    }

    /**
     * HTML Javascript Binder
     */
    abstract class HtmlJavascriptInterface {
        /**
         * JS 에서 요소 개수 받아오기
         */
        @JavascriptInterface
        abstract fun childCount(count: Int)
    }

    override fun setAspectRatio(ratio: Double) {
        aspectRatio = ratio
    }

    override fun setCreativeType(type: Creative.Type?) {
        creativeType = type
    }

    override fun updateNativeCampaign(nativeAd: NativeAd?) {
        this.nativeAd = nativeAd
    }

    override fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?) {
        this.campaignInteractor = campaignInteractor
    }

    override fun updateRewardEventListener(rewardEventListener: RewardEventListener?) {
        this.rewardEventListener = rewardEventListener
    }

    override fun loadMediaImage(url: String?) {
    }

    override fun setAutoPlayEnabled(flag: Boolean) {
    }

    /**
     * A single listener reference; setting a new one replaces the old, and events raised while it
     * is null are dropped.
     */
    fun setOnMediaHtmlViewEventListener(htmlAdEventListener: MediaHtmlViewEventListener) {
        htmlEventListener = htmlAdEventListener
    }

    @SuppressLint("CheckResult")
    fun show(creative: Creative) {
        // A wrong creative type fails synchronously, leaving the WebView and the stored creative
        // untouched.
        if (creative !is CreativeHtml) {
            htmlEventListener?.onHtmlLoadFailed(IllegalArgumentException("Invalid Ad type"))
            return
        }

        this.creative = creative
        val creativeWeb = creative as CreativeHtml
        SKPAdLog.d(
            TAG,
            "show() called! creativeWeb.title:${creativeWeb.title} webView:$webView"
        )
        initWebView(creativeWeb, webView)
    }

    /**
     * Web View Initialize
     *
     * @param creative
     * @param webView
     */
    @Suppress("NAME_SHADOWING")
    private fun initWebView(creative: CreativeHtml, webView: WebView) {

        SKPAdLog.d(
            TAG,
            "initWebView() called! creative.title:${creative.title} webView:$webView"
        )

        SKPAdLog.d(
            TAG,
            "initWebView() called! isVertical : $isVertical"
        )
        // The current params must be ConstraintLayout params; the cast runs even in the vertical
        // branch, where they are replaced.
        val lp = webView.layoutParams as LayoutParams
        if (isVertical) {
            // Example: a 320 x 100 dp creative at density 2.0 gives a 640 x 200 px WebView.
            val newLp = LayoutParams(
                convertDpToPx(creative.width),
                convertDpToPx(creative.height)
            )

            newLp.leftToLeft = LayoutParams.PARENT_ID
            newLp.rightToRight = LayoutParams.PARENT_ID
            newLp.topToTop = LayoutParams.PARENT_ID
            newLp.bottomToBottom = LayoutParams.PARENT_ID

            webView.layoutParams = newLp

        } else {

            if (creative.type == Creative.Type.HTML) {
                if (autoResize) {
                    lp.width = convertDpToPx(creative.width)
                    lp.height = convertDpToPx(creative.height)
                }
            }

            // The "H," prefix makes the height follow the width when that side is left to
            // constraints; for 320:100 at a width of 960 px the height becomes 300 px.
            lp.dimensionRatio = "H, ${creative.width}:${creative.height}"
            webView.layoutParams = lp
        }


        webView.setBackgroundColor(Color.WHITE)
        webView.invalidate()

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Clearing the cache together with LOAD_NO_CACHE makes every show fetch the creative's
        // resources fresh.
        webView.clearCache(true)
        webView.settings.loadWithOverviewMode = loadWithOverviewMode // Websetting overviewMode
        webView.settings.useWideViewPort = wideViewPort // Websetting WideView
        webView.settings.domStorageEnabled = true
        // Together with the next line, this lets target="_blank" links and window.open reach
        // onCreateWindow below instead of being ignored.
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Needed by the scripts injected in onPageFinished and by the SKPAdJsInterface callback.
        webView.settings.javaScriptEnabled = true

        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        //Web View Client
        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                SKPAdLog.d(TAG, "onLoadResource() called! url:$url")
                super.onLoadResource(view, url)
            }
            // Order after load: margin reset for HTML creatives, then the child-count check, then
            // the delayed color sample.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                SKPAdLog.d(TAG, "onPageFinished() called! url:$url")
                if (creative.type == Creative.Type.HTML) {
                    // Appends a style that zeroes the body margin so the creative is drawn from
                    // the WebView's edge; it expects the document to have a head element.
                    webView.evaluateJavascript(
                        "var head = document.getElementsByTagName('head')[0]; " +
                                "const style = document.createElement('style'); " +
                                "style.innerHTML = 'body { margin: 0px; }'; " +
                                "head.appendChild(style);",
                        null
                    )
                }
                // Calls childCount through the interface name registered below; childNodes also
                // counts text nodes, so only a body with no nodes at all reports 0.
                webView.loadUrl("javascript: var count = document.body.childNodes; SKPAdJsInterface.childCount(count.length);")
                view?.let {
                    // Waits 100 ms off the main thread, then draws on Dispatchers.Main because a
                    // view may only be drawn on the UI thread.
                    GlobalScope.launch {
                        delay(100)
                        launch(Dispatchers.Main) {
                            val borderColor = extractBorderColor(it);
                            htmlEventListener?.onBackgroundColorExtracted(borderColor)
                        }
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                SKPAdLog.d(TAG, "onPageStarted() called! url:$url")
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                SKPAdLog.d(
                    TAG,
                    "onReceivedError() called! error:${error?.errorCode}/${error?.description}"
                )
                // This overload also fires for failed subresources such as images, so only a main
                // frame failure reports the HTML as failed. A null error gives an empty message.
                if (request?.isForMainFrame != false) {
                    htmlEventListener?.onHtmlLoadFailed(RuntimeException(error?.toString() ?: ""))
                }
            }

            // For HTML-type creatives with a non-empty URL, returning true cancels the WebView
            // navigation and hands the URL to handleUrlClick; other types keep the default
            // handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                SKPAdLog.d(TAG, "webView.webViewClient  shouldOverrideUrlLoading() called! url:$url")
                if (view != null && !TextUtils.isEmpty(url) && creative.type == Creative.Type.HTML) {
                    url?.let {
                        handleUrlClick(view, it)
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                SKPAdLog.d(
                    TAG,
                    "shouldOverrideUrlLoading() called! request?.url?.toString():${request?.url?.toString()}"
                )
                // Delegates to the string overload, passing the outer webView rather than the
                // callback's view.
                return shouldOverrideUrlLoading(webView, request?.url?.toString())
            }
        }

        //Add JS Interface
        webView.addJavascriptInterface(object : MediaHtmlView.HtmlJavascriptInterface() {
            // JavaScript interface methods run on a WebView background thread, so each listener
            // call is posted to the UI thread; a count of 0 becomes an "empty response" failure.
            @android.webkit.JavascriptInterface
            override fun childCount(count: Int) {
                if (count > 0) {
                    post {
                        htmlEventListener?.onHtmlLoaded()
                    }
                } else {
                    post {
                        htmlEventListener?.onHtmlLoadFailed(RuntimeException("empty response"))
                    }
                }
            }
        }, "SKPAdJsInterface")

        // html 안에 target="_blank" 속성으로 창을 하나 더 여는 경우 처리
        webView.webChromeClient = object : WebChromeClient() {
            // Creates a temporary WebView as the new window's target; its first navigation is
            // intercepted, the temporary view is removed and destroyed on its next frame, and the
            // URL is handled as a click.
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                SKPAdLog.d(TAG, "onCreateWindow() called! isDialog:$isDialog, isUserGesture:$isUserGesture, resultMsg:$resultMsg")
                val newWebView = WebView(view.context)
                view.addView(newWebView)
                (resultMsg!!.obj as WebView.WebViewTransport).webView = newWebView
                resultMsg.sendToTarget()
                newWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        SKPAdLog.d(TAG, "shouldOverrideUrlLoading() called! isDialog:$isDialog, isUserGesture:$isUserGesture, resultMsg:$resultMsg")
                        newWebView.post {
                            (newWebView.parent as? ViewGroup)?.removeView(newWebView)
                            newWebView.destroy()
                        }
                        handleUrlClick(view, url)
                        return true
                    }
                }
                // Returning true tells the WebView that a window was supplied through resultMsg.
                return true
            }
        }
        //Load Data
        webView.loadDataWithBaseURL(null, creative.html, HTML_MIME_TYPE, UTF_8, null)
    }

    // source color 추출 함수
    private fun extractBorderColor(view: WebView?): Int{
        if (webView == null) {
            SKPAdLog.d(TAG,"getBoarderColor() Failed!! webView is null")
            return Color.WHITE
        }

        if (webView.width > 0 && webView.height > 0) {

            // Draws the whole WebView into an ARGB_8888 bitmap and returns pixel (0, 0); for
            // example 0xFF1A2B3C logs "#1A2B3C" and (26 , 43 , 60).
            val cap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888);
            val c = Canvas(cap)
            webView.draw(c)
            val color = cap.getPixel(0, 0)
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            val hex = String.format("%02X%02X%02X", red, green, blue)
            SKPAdLog.d(TAG,"getBoarderColor() #$hex")
            SKPAdLog.d(TAG,"getBoarderColor() (${red} , ${green} , ${blue})")
            return color
        }
        else{
            // Before layout the width or height is 0, so white is returned instead.
            SKPAdLog.d(TAG,"getBoarderColor() Failed!! webView.width:${webView.width} webView.height:${webView.height}")
            return Color.WHITE
        }
    }

    // 클릭된 URL 처리: 클릭 비콘과 함께 캠페인을 연다
    private fun handleUrlClick(view: WebView?, url: String) {
        SKPAdLog.d(TAG, "runURL() called! url:$url")
        // The reward listener hears of the click before the campaign is opened.
        rewardEventListener?.onClicked()
        // updateNativeCampaign must have supplied a non-null ad before any click, or this throws.
        val campaign = nativeAd!!
        val clickBeacons = campaign.ad.clickBeacons
        // clickUrl is added to the ad's own click beacon list only when it is non-empty and not
        // already present.
        if (!TextUtils.isEmpty(clickUrl) && !clickBeacons.contains(clickUrl!!)) {
            clickBeacons.add(clickUrl!!)
        }
        // Opens the campaign with this view and the merged beacon list only when an interactor has
        // been set; otherwise only the callbacks fire.
        if (campaignInteractor != null) {
            campaignInteractor!!.open(
                url,
                campaign,
                this,
                clickBeacons,
                rewardEventListener,
                null,
                null
            )
        }
        // The campaign is still opened when it was already participated; the listener is just told
        // afterwards.
        if (campaign.isParticipated) {
            rewardEventListener?.onFailure(RewardResult.ALREADY_PARTICIPATED)
        }
    }

    /**
     * Rounds the scaled value to the nearest pixel: 100 dp at density 2.625 gives 262.5, which
     * rounds to 263.
     */
    fun convertDpToPx(dp: Int): Int {
        val px = context.resources.displayMetrics.density * dp
        return Math.round(px)
    }

    companion object {
        private const val TAG = "MediaHtmlView"
        private const val HTML_MIME_TYPE = "text/html"
        private const val UTF_8 = "UTF-8"
    }
}
