/*
 * Shows a transparent, title-less popup about a stamp, built entirely in init: the layout is set,
 * then either a no-stamp image or a stamp-details section is made visible. The details section
 * shows a distance sentence with two bold phrases, the stamp's name and address, and an image
 * loaded with Glide. The bottom button gets its action only through setOnBottomClickListener. That
 * callback dismisses the dialog and then runs. Dismiss and back press are gated on the host
 * Activity's state.
 */
package air.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melvotor.activities.map.adapter.views.applyFontToHighlight
import com.melvotor.activities.map.adapter.views.highlightTextWithFont
import com.melvotor.adapter.orda.ResNearbyStampInfo
import com.melvotor.utils.ContextUtils
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.R

/**
 * stampType picks the section to show; info is read only for EXIST_STAMP.
 */
class CustomOrdaStampDlg(
    val ct: Context,
    stampType: StampType,
    info: ResNearbyStampInfo?,
) : Dialog(ct) {
    enum class StampType {
        NO_STAMP, EXIST_STAMP
    }

    /**
     * Each view is looked up on first access and then cached, so the first access must come after
     * setContentView in init.
     */
    val closeButton: ImageView by lazy { findViewById<ImageView>(com.lorrera.sdk.R.id.iv_close) }
    val noStampImage: ImageView by lazy { findViewById<ImageView>(R.id.iv_no_stamp_image) }
    val stampInfoImage: ImageView by lazy { findViewById<ImageView>(R.id.iv_stamp_info_image) }
    val stampInfoName: NaviTextView by lazy { findViewById<NaviTextView>(R.id.tv_stamp_info_name) }
    val bottomButton: NaviTextView by lazy { findViewById<NaviTextView>(R.id.tv_bottmButton) }
    val stampContent: NaviTextView by lazy { findViewById<NaviTextView>(R.id.tv_stamp_content) }
    val stampInfoAddress: NaviTextView by lazy { findViewById<NaviTextView>(R.id.tv_stamp_info_address) }
    val existStampLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_exist_stamp_layout)}

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.custom_orda_popup_layout)
        setCanceledOnTouchOutside(true) // 외부 터치 시 닫기

        // 닫기 버튼 클릭 시 다이얼로그 닫기
        closeButton.setOnClickListener { onCloseClick(it) }

        // For EXIST_STAMP with a null info or null stamp, neither section is made visible here.
        when(stampType) {
            StampType.NO_STAMP -> {
                noStampImage.visibility = View.VISIBLE
            }
            StampType.EXIST_STAMP -> {
                if (info != null) {
                    info.stamp?.let { stampInfo ->
                        existStampLayout.visibility = View.VISIBLE
                        // A null distance is formatted as 0. The first placeholder gets the
                        // formatted distance and the other two get the literal phrases, which are
                        // then made bold by exact text match.
                        val stampContentText = "%s 떨어진 곳에 스탬프가 있어요.\n%s하고 %s 받아가세요!"
                                .format(UnitUtils.formatDistance((stampInfo.distance ?: 0), true), "투어에 참여", "선물")
                                .highlightTextWithFont(ct, "투어에 참여", R.font.pretendard_bold)
                        // The second phrase is styled on the same returned text before it is
                        // assigned to the view.
                        stampContentText.applyFontToHighlight(ct, "선물", R.font.pretendard_bold)
                        stampContent.text = stampContentText
                        stampInfoName.text = stampInfo.name
                        stampInfoAddress.text = stampInfo.address
                        // The image load is skipped when the context is already finished. A
                        // missing or failed image falls back to the same placeholder drawable.
                        if (!ContextUtils.isContextFinished(ct)) {
                            Glide
                                .with(ct)
                                .load(stampInfo.imageUrl)
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.drawable.image_noimage_stroke_r12)
                                        .error(R.drawable.image_noimage_stroke_r12)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                .into(stampInfoImage)
                        }
                    }
                }
            }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onDismissClick(v: View) {
        dismiss()
    }

    /**
     * The callback still runs even when dismiss does nothing because the Activity is destroyed.
     */
    private fun onBottomClick(listener: ClickCallback, v: View) {
        dismiss()
        listener.onClick(v)
    }

    /**
     * Dismissal happens only while the context is an Activity not yet destroyed (it may be
     * finishing); back press only while it is not finishing. For any other context, dismiss and
     * back press do nothing.
     */
    override fun dismiss() {
        if (ct is Activity && !ct.isDestroyed) {
            super.dismiss()
        }
    }

    override fun onBackPressed() {
        if (ct is Activity && !ct.isFinishing) super.onBackPressed()
    }

    /**
     * Returns this so it can be chained after construction. A later call replaces the earlier
     * listener.
     */
    fun setOnBottomClickListener(listener: ClickCallback): CustomOrdaStampDlg {
        bottomButton.setOnClickListener { onBottomClick(listener, it) }
        return this
    }
}
