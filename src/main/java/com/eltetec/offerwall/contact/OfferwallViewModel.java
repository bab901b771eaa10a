package com.eltetec.offerwall.contact;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A list tab's requests to the offerwall server about one offer and their results as live data:
 * taking part (the page to open), completing (the message and the app to open), the completion of
 * the offer taken part in (its row goes), impressions, server errors carrying the offer's app key,
 * and whether a request is running.
 */
public class OfferwallViewModel {

    private static final String TAG = "OfferwallViewModel";

    private final MutableLiveData<OfferwallItemEvent> itemEvents = new MutableLiveData<>();
    private final MutableLiveData<OfferwallItemEvent> itemResults = new MutableLiveData<>();
    private final MutableLiveData<ApiError2> apiErrors = new MutableLiveData<>();
    private final MutableLiveData<String> removedKeys = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public OfferwallViewModel(Context context) {
    }

    public LiveData<OfferwallItemEvent> getItemEvents() {
        return itemEvents;
    }

    public LiveData<OfferwallItemEvent> getItemResults() {
        return itemResults;
    }

    public LiveData<ApiError2> getApiErrors() {
        return apiErrors;
    }

    public LiveData<String> getRemovedKeys() {
        return removedKeys;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    private static String serverUrl(String path) {
        return System.getProperty("melvotor.server", "https://sdkapi.offerwall.example") + path;
    }

    /**
     * Takes part in the offer: the server answers with the page to open, and the offer is kept as
     * the one taken part in, so its completion is asked for when the user comes back.
     */
    public void requestAttp(Context context, UserInfo userInfo, String appKey) {
        Map<String, String> params = userInfo.getRequestParams();
        params.put("app_key", appKey);
        loading.setValue(true);
        new HttpClient().request(serverUrl("/new/attp.pin"), params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                loading.setValue(false);
                JSONObject json = parse(context, result, appKey);
                if (json != null) {
                    OfferwallPreferences.getInstance().setAttpAppKey(context, appKey);
                    itemEvents.setValue(new OfferwallItemEvent(appKey, json.optString("url"), json.optString("msg")));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                loading.setValue(false);
                apiErrors.setValue(new ApiError2(context, ApiError2.CODE_1001));
            }
        });
    }

    /**
     * Completes an offer that needs no page (an installed app is run): the server answers with the
     * message to show.
     */
    public void requestComplete(Context context, UserInfo userInfo, String appKey) {
        Map<String, String> params = userInfo.getRequestParams();
        params.put("app_key", appKey);
        loading.setValue(true);
        new HttpClient().request(serverUrl("/new/complete.pin"), params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                loading.setValue(false);
                JSONObject json = parse(context, result, appKey);
                if (json != null) {
                    itemResults.setValue(new OfferwallItemEvent(appKey, json.optString("url"), json.optString("msg")));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                loading.setValue(false);
                apiErrors.setValue(new ApiError2(context, ApiError2.CODE_1001));
            }
        });
    }

    /**
     * Asks whether the offer taken part in is now complete; a completed offer's row goes.
     */
    public void requestSuccess(Context context, UserInfo userInfo, String appKey) {
        Map<String, String> params = userInfo.getRequestParams();
        params.put("app_key", appKey);
        new HttpClient().request(serverUrl("/new/success.pin"), params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = parse(context, result, appKey);
                if (json != null) {
                    OfferwallPreferences.getInstance().addCompletedAppKey(context, appKey);
                    removedKeys.setValue(appKey);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.info(TAG, "success check failed: " + code + " " + message);
            }
        });
    }

    /**
     * Reports that an offer was seen; nothing is shown for the answer.
     */
    public void requestImpression(String impressionUrl) {
        new HttpClient().request(impressionUrl, new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.info(TAG, "impression failed: " + code + " " + message);
            }
        });
    }

    /**
     * The response object when its code is 0; otherwise the server's error, carrying the offer's
     * app key, is posted and null returned.
     */
    private JSONObject parse(Context context, String result, String appKey) {
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if (code == 0) {
                return json;
            }
            apiErrors.setValue(new ApiError2(code, json.optString("msg"), appKey));
        } catch (JSONException e) {
            apiErrors.setValue(new ApiError2(context, ApiError2.CODE_1002));
        }
        return null;
    }
}
