/*
 * Holds the SDK-wide services that units need and hands them out through getters. It also keeps
 * the server URLs in static fields shared by the whole process. An instance is built by injection
 * with its collaborators, and construction ends by asking the AuthManager to load the ad id.
 * Request headers come from HeaderBuilder, with the auth token added when AuthManager has one. The
 * URL fields start from BuildConfig values and can be rewritten by the change methods or by
 * setServerType. Every static getter returns whatever was last written.
 */
package com.skplanet.skpad.benefit.core;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.lib.header.HeaderBuilder;
import com.skplanet.skpad.benefit.base.BuildConfig;
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.core.io.DataStore;
import com.skplanet.skpad.benefit.core.models.UserPreferences;
import com.skplanet.skpad.benefit.core.models.UserProfile;
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase;
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;
import com.skplanet.skpad.benefit.core.video.VideoEventDispatcher;
import com.skplanet.skpad.benefit.di.SKPAdBenefitScope;

import java.util.Map;

import javax.inject.Inject;

/**
 * Core SDK interface to support integration between each unit and core SDK
 */
@SKPAdBenefitScope
public class SKPAdBenefitCore {
    /**
     * When the system property is set, its value replaces the built-in default. The same property
     * key feeds authUrl, so in that case both fields start with the same value.
     */
    public static String baseUrl = System.getProperty("melvotor.server", BuildConfig.SERVER_BASE_URL);
    public static String inquiryUrl = BuildConfig.INQUIRY_URL;
    public static String authUrl = System.getProperty("melvotor.server", BuildConfig.AUTH_SERVICE_URL);
    public static String adChoiceUrl = BuildConfig.AD_CHOICE_URL;
    public static String vocReportUrl = BuildConfig.VOC_REPORT_URL;

    /**
     * The collaborators are stored as given and never reassigned, so the getters always return
     * these same references.
     */
    public final HeaderBuilder headerBuilder;
    public final DataStore dataStore;
    public final AuthManager authManager;
    public final VersionContext versionContext;
    public final GetUserContextUsecase getUserContextUsecase;
    public final SetPointInfoUsecase setPointInfoUsecase;
    public final CampaignEventDispatcher campaignEventDispatcher;
    public final VideoEventDispatcher videoEventDispatcher;

    public final Context context;
    public final String appId;

    @Inject
    public SKPAdBenefitCore(
            @NonNull Context context,
            @AppId @NonNull String appId,
            @NonNull DataStore dataStore,
            @NonNull AuthManager authManager,
            @NonNull VersionContext versionContext,
            @NonNull GetUserContextUsecase getUserContextUsecase,
            @NonNull SetPointInfoUsecase setPointInfoUsecase,
            @NonNull HeaderBuilder headerBuilder,
            @NonNull CampaignEventDispatcher campaignEventDispatcher,
            @NonNull VideoEventDispatcher videoEventDispatcher
    ) {
        this.context = context;
        this.appId = appId;
        this.dataStore = dataStore;

        this.authManager = authManager;
        this.versionContext = versionContext;
        this.headerBuilder = headerBuilder;

        this.getUserContextUsecase = getUserContextUsecase;
        this.setPointInfoUsecase = setPointInfoUsecase;
        this.campaignEventDispatcher = campaignEventDispatcher;
        this.videoEventDispatcher = videoEventDispatcher;

        // This runs after every field is assigned, so the core is fully populated before the ad id
        // load starts. An exception thrown here aborts construction.
        authManager.loadAdId();
    }

    @NonNull
    public Map<String, String> getRequestHeader() {
        return headerBuilder.buildDefaultHeaders(context);
    }

    @NonNull
    public Map<String, String> getRequestHeaderWithAuthToken() {
        // A null token means no authenticated header set can be built, so the default headers are
        // returned instead.
        String authToken = getAuthManager().getAuthToken();
        if (authToken != null) {
            return headerBuilder.buildHeadersWithAuthToken(context, authToken);
        } else {
            return headerBuilder.buildDefaultHeaders(context);
        }
    }

    @Deprecated
    @NonNull
    public static IntentFilter getSessionReadyIntentFilter() {
        // Each call creates a new filter that matches only this one action string.
        return new IntentFilter("com.skplanet.skpad.benefit.core.auth.SESSION_READY_INTENT_FILTER");
    }

    @NonNull
    public Context getApplicationContext() {
        return context;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    public void setUserProfile(@Nullable UserProfile profile) {
        authManager.updateUserProfile(profile);
    }

    @NonNull
    public UserProfile getUserProfile() {
        return authManager.getUserProfile();
    }

    @Nullable
    public UserPreferences getUserPreferences() {
        // Reads the same key that setUserPreferences writes; the result may be null.
        return dataStore.get("user-preferences", UserPreferences.class);
    }

    public void setUserPreferences(@Nullable UserPreferences userPreferences) {
        dataStore.set("user-preferences", userPreferences);
    }

    @NonNull
    public AuthManager getAuthManager() {
        return authManager;
    }

    @NonNull
    public VersionContext getVersionContext() {
        return versionContext;
    }

    @NonNull
    public CampaignEventDispatcher getCampaignEventDispatcher() {
        return campaignEventDispatcher;
    }

    @NonNull
    public VideoEventDispatcher getVideoEventDispatcher() {
        return videoEventDispatcher;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void changeBaseUrl(@NonNull Context context, @NonNull String url) {
        SKPAdLog.d("SKPAdBenefitCore", "changeBaseUrl called!! baseUrl:" + url);
        // This is a static write, so the new value applies to every instance and to every later
        // getServerUrl or getBaseUrl call in the process.
        baseUrl = url;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void changeInquiryUrl(@NonNull Context context, @NonNull String url) {
        SKPAdLog.d("SKPAdBenefitCore", "changeInquiryUrl called!! inquiryUrl:" + url);
        inquiryUrl = url;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void changeAuthUrl(@NonNull Context context, @NonNull String url) {
        SKPAdLog.d("SKPAdBenefitCore", "changeAuthUrl called!! authUrl:" + url);
        authUrl = url;
    }

    /**
     * sets the server type(prd, alp, dev)
     *
     * @param serverType server type(prd, alp, dev)
     */
    public static void setServerType(Context context, String serverType) {
        // Each URL is rewritten from its current value, so later calls can move it between
        // environments again. inquiryUrl is matched on the "ad." host, and adChoiceUrl and
        // vocReportUrl are left as they are.
        changeBaseUrl(context, getServerUrlFromServerType(baseUrl, "screen.", serverType));
        changeInquiryUrl(context, getServerUrlFromServerType(inquiryUrl, "ad.", serverType));
        changeAuthUrl(context, getServerUrlFromServerType(authUrl, "auth.", serverType));
    }

    /**
     * Returns server url with type and server url.
     */
    public static String getServerUrlFromServerType(String url, String hostPrefix, String serverType) {
        // host prefix without its trailing dot, e.g. "screen." -> "screen"
        final String hostName = hostPrefix.substring(0, hostPrefix.length() - 1);

        // serverType is compared case-insensitively, but the URL replace is case-sensitive. Any
        // other value, including null, selects prd. A hostPrefix that is empty makes the substring
        // call throw.
        if ("dev".equalsIgnoreCase(serverType)) {
            // Take a base URL whose host starts with screen.prd. and serverType "DEV": hostName is
            // "screen", the first replace turns screen.prd. into screen.dev., and the second finds
            // nothing to replace.
            url = url.replace(hostName + ".prd.", hostName + ".dev.");
            url = url.replace(hostName + ".alp.", hostName + ".dev.");
        } else if ("alp".equalsIgnoreCase(serverType)) {
            url = url.replace(hostName + ".dev.", hostName + ".alp.");
            url = url.replace(hostName + ".prd.", hostName + ".alp.");
        } else {
            // A URL that contains none of the searched segments comes back unchanged.
            url = url.replace(hostName + ".dev.", hostName + ".prd.");
            url = url.replace(hostName + ".alp.", hostName + ".prd.");
        }
        return url;
    }

    public static String getVocReportUrl() {
        return vocReportUrl;
    }

    public static String getServerUrl() {
        // The API path is appended on each call, so a changed baseUrl takes effect immediately.
        return baseUrl + "/api/v3";
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getInquiryUrl() {
        return inquiryUrl;
    }

    public static String getAuthUrl() {
        return authUrl;
    }

    public static String getAdChoiceUrl() {
        return adChoiceUrl;
    }
}
