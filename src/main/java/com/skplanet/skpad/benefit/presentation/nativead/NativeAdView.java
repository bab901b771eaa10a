/*
 * Hosts a native ad in a frame layout and connects it to a media view, presenters, an impression
 * tracker and several overlay views. Setting the ad rebuilds the ad presenter and impression
 * tracker. Setting either the ad or the media view rebuilds the media presenter and pushes a fresh
 * campaign interactor, click checker and reward listener into the media view. Reward, conversion
 * and participation callbacks arrive through the inner listeners and are fanned out to every
 * registered OnNativeAdEventListener. Blocked campaigns live in a static map shared by all
 * instances, and attaching to a window registers for campaign-id events through
 * NativeAdEventManager, which detaching undoes.
 */
package com.skplanet.skpad.benefit.presentation.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LifecycleObserver;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore;
import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.core.models.CreativeVideo;
import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor;
import com.skplanet.skpad.benefit.presentation.common.ConversionTracker;
import com.skplanet.skpad.benefit.presentation.common.ImpressionTracker;
import com.skplanet.skpad.benefit.presentation.guide.AdInfoOverlayView;
import com.skplanet.skpad.benefit.presentation.guide.AdInfoView;
import com.skplanet.skpad.benefit.presentation.guide.BlockedAdOverlayView;
import com.skplanet.skpad.benefit.presentation.guide.InquiryView;
import com.skplanet.skpad.benefit.presentation.media.MediaContract;
import com.skplanet.skpad.benefit.presentation.media.MediaPresenter;
import com.skplanet.skpad.benefit.presentation.media.MediaView;
import com.skplanet.skpad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView;
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener;
import com.skplanet.skpad.benefit.presentation.reward.RewardResult;
import com.skplanet.video.VideoClickChecker;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NativeAdView extends FrameLayout implements NativeAdContract.View, LifecycleObserver {

    public final static String TAG = "NativeAdView";
    /**
     * Maps blocked campaign ids to true and is shared by every instance; only key presence is
     * checked. It is created lazily by isBlocked or putBlocked, so it stays null until one of them
     * runs.
     */
    public static Map blockedCampaignIds = null;

    public NativeAd nativeAd;
    public MediaView mediaView;
    public MediaContract.Presenter mediaPresenter;
    /**
     * True while nativeToFeedOverlayView has been added to the current mediaView; it prevents a
     * second add and tells setMediaView whether to detach the overlay from the old media view.
     */
    public boolean nativeToFeedAdded = false;
    public NativeToFeedOverlayView nativeToFeedOverlayView;
    public InquiryView inquiryView;
    @Nullable
    public AdInfoView adInfoView;
    public AdInfoOverlayView adInfoOverlayView;
    public BlockedAdOverlayView blockedAdOverlayView;
    public ImpressionTracker impressionTracker;
    public Launcher launcher;
    /**
     * Scale factors handed to the impression tracker's constructor and to the media view;
     * setScaleValue changes them and recreates the tracker.
     */
    public float scaleX = 1f, scaleY = 1f;

    @Nullable
    public String sessionId = null;
    public NativeAdContract.Presenter adPresenter;
    /**
     * Time in milliseconds of the last accepted click from setClickableViews; it starts at 0, so
     * the first click always passes isClickIntervalOk.
     */
    public long lastClickTime = 0L;
    public final long clickInterval = 1000L; //1초
    /**
     * Set to true when a non-video ad is clicked, and cleared when a reward succeeds or fails;
     * exposed through isReloadBlocked.
     */
    public Boolean reloadBlocked = false;

    /**
     * Given to both the media view and the media presenter; relays reward lifecycle events to the
     * registered listeners and, where needed, to the ad presenter.
     */
    public RewardEventListener rewardEventListener = new RewardEventListener() {

        @Override
        public void onConversionEvent(ConversionTracker.ConversionEvent conversionEvent) {
            // Routes through the same handler the media presenter receives, so a Success
            // conversion here also marks the ad participated.
            conversionListener.onConversionEvent(conversionEvent);
        }

        @Override
        public void onRequested() {
            SKPAdLog.d(TAG,"[RewardEventListener:onRequested] listener.onRewardRequested() called! nativeAd Info(Id:"+nativeAd.getId()+ " Reward:"+nativeAd.getAd().getReward()+ " RewardStatus:"+ (nativeAd.getAd().getRewardStatus() == null ? "null":nativeAd.getAd().getRewardStatus())+")");

            for (OnNativeAdEventListener listener: listeners) {
                listener.onRewardRequested(NativeAdView.this, nativeAd);
            }
        }

        @Override
        public void onFailure(RewardResult rewardResult) {
            SKPAdLog.d(TAG,"[RewardEventListener:onFailure] listener.onRewarded() called!! rewardResult:"+ rewardResult+ " nativeAd Info(Id:"+nativeAd.getId()+ " Reward:"+nativeAd.getAd().getReward()+ " RewardStatus:"+ (nativeAd.getAd().getRewardStatus() == null ? "null":nativeAd.getAd().getRewardStatus())+")");
            // A failed reward clears the reload block just as a success does.
            reloadBlocked = false;
            for (OnNativeAdEventListener listener: listeners) {
                listener.onRewarded(NativeAdView.this, nativeAd, rewardResult);
            }
            // When the result is ALREADY_PARTICIPATED but the local ad is not yet marked
            // participated, the presenter is told so its state catches up; any other failure
            // leaves participation untouched.
            if (RewardResult.ALREADY_PARTICIPATED.equals(rewardResult)) {
                if (!nativeAd.isParticipated()){
                    SKPAdLog.d(TAG,"[RewardEventListener:onFailure] nativeAdPresenter.onParticipated() called");
                    adPresenter.onParticipated();
                }
            }
        }

        @Override
        public void onSuccess() {
            SKPAdLog.d(TAG,"[RewardEventListener:onSuccess] listener.onRewarded() called! nativeAd Info(Id:"+nativeAd.getId()+ " Reward:"+nativeAd.getAd().getReward()+ " RewardStatus:"+ (nativeAd.getAd().getRewardStatus() == null ? "null":nativeAd.getAd().getRewardStatus())+")");
            reloadBlocked = false;
            for (OnNativeAdEventListener listener: listeners) {
                listener.onRewarded(NativeAdView.this, nativeAd, RewardResult.SUCCESS);
            }
            // Broadcasts the campaign id through NativeAdEventManager; eventManagerListener is
            // what this class registers to receive such ids.
            notifyAdDataChanged();
        }

        @Override
        public void onClicked() {
            // Marks the ad clicked before delegating to onClicked, which may set the reload block
            // and notify listeners.
            if (nativeAd != null) {
                nativeAd.markAsClicked();
            }
            SKPAdLog.d(TAG, "[RewardEventListener:onClicked] NativeAdView.this.onClicked() called");
            NativeAdView.this.onClicked();
        }
    };

    /**
     * Only a Success conversion counts as participation; every other conversion event is ignored.
     */
    public ConversionTracker.OnConversionEventListener conversionListener = new ConversionTracker.OnConversionEventListener() {
        @Override
        public void onConversionEvent(ConversionTracker.ConversionEvent conversionEvent) {
            if (ConversionTracker.ConversionEvent.Success.equals(conversionEvent)) {
                adPresenter.onParticipated();
            }
        }
    };

    /**
     * Reacts only when the published id equals the current ad's campaign id and a presenter
     * exists; for example, id 42 triggers onParticipated only if nativeAd.getAd().getId() is 42.
     * The field is final, so the same instance that was registered on attach is unregistered on
     * detach.
     */
    public final TrackPoint eventManagerListener = new TrackPoint() {
        @Override
        public void onParticipated(int campaignId) {
            if (nativeAd != null && nativeAd.getAd().getId() == campaignId && adPresenter != null) {
                adPresenter.onParticipated();
            }
        }
    };

    /**
     * Copy-on-write set: a listener may add or remove listeners during a callback loop without a
     * ConcurrentModificationException, and adding the same listener twice has no effect.
     */
    public final Set<OnNativeAdEventListener> listeners = new CopyOnWriteArraySet<>();


    public NativeAdView(@NonNull Context context) {
        this(context,null, 0);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init runs exactly once per instance.
     */
    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        SKPAdLog.d(TAG, "init() called");
        // Built with the initial 1x scale because setScaleValue cannot have run yet.
        impressionTracker = createImpressionTracker();
    }

    /**
     * Reuses an existing tracker and only resets it, whereas setScaleValue destroys the tracker
     * and builds a new one.
     */
    public final void resetImpressionTracker() {
        SKPAdLog.d(TAG, "resetImpressionTracker() called");
        if (impressionTracker == null) {
            impressionTracker = createImpressionTracker();
        } else {
            impressionTracker.reset();
        }
    }

    /**
     * Passes 0.5f and the current scale to the tracker. The callback reads adPresenter at
     * impression time, so it reaches whichever presenter is current and does nothing when none is
     * set.
     */
    public ImpressionTracker createImpressionTracker() {
        return new ImpressionTracker(this, 0.5f, scaleX,scaleY,
                new ImpressionTracker.OnImpressListener() {
                    @Override
                    public void onImpress(View view) {
                        NativeAdContract.Presenter p = adPresenter;
                        if (p != null) {
                            p.onImpressed();
                        }
                    }


                }
        );
    }

    @VisibleForTesting
    public AuthManager getAuthManager() {
        // Looks up the core singleton on every call instead of caching the manager.
        SKPAdBenefitCore core = SKPAdBenefitBase.getInstance().getCore();
        return core.getAuthManager();
    }

    @VisibleForTesting
    public CampaignInteractor getCampaignInteractor() {
        // Returns null when no ad is set; otherwise returns a new interactor on each call, built
        // from the session id and the resolved launcher.
        return (nativeAd != null)?
                new CampaignInteractor(getContext(),
                        sessionId,
                        SKPAdBenefitBase.getInstance()
                                        .getCore()
                                        .getCampaignEventDispatcher(),
                resolveLauncher(nativeAd.getUnitId())): null;
    }

    /**
     * Click gate consulted by clickable views, SDK clicks, video clicks and onClicked; this base
     * implementation always allows the click.
     */
    public boolean onClickEvent() {
        return true;
    }

    /**
     * Without an ad there is no campaign id to publish, so nothing happens.
     */
    public void notifyAdDataChanged() {
        if (nativeAd == null) {
            return;
        }
        NativeAdEventManager.publishNativeAdEvent(nativeAd.getAd().getId());
    }

    /**
     * Dereferences nativeAd, so it needs a non-null ad; within this class only resetAdPresenter
     * calls it, and only after checking.
     */
    public NativeAdContract.Presenter createPresenter() {
        SKPAdBenefitCore core = SKPAdBenefitBase.getInstance().getCore();
        return new NativeAdPresenter(this,
                nativeAd,
                new CampaignInteractor(getContext(),
                        sessionId,
                        core.getCampaignEventDispatcher(), resolveLauncher(nativeAd.getUnitId())));
    }

    public boolean isReloadBlocked() {
        return reloadBlocked;
    }

    /**
     * A non-null ad gets a new presenter; clearing the ad also drops the media presenter.
     */
    private void resetAdPresenter() {
        SKPAdLog.d(TAG, "resetAdPresenter() called");
        if (nativeAd != null) {
            this.adPresenter = createPresenter();
        } else {
            this.adPresenter = null;
            this.mediaPresenter = null;
        }
    }

    /**
     * Re-registers for participation events and re-checks the blocked overlay, because the shared
     * blocked map may have changed while this view was detached.
     */
    @Override
    public void onAttachedToWindow() {
        SKPAdLog.d(TAG,"onAttachedToWindow() called!!");
        super.onAttachedToWindow();
        registerEventManager();
        updateBlockedAdOverlayView();
    }

    @Override
    public void onDetachedFromWindow() {
        SKPAdLog.d(TAG,"onDetachedFromWindow() called!!");
        super.onDetachedFromWindow();
        unregisterEventManager();
    }

    public final void registerEventManager() {
        NativeAdEventManager.registerNativeAdEventListener(eventManagerListener);
    }

    private void unregisterEventManager() {
        NativeAdEventManager.unregisterNativeAdEventListener(eventManagerListener);
    }

    /**
     * unitId is not consulted: a launcher set through setLauncher wins, and otherwise the SDK-wide
     * launcher is returned.
     */
    public Launcher resolveLauncher(String unitId) {
        if (this.launcher != null) {
            return this.launcher;
        }
        return SKPAdBenefitBase.getInstance().getLauncher();
    }

    @Override
    public void onImpressed() {
        for (OnNativeAdEventListener listener: listeners) {
            listener.onImpressed(NativeAdView.this, nativeAd);
        }
    }

    /**
     * View-contract callback that fans the participation out to every registered listener; the log
     * line needs a non-null nativeAd.
     */
    @Override
    public void onParticipated() {
        SKPAdLog.d(TAG,"[onParticipated] listener.onParticipated() called!  nativeAd Info(Id:"+nativeAd.getId()+ " Reward:"+nativeAd.getAd().getReward()+ " RewardStatus:"+ (nativeAd.getAd().getRewardStatus() == null ? "null":nativeAd.getAd().getRewardStatus())+ " isRewarded:"+nativeAd.isRewarded()+ " isParticipated:"+nativeAd.isParticipated()+")");
        for (OnNativeAdEventListener listener: listeners) {
            listener.onParticipated(NativeAdView.this, nativeAd);
        }
    }

    public void addOnNativeAdEventListener(OnNativeAdEventListener listener) {
        listeners.add(listener);
    }

    public void removeOnNativeAdEventListener(OnNativeAdEventListener listener) {
        listeners.remove(listener);
    }

    public void setLauncher(@Nullable Launcher launcher) {
        SKPAdLog.d(TAG,"setLauncher() called");
        this.launcher = launcher;
    }

    public void setSessionId(@Nullable String id) {
        SKPAdLog.d(TAG,"setSessionId() called");
        this.sessionId = id;
    }

    /**
     * Passing the same instance does nothing. When switching, the overlay is detached from the old
     * media view and the flag is cleared so updateMediaView can attach it to the new one. A new
     * view must be non-null because its scale is set immediately.
     */
    public void setMediaView(MediaView mediaView) {
        SKPAdLog.d(TAG, "setMediaView() called");
        if (this.mediaView != mediaView) {
            if (nativeToFeedAdded && this.mediaView != null) {
                this.mediaView.removeView(nativeToFeedOverlayView);
            }
            this.mediaView = mediaView;
            this.nativeToFeedAdded = false;
            mediaView.setScaleValue(scaleX, scaleY);
            updateMediaView(mediaView, nativeAd);
        }
    }

    /**
     * Uses identity comparison, so passing the same instance skips the rebuild. A null ad clears
     * the presenters but leaves the inquiry and ad-info views bound to the previous ad.
     */
    public void setNativeAd(NativeAd nativeAd) {
        SKPAdLog.d(TAG, "setNativeAd() called");
        if (this.nativeAd != nativeAd) {
            this.nativeAd = nativeAd;
            resetAdPresenter();
            resetImpressionTracker();
            updateMediaView(mediaView, nativeAd);
            updateNativeToFeedOverlay(nativeToFeedOverlayView, nativeAd);
            if (inquiryView != null && nativeAd != null) {
                inquiryView.setNativeAd(nativeAd);
            }

            if (adInfoOverlayView != null && nativeAd != null) {
                adInfoOverlayView.setNativeAd(nativeAd);
            }
        }
        // Runs even when the ad is unchanged, so calling this again after blockCampaign makes the
        // blocked overlay appear.
        updateBlockedAdOverlayView();
    }

    /**
     * The media presenter is set first, then the interactor, click checker, reward listener and
     * campaign are pushed, and the feed overlay is attached last. Each step is skipped when
     * mediaView is null, and the same interactor instance goes to both the presenter and the view.
     */
    public final void updateMediaView(MediaView mediaView, NativeAd nativeAd) {
        SKPAdLog.d(TAG, "updateMediaView() called");
        CampaignInteractor campaignInteractor = getCampaignInteractor();
        resetMediaPresenter(mediaView, nativeAd, campaignInteractor, getAuthManager());
        updateCampaignInteractor(mediaView, campaignInteractor);
        updateVideoClickChecker(mediaView, createVideoClickChecker());
        updateRewardListener(mediaView, rewardEventListener);
        updateNativeCampaign(mediaView, nativeAd);
        addNativeToFeedOverlay(mediaView, nativeToFeedOverlayView);
    }

    public final void updateRewardListener(MediaView mediaView, RewardEventListener rewardEventListener) {
        if (mediaView != null) {
            mediaView.updateRewardEventListener(rewardEventListener);
        }
    }

    public final void updateCampaignInteractor(MediaView mediaView, CampaignInteractor campaignInteractor) {
        if (mediaView != null) {
            mediaView.updateCampaignInteractor(campaignInteractor);
        }
    }

    public final void updateVideoClickChecker(MediaView mediaView, VideoClickChecker videoClickChecker) {
        if (mediaView != null) {
            mediaView.updateVideoClickChecker(videoClickChecker);
        }
    }

    public final void updateNativeCampaign(MediaView mediaView, NativeAd nativeAd) {
        SKPAdLog.d(TAG, "updateCampaign() called");
        if (mediaView != null && nativeAd != null) {
            mediaView.updateNativeCampaign(nativeAd);
        }
    }

    /**
     * Adds the overlay at most once per media view. The flag is cleared only in setMediaView, so a
     * second overlay made by enableNativeToFeedOverlay is not added while an earlier one is still
     * recorded as added.
     */
    public final void addNativeToFeedOverlay(MediaView mediaView, NativeToFeedOverlayView nativeToFeedOverlayView) {
        SKPAdLog.d(TAG,"addNativeToFeedOverlayView() called!!");
        if (mediaView != null && nativeToFeedOverlayView != null && !nativeToFeedAdded) {
            SKPAdLog.d(TAG, "addNativeToFeedOverlayView() called!! nativeToFeedOverlayView:"+ nativeToFeedOverlayView);
            mediaView.addView(nativeToFeedOverlayView);
            nativeToFeedAdded = true;
        }
    }

    public final void updateNativeToFeedOverlay(NativeToFeedOverlayView nativeToFeedOverlayView, NativeAd nativeAd) {
        SKPAdLog.d(TAG, "updateNativeToFeedOverlayView() called");

        if (nativeToFeedOverlayView != null) {
            nativeToFeedOverlayView.updateNativeAd(nativeAd);
        }
    }

    /**
     * Needs both an ad and a media view. Otherwise the field is cleared without touching the media
     * view, which keeps whatever presenter it already had.
     */
    public final void resetMediaPresenter(MediaView mediaView,
                                     NativeAd nativeAd,
                                     CampaignInteractor interactor,
                                     AuthManager authManager) {
        SKPAdLog.d(TAG,"resetMediaPresenter() called");
        if (nativeAd != null && mediaView != null) {
            this.mediaPresenter = createMediaPresenter(nativeAd, interactor, authManager);
            mediaView.setPresenter(this.mediaPresenter);
        } else {
            this.mediaPresenter = null;
        }
    }

    /**
     * Uses the mediaView field rather than a parameter, and passes along the host package name,
     * both listeners and the session id.
     */
    public MediaContract.Presenter createMediaPresenter(NativeAd nativeAd,
                                                        CampaignInteractor interactor,
                                                        AuthManager authManager) {
        return new MediaPresenter(mediaView,
                nativeAd,
                interactor,
                authManager,
                getContext().getPackageName(),
                rewardEventListener,
                conversionListener,
                sessionId);
    }

    /**
     * Creates a new checker bound to this view on every call.
     */
    public final VideoClickChecker createVideoClickChecker() {
        return new VideoClickCheckerImpl(this);
    }

    public void setInquiryView(InquiryView inquiryView) {
        SKPAdLog.d(TAG, "setInquiryView() called");
        this.inquiryView = inquiryView;
        if (inquiryView != null && nativeAd != null) {
            inquiryView.setNativeAd(nativeAd);
        }
    }

    /**
     * Closes any open info overlay and refreshes the blocked overlay before attaching the click
     * handler; a null view only clears the field.
     */
    public void setAdInfoView(AdInfoView adInfoView) {
        SKPAdLog.d(TAG,"setAdInfoView() called");
        this.adInfoView = adInfoView;
        removeAdInfoOverlayView(this);
        updateBlockedAdOverlayView();
        if (this.adInfoView != null) {
            this.adInfoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAdInfoOverlayView(NativeAdView.this);
                }
            });
        }
    }

    /**
     * Any previous info overlay is removed first, so only one is tracked at a time. The media view
     * is hidden while the overlay shows, and removeAdInfoOverlayView makes it visible again. The
     * close buttons remove the overlay from this view, not from parentView.
     */
    public final void showAdInfoOverlayView(final ViewGroup parentView) {
        SKPAdLog.d(TAG,"addAdInfoOverlayView() called!!");
        removeAdInfoOverlayView(parentView);
        adInfoOverlayView = new AdInfoOverlayView(getContext());
        if (nativeAd != null) {
            adInfoOverlayView.setNativeAd(nativeAd);
        }
        parentView.addView(adInfoOverlayView);
        parentView.bringChildToFront(adInfoOverlayView);
        adInfoOverlayView.bringToFront();
        adInfoOverlayView.setEventListener(new AdInfoOverlayView.EventListener() {
            @Override
            public void onCloseButtonClick() {
                removeAdInfoOverlayView(NativeAdView.this);
            }

            @Override
            public void onStopWatchingButtonClick() {
                removeAdInfoOverlayView(NativeAdView.this);
                blockCampaign(nativeAd.getAd().getId());
                updateBlockedAdOverlayView();
            }
            @Override
            public void onAdChoiceButtonClick() {
            }

        });
        if (mediaView != null) {
            mediaView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Leaves adInfoOverlayView set, so later calls still run removeView and restore the media
     * view's visibility.
     */
    public final void removeAdInfoOverlayView(ViewGroup parentView) {
        if (parentView != null && adInfoOverlayView != null) {
            parentView.removeView(adInfoOverlayView);
            if (mediaView != null) {
                mediaView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Creates the map lazily; the int is autoboxed to Integer, so it matches the keys stored by
     * putBlocked.
     */
    public static boolean isBlocked(int campaignId) {
        if (blockedCampaignIds == null) {
            blockedCampaignIds = new HashMap();
        }
        return blockedCampaignIds.containsKey(campaignId);
    }

    private static void putBlocked(int campaignid) {
        if (blockedCampaignIds == null) {
            blockedCampaignIds = new HashMap();
        }
        blockedCampaignIds.put(campaignid, true);
    }

    /**
     * Public entry point for blocking; it affects every view whose ad has this campaign id the
     * next time that view updates its blocked overlay.
     */
    public static void blockCampaign(int campaignId) {
        putBlocked(campaignId);
    }

    /**
     * Always removes the previous overlay first so that repeated calls do not stack overlays, and
     * adds a new one only when the current campaign is in the blocked map.
     */
    private void updateBlockedAdOverlayView() {
        removeBlockedAdOverlayView(this);
        if (nativeAd == null) {
            return;
        }
        boolean campaignBlocked = isBlocked(nativeAd.getAd().getId());
        SKPAdLog.d(TAG,"updateBlockAdOverlayView() called, campaignid:"+nativeAd.getAd().getId()+ " blocked:"+campaignBlocked);
        if ( campaignBlocked ) {
            addBlockedAdOverlayView(NativeAdView.this);
        }
    }

    /**
     * Creates a fresh overlay on each call and keeps only the newest in the field, which is the
     * one removeBlockedAdOverlayView can remove.
     */
    public final void addBlockedAdOverlayView(final ViewGroup parentView) {
        SKPAdLog.d(TAG,"addAdInfoOverlayView() called!!");
        blockedAdOverlayView = new BlockedAdOverlayView(getContext());
        parentView.addView(blockedAdOverlayView);
        parentView.bringChildToFront(blockedAdOverlayView);
        blockedAdOverlayView.bringToFront();
    }

    public final void removeBlockedAdOverlayView(ViewGroup parentView) {
        if (parentView != null && blockedAdOverlayView != null) {
            parentView.removeView(blockedAdOverlayView);
        }
    }

    /**
     * Destroys the old tracker instead of resetting it, because the scale is passed only to the
     * tracker's constructor.
     */
    public void setScaleValue(final float scaleX, final float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        if (impressionTracker != null) {
            impressionTracker.destroy();
        }
        impressionTracker = createImpressionTracker();
        if (mediaView != null) {
            mediaView.setScaleValue(scaleX, scaleY);
        }

    }

    /**
     * Accepts a click more than clickInterval after the last one, or when the clock has gone
     * backwards. With a last click at 10000: 10500 is rejected (500 ≤ 1000), 11000 is rejected,
     * 11001 is accepted, and 9000 is accepted.
     */
    public final boolean isClickIntervalOk(long currentTime) {
        if ( (currentTime - lastClickTime) > clickInterval || currentTime < lastClickTime ) {
            return true;
        }
        return false;
    }

    /**
     * Each view gets its own listener. A click needs onClickEvent to return true and a media view
     * to exist, and only an accepted click updates lastClickTime, so rejected clicks do not extend
     * the wait.
     */
    public void setClickableViews(Collection<View> views) {
        for (View view : views) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean clickable = onClickEvent();
                    if ( clickable && mediaView != null) {
                        long currentTime = System.currentTimeMillis();
                        if ( isClickIntervalOk(currentTime) ) {
                            NativeAdView.this.lastClickTime = currentTime;
                            mediaView.onClicked(true);
                        }else {
                            SKPAdLog.d(TAG,"Click interval is TOO SHORT to click native ad");
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates a new overlay on each call and binds the current ad. The overlay is attached now
     * only if a media view is set and none is recorded as added; otherwise the next setMediaView
     * attaches it.
     */
    public void enableNativeToFeedOverlay() {
        SKPAdLog.d(TAG,"enableNativeToFeedOverlay() called!!");
        nativeToFeedOverlayView = new NativeToFeedOverlayView(getContext());
        updateNativeToFeedOverlay(nativeToFeedOverlayView, nativeAd);
        addNativeToFeedOverlay(mediaView, nativeToFeedOverlayView);
    }


    /**
     * Allows a video click only when both the view's click gate and the media view's video-play
     * check pass; mediaView must be set.
     */
    public static class VideoClickCheckerImpl implements VideoClickChecker{
        private final NativeAdView nativeAdView;
        public VideoClickCheckerImpl(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        @Override
        public boolean canClick() {
            return nativeAdView.onClickEvent() && nativeAdView.mediaView.onVideoPlayEvent();
        }
    }

    /**
     * Reached from the reward listener's onClicked. Non-video creatives set the reload block
     * before the click gate is checked, so the block applies even when onClickEvent refuses and no
     * listener is told.
     */
    private void onClicked() {
        SKPAdLog.d(TAG,"[onClicked] listener.onClicked() called!"+" nativeAd Info(Id:"+nativeAd.getId()+ " Reward:"+nativeAd.getAd().getReward()+ " RewardStatus:"+ (nativeAd.getAd().getRewardStatus() == null ? "null":nativeAd.getAd().getRewardStatus())+")");
        if (!(nativeAd.getAd().getCreative() instanceof CreativeVideo)) {
            this.reloadBlocked = true;
        }
        if (!onClickEvent()) {
            return;
        }
        for (OnNativeAdEventListener listener: listeners) {
            listener.onClicked(this,nativeAd);
        }
    }

    /**
     * Unlike clicks from setClickableViews, this path skips the interval check and goes straight
     * to the media presenter; it does nothing when no presenter exists.
     */
    public void onSdkAdClicked() {
        if (!onClickEvent()) {
            return;
        }
        if (mediaPresenter != null) {
            mediaPresenter.onClicked(true);
        }
    }

    /**
     * onRewarded receives SUCCESS from onSuccess and the unchanged result from onFailure.
     */
    public interface OnNativeAdEventListener {
        void onImpressed(@NonNull NativeAdView view, @NonNull NativeAd nativeAd);
        void onClicked(@NonNull NativeAdView view, @NonNull NativeAd nativeAd);

        void onParticipated(@NonNull NativeAdView view, @NonNull NativeAd nativeAd);

        void onRewardRequested(@NonNull NativeAdView view, @NonNull NativeAd nativeAd);

        void onRewarded(@NonNull NativeAdView view, @NonNull NativeAd nativeAd, @Nullable RewardResult rewardResult);
    }

}
