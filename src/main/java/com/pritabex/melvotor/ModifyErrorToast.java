/*
 * Builds and shows a short toast for a failed point update, posted to the UI thread by
 * ModifyPointCallback.onRestore with the server result code. The activity that supplies the
 * strings and hosts the toast comes from the callback it is given.
 */
package com.pritabex.melvotor;

import android.widget.Toast;

public class ModifyErrorToast implements Runnable {
    public final ModifyPointCallback callback;
    public final int result;

    public ModifyErrorToast(ModifyPointCallback callback, int result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {

        // The default text is the generic server-error string followed by the code in parentheses,
        // e.g. result 500 gives "<error text> (500)". Only the four codes 762 to 765 replace it
        // with their own resource strings below.
        String errorMsg = String.format("%s (%d)", callback.activity.getString(R.string.common_agent_server_error), result);

        switch (result) {
            case 762:
                errorMsg = callback.activity.getString(R.string.common_agent_server_exceed_userpoint_limit);
                break;
            case 763:
                errorMsg = callback.activity.getString(R.string.common_agent_server_duplicated_label);
                break;
            case 764:
                errorMsg = callback.activity.getString(R.string.common_agent_server_duplicated_userpoint);
                break;
            case 765:
                errorMsg = callback.activity.getString(R.string.common_agent_server_exceed_label_limit);
                break;
        }
        ToastUtil.makeToastWithDuration(callback.activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
