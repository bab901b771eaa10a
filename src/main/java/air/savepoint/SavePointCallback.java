package air.savepoint;

import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

/**
 * One callback for the saved-place and label saves of UserPointManager: a success comes to
 * onSuccess with the point or label saved, a server refusal (onRestore, the server code without its
 * sign) to onServerError, and a locally detected failure (onSave) to onFailure, which hands it on to
 * onError unless overridden. Screens override only the outcomes they handle.
 */
public abstract class SavePointCallback implements SavePointPointListener, SavePointLabelListener {

    @Override
    public void onSave(int status, String msg) {
        onFailure(status, msg);
    }

    @Override
    public void onRestore(int status, String msg) {
        onServerError(status, msg);
    }

    @Override
    public void onSaveWithPoint(int status, String msg, NUserPoint nUserPoint) {
        onSuccess(status, msg, nUserPoint);
    }

    @Override
    public void onSaveWithLabel(int status, String msg, NUserLabel label) {
        onSuccess(status, msg, label);
    }

    public void onSuccess(int status, String msg, NUserPoint nUserPoint) {
    }

    public void onSuccess(int status, String msg, NUserLabel label) {
    }

    public void onServerError(int status, String msg) {
    }

    public void onFailure(int status, String msg) {
        onError(status, msg);
    }

    public void onError(int status, String msg) {
    }
}
