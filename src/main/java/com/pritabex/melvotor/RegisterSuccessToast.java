/*
 * Shows a short success toast naming the newly registered point, then stores true under key 323 in
 * ConfigCache. RegisterPointCallback posts it only when mode is not 1.
 */
package com.pritabex.melvotor;

import android.widget.Toast;

import com.melvotor.adapter.configs.ConfigCache;

public class RegisterSuccessToast implements Runnable {
    public final RegisterPointCallback callback;

    public RegisterSuccessToast(RegisterPointCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String msg;
        // Type 10 uses the home wording; any other type uses the other wording, both filled with
        // the callback's name.
        if (callback.type == 10) {
            msg = String.format("%s(이)가 집으로 등록 되었습니다.", callback.name);
        } else {
            msg = String.format("%s(이)가 자주가는곳으로 등록 되었습니다.", callback.name);
        }

        ToastUtil.makeToastWithDuration(callback.activity, msg, Toast.LENGTH_SHORT).show();
        ConfigCache.getInstance().put(323, Boolean.TRUE);
    }
}
