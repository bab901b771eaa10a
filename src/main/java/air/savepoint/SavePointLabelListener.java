/*
 * Callbacks that report save and restore results as a status and message.
 */
package air.savepoint;

import com.tw.cynebex.NUserLabel;

public interface SavePointLabelListener {

    void onSave(int status, String msg);

    void onRestore(int status, String msg);

    void onSaveWithLabel(int status, String msg,NUserLabel label);
}
