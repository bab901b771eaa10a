/*
 * Draws the map screen's top search bar and routes taps on it to search, voice recognition or the
 * chat activity. bindViews must run first, because the child fields stay null until then and
 * onClick and the setters use them. setDayNight and setShowingMainLayer feed updateMode, which
 * picks a TopBarMode and, only when it changes, refreshes the airbot button and posts a recolor.
 * The public show, hide and refresh methods return early while no activity is bound and otherwise
 * run their work on the activity's UI thread.
 */
package com.melvotor.activities.map.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.melvotor.activities.ai.ActyChatGpt;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.MapActivityView;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.util.Locale;

public class TopBarLayer extends RelativeLayout implements View.OnClickListener {
    /**
     * Starts as NONE, which updateMode never produces, so the first updateMode call always applies
     * colors.
     */
    public TopBarMode mode = TopBarMode.NONE;

    public enum TopBarMode {
        NONE,
        MAINCARD,
        DAYMODE,
        NIGHTMODE
    }

    public TopBarLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapActivityView activity;
    public RelativeLayout statusBar, topbarContents, wordInput;
    public boolean nightMode = false;
    public boolean showingMainLayer = true;

    public View shadowDivider = null;

    public ImageView voiceIcon = null;
    public ImageView searchIcon = null;
    public TextView searchHint = null;
    public LottieAnimationView airbotButton = null;

    /**
     * The main layer takes priority over night mode: showingMainLayer true with nightMode true
     * still gives MAINCARD. Night mode only decides between NIGHTMODE and DAYMODE when the main
     * layer is not showing.
     */
    public final void updateMode() {
        TopBarMode newMode = TopBarMode.NONE;

        if (showingMainLayer) {
            newMode = TopBarMode.MAINCARD;
        } else if (nightMode) {
            newMode = TopBarMode.NIGHTMODE;
        } else {
            newMode = TopBarMode.DAYMODE;
        }

        if (newMode != mode) {
            mode = newMode;
            refreshAirbot();
            applyModeColors(mode);
        }
    }

    public void hideTopBar() {
        if (activity == null) return;
        activity.runOnUiThread(this::hideTopBarNow);
    }

    public void bindViews(MapActivityView activity) {
        this.activity = activity;

        statusBar = findViewById(R.id.rlStatusBar);
        topbarContents = findViewById(R.id.rlTopbarContents);
        wordInput = findViewById(R.id.rlWordInput);
        voiceIcon = findViewById(R.id.ivVoice);
        searchIcon = findViewById(R.id.ivSearchIcon);
        shadowDivider = findViewById(R.id.vDivideTop);
        searchHint = findViewById(R.id.tvSearchHint);
        airbotButton = findViewById(R.id.lottie_airbot);

        // A clickable view consumes its touch events, so taps on the contents area are not passed
        // through to views underneath.
        topbarContents.setClickable(true);
        wordInput.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        airbotButton.setOnClickListener(this);
    }

    public boolean isTopBarVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public final void hideTopBarNow() {
        this.setVisibility(View.GONE);
    }

    /**
     * The hint text is replaced only when the cached service config has a non-empty search hint;
     * otherwise the current text stays.
     */
    public final void showTopBarNow(boolean showShadow) {
        this.setVisibility(View.VISIBLE);
        ViewUtils.setVisibleOrGone(topbarContents, true);
        TextView searchHint = this.searchHint;
        if (searchHint != null) {
            ServiceGateConfig config = ServiceGateCache.getInstance().getData();
            if (!TextUtils.isEmpty(config.getSearchHint())) {
                searchHint.setText(config.getSearchHint());
            }
        }
        setShadowVisible(showShadow);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields bound in bindViews, and each target has
        // its own request code: 102 for search, 115 for speech and 234 for chat.
        if (view == wordInput) {
            Intent intent = new Intent(activity.getContext(), ActySearchEntry.class);
            intent.putExtra("logDrive", activity.isGuidanceActive());
            intent.putExtra("ExistRoute", DrivingRC.getInstance().hasRouteCore());

			// The search type goes in through a separate Bundle merged into the intent extras.
			Bundle b = new Bundle();
			b.putInt("searchType", 0);
            intent.putExtras(b);

            activity.startActivityForResult(intent, 102);
        } else if (view == voiceIcon) {
            // Both a missing recognizer activity and any other failure show the same no-voice
            // toast.
            try {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "목적지를 말씀해주세요");
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

                activity.startActivityForResult(intent, 115);
            } catch (ActivityNotFoundException e) {
                ToastUtil.makeToastWithDuration(activity.getContext(),
                        activity.getString(R.string.err_no_google_voice), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                ToastUtil.makeToastWithDuration(activity.getContext(),
                        activity.getString(R.string.err_no_google_voice), Toast.LENGTH_LONG).show();
            }
        } else if (view == airbotButton) {
            Intent intent = new Intent(activity.getContext(), ActyChatGpt.class);
            intent.putExtra("logDrive", activity.isGuidanceActive());
            activity.startActivityForResult(intent, 234);
        }
    }

    /**
     * The airbot button shows only when all three conditions hold: the main layer is showing, the
     * keySetOnChatGpt preference is on and the service config's AI flag is set. For example, with
     * both flags on but showingMainLayer false, it is hidden.
     */
    public final void updateAirbotVisibility() {
        PreferenceManager2 instance = PreferenceManager2.getInstance();
        boolean isOn = instance.getBoolean("keySetOnChatGpt", false);
        ServiceGateConfig serviceGate = ServiceGateCache.getInstance().getData();
        boolean turnOn = serviceGate.getAiFlag();

        if (showingMainLayer && isOn && turnOn) {
            ViewUtils.setVisibleOrGone(airbotButton, true);
        } else {
            ViewUtils.setVisibleOrGone(airbotButton, false);
        }
    }

    public void showTopBar(boolean showShadow) {
        if (activity == null) return;
        activity.runOnUiThread(() -> showTopBarNow(showShadow));
    }

    /**
     * The height is written straight into the status bar's layout params, and the flag toggles
     * only the status bar's own visibility.
     */
    public void setStatusBarHeight(int statusBarHeight, boolean hideTopbarContentsLayer) {
        if (statusBar != null) {
            statusBar.getLayoutParams().height = statusBarHeight;

            if (hideTopbarContentsLayer) {
                statusBar.setVisibility(View.GONE);
            } else {
                statusBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshAirbot() {
        if (activity == null) return;
        activity.runOnUiThread(this::updateAirbotVisibility);
    }

    /**
     * Changing the night flag can change the mode only when the main layer is not showing.
     */
    public void setDayNight(boolean isNightMode) {
        nightMode = isNightMode;
        updateMode();
    }

    public void setShadowVisible(boolean isVisible) {
        ViewUtils.setVisibleOrGone(shadowDivider, isVisible);
    }

    public void setShowingMainLayer(boolean showing) {
        showingMainLayer = showing;
        updateMode();
    }

    /**
     * The recolor is posted to the view's queue. Each child is null-checked, so calling this
     * before bindViews does not fail. Besides colors, each branch sets route selectability on the
     * activity, and only night mode enables it.
     */
    public final void applyModeColors(TopBarMode mode) {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (mode == TopBarMode.MAINCARD) {

                    Resources res = getResources();

                    if (statusBar != null)
                        statusBar.setBackgroundResource(R.color.airre_color_ffffff);

                    if (topbarContents != null)
                        topbarContents.setBackgroundResource(R.color.airre_color_f5f5f5);

                    if (wordInput != null)
                        wordInput.setBackgroundResource(R.drawable.airre_ripple_title_corner_main_bg);

                    if (searchIcon != null)
                        searchIcon.setBackgroundResource(R.drawable.airre_search_main);

                    if (voiceIcon != null)
                        voiceIcon.setBackgroundResource(R.drawable.airre_ripple_topbar_voice_white_bg);

                    if (searchHint != null)
                        searchHint.setTextColor(res.getColor(R.color.airre_color_b4c4ee, null));

                    if (activity != null)
                        activity.setRouteSelectable(false);

                } else if (mode == TopBarMode.NIGHTMODE) {

                    Resources res = getResources();

                    if (statusBar != null)
                        statusBar.setBackgroundResource(R.color.inv_color_gray09);

                    if (topbarContents != null)
                        topbarContents.setBackgroundResource(R.color.inv_color_gray09);

                    if (wordInput != null)
                        wordInput.setBackgroundResource(R.drawable.airre_ripple_title_corner_night_bg);

                    if (searchIcon != null)
                            searchIcon.setBackgroundResource(R.drawable.airre_search_main);

                    if (voiceIcon != null)
                        voiceIcon.setBackgroundResource(R.drawable.airre_ripple_topbar_voice_white_bg);

                    if (searchHint != null)
                        searchHint.setTextColor(res.getColor(R.color.inv_color_gray12, null));

                    if (activity != null)
                        activity.setRouteSelectable(true);

                } else {

                    Resources res = getResources();

                    if (statusBar != null)
                        statusBar.setBackgroundResource(R.color.airre_color_ffffff);

                    if (topbarContents != null)
                        topbarContents.setBackgroundResource(R.color.inv_color_white);

                    if (wordInput != null)
                        wordInput.setBackgroundResource(R.drawable.airre_ripple_title_corner_day_bg);

                    if (searchIcon != null)
                        searchIcon.setBackgroundResource(2131231791);

                    if (voiceIcon != null)
                        voiceIcon.setBackgroundResource(R.drawable.airre_ripple_topbar_voice_blue_bg);

                    if (searchHint != null)
                        searchHint.setTextColor(res.getColor(R.color.airre_color_afafaf, null));

                    if (activity != null)
                        activity.setRouteSelectable(false);
                }
            }
        });
    }
}
