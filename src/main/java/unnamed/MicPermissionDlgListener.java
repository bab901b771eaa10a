/*
 * Confirming the microphone dialog starts the runtime RECORD_AUDIO request on the settings screen;
 * cancelling does nothing.
 */
package unnamed;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.melvotor.activities.setting.ActySettingEntry;

import tws.air.component.CustomDlg;

/**
 * Microphone permission dialog: confirm asks for RECORD_AUDIO (request 999).
 */
public class MicPermissionDlgListener implements CustomDlg.OnSelectListener {

    private final ActySettingEntry entry;

    public MicPermissionDlgListener(ActySettingEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {
        // The answer arrives in entry's onRequestPermissionsResult with request code 999, and that
        // code identifies it there.
        ActivityCompat.requestPermissions(entry, new String[]{Manifest.permission.RECORD_AUDIO}, 999);
    }
}
