/*
 * Shows a given ad view inside an AlertDialog whose content is an inflated layout with a close
 * button. The binding is created lazily but forced during construction by the init block. The
 * dialog is built the first time show, dismiss or isAppeared touches it. The dismiss callback is
 * invoked on a close tap, on cancel, and when showing fails.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.R
import com.zenrovel.cashblock.library.component.adsvise.databinding.AcbLibraryComponentAdsviseViewerInterstitialBinding

class InterstitialViewer private constructor(
    private val activity: Activity,
    adView: View,
    private val actionDismiss: DismissActionCallback
) {

    companion object {
        fun create(activity: Activity, adView: View, actionDismiss: DismissActionCallback): InterstitialViewer {
            return InterstitialViewer(activity, adView, actionDismiss)
        }
    }

    private val sourceName: String = "InterstitialViewer"

    interface DismissActionCallback {
        fun onDismiss()
    }

    /**
     * The activity's inflater is used, so the layout takes that activity's theme and context.
     */
    private val vb: AcbLibraryComponentAdsviseViewerInterstitialBinding by lazy(BindingFactory())
    /**
     * The dialog uses vb.root as its content, so its first access also requires the binding.
     */
    private val builder: AlertDialog by lazy(DialogFactory())

    init {
        // Clearing first leaves only the supplied adView in the container; addView throws if
        // adView already has another parent.
        vb.adsviseContainer.removeAllViews()
        vb.adsviseContainer.addView(adView)
        vb.adsviseContainerClose.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * The callback runs before the dialog closes; an explicit dismiss does not fire the cancel
     * listener, so there is no second notification.
     */
    fun dismiss() {
        this.actionDismiss.onDismiss()
        this.builder.dismiss()
    }

    fun show(cancelable: Boolean, blockCallback: (Boolean) -> Unit) {
        try {
            this.builder.setCancelable(cancelable)
            this.builder.setOnCancelListener { this.actionDismiss.onDismiss() }
            this.builder.show()
            blockCallback.invoke(true)
        } catch (e: Exception) {
            this.actionDismiss.onDismiss()
            AdsviseSettings.pixel.error(e, sourceName) { "show { cancelable: $cancelable }" }
            blockCallback.invoke(false)
        }
    }

    /**
     * This returns false before a successful show and after the dialog is dismissed or cancelled.
     */
    fun isAppeared(): Boolean {
        return this.builder.isShowing
    }

    private inner class BindingFactory : () -> AcbLibraryComponentAdsviseViewerInterstitialBinding {
        override fun invoke(): AcbLibraryComponentAdsviseViewerInterstitialBinding {
            return AcbLibraryComponentAdsviseViewerInterstitialBinding.inflate(LayoutInflater.from(activity))
        }
    }

    private inner class DialogFactory : () -> AlertDialog {
        override fun invoke(): AlertDialog {
            return AlertDialog.Builder(activity, R.style.AdsviseContainer)
                .setView(vb.root)
                .create()
        }
    }

}
