/*
 * Sends the tab view's requests to the offerwall server and hands each outcome to observers
 * through its own live data, so the view watches fields instead of taking callbacks. Each HTTP
 * answer goes through parse, which passes on only objects whose code is 0 and posts any other
 * outcome to errorMessage; parseItems then turns the offer arrays into OfferItem lists. The
 * agreement check, agreement update and list requests set loading to true before they start and
 * false when they answer, while the CPC request leaves it alone. requestList fills the
 * SimpleOfferwall it is handed in place, so anything holding that object sees the new simple
 * items.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The tab view's requests to the offerwall server and their results as live data: the agreement
 * check (init), the agreement update, the offer list with the simple tab's content, the CPC offers,
 * server errors, and whether a request is running.
 */
public class OfferwallViewModel2 {

    private static final String TAG = "OfferwallViewModel2";

    /**
     * Each field below is written only by its matching request; the getters hand them out as
     * LiveData, which observers cannot set.
     */
    private final MutableLiveData<InitResult> agreeCheckResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> agreeUpdateResult = new MutableLiveData<>();
    private final MutableLiveData<OfferwallResult> offerwallResult = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<OfferItem>> cpcItems = new MutableLiveData<>();
    /**
     * Receives server errors from parse, transport failures as CODE_1001 and unreadable answers as
     * CODE_1002, except the CPC request's transport failure, which is only logged.
     */
    private final MutableLiveData<ApiError2> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public OfferwallViewModel2(Context context) {
    }

    /**
     * The offers of the list tabs and what the simple tab shows.
     */
    public static class OfferwallResult {
        /**
         * Offers from the response's list array for the list tabs; empty, never null, when the
         * array is absent.
         */
        private final ArrayList<OfferItem> items;
        /**
         * Never null when built by requestList: it is either the object passed in or a fresh one.
         */
        private final SimpleOfferwall simpleOfferwall;

        public OfferwallResult(ArrayList<OfferItem> items, SimpleOfferwall simpleOfferwall) {
            this.items = items;
            this.simpleOfferwall = simpleOfferwall;
        }

        public ArrayList<OfferItem> getItems() {
            return items;
        }

        public SimpleOfferwall getSimpleOfferwall() {
            return simpleOfferwall;
        }
    }

    public LiveData<InitResult> getAgreeCheckResult() {
        return agreeCheckResult;
    }

    public LiveData<Boolean> getAgreeUpdateResult() {
        return agreeUpdateResult;
    }

    public LiveData<OfferwallResult> getOfferwallResult() {
        return offerwallResult;
    }

    public LiveData<ArrayList<OfferItem>> getCpcItems() {
        return cpcItems;
    }

    public LiveData<ApiError2> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * A melvotor.server system property replaces the default host; the path is appended as is,
     * giving for example the default host followed by /new/list.pin.
     */
    private static String serverUrl(String path) {
        return System.getProperty("melvotor.server", "https://sdkapi.offerwall.example") + path;
    }

    /**
     * Asks the server (init) whether the user must agree before offers load.
     */
    public void requestAgreeCheck(Context context, UserInfo userInfo) {
        // LiveData.setValue must run on the main thread, so this and the other requests that set
        // loading must be called from there.
        loading.setValue(true);
        new InitRequester(context, new InitRequester.Callback2() {
            @Override
            public void onSuccess(InitResult result) {
                loading.setValue(false);
                agreeCheckResult.setValue(result);
            }

            @Override
            public void onFailure(ApiError2 error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }
        }).requestInit(context, userInfo);
    }

    /**
     * Tells the server the user agreed; the agreement id goes along when the host keeps one.
     */
    public void requestAgreeUpdate(Context context, UserInfo userInfo) {
        // getRequestParams builds a new map on each call, so the keys added here do not change the
        // UserInfo.
        Map<String, String> params = userInfo.getRequestParams();
        params.put("agree_yn", "Y");
        // A null id leaves agree_id out of the request instead of sending an empty value.
        String agreeId = OfferwallPreferences.getInstance().getPrivacyAgreeId(context);
        if (agreeId != null) {
            params.put("agree_id", agreeId);
        }
        loading.setValue(true);
        new HttpClient().request(serverUrl("/new/init.pin"), params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                loading.setValue(false);
                JSONObject json = parse(context, result);
                if (json != null) {
                    // Only code 0 posts true and false is never posted; a refused update shows up
                    // on errorMessage instead.
                    agreeUpdateResult.setValue(true);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                loading.setValue(false);
                errorMessage.setValue(new ApiError2(context, ApiError2.CODE_1001));
            }
        });
    }

    /**
     * Loads the offers; the simple tab keeps the SimpleOfferwall it already has (with its
     * check-in) when the server sends no simple items.
     */
    public void requestList(Context context, UserInfo userInfo, SimpleOfferwall simpleOfferwall) {
        loading.setValue(true);
        new HttpClient().request(serverUrl("/new/list.pin"), userInfo.getRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                loading.setValue(false);
                JSONObject json = parse(context, result);
                // parse has already posted the error, so observers keep the previous
                // offerwallResult.
                if (json == null) {
                    return;
                }
                // A null argument gets a new SimpleOfferwall, which has an empty item list and no
                // check-in.
                SimpleOfferwall simple = simpleOfferwall != null ? simpleOfferwall : new SimpleOfferwall();
                ArrayList<OfferItem> simpleItems = parseItems(context, json.optJSONArray("simple_list"));
                // The handed-in object is changed in place. For example, a simple_list with 3
                // offers replaces the held items with those 3, while a missing or empty
                // simple_list keeps the old items and the check-in untouched.
                if (!simpleItems.isEmpty()) {
                    simple.getItems().clear();
                    simple.getItems().addAll(simpleItems);
                }
                // A missing list array gives an empty item list, which is still posted together
                // with the simple content.
                offerwallResult.setValue(new OfferwallResult(parseItems(context, json.optJSONArray("list")), simple));
            }

            @Override
            public void onFailure(int code, String message) {
                loading.setValue(false);
                errorMessage.setValue(new ApiError2(context, ApiError2.CODE_1001));
            }
        });
    }

    /**
     * Loads the CPC offers; a failure counts as none, so the list still lays out.
     */
    public void requestCpcList(Context context, UserInfo userInfo) {
        // Leaves loading untouched, unlike the other requests.
        new HttpClient().request(serverUrl("/new/cpc_list.pin"), userInfo.getRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = parse(context, result);
                // A non-zero code posts its error through parse and still posts an empty list, so
                // observers get a value on every answer.
                cpcItems.setValue(json == null ? new ArrayList<>() : parseItems(context, json.optJSONArray("list")));
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.info(TAG, "cpc list failed: " + code + " " + message);
                cpcItems.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * The response object when its code is 0; otherwise the server's error is posted and null
     * returned.
     */
    private JSONObject parse(Context context, String result) {
        try {
            JSONObject json = new JSONObject(result);
            // getInt throws JSONException when code is absent, so an answer without it counts as
            // unreadable and is reported as CODE_1002.
            int code = json.getInt("code");
            if (code == 0) {
                return json;
            }
            // The empty app key marks errors that are not about one offer, since none of these
            // requests names one.
            errorMessage.setValue(new ApiError2(code, json.optString("msg"), ""));
        } catch (JSONException e) {
            errorMessage.setValue(new ApiError2(context, ApiError2.CODE_1002));
        }
        return null;
    }

    private ArrayList<OfferItem> parseItems(Context context, JSONArray list) {
        ArrayList<OfferItem> items = new ArrayList<>();
        // A missing array gives an empty list, so callers need no null check.
        if (list == null) {
            return items;
        }
        for (int i = 0; i < list.length(); i++) {
            // Entries that are not JSON objects are skipped, so the result can be shorter than the
            // array.
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                ArrayList<String> impressionUrls = new ArrayList<>();
                JSONArray impressions = item.optJSONArray("impression_urls");
                if (impressions != null) {
                    for (int j = 0; j < impressions.length(); j++) {
                        impressionUrls.add(impressions.optString(j));
                    }
                }
                // Flags count as true only for the exact string "Y"; "y", "N" or a missing key
                // give false. Missing numbers become 0 and missing strings become "", so an offer
                // without point has a reward of 0.
                items.add(new OfferItem(item.optString("app_key"),
                        new OfferItem.Info(item.optInt("ad_type"), "Y".equals(item.optString("cps_flag")),
                                item.optInt("category"), "Y".equals(item.optString("third_tab_flag"))),
                        new OfferItem.AdType(item.optString("type_name"), "Y".equals(item.optString("complete_flag"))),
                        new OfferItem.Tracking(item.optString("url"), item.optString("dialog_message"),
                                item.optInt("kind"), item.optInt("status"), impressionUrls),
                        new OfferItem.PackageInfo(item.optString("package_name")),
                        new OfferItem.Reward(item.optInt("point"))));
            }
        }
        return items;
    }
}
