package com.melvotor.adapter.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.melvotor.adapter.servicegate.data.ResAdUnitID;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The main card's AdMob slot gets no fill from its main unit, falls back to the house unit, and reports no ad. */
@RunWith(RobolectricTestRunner.class)
public class AIRAdManagerTest {

    @Test
    public void mainCardSlotReportsNoFill() throws Exception {
        // AppController starts MobileAds, whose completion enables AIRAdManager
        Application app = AppProcess.running();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<ResAdUnitID> adUnits = new ArrayList<>();
        adUnits.add(new ResAdUnitID("AD_MAINCARD", "main-unit", "house-unit"));

        // As UIActivity does once the service gate has sent the ad units
        AIRAdManager.INSTANCE.initialize(app, adUnits);

        AIRAdManager.ADInfo adInfo = null;
        for (int i = 0; i < 400 && (adInfo == null || adInfo.getResult()); i++) {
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
