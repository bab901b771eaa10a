/*
 * Looks up the valid birth types for a birthday string. Repeat lookups are answered from an
 * in-memory map; otherwise a FortuneBirthCheckRequest is sent through RequestEngine while the
 * activity shows its progress indicator. Both network outcomes are handled on the UI thread, where
 * progress is hidden first. Only a parsed response with result code 0 is cached and handed to the
 * callback. An empty body, a parse failure, a non-zero result code or a transport failure shows a
 * numbered server-error toast and never calls the callback.
 */
package com.melvotor.activities.mymenu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.activities.mymenu.data.BirthTypeResponse;
import com.melvotor.activities.mymenu.data.FortuneBirthCheckRequest;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class BirthTypeChecker {
    @NonNull
    public final BaseActivity activity;
    /**
     * Keyed by the exact birthday string and filled only on success, with no eviction. If the
     * server list is null, that null is cached and later returned on a hit.
     */
    public HashMap<String, List<String>> birthTypeCache = new HashMap<>();

    public interface BirthTypeCallback {
        void onResult(String birthday, List<String> birthType);
    }

    public BirthTypeChecker(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * A cache hit calls the callback at once on the caller's thread with no progress shown; a miss
     * calls it later on the UI thread.
     */
    public void checkBirthday(@NonNull String birthday, @NonNull BirthTypeCallback callback) {
        if (birthTypeCache.containsKey(birthday)) {
            callback.onResult(birthday, birthTypeCache.get(birthday));
            return;
        }

        FortuneBirthCheckRequest req = new FortuneBirthCheckRequest();
        req.setBirthday(birthday);

        activity.showProgress();
        RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String body) {
                activity.runOnUiThread(() -> {
                    activity.hideProgress();
                    if (TextUtils.isEmpty(body)) {
                        activity.hideProgress();
                        // An empty body always shows the fixed number -1.
                        ToastUtil.makeToast(activity, String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), -1)).show();
                        return;
                    }

                    BirthTypeResponse res = JsonHelper.fromJson(body, BirthTypeResponse.class);
                    if (res == null || res.getResultCode() != 0) {
                        // The result code is negated for display: a result code of 3 shows "(-3)".
                        // A null parse result takes -1 here and so shows "(1)".
                        int code = res != null ? res.getResultCode() : -1;
                        ToastUtil.makeToast(activity, String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), -code)).show();
                        return;
                    }

                    // The cache is filled before the callback runs, so a lookup made from inside
                    // the callback is a cache hit.
                    birthTypeCache.put(birthday, res.getValidBirthType());
                    callback.onResult(birthday, res.getValidBirthType());
                });
            }

            @Override
            public void failedCommand(int code, String body) {
                activity.runOnUiThread(() -> {
                    activity.hideProgress();
                    // Transport failures show the engine's code as-is, without negation.
                    ToastUtil.makeToast(activity, String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), code)).show();
                });
            }
        });
    }
}
