/*
 * Holds the views of a free-pass banner: it picks a layout through `ViewType`, inflates it and
 * keeps references to its title, description, thumbnail and info-mark views. The setters fill
 * those cached views and do nothing until `loadView()` has succeeded. `setViewTypes()` must run
 * before `loadView()` or `toNativeAdViewItem()` so that a layout type is set, and
 * `setContainerView()` must run before `loadView()`, which returns false without a container.
 * Images load through one lazily created Glide `RequestManager`. The static helpers work on any
 * view that holds the matching IDs.
 */
package com.lorrera.sdk.custom.freepass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrera.LabeledValue;
import com.lorrera.adapters.ImageRequestHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LorreraFreePassViewModel {

    /**
     * Set to true when `loadView` picks the wide product layout and reset to false on the normal
     * path or when inflation fails.
     */
    public boolean isLoadedProductView = false;
    private ViewType viewType = null;
    private ViewType viewTypeForProduct = null;
    private ImageView imageViewThumbnail;
    private ImageView imageViewInfoMark;
    private TextView textViewTitle;
    private TextView textViewDesc;
    private FrameLayout mContainerView;
    private View inflatedView;
    /**
     * Created on the first image load from the application context and then reused, so Glide
     * requests follow the application lifecycle rather than an activity's.
     */
    private RequestManager mRequestManager;

    /**
     * Picks the Glide request from two flags and sets a matching scale type on the view. With
     * `isExpensive` false, it loads with fit-center and no animation. With `isExpensive` true, it
     * adds a cross-fade and `ImageRequestHelper.apply(-1, ...)`, then uses center-crop if
     * `useFoucusAnim` is true and fit-center otherwise.
     */
    private void setImage(final Context context, final ImageView targetView, final String url, final boolean isExpensive, final boolean useFoucusAnim) {

        // A missing URL or context clears the target image so that an earlier picture does not
        // stay visible.
        if (targetView == null || context == null || url == null || url.isEmpty()) {
            if (targetView != null) {
                targetView.setImageBitmap(null);
            }
            return;
        }

        if (mRequestManager == null) {
            mRequestManager = Glide.with(context.getApplicationContext());
        }

        RequestBuilder<Drawable> builder;

        if (!isExpensive) {
            targetView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            builder = mRequestManager
                    .load(url)
                    .fitCenter();
        } else {

            if (useFoucusAnim) {
                targetView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                builder = ((RequestBuilder<Drawable>) ImageRequestHelper.apply(-1, mRequestManager
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())))
                        .centerCrop();
            } else {
                targetView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                builder = ((RequestBuilder<Drawable>) ImageRequestHelper.apply(-1, mRequestManager
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())))
                        .fitCenter();
            }
        }

        builder.into(targetView);
    }

    /**
     * Shows or hides the text block by ID; `GONE` removes its space from the layout. Exceptions
     * are caught and passed to `LabeledValue.name` with the class name as a prefix.
     */
    public static void setTxtInfoShow(View view, boolean isShow) {
        try {
            View txtInfos = view.findViewById(R.id.layout_txtInfos);
            if (txtInfos != null) {
                txtInfos.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            LabeledValue.name(e, new StringBuilder("[" + LorreraFreePassViewModel.class.getSimpleName() + "] "));
        }
    }

    public static void updateMcName(View view, String title) {

        try {
            TextView t = view.findViewById(R.id.advertiserTitle);

            if (t == null) return;

            // The title fills the `%s` slot of the fixed message, so the text changes only in that
            // place.
            String msg = String.format("광고 없는 %s를 만나보세요", title);
            t.setText(msg);

        } catch (Exception e) {
            LabeledValue.name(e, new StringBuilder("[" + LorreraFreePassViewModel.class.getSimpleName() + "] "));
        }
    }

    public static void setMcLogoImage(final View view, final Drawable img) {

        ImageView imgView = view.findViewById(R.id.imageViewMcLogo);

        // A null drawable leaves the current logo unchanged instead of clearing it.
        if (imgView == null || img == null) {
            return;
        }

        imgView.setImageDrawable(img);
    }

    public View getAdView() {
        return inflatedView;
    }

    public boolean loadView(Context context, boolean isWidePrudctView) {

        ViewType currentViewType = viewType;

        // Without a container it returns false before touching `isLoadedProductView`.
        if (mContainerView == null) return false;

        if (isWidePrudctView) {
            currentViewType = viewTypeForProduct;

            isLoadedProductView = true;
        } else {
            isLoadedProductView = false;
        }

        // The layout is inflated without a parent, which is why layout parameters are set on the
        // view below.
        inflatedView = View.inflate(context, currentViewType.getLayoutId(), null);

        if (inflatedView == null) {

            isLoadedProductView = false;

            return false;
        }

        // The width fills the parent, and the height comes from the banner-height dimension
        // converted to pixels.
        inflatedView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.freepass_banner_height)));

        // These references are replaced on every load, so the setters always act on the most
        // recently inflated view.
        textViewTitle = inflatedView.findViewById(R.id.t_title);
        textViewDesc = inflatedView.findViewById(R.id.t_desc);
        imageViewThumbnail = inflatedView.findViewById(R.id.img_thumbnail);
        imageViewInfoMark = inflatedView.findViewById(R.id.img_mark);

        return true;
    }

    public void setAdClickListener(View.OnClickListener listener) {
        if (inflatedView != null) {
            inflatedView.setOnClickListener(listener);
        }
    }

    public void setContainerView(FrameLayout containerView) {
        mContainerView = containerView;
    }

    public void setDesc(String desc) {
        if (textViewDesc != null) {
            textViewDesc.setText(desc);
        }
    }

    public void setInfoMarkClickListener(View.OnClickListener listener) {

        if (imageViewInfoMark != null) {
            imageViewInfoMark.setOnClickListener(listener);
        }
    }

    public void setInfoMarkImage(final Context context, final String url) {

        if (imageViewInfoMark != null) {
            // The old bitmap and background are cleared first so the previous mark does not show
            // while the new image loads.
            imageViewInfoMark.setImageBitmap(null);
            imageViewInfoMark.setBackground(null);

            // The info mark always takes the plain path: fit-center with no cross-fade.
            setImage(context, imageViewInfoMark, url, false, false);
        }
    }

    public void setInfoMarkShow(boolean show) {

        if (imageViewInfoMark == null) {
            return;
        }

        if (show) {
            imageViewInfoMark.setVisibility(View.VISIBLE);
        } else {
            // `INVISIBLE` keeps the mark's space in the layout, unlike `GONE`.
            imageViewInfoMark.setVisibility(View.INVISIBLE);
        }
    }

    public void setThumbnailImage(final Context context, final String url, boolean isExpensive) {
        // The thumbnail always passes `isExpensive` as true and hands the caller's flag on as the
        // animation choice. For example, `setThumbnailImage(c, u, true)` gives a cross-fade with
        // center-crop, and `false` gives a cross-fade with fit-center.
        setImage(context, imageViewThumbnail, url, true, isExpensive);
    }


    public void setTitle(String text) {
        if (textViewTitle != null) {
            textViewTitle.setText(text);
        }
    }

    public void setViewTypes(ViewType currentViewType, ViewType productType) {

        // Null arguments are replaced with the fallback constants, so later layout lookups have a
        // non-null type.
        if (currentViewType == null) currentViewType = ViewType.unknownLayout;
        if (productType == null) productType = ViewType.unknownPrductLayout;

        this.viewType = currentViewType;
        this.viewTypeForProduct = productType;
    }

    public NativeAdViewItem toNativeAdViewItem(Context context, boolean isWidePrudctView) {

        // The layout is chosen the same way as in `loadView`, but here nothing is inflated and
        // `isLoadedProductView` is not changed.
        ViewType currentViewType = viewType;

        if (isWidePrudctView) {
            currentViewType = viewTypeForProduct;
        }

        final NativeAdViewItem item = new NativeAdViewItem(
                context,
                mContainerView,
                currentViewType.getLayoutId(),
                R.id.mediaContainerView,
                R.id.img_thumbnail,
                -1,
                R.id.t_title,
                R.id.t_desc,
                R.id.buttonViewGO,
                -1,
                R.id.img_mark);

        return item;
    }

    /**
     * Both constants carry the key "unknownLayout" and the same layout resource.
     */
    public enum ViewType {
        unknownPrductLayout("unknownLayout", R.layout.banner_freepass_layout),
        unknownLayout("unknownLayout", R.layout.banner_freepass_layout);

        private static final Map<String, ViewType> mapper = new HashMap<>();

        static {
            // Because both keys are equal, the second entry overwrites the first and the map holds
            // only `unknownLayout`. So `findBy("unknownLayout", true)` returns `unknownLayout`,
            // and any other key falls back according to the product flag.
            for (ViewType t : values()) {
                mapper.put(t.value, t);
            }
        }

        private final int layoutId;
        private final String value;

        ViewType(String key, int layoutId) {
            value = key;
            this.layoutId = layoutId;
        }

        public static ViewType findBy(String key, boolean productLayout) {

            ViewType t = mapper.get(key);

            if (t == null) {
                t = productLayout ? unknownPrductLayout : unknownLayout;
            }

            return t;
        }

        /**
         * Both list helpers return a new empty list on every call.
         */
        public static ArrayList<ViewType> getNormalViewType() {

            ArrayList<ViewType> viewTypes = new ArrayList<>();

            return viewTypes;
        }

        public static ArrayList<ViewType> getProductViewType() {

            ArrayList<ViewType> viewTypes = new ArrayList<>();

            return viewTypes;
        }

        /**
         * Compares the string keys, not the constants, so
         * `unknownPrductLayout.equal(unknownLayout)` is true.
         */
        public boolean equal(ViewType t) {

            return value.compareTo(t.value) == 0;
        }

        public boolean equal(String key) {

            return value.compareTo(key) == 0;
        }

        public int getLayoutId() {
            return layoutId;
        }

        @Override
        public String toString() {
            return value;
        }
    }

}
