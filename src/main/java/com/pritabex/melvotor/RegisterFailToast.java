/*
 * Shows a short toast for a failed point insert, posted to the UI thread by
 * RegisterPointCallback.onSave.
 */
package com.pritabex.melvotor;

import android.widget.Toast;

public class RegisterFailToast implements Runnable {
    public final RegisterPointCallback callback;
    public final int result;

    public RegisterFailToast(RegisterPointCallback callback, int result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        String msg;
        // Type 10 uses one fixed prefix and any other type uses the other; the raw result code is
        // appended, so type 20 with result 3 ends in " 3".
        if (callback.type == 10) {
            msg = "집 등록 실패 " + result;
        } else {
            msg = "회사 등록 실패 " + result;
        }
        ToastUtil.makeToastWithDuration(callback.activity, msg, Toast.LENGTH_SHORT).show();
    }
}
