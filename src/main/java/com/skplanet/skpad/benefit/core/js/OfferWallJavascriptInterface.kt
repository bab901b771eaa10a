/*
 * Exposes methods to page scripts under the name SKPAd. Offer-wall web content can use them to
 * check whether an app is installed, start it, or load a URL in the web view. Package lookups and
 * launches use the WebView's context and its PackageManager, and failures come back as false
 * rather than as exceptions.
 */
package com.skplanet.skpad.benefit.core.js

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.skplanet.skpad.browser.SKPAdJavascriptInterface

class OfferWallJavascriptInterface(
    webView: WebView
): SKPAdJavascriptInterface(webView) {
    private val context: Context = webView.context

    companion object {
        const val TAG = "OfferWallJavascriptInterface"
        const val INTERFACE_NAME = "SKPAd"
    }

    override fun getInterfaceName(): String = INTERFACE_NAME

    @JavascriptInterface
    fun checkInstall(packageName: String?): Boolean {
        return isPackageInstalled(context, packageName)
    }

    @JavascriptInterface
    fun launchPackage(packageName: String?): Boolean {
        try {
            val packageManager = context.packageManager
            // A null name or an app with no launch entry makes !! throw, and the catch turns that
            // into false.
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName!!)
            // NEW_TASK lets startActivity work even when the WebView's context is not an Activity.
            launchIntent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(launchIntent)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    @JavascriptInterface
    fun openLink(url: String?) {
        url?.let { webView.loadUrl(it) }
    }

    private fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        if(packageName == null) return false

        try {
            context.packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
