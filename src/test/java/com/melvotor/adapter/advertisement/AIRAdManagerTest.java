package com.melvotor.adapter.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.melvotor.adapter.servicegate.data.ResAdUnitID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** G8: the main card's AdMob slot gets no fill from its main unit, falls back to the house unit, and reports no ad. */
@RunWith(RobolectricTestRunner.class)
// AppController, the manifest's Application, is not in the build yet (kept-out.txt)
@Config(application = Application.class)
public class AIRAdManagerTest {

    @Test
    public void mainCardSlotReportsNoFill() throws InterruptedException {
        ArrayList<ResAdUnitID> adUnits = new ArrayList<>();
        adUnits.add(new ResAdUnitID("AD_MAINCARD", "main-unit", "house-unit"));

        // As AppController and UIActivity do once the server has sent the ad units
        AIRAdManager.INSTANCE.setEnabled(true);
        AIRAdManager.INSTANCE.initialize(RuntimeEnvironment.getApplication(), adUnits);

        AIRAdManager.ADInfo adInfo = null;
        for (int i = 0; i < 100 && (adInfo == null || adInfo.getResult()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            adInfo = AIRAdManager.INSTANCE.getAdInfo(AIRAdManager.AdInventory.AD_MAINCARD);
        }

        assertFalse(adInfo.getResult());
        assertEquals("house-unit", adInfo.getUnitID());
        assertFalse(AIRAdManager.INSTANCE.hasAd(AIRAdManager.AdInventory.AD_MAINCARD));
        AIRAdManager.INSTANCE.release();
    }
}
