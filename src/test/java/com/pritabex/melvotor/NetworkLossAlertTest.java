/*
 * Opens a BaseActivity-based settings screen, removes the active network and sends the
 * connectivity broadcast twice. The first delivery must show a dialog whose texts include the
 * network status message. The second, with the network still gone, must not add another dialog.
 */
package com.pritabex.melvotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.melvotor.activities.setting.ActySettingPlaneText;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A screen built on BaseActivity watches the connection while it is resumed and alerts once
 * when the network is lost.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLossAlertTest {

    @Test
    public void lostConnectionShowsAlertOnce() throws Exception {
        AppController app = AppProcess.running();
        // setup() takes the activity through resume, the state in which the connection is watched.
        Robolectric.buildActivity(ActySettingPlaneText.class,
                new Intent(app, ActySettingPlaneText.class).putExtra("title", "t").putExtra("planeText", "p")).setup();

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is read as no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so the looper is drained before looking
        // for the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(texts(alert.getWindow().getDecorView()).contains(app.getString(R.string.network_status_message)));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Shown dialogs still number one after the second loss broadcast.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Collects the text of every TextView under the view, depth first and one per line, so the
     * check finds the message wherever the dialog's layout places it.
     */
    private static String texts(android.view.View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
