/*
 * Sends the check-in request and reports its outcome through three LiveData streams instead of
 * return values. Loading turns true when the request starts and false on either answer. A code-0
 * reply becomes a new CheckInItem, while any other reply, an unparsable body or a transport
 * failure becomes an ApiError2. Callers observe the getters, then call requestCheckIn.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The simple tab's check-in request to the offerwall server and its results as live data: the
 * check-in state the server answers with, server errors, and whether the request is running.
 */
public class CheckInViewModel {

    private final MutableLiveData<CheckInItem> checkInItems = new MutableLiveData<>();
    private final MutableLiveData<ApiError2> checkInErrors = new MutableLiveData<>();
    private final MutableLiveData<Boolean> checkInLoading = new MutableLiveData<>();

    public CheckInViewModel(Context context) {
    }

    public LiveData<CheckInItem> getCheckInItems() {
        return checkInItems;
    }

    public LiveData<ApiError2> getCheckInErrors() {
        return checkInErrors;
    }

    public LiveData<Boolean> getCheckInLoading() {
        return checkInLoading;
    }

    /**
     * The base address comes from a system property when one is set and the built-in default
     * otherwise, and path is appended unchanged.
     */
    private static String serverUrl(String path) {
        return System.getProperty("melvotor.server", "https://sdkapi.offerwall.example") + path;
    }

    /**
     * Checks the user in for today; the server answers with the new check-in state and its texts.
     */
    public void requestCheckIn(Context context, UserInfo userInfo, CheckInItem item) {
        Map<String, String> params = userInfo.getRequestParams();
        // Sends back the status the caller holds; per CheckInItem, 2 is the state in which a
        // check-in can be sent.
        params.put("status", String.valueOf(item.getStatus()));
        // LiveData.setValue works only on the main thread, so requestCheckIn must be called there.
        checkInLoading.setValue(true);
        new HttpClient().request(serverUrl("/new/checkin.pin"), params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Cleared before parsing, so the spinner stops on every outcome, a bad body
                // included.
                checkInLoading.setValue(false);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code != 0) {
                        checkInErrors.setValue(new ApiError2(code, json.optString("msg")));
                        return;
                    }
                    // Missing fields fall back to optInt's 0 and optString's empty text instead of
                    // failing.
                    checkInItems.setValue(new CheckInItem(json.optInt("status"),
                            new CheckInItem.DialogInfo(json.optString("dialog_message"), json.optString("popup_text"),
                                    json.optString("reward_text"), json.optString("fail_text"))));
                } catch (JSONException e) {
                    checkInErrors.setValue(new ApiError2(context, ApiError2.CODE_1002));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                checkInLoading.setValue(false);
                // The transport's own code and message are dropped, and every failure is reported
                // as the same generic error.
                checkInErrors.setValue(new ApiError2(context, ApiError2.CODE_1001));
            }
        });
    }
}
