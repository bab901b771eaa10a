/*
 * Picks the Pangle native ad layout and child view ids for a requested ad size, and returns them
 * wrapped in an ADPlusNativeViewBinder. The class implements IADPlusConnect, so callers first read
 * its mediation type and then call requestNativeViewBinder with a Size. Every call goes through
 * the two builders, PangleNativeViewBinder first and ADPlusNativeViewBinder around it, and returns
 * a new binder. No state is shared between calls beyond the constant fields.
 */
package com.zenrovel.cashblock.ad.plus.pangle

import com.zenrovel.cashblock.ad.plus.basement.ADPlusNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.IADPlusConnect
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.PangleNativeViewBinder

internal class Connector : IADPlusConnect {
    private val sourceName = "Connector#ADPLUS#Mediation#NAM"

    /**
     * Identifies this connector to callers by mediation type NAM, even though every binder it
     * returns carries Pangle layouts.
     */
    override val mediation: IADPlusConnect.Mediation = IADPlusConnect.Mediation.NAM

    /**
     * The when has no else branch, so it must cover every Size; adding a new Size means adding a
     * branch here.
     */
    override fun requestNativeViewBinder(size: IADPlusConnect.Size): ADPlusNativeViewBinder = when (size) {
        // Each branch binds a root layout, its container, and the media, icon, title, description
        // and call-to-action views from that same size's resources.
        IADPlusConnect.Size.W300XH250 -> ADPlusNativeViewBinder.Builder()
            .setPangleNativeViewBinder(
                builder = PangleNativeViewBinder.Builder(
                    layoutId = R.layout.acb_ad_plus_layout_native_pangle_300x250,
                    containerId = R.id.ad_plus_native_view_pangle_container_300x250
                ).setMediaViewId(R.id.ad_plug_native_view_pangle_image_300x250)
                    .setIconViewId(R.id.ad_plug_native_view_pangle_icon_300x250)
                    .setTitleViewId(R.id.ad_plug_native_view_pangle_title_300x250)
                    .setDescriptionViewId(R.id.ad_plug_native_view_pangle_body_300x250)
                    .setCreativeButtonViewId(R.id.ad_plug_native_view_pangle_cta_300x250)
                    .build()
            ).build()
        // DYNAMIC has no layout of its own, so a dynamic request is drawn with the fixed 320x100
        // layout.
        IADPlusConnect.Size.W320XH100, IADPlusConnect.Size.DYNAMIC -> ADPlusNativeViewBinder.Builder()
            .setPangleNativeViewBinder(
                builder = PangleNativeViewBinder.Builder(
                    layoutId = R.layout.acb_ad_plus_layout_native_pangle_320x100,
                    containerId = R.id.ad_plus_native_view_pangle_container_320x100
                ).setMediaViewId(R.id.ad_plug_native_view_pangle_image_320x100)
                    .setIconViewId(R.id.ad_plug_native_view_pangle_icon_320x100)
                    .setTitleViewId(R.id.ad_plug_native_view_pangle_title_320x100)
                    .setDescriptionViewId(R.id.ad_plug_native_view_pangle_body_320x100)
                    .setCreativeButtonViewId(R.id.ad_plug_native_view_pangle_cta_320x100)
                    .build()
            ).build()
        // The smallest banner size still binds all five child views, so the 320x50 layout must
        // define every id.
        IADPlusConnect.Size.W320XH50 -> ADPlusNativeViewBinder.Builder()
            .setPangleNativeViewBinder(
                builder = PangleNativeViewBinder.Builder(
                    layoutId = R.layout.acb_ad_plus_layout_native_pangle_320x50,
                    containerId = R.id.ad_plus_native_view_pangle_container_320x50
                ).setMediaViewId(R.id.ad_plug_native_view_pangle_image_320x50)
                    .setIconViewId(R.id.ad_plug_native_view_pangle_icon_320x50)
                    .setTitleViewId(R.id.ad_plug_native_view_pangle_title_320x50)
                    .setDescriptionViewId(R.id.ad_plug_native_view_pangle_body_320x50)
                    .setCreativeButtonViewId(R.id.ad_plug_native_view_pangle_cta_320x50)
                    .build()
            ).build()
        // The tallest size maps to the 320x480 layout, with view ids suffixed to match that
        // layout.
        IADPlusConnect.Size.W320XH480 -> ADPlusNativeViewBinder.Builder()
            .setPangleNativeViewBinder(
                builder = PangleNativeViewBinder.Builder(
                    layoutId = R.layout.acb_ad_plus_layout_native_pangle_320x480,
                    containerId = R.id.ad_plus_native_view_pangle_container_320x480
                ).setMediaViewId(R.id.ad_plug_native_view_pangle_image_320x480)
                    .setIconViewId(R.id.ad_plug_native_view_pangle_icon_320x480)
                    .setTitleViewId(R.id.ad_plug_native_view_pangle_title_320x480)
                    .setDescriptionViewId(R.id.ad_plug_native_view_pangle_body_320x480)
                    .setCreativeButtonViewId(R.id.ad_plug_native_view_pangle_cta_320x480)
                    .build()
            ).build()
    }
}
