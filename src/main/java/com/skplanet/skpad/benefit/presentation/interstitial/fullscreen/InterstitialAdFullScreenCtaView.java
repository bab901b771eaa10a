/*
 * Call-to-action button for full-screen interstitial ads: a reward icon, reward text and action
 * text on a background layout inflated from a layout resource. The constructor resolves icons,
 * text color, text size and background from styled attributes, and the setters override those
 * values later. The reward icon is a state drawable that switches between a default and a
 * participated icon. The spacer beside the reward is hidden whenever both reward text and icon are
 * gone, so each setter that changes their visibility recomputes it.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.skplanet.skpad.benefit.presentation.interstitial.R;
import com.skplanet.skpad.benefit.presentation.media.ParticipatableImageView;

public class InterstitialAdFullScreenCtaView extends FrameLayout {

    public final LinearLayout backgroundLayout;
    public final TextView rewardTextView;
    public final TextView ctaTextView;
    public final ParticipatableImageView rewardImageView;

    /**
     * Kept so that setRewardImageDrawable and showRewardImage can rebuild or pick icons;
     * stateRewardIcon wraps the other two.
     */
    public Drawable defaultRewardIcon;
    public Drawable participatedRewardIcon;
    public Drawable stateRewardIcon;

    public InterstitialAdFullScreenCtaView(@NonNull Context context) {
        this(context, null);
    }

    public InterstitialAdFullScreenCtaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.skpadCtaViewStyle);
    }

    public InterstitialAdFullScreenCtaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        inflate(getContext(), R.layout.skpad_view_interstitial_ad_cta, this);

        backgroundLayout = findViewById(R.id.backgroundLayout);
        rewardImageView = findViewById(R.id.imageReward);
        rewardTextView = findViewById(R.id.textReward);
        ctaTextView = findViewById(R.id.textCta);

        // initialize attributes
        Context themeWrapperContext = new ContextThemeWrapper(context, context.getApplicationInfo().theme);
        // Attributes resolve against the application theme rather than the caller's context theme,
        // and fall back to the default CtaView style when neither attrs nor defStyle sets them.
        TypedArray a = themeWrapperContext.obtainStyledAttributes(attrs, R.styleable.CtaView, defStyle, R.style.Widget_SKPAd_DefaultCtaView);

        // reward icon
        int rewardIconRes = a.getResourceId(R.styleable.CtaView_cta_reward_icon_default, R.drawable.skpad_ic_fullscreen_coin);
        // The skpadCta attribute overrides its cta_ counterpart, which overrides the built-in coin
        // icon; the participated icon, text color and text size below use the same two-step order.
        defaultRewardIcon = AppCompatResources.getDrawable(context, a.getResourceId(R.styleable.CtaView_skpadCtaRewardIcon, rewardIconRes));

        int participatedIconRes = a.getResourceId(R.styleable.CtaView_cta_reward_icon_participated, R.drawable.skpad_ic_fullscreen_coin);
        participatedRewardIcon = AppCompatResources.getDrawable(context, a.getResourceId(R.styleable.CtaView_skpadCtaParticipatedIcon, participatedIconRes));

        stateRewardIcon = createStateDrawable(defaultRewardIcon, participatedRewardIcon);
        rewardImageView.setImageDrawable(stateRewardIcon);

        // text color
        ColorStateList textColor = a.getColorStateList(R.styleable.CtaView_skpadCtaTextColor);
        if (textColor == null) {
            textColor = a.getColorStateList(R.styleable.CtaView_cta_text_color);
            if (textColor == null) {
                textColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.skpad_view_cta_text));
            }
        }
        rewardTextView.setTextColor(textColor);
        ctaTextView.setTextColor(textColor);

        // text size
        float textSize = a.getDimensionPixelSize(R.styleable.CtaView_skpadCtaTextSize, 0);
        // getDimensionPixelSize returns an int and 0 marks an unset attribute, so an explicit size
        // of 0 also falls through; the final default is 14 dp, e.g. 42 px at 480 dpi.
        if (textSize == 0) {
            textSize = a.getDimensionPixelSize(R.styleable.CtaView_cta_text_size, 0);
            if (textSize == 0) {
                textSize = dpToPx(context, 14);
            }
        }
        setCtaTextSizeInPixel(textSize);

        // cta background
        if (getBackground() == null) {
            int ctaBackgroundRes = a.getResourceId(R.styleable.CtaView_skpadCtaBackground, R.drawable.benefit_native_fullscreen_bg_cta_button);
            setCtaBackground(AppCompatResources.getDrawable(context, ctaBackgroundRes));
        }
        // The TypedArray must be recycled after the last read.
        a.recycle();
    }

    /**
     * Sizes are raw pixels, so values already converted from dp are not scaled again.
     */
    private void setCtaTextSizeInPixel(float pixel) {
        rewardTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel);
        ctaTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel);
    }

    public final float dpToPx(Context context, int dp) {
        // Scales by densityDpi over the 160 dpi baseline; 14 dp at 320 dpi gives 14 * 2 = 28 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public final Drawable createStateDrawable(Drawable defaultDrawable, Drawable participatedDrawable) {
        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the participated state must come
        // first; the wildcard matches every state and, placed first, would always win.
        stateDrawable.addState(new int[]{R.attr.skpad_state_participated}, participatedDrawable);
        stateDrawable.addState(StateSet.WILD_CARD, defaultDrawable);
        return stateDrawable;
    }

    /**
     * Only GONE counts as empty; an INVISIBLE text or icon still keeps the padding visible.
     */
    public final void hideRewardPaddingIfEmpty() {
        View rewardPadding = findViewById(R.id.rewardPadding);
        if (rewardTextView.getVisibility() == View.GONE &&
                rewardImageView.getVisibility() == View.GONE) {
            rewardPadding.setVisibility(View.GONE);
        } else {
            rewardPadding.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recurses depth-first through every descendant, not just direct children.
     */
    public final void setChildrenEnabled(ViewGroup viewGroup, boolean enabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            }
        }
    }

    public TextView getCtaTextView() {
        return ctaTextView;
    }

    public ImageView getRewardImageView() {
        return rewardImageView;
    }

    /**
     * Null or empty text hides the action text instead of showing a blank label.
     */
    public void setCallToActionText(String callToActionText) {
        if (TextUtils.isEmpty(callToActionText)) {
            ctaTextView.setVisibility(GONE);
        } else {
            ctaTextView.setVisibility(VISIBLE);
            ctaTextView.setText(callToActionText);
        }
    }

    public void setCtaBackground(Drawable background) {
        backgroundLayout.setBackground(background);
    }

    public void setCtaTextColor(@ColorInt int textColor) {
        rewardTextView.setTextColor(textColor);
        ctaTextView.setTextColor(textColor);
    }

    /**
     * Takes dp, unlike the pixel size read in the constructor.
     */
    public void setCtaTextSize(int textSize) {
        setCtaTextSizeInPixel(dpToPx(getContext(), textSize));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setChildrenEnabled(this, enabled);
    }

    @Deprecated
    public void setHide(boolean hide) {
        // Hides only the background layout and its contents; the outer frame keeps its own
        // visibility.
        backgroundLayout.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setRewardImageDrawable(@Nullable Drawable defaultIcon, @Nullable Drawable participatedIcon) {
        // Null icons fall back to the reward and checked-circle drawables, not the coin used in
        // the constructor; the state drawable is rebuilt so it matches both stored icons.
        defaultRewardIcon = (defaultIcon == null) ? ContextCompat.getDrawable(getContext(), R.drawable.skpad_ic_reward) : defaultIcon;
        participatedRewardIcon = (participatedIcon == null) ? ContextCompat.getDrawable(getContext(), R.drawable.skpad_ic_checked_circle) : participatedIcon;
        stateRewardIcon = createStateDrawable(defaultRewardIcon, participatedRewardIcon);
        rewardImageView.setImageDrawable(stateRewardIcon);
    }

    public void setRewardText(String rewardText) {
        // Visibility is set before hideRewardPaddingIfEmpty because that check reads the current
        // visibility of the text and icon.
        if (TextUtils.isEmpty(rewardText)) {
            rewardTextView.setVisibility(GONE);
            hideRewardPaddingIfEmpty();
        } else {
            rewardTextView.setVisibility(VISIBLE);
            hideRewardPaddingIfEmpty();
            rewardTextView.setText(rewardText);
        }
    }

    public void setTypeface(@NonNull Typeface typeface) {
        rewardTextView.setTypeface(typeface);
        ctaTextView.setTypeface(typeface);
    }

    public void showRewardImage(@Nullable ImageType imageType) {
        // Null hides the icon; either enum value shows it.
        if (imageType == null) {
            rewardImageView.setVisibility(GONE);
            hideRewardPaddingIfEmpty();
        } else {
            rewardImageView.setVisibility(VISIBLE);
            hideRewardPaddingIfEmpty();
            // Both the constructor and setRewardImageDrawable assign stateRewardIcon, so this
            // branch runs only if the public field was set to null; it then shows the chosen icon
            // directly.
            if (stateRewardIcon == null) {
                Drawable imageDrawable = imageType.equals(ImageType.Default) ? defaultRewardIcon : participatedRewardIcon;
                rewardImageView.setImageDrawable(imageDrawable);
            } else {
                // With a state drawable the icon itself is left in place and only the participated
                // flag is passed to the image view.
                boolean isParticipated = (imageType == ImageType.Participated);
                rewardImageView.setParticipated(isParticipated);
            }
        }
    }

    /**
     * Selects which reward icon showRewardImage displays.
     */
    public enum ImageType {
        Default,
        Participated
    }
}
