/*
 * Single-method callback through which a non-null Toast is handed over.
 */
package com.melvotor.common.component.toast;

import android.widget.Toast;

import androidx.annotation.NonNull;

public interface ToastCallback {

    void onToastReady(@NonNull Toast toast);

}
