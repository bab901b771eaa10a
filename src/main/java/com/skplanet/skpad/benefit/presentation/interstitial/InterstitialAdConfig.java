/*
 * Holds the look and behavior settings of the interstitial ad screen as public final fields, which
 * the nested Builder assembles and callers read through getters. The Builder starts every option
 * at a default, its setters overwrite options in place, and build copies the current values into a
 * new config. The ad adapter and the error view holder are kept only as class names. They become
 * fresh objects by reflection each time buildFullScreenAdsAdapter or buildAdDefaultErrorViewHolder
 * runs, falling back to built-in classes when the named class can't be made. NO_RESOURCE_ID marks
 * resource ids that were never chosen.
 */
package com.skplanet.skpad.benefit.presentation.interstitial;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.config.UnitConfig;
import com.skplanet.skpad.benefit.presentation.feed.ad.AdsAdapter;
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreenAdapter;
import com.skplanet.skpad.benefit.presentation.navigation.NavigateCommand;

/*
 * 전면 광고를 위해 필요한 상태를 구성하기 위한 클래스입니다.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class InterstitialAdConfig {

    // Sentinel meaning no resource was chosen. The builder starts the top icon, background color
    // and both CTA drawable ids at this value, and the CTA setters reset the id to it when a
    // Drawable is given instead.
    public static final int NO_RESOURCE_ID = -1;

    @Nullable
    public final Drawable topIconDrawable;
    @Nullable
    public final Drawable ctaRewardDrawable;
    @Nullable
    public final Drawable ctaParticipatedDrawable;
    @Nullable
    public final Typeface font;

    // Resource alternative to topIconDrawable; both can be set, because the two topIcon builder
    // overloads don't clear each other.
    @DrawableRes
    public final int topIconDrawableId;
    // Color resource id of the screen background, or NO_RESOURCE_ID when layoutBackgroundColor was
    // never called on the builder.
    public final int layoutBackgroundColorId;
    // A fully qualified class name rather than a Class, resolved by Class.forName in instantiate;
    // null makes buildFullScreenAdsAdapter use InterstitialAdFullScreenAdapter.
    @Nullable
    public final String adsAdapterClass;
    // Resolved the same way, with InterstitialDefaultErrorViewHolder as the fallback.
    @Nullable
    public final String errorViewHolderClass;

    public final String closeText;
    public final String titleText;
    // May be null; getFeedUnitId then consults the global feed config instead.
    public final String feedUnitId;
    public final boolean showInquiryButton;
    // Color value used as given; the builder's default is Color.WHITE.
    public final int textColor;
    @Nullable
    public final ColorStateList ctaViewBackgroundColorList;
    @Nullable
    public final ColorStateList ctaViewTextColorList;
    @DrawableRes
    public final int ctaRewardDrawableId;
    @DrawableRes
    public final int ctaParticipatedDrawableId;

    // The start pair is set by setEnterAnimation and the stop pair by setExitAnimation; through
    // the builder all four stay 0 unless those are called.
    public final int startEnterAnim;
    public final int startExitAnim;
    public final int stopEnterAnim;
    public final int stopExitAnim;

    // Null means no count was requested; when set through the builder's adCount method, a non-null
    // value lies between 1 and 5.
    @Nullable
    public final Integer adCount;
    @Nullable
    public final NavigateCommand navigateCommand;

    // The trailing marker argument is never read; it only gives this overload its own signature.
    // Every other argument goes unchanged to the main constructor, so a null marker works too.
    public InterstitialAdConfig(@Nullable Drawable topIconDrawable,
                                @DrawableRes int topIconDrawableId,
                                int layoutBackgroundColorId,
                                @Nullable Class<? extends AdsAdapter> adsAdapterClass,
                                @Nullable Class<? extends InterstitialErrorViewHolder> errorViewHolderClass,
                                @Nullable ColorStateList ctaViewBackgroundColorList,
                                @Nullable ColorStateList ctaViewTextColorList,
                                @Nullable Drawable ctaRewardDrawable,
                                @DrawableRes int ctaRewardDrawableId,
                                @Nullable Drawable ctaParticipatedDrawable,
                                @DrawableRes int ctaParticipatedDrawableId,
                                String titleText,
                                String closeText,
                                int textColor,
                                @Nullable Integer adCount,
                                boolean showInquiryButton,
                                @Nullable NavigateCommand navigateCommand,
                                @Nullable String feedUnitId,
                                int startEnterAnim,
                                int startExitAnim,
                                int stopEnterAnim,
                                int stopExitAnim,
                                @Nullable Typeface font,
                                InterstitialAdConfigMarker marker) {
        this(topIconDrawable, topIconDrawableId, layoutBackgroundColorId,
                adsAdapterClass, errorViewHolderClass,
                ctaViewBackgroundColorList, ctaViewTextColorList, ctaRewardDrawable,
                ctaRewardDrawableId, ctaParticipatedDrawable, ctaParticipatedDrawableId,
                titleText, closeText, textColor, adCount, showInquiryButton, navigateCommand,
                feedUnitId, startEnterAnim, startExitAnim, stopEnterAnim, stopExitAnim, font);
    }

    // Stores each argument as given, except the two Class arguments, which are reduced to their
    // names; a null Class becomes a null name. Drawables, color lists, the font and the command
    // are kept by reference.
    public InterstitialAdConfig(@Nullable Drawable topIconDrawable,
                                @DrawableRes int topIconDrawableId,
                                int layoutBackgroundColorId,
                                @Nullable Class<? extends AdsAdapter> adsAdapterClass,
                                @Nullable Class<? extends InterstitialErrorViewHolder> errorViewHolderClass,
                                @Nullable ColorStateList ctaViewBackgroundColorList,
                                @Nullable ColorStateList ctaViewTextColorList,
                                @Nullable Drawable ctaRewardDrawable,
                                @DrawableRes int ctaRewardDrawableId,
                                @Nullable Drawable ctaParticipatedDrawable,
                                @DrawableRes int ctaParticipatedDrawableId,
                                String titleText,
                                String closeText,
                                int textColor,
                                @Nullable Integer adCount,
                                boolean showInquiryButton,
                                @Nullable NavigateCommand navigateCommand,
                                @Nullable String feedUnitId,
                                int startEnterAnim,
                                int startExitAnim,
                                int stopEnterAnim,
                                int stopExitAnim,
                                @Nullable Typeface font) {
        this.topIconDrawable = topIconDrawable;
        this.topIconDrawableId = topIconDrawableId;
        this.layoutBackgroundColorId = layoutBackgroundColorId;
        this.adsAdapterClass = adsAdapterClass != null ? adsAdapterClass.getName() : null;
        this.errorViewHolderClass = errorViewHolderClass != null ? errorViewHolderClass.getName() : null;
        this.ctaViewBackgroundColorList = ctaViewBackgroundColorList;
        this.ctaViewTextColorList = ctaViewTextColorList;
        this.ctaRewardDrawable = ctaRewardDrawable;
        this.ctaRewardDrawableId = ctaRewardDrawableId;
        this.ctaParticipatedDrawable = ctaParticipatedDrawable;
        this.ctaParticipatedDrawableId = ctaParticipatedDrawableId;
        this.titleText = titleText;
        this.closeText = closeText;
        this.textColor = textColor;
        this.adCount = adCount;
        this.showInquiryButton = showInquiryButton;
        this.navigateCommand = navigateCommand;
        this.feedUnitId = feedUnitId;
        this.startEnterAnim = startEnterAnim;
        this.startExitAnim = startExitAnim;
        this.stopEnterAnim = stopEnterAnim;
        this.stopExitAnim = stopExitAnim;
        this.font = font;
    }

    // Creates an object by reflection, which needs an accessible no-argument constructor on a
    // concrete class. If the class is missing, inaccessible or not constructible, or the name is
    // null (Class.forName then throws NullPointerException), the error is logged and null is
    // returned. An exception thrown from inside the target constructor itself is not caught here.
    @Nullable
    public final Object instantiate(String className) {
        String tag = "InterstitialAdConfig";
        // Stays null unless newInstance returns, so every caught failure ends in the null return
        // below.
        Object instance = null;
        try {
            Class<?> classToInstantiate = Class.forName(className);
            instance = classToInstantiate.newInstance();
        } catch (IllegalAccessException exception) {
            SKPAdLog.e(tag, className + " doesn't have default constructor.", exception);
        } catch (InstantiationException exception) {
            SKPAdLog.e(tag, "Failed to instantiate " + className + ".", exception);
        } catch (ClassNotFoundException exception) {
            SKPAdLog.e(tag, "Class " + className + " is not found.", exception);
        } catch (ClassCastException exception) {
            SKPAdLog.e(tag, "Class " + className + " cannot be casted into the target class.", exception);
        } catch (NullPointerException exception) {
            SKPAdLog.e(tag, "Class name is null", exception);
        }

        return instance;
    }

    // Returns the object named by className, or a new defaultClass instance when instantiate gives
    // null. It never returns null, because a failing default ends in RuntimeException. Example: an
    // unknown name is logged by instantiate, then defaultClass.newInstance() supplies the object.
    public final Object instantiateOrDefault(String className, Class<?> defaultClass) {
        Object object = instantiate(className);
        if (object == null) {
            try {
                object = defaultClass.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("Default class cannot be initialized.");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Default class cannot be initialized.");
            }
        }
        return object;
    }

    // Builds a new adapter on every call. The stored name comes from a Class bounded by
    // AdsAdapter, so the raw cast holds, while the generic argument stays unchecked. With the
    // builder default, the name already points at InterstitialAdFullScreenAdapter, so both paths
    // yield that class.
    @NonNull
    public AdsAdapter<AdsAdapter.NativeAdViewHolder> buildFullScreenAdsAdapter() {
        AdsAdapter<AdsAdapter.NativeAdViewHolder> adsAdapter = (AdsAdapter<AdsAdapter.NativeAdViewHolder>) instantiateOrDefault(adsAdapterClass, InterstitialAdFullScreenAdapter.class);
        return adsAdapter;
    }

    // Same pattern for the error view holder, falling back to InterstitialDefaultErrorViewHolder;
    // each call returns a fresh holder.
    @NonNull
    public InterstitialErrorViewHolder buildAdDefaultErrorViewHolder() {
        InterstitialErrorViewHolder holder = (InterstitialErrorViewHolder) instantiateOrDefault(errorViewHolderClass, InterstitialDefaultErrorViewHolder.class);
        return holder;
    }

    @Nullable
    public Drawable getTopIconDrawable() {
        return topIconDrawable;
    }

    @DrawableRes
    public int getTopIconDrawableId() {
        return topIconDrawableId;
    }

    public int getLayoutBackgroundColorId() {
        return layoutBackgroundColorId;
    }

    // Returns the stored class name, not a Class; it is null when the main constructor received a
    // null class.
    public String getAdsAdapterClass() {
        return adsAdapterClass;
    }

    // Falls back to the unit id of the globally configured feed.
    public String getFeedUnitId() {
        if (feedUnitId != null) {
            return feedUnitId;
        }
        // The global config is read on every call, so a feed config set or replaced later is
        // picked up whenever feedUnitId is null.
        UnitConfig feedConfig = SKPAdBenefitBase.getInstance().config.getFeedConfig();
        if (feedConfig != null) {
            return feedConfig.getUnitId();
        }
        // Reached only when feedUnitId is null and no global feed config exists.
        return null;
    }

    public Typeface getFont() {
        return font;
    }

    // Also a class name, null when no error view holder class was passed.
    public String getErrorViewHolderClass() {
        return errorViewHolderClass;
    }

    @Deprecated
    public String getCloseText() {
        return closeText;
    }

    public String getTitleText() {
        return titleText;
    }

    public boolean shouldShowInquiryButton() {
        return showInquiryButton;
    }

    public int getTextColor() {
        return textColor;
    }

    @Nullable
    public Integer getAdCount() {
        return adCount;
    }

    // Returns the background list ctaViewBackgroundColorList; text colors come from
    // getCtaViewTextColorStateList.
    @Nullable
    public ColorStateList getCtaViewColorStateList() {
        return ctaViewBackgroundColorList;
    }

    @Nullable
    public ColorStateList getCtaViewTextColorStateList() {
        return ctaViewTextColorList;
    }

    // When set through the builder's ctaRewardDrawable overloads, this and the id are exclusive:
    // one is set and the other is null or NO_RESOURCE_ID.
    @Nullable
    public Drawable getCtaRewardDrawable() {
        return ctaRewardDrawable;
    }

    @DrawableRes
    public int getCtaRewardDrawableId() {
        return ctaRewardDrawableId;
    }

    @Nullable
    public Drawable getCtaParticipatedDrawable() {
        return ctaParticipatedDrawable;
    }

    @DrawableRes
    public int getCtaParticipatedDrawableId() {
        return ctaParticipatedDrawableId;
    }

    @Nullable
    public NavigateCommand getNavigateCommand() {
        return navigateCommand;
    }

    public int getStartEnterAnim() {
        return startEnterAnim;
    }

    public int getStartExitAnim() {
        return startExitAnim;
    }

    public int getStopEnterAnim() {
        return stopEnterAnim;
    }

    public int getStopExitAnim() {
        return stopExitAnim;
    }

    // A mutable, reusable builder. Its fields are public and start at defaults, setters return
    // this for chaining, and build may be called several times, each time producing an independent
    // config from the values at that moment. Assigning a field directly skips setter logic such as
    // adCount clamping or the CTA drawable and id clearing.
    public static class Builder {

        public Drawable topIconDrawable;
        /**
         * Remains NO_RESOURCE_ID until topIcon(int) is called.
         */
        public int topIconDrawableId = NO_RESOURCE_ID;
        @ColorRes
        public int layoutBackgroundColorId = NO_RESOURCE_ID;
        /**
         * Defaults to the built-in adapter, so a builder that never calls adsAdapterClass still
         * yields a concrete adapter name.
         */
        public Class<? extends AdsAdapter> adsAdapterClass = InterstitialAdFullScreenAdapter.class;
        /**
         * Default error view holder, used unless errorViewHolderClass replaces it.
         */
        public Class<? extends InterstitialErrorViewHolder> errorViewHolderClass = InterstitialDefaultErrorViewHolder.class;
        public ColorStateList ctaViewBackgroundColorList;
        public ColorStateList ctaViewTextColorList;
        public Drawable ctaRewardDrawable;
        @DrawableRes
        public int ctaRewardDrawableId = NO_RESOURCE_ID;
        public Drawable ctaParticipatedDrawable;
        @DrawableRes
        public int ctaParticipatedDrawableId = NO_RESOURCE_ID;

        public String closeText;
        public String titleText;
        public String feedUnitId;
        public int textColor = Color.WHITE;
        public Integer adCount;
        /**
         * False unless showInquiryButton(true) is called.
         */
        public boolean showInquiryButton;
        public NavigateCommand navigateCommand;
        public Typeface font;

        public int startEnterAnim = 0;
        public int startExitAnim = 0;
        public int stopEnterAnim = 0;
        public int stopExitAnim = 0;

        /**
         * Sets only the Drawable and keeps any topIconDrawableId set earlier, unlike the CTA
         * setters.
         */
        public Builder topIcon(@NonNull Drawable drawable) {
            this.topIconDrawable = drawable;
            return this;
        }

        public Builder topIcon(@DrawableRes int drawableResourceId) {
            this.topIconDrawableId = drawableResourceId;
            return this;
        }

        /**
         * 이미지를 수신했을 때 보여주는 버튼의 배경입니다.
         *
         * @see #ctaViewBackgroundColorList(ColorStateList)
         */
        public Builder ctaParticipatedDrawable(Drawable ctaParticipatedDrawable) {
            // Choosing a Drawable resets the id, so only the last participated-state choice
            // survives.
            this.ctaParticipatedDrawable = ctaParticipatedDrawable;
            this.ctaParticipatedDrawableId = NO_RESOURCE_ID;
            return this;
        }

        /**
         * 이미지를 수신했을 때 보여주는 버튼의 배경입니다.
         *
         * @see #ctaViewBackgroundColorList(ColorStateList)
         */
        public Builder ctaParticipatedDrawable(@DrawableRes int ctaParticipatedDrawableId) {
            // Clears the Drawable, mirroring the other overload, so whichever overload runs last
            // wins.
            this.ctaParticipatedDrawableId = ctaParticipatedDrawableId;
            this.ctaParticipatedDrawable = null;
            return this;
        }

        /**
         * 보상 버튼의 배경입니다.
         *
         * @see #ctaViewBackgroundColorList(ColorStateList)
         */
        public Builder ctaRewardDrawable(Drawable drawable) {
            // Example: ctaRewardDrawable(drawable) followed by ctaRewardDrawable(id) leaves the
            // Drawable null and keeps only the id.
            this.ctaRewardDrawable = drawable;
            this.ctaRewardDrawableId = NO_RESOURCE_ID;
            return this;
        }

        /**
         * 보상 버튼의 배경입니다.
         *
         * @see #ctaViewBackgroundColorList(ColorStateList)
         */
        public Builder ctaRewardDrawable(@DrawableRes int drawableId) {
            this.ctaRewardDrawableId = drawableId;
            this.ctaRewardDrawable = null;
            return this;
        }

        /**
         * 보상 버튼 배경색
         */
        public Builder ctaViewBackgroundColorList(@Nullable ColorStateList ctaViewBackgroundColorList) {
            this.ctaViewBackgroundColorList = ctaViewBackgroundColorList;
            return this;
        }

        /**
         * 보상 버튼 안 글자색
         */
        public Builder ctaViewTextColor(@Nullable ColorStateList ctaViewTextColorList) {
            this.ctaViewTextColorList = ctaViewTextColorList;
            return this;
        }

        /**
         * 전면 광고 화면의 배경색
         */
        public Builder layoutBackgroundColor(@ColorRes int layoutBackgroundColorId) {
            this.layoutBackgroundColorId = layoutBackgroundColorId;
            return this;
        }

        /**
         * 전면 광고 화면마다 새로운 형태의 광고 형식을 보여줄 수 있도록 확장하기 위한 Ad Adapter 입니다.
         *
         * @param adsAdapterClass 전면 광고 화면을 위해 사용할 AdsAdapter class.
         */
        public Builder adsAdapterClass(@NonNull Class<? extends AdsAdapter> adsAdapterClass) {
            // If null is passed anyway, the built config stores a null name and the adapter falls
            // back to InterstitialAdFullScreenAdapter when built.
            this.adsAdapterClass = adsAdapterClass;
            return this;
        }

        /**
         * 에러 화면의 뷰홀더 클래스
         * @param errorViewHolderClass 뷰홀더 클래스
         */
        public Builder errorViewHolderClass(@NonNull Class<? extends InterstitialErrorViewHolder> errorViewHolderClass) {
            this.errorViewHolderClass = errorViewHolderClass;
            return this;
        }

        /**
         * 전면 광고 화면 텍스트들(닫기버튼, 제목)의 색상입니다.
         * @param textColor 기본값은 Color.WHITE
         */
        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * 전면광고 화면에서 보여주기를 희망하는 광고 수
         * @param adCount 1~5
         */
        public Builder adCount(@Nullable Integer adCount) {
            // Clamps into 1 to 5: null or anything below 1 becomes null, and anything above 5
            // becomes 5. Examples: 0 gives null, 3 stays 3, 9 gives 5.
            if (adCount != null && adCount >= 1) {
                if (adCount <= 5) {
                    this.adCount = adCount;
                } else {
                    this.adCount = 5;
                }
            } else {
                this.adCount = null;
            }
            return this;
        }

        /**
         * @param closeText X 버튼 옆에 보여 줄 텍스트.
         */
        @Deprecated
        public Builder closeText(@Nullable String closeText) {
            this.closeText = closeText;
            return this;
        }

        /**
         * 전면 광고 화면의 제목 텍스트
         */
        public Builder titleText(@Nullable String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * 피드 광고 유닛 ID. 설정하지 않으면 전역 피드 설정의 유닛 ID를 사용합니다.
         */
        @Deprecated
        public Builder feedUnitId(@Nullable String feedUnitId) {
            this.feedUnitId = feedUnitId;
            return this;
        }

        /**
         * 문의 버튼 표시 여부
         */
        public Builder showInquiryButton(boolean showInquiryButton) {
            this.showInquiryButton = showInquiryButton;
            return this;
        }

        public Builder navigateCommand(@Nullable NavigateCommand command) {
            this.navigateCommand = command;
            return this;
        }

        /**
         * Sets both start values together; calling it again overwrites both.
         */
        public Builder setEnterAnimation(int startEnterAnim,
                               int startExitAnim) {
            this.startEnterAnim = startEnterAnim;
            this.startExitAnim = startExitAnim;
            return this;
        }

        /**
         * Sets the stop pair independently of setEnterAnimation, so either can be called alone.
         */
        public Builder setExitAnimation(int stopEnterAnim,
                               int stopExitAnim) {
            this.stopEnterAnim = stopEnterAnim;
            this.stopExitAnim = stopExitAnim;
            return this;
        }

        public Builder setFont(@Nullable Typeface font) {
            this.font = font;
            return this;
        }

        /**
         * Uses the marker-free constructor. Later setter calls don't alter configs already built,
         * but Drawable, ColorStateList, Typeface and NavigateCommand objects are shared by
         * reference.
         */
        public InterstitialAdConfig build() {
            return new InterstitialAdConfig(topIconDrawable, topIconDrawableId, layoutBackgroundColorId,
                    adsAdapterClass, errorViewHolderClass,
                    ctaViewBackgroundColorList, ctaViewTextColorList,
                    ctaRewardDrawable, ctaRewardDrawableId,
                    ctaParticipatedDrawable, ctaParticipatedDrawableId,
                    titleText, closeText, textColor,
                    adCount, showInquiryButton, navigateCommand,
                    feedUnitId, startEnterAnim, startExitAnim, stopEnterAnim, stopExitAnim, font);
        }
    }
}
