/*
 * Starts the HUD connector against one bound fake HUD app and checks that the app receives
 * guidance. A Messenger on the main looper stands in for the NeoHud service, every other HUD
 * action is made unbindable, and a content provider serves an emergency HUD serial. After
 * initialize() the test waits for a live connection and checks which connection types exist. It
 * then pushes one navigation update and reads back the parcelled NaviHUDData that the Messenger
 * received.
 */
package com.melvotor.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.pritabex.smarthud.NaviHUDData;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * At start the HUD connector binds the HUD apps installed (here one, over Messenger) and sends
 * them the guidance state; the emergency HUD whose serial the server refuses stays unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class HudAppConnectionTest {

    /**
     * Server stub shared by every test of the class, started once before them.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** The emergency HUD app's serial, as its provider content://com.emg.hud/serial gives it. */
    public static class EmgHudSerial extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row in a "number" column, the only value the query returns whatever its
            // arguments.
            MatrixCursor cursor = new MatrixCursor(new String[] {"number"});
            cursor.addRow(new Object[] {"EMG-0001"});
            return cursor;
        }
        /**
         * The remaining provider methods are unused here and return empty values.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void installedHudAppGetsTheGuidance() throws Exception {
        AppController app = AppProcess.running();
        // Registers the provider under the com.emg.hud authority so queries for that serial reach
        // it.
        Robolectric.buildContentProvider(EmgHudSerial.class).create("com.emg.hud");
        List<Bundle> received = new ArrayList<>();
        // Each message's data is copied into a new Bundle, so the list holds its own copy after
        // the Message is handled.
        Messenger hudApp = new Messenger(new Handler(Looper.getMainLooper(), msg -> received.add(new Bundle(msg.getData()))));
        Intent neoHud = new Intent(PriterelHudConnector.MDSTEC_NEOHUD_ACTION).setPackage(PriterelHudConnector.MDSTEC_NEOHUD_PACKAGE);
        // Binding the NeoHud action, scoped to its package, yields this Messenger's binder, as if
        // that HUD app were installed.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(neoHud,
                new ComponentName(PriterelHudConnector.MDSTEC_NEOHUD_PACKAGE, "com.mdstec.NeoHud.NaviService"), hudApp.getBinder());
        for (String action : PriterelHudConnector.ACTION_NAMES) {
            if (!action.equals(PriterelHudConnector.MDSTEC_NEOHUD_ACTION)) {
                // bindService fails for these actions, as it would for an app that is not
                // installed.
                shadowOf(app).declareActionUnbindable(action); // not installed
            }
        }

        PriterelHudConnector connector = PriterelHudConnector.getInstance();
        connector.initialize(app);
        // The connection comes up on the main looper, so the loop drains it and sleeps, for up to
        // 100 rounds or about 5 s.
        for (int i = 0; i < 100 && !connector.hasActiveConnection(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Connection type 1 must exist and type 2 must not.
        assertTrue(connector.hasConnectionType(1));
        assertFalse(connector.hasConnectionType(2));
        assertFalse(PriterelHudConnector.ENABLED_FLAGS[10]);

        // Of these arguments, 80 comes back below as the position speed and 12000 as the total
        // distance.
        assertTrue(connector.updateNavigation(80, null, null, null, null, null, null, 600, 12000, 0, 0, false));
        assertTrue(connector.sendBundlesToClients());
        // The Messenger delivers to a handler on the main looper, so the looper must be drained
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one bundle arrives: the single bound client got a single send.
        assertEquals(1, received.size());
        // The bundle's class loader must be set so that getParcelable can find NaviHUDData while
        // unparcelling.
        received.get(0).setClassLoader(NaviHUDData.class.getClassLoader());
        NaviHUDData data = received.get(0).getParcelable(connector.K_NAVIDATA_INZINIOUS);
        assertEquals(80, data.getBasicData().getPosSpeed());
        assertEquals(12000, data.getBasicData().getTotalDistance());
    }
}
