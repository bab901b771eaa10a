/*
 * Posts two requests to the offerwall server and turns their answers into LiveData:
 * requestContactInfo fills contactInfo, and submitContact sets submitResult to true. Both send
 * their failures to error. Each reply goes through parse, which accepts only a JSON body whose
 * code is 0 and posts the error itself otherwise, so the callbacks just stop on null.
 * submitContact reads an optional image file into the parameters before posting.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The contact form's requests to the offerwall server: what the form needs (ads to name, terms
 * link, consent state) and sending an inquiry with its optional image. Results, errors and the
 * terms box state are live data.
 */
public class ContactViewModel {

    private final MutableLiveData<ContactInfo> contactInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitResult = new MutableLiveData<>();
    private final MutableLiveData<ApiError2> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> toggleState = new MutableLiveData<>();

    public ContactViewModel(Context context) {
    }

    public LiveData<ContactInfo> getContactInfo() {
        return contactInfo;
    }

    public LiveData<Boolean> getSubmitResult() {
        return submitResult;
    }

    public LiveData<ApiError2> getError() {
        return error;
    }

    public LiveData<Boolean> getToggleState() {
        return toggleState;
    }

    private static String serverUrl(String path) {
        return System.getProperty("melvotor.server", "https://sdkapi.offerwall.example") + path;
    }

    public void requestContactInfo(Context context, UserInfo userInfo) {
        new HttpClient().request(serverUrl("/new/contact_info.pin"), userInfo.getRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // When parse returns null it has already posted the error, so nothing more is set
                // here.
                JSONObject json = parse(context, result);
                if (json == null) {
                    return;
                }
                List<ContactItem> adList = new ArrayList<>();
                // A missing ad_list leaves the list empty, and entries that are not objects are
                // skipped.
                JSONArray ads = json.optJSONArray("ad_list");
                if (ads != null) {
                    for (int i = 0; i < ads.length(); i++) {
                        JSONObject ad = ads.optJSONObject(i);
                        if (ad != null) {
                            adList.add(new ContactItem(ad.optString("id"), ad.optString("name")));
                        }
                    }
                }
                // Consent stands only when the flag is exactly "Y". A missing flag defaults to
                // "Y", so a bare code-0 reply gives true, while "N" or "y" gives false.
                contactInfo.setValue(new ContactInfo(adList, json.optString("agree_url"), json.optString("agree_text"),
                        "Y".equals(json.optString("privacy_agree_flag", "Y"))));
            }

            @Override
            public void onFailure(int code, String message) {
                error.setValue(new ApiError2(context, ApiError2.CODE_1001));
            }
        });
    }

    /**
     * Sends the inquiry; an attached image goes along as base64 under its file name.
     */
    public void submitContact(Context context, UserInfo userInfo, ContactRequest request, String imagePath) {
        Map<String, String> params = userInfo.getRequestParams();
        request.putParams(params);
        // Null means no attachment, and the inquiry goes with the form fields only.
        if (imagePath != null) {
            File image = new File(imagePath);
            // The buffer is sized to the file length, but one read may return fewer bytes, so the
            // loop keeps reading. A 10-byte file read as 6 and then 4 ends with read at 10, and a
            // return of -1 stops early if the file came up short.
            byte[] bytes = new byte[(int) image.length()];
            try (FileInputStream in = new FileInputStream(image)) {
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                // These are added only once reading has finished; on an IOException both image
                // keys are left out and the inquiry is still sent.
                params.put("image_name", image.getName());
                params.put("image", Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP));
            } catch (IOException e) {
                Logger.info("ContactViewModel", "image not readable: " + imagePath);
            }
        }
        new HttpClient().request(serverUrl("/new/contact.pin"), params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Success is reported only for a code-0 reply; any other reply surfaces through
                // error.
                if (parse(context, result) != null) {
                    submitResult.setValue(true);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                error.setValue(new ApiError2(context, ApiError2.CODE_1001));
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
            // A body with no integer code throws here and is reported as CODE_1002, the same as
            // unparsable text.
            int code = json.getInt("code");
            if (code == 0) {
                return json;
            }
            // A nonzero code is posted with the server's msg, which is empty text if absent.
            error.setValue(new ApiError2(code, json.optString("msg"), ""));
        } catch (JSONException e) {
            error.setValue(new ApiError2(context, ApiError2.CODE_1002));
        }
        return null;
    }
}
