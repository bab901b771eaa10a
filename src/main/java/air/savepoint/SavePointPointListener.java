/*
 * Callbacks for save and restore results, one save form carrying an NUserPoint.
 */
package air.savepoint;

import com.tw.cynebex.NUserPoint;

public interface SavePointPointListener {
    void onSave(int status, String msg);

    void onRestore(int status, String msg);

    void onSaveWithPoint(int status, String msg, NUserPoint nUserPoint);
}
