/*
 * Receives the outcome of an asynchronous point insert started by PointSaveActivity.savePoint and
 * reports it. Each listener method hides the progress view unless mode is 1, then posts one toast
 * runnable to the UI thread. The success path can also close the activity with result code 203
 * when finish is set.
 */
package com.pritabex.melvotor;

import android.content.Intent;

import com.tw.cynebex.NUserPoint;

import air.savepoint.SavePointPointListener;

public class RegisterPointCallback implements SavePointPointListener {
    public final PointSaveActivity activity;
    public final int mode;
    public final int type;
    public final String name;
    public final boolean finish;

    public RegisterPointCallback(PointSaveActivity activity, int mode, int type, String name, boolean finish) {
        this.activity = activity;
        this.mode = mode;
        this.type = type;
        this.name = name;
        this.finish = finish;
    }

    @Override
    public void onSave(int result, String msg) {
        if (mode != 1)
            activity.hideProgress();
        this.activity.runOnUiThread(new RegisterFailToast(this, result));
    }

    @Override
    public void onRestore(int result, String msg) {
        if (mode != 1)
            activity.hideProgress();
        this.activity.runOnUiThread(new RegisterErrorToast(this, result));
    }

    @Override
    public void onSaveWithPoint(int result, String msg, NUserPoint addPoint) {
        // Mode 1 suppresses both the progress view and the success toast, but the finish step
        // below still runs for any mode.
        if (mode != 1) {
            this.activity.hideProgress();

            this.activity.runOnUiThread(new RegisterSuccessToast(this));
        }

        if (finish) {
            // The activity returns its own launching intent as the result data.
            Intent resultIntent = activity.getIntent();
            activity.setResult(203, resultIntent);
            this.activity.finish();
        }
    }


}
