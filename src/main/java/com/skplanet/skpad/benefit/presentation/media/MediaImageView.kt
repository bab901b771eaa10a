/*
 * Shows an ad image loaded through SKPAdImageLoader and sizes itself from an aspect ratio.
 * setAspectRatio, setAspectRatioType, setCreativeType and isVertical set the state that
 * loadMediaImage and onMeasure read. For IMAGE creatives that are not vertical, the loader's
 * bitmap processor crops the picture and replaces aspectRatio with the cropped bitmap's ratio. Set
 * the creative type and ratio type before calling loadMediaImage.
 */
package com.skplanet.skpad.benefit.presentation.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.skplanet.imageloader.Options
import com.skplanet.imageloader.imageLoaderOptions
import com.skplanet.skpad.benefit.core.models.Creative
import com.skplanet.skpad.benefit.nativead.R
import com.skplanet.skpad.benefit.presentation.SKPAdImageLoader
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener

/**
 * 이미지 광고 소재를 위한 뷰 입니다.
 */
@SuppressLint("ViewConstructor")
class MediaImageView : AppCompatImageView, MediaViewComponent {

    companion object {
        const val DEFAULT_ASPECT_RATIO = 0.5225f
    }

    /**
     * Holds height/width under WIDTH_FIXED and width/height under HEIGHT_FIXED; at 0 or below,
     * onMeasure leaves sizing to the superclass.
     */
    private var aspectRatio: Double = 0.0
    private var aspectRatioType: MediaViewComponent.AspectRatioType = MediaViewComponent.AspectRatioType.WIDTH_FIXED
    private var creativeType: Creative.Type? = null
    /**
     * Read when the processor runs, not when loadMediaImage is called; when true, the bitmap
     * passes through uncropped and aspectRatio is left as it was.
     */
    var isVertical: Boolean = false

    private var nativeAd: NativeAd? = null
    private var campaignInteractor: CampaignInteractor? = null
    private var rewardEventListener: RewardEventListener? = null

    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupView()
    }

    private fun setupView() {
        // FIT_XY stretches the drawable to the bounds that onMeasure derives from aspectRatio.
        scaleType = ScaleType.FIT_XY
    }

    override fun loadMediaImage(imageUrl: String) {
        // creativeType is checked once here, so setCreativeType must come before this call to get
        // cropping.
        val bitmapProcessor = if (Creative.Type.IMAGE == creativeType) {
            object : Options.BitmapProcessor {
                override fun process(bitmap: Bitmap): Bitmap {
                    return if (!isVertical) {
                        val width = bitmap.width
                        val height = bitmap.height
                        // Cuts 16% from both the top and the bottom: a 1000x600 bitmap gives
                        // cropOffsetY 96 and a 1000x408 result.
                        val cropOffsetY = (height * 0.16).toInt()

                        val cropBitmap = Bitmap.createBitmap(
                            /* source = */
                            bitmap,
                            /* x = */
                            0,
                            /* y = */
                            cropOffsetY,
                            /* width = */
                            width,
                            /* height = */
                            height - (cropOffsetY * 2),
                        )
                        // The source is recycled once the cropped copy exists, so only the cropped
                        // bitmap stays in memory.
                        bitmap.recycle()

                        // For the 1000x408 example, WIDTH_FIXED gives 0.408 and the other type
                        // gives about 2.45.
                        aspectRatio = if (MediaViewComponent.AspectRatioType.WIDTH_FIXED == aspectRatioType) {
                            (cropBitmap.height.toFloat() / cropBitmap.width).toDouble()
                        } else {
                            (cropBitmap.width.toFloat() / cropBitmap.height).toDouble()
                        }

                        cropBitmap
                    } else {
                        bitmap
                    }
                }
            }
        } else {
            // With no processor, the image keeps the aspectRatio given through setAspectRatio.
            null
        }

        val displayOptions = imageLoaderOptions {
            imageOptions {
                // The same placeholder shows while loading, on error and for an empty URL.
                loadingImageResourceId = R.drawable.skpad_ic_placeholder
                errorImageResourceId = R.drawable.skpad_ic_placeholder
                emptyUrlImageResourceId = R.drawable.skpad_ic_placeholder
                this.bitmapProcessor = bitmapProcessor
            }
        }

        SKPAdImageLoader(context).displayImage(imageUrl, this, displayOptions)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Once a ratio is known, both dimensions are forced to EXACTLY; for example, width 1080 at
        // 0.5225 under WIDTH_FIXED gives height 564.
        if (aspectRatio > 0) {
            var width = MeasureSpec.getSize(widthMeasureSpec)
            var height = MeasureSpec.getSize(heightMeasureSpec)

            if (MediaViewComponent.AspectRatioType.WIDTH_FIXED == aspectRatioType) {
                height = (width * aspectRatio).toInt()
            } else if (MediaViewComponent.AspectRatioType.HEIGHT_FIXED == aspectRatioType) {
                // A spec of 0 (UNSPECIFIED, size 0) carries no height, so the height is derived
                // from the width instead.
                if (0 != heightMeasureSpec) {
                    width = (height * aspectRatio).toInt()
                } else {
                    height = (width / aspectRatio).toInt()
                }
            }

            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setAutoPlayEnabled(isAutoPlayEnabled: Boolean) {
        // 미디어 재생과 관련된 내용이 없음
    }

    override fun setAspectRatio(aspectRatio: Double) {
        this.aspectRatio = aspectRatio
        // Re-measures so the new ratio takes effect at once.
        requestLayout()
    }

    override fun setAspectRatioType(aspectRatioType: MediaViewComponent.AspectRatioType) {
        this.aspectRatioType = aspectRatioType
    }

    override fun setCreativeType(creativeType: Creative.Type) {
        this.creativeType = creativeType
    }

    override fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?) {
        this.campaignInteractor = campaignInteractor
    }

    override fun updateNativeCampaign(nativeAd: NativeAd?) {
        this.nativeAd = nativeAd
    }

    override fun updateRewardEventListener(eventListener: RewardEventListener?) {
        rewardEventListener = eventListener
    }
}
