/*
 * Listener for the outcome of saving a home or often-visited point on a MainActivity. When mode is
 * not 1, each callback first dismisses the wait dialog, and every toast is posted with
 * runOnUiThread, so the callbacks may be invoked from any thread. A success shows a toast naming
 * the new place, sets config key 323 and, if finish is set, closes the activity. A local failure
 * shows the point kind and code, and a server failure maps codes 762 to 765 to their own strings,
 * with a generic message for all other codes.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.melvotor.adapter.configs.ConfigCache;
import com.pritabex.melvotor.MainActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserPoint;

import tws.air.savepoint.OnSavePointListener;

/**
 * Result of the home (type 10) or often-visited point update started by MainActivity.setHomeOften. Mode 1
 * shows no wait dialog and no success toast. With finish set, the activity returns its launching
 * intent with result 203 and closes.
 */
public class UpdateUserPointCallback implements OnSavePointListener {

    private final MainActivity activity;
    private final int mode;
    /**
     * 10 means home; any other value is reported as often-visited on success and as company on
     * failure.
     */
    private final int type;
    private final String name;
    /**
     * Only used by the success toast, where it fills %s.
     */
    private final boolean finish;

    public UpdateUserPointCallback(MainActivity activity, int mode, int type, String name, boolean finish) {
        this.activity = activity;
        this.mode = mode;
        this.type = type;
        this.name = name;
        this.finish = finish;
    }

    @Override
    public void onSuccess(int code, String message, NUserPoint userPoint) {
        if (mode != 1) {
            activity.dismissWaitDlg();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String msg = String.format(type == 10 ? "집이 %s(으)로 변경 되었습니다." : "자주가는곳이 %s(으)로 변경 되었습니다.", name);
                    ToastUtil.makeToastWithDuration(activity, msg, Toast.LENGTH_SHORT).show();
                    // Written only when mode is not 1, so a silent success does not set key 323.
                    ConfigCache.getInstance().put(323, Boolean.TRUE);
                }
            });
        }
        // Checked outside the mode branch, so even a mode-1 success closes the activity when
        // finish is true.
        if (finish) {
            // The launching intent is returned as is, with no extras added here.
            Intent resultIntent = activity.getIntent();
            activity.setResult(203, resultIntent);
            activity.finish();
        }
    }

    @Override
    public void onFail(final int code, String message) {
        // In mode 1 nothing is dismissed, yet the failure toast below still shows.
        if (mode != 1)
            activity.dismissWaitDlg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: type 20 with code 5 yields "회사 수정 실패 5".
                String msg = (type == 10 ? "집 수정 실패 " : "회사 수정 실패 ") + code;
                ToastUtil.makeToastWithDuration(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onServerFail(final int errorCode, String message) {
        if (mode != 1)
            activity.dismissWaitDlg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Generic text plus the code in brackets, e.g. code 700 becomes "<server error>
                // (700)"; only 762, 763, 764 and 765 are swapped for dedicated messages.
                String errorMsg = String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), errorCode);
                switch (errorCode) {
                    case 762:
                        errorMsg = activity.getString(R.string.common_agent_server_exceed_userpoint_limit);
                        break;
                    case 763:
                        errorMsg = activity.getString(R.string.common_agent_server_duplicated_label);
                        break;
                    case 764:
                        errorMsg = activity.getString(R.string.common_agent_server_duplicated_userpoint);
                        break;
                    case 765:
                        errorMsg = activity.getString(R.string.common_agent_server_exceed_label_limit);
                        break;
                }
                ToastUtil.makeToastWithDuration(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
