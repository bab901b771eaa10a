/*
 * Drives the offerwall from its first start to an offer's page. The Play services ID lookup is
 * shadowed so the offer request can run. The agreement dialog and the pager's list are found by
 * polling the main looper and walking the decor view tree with the recursive find helpers. The
 * picked offer's detail intent is then built into its own activity, whose first button must lead
 * to a view intent for that offer. A header row makes each adapter position one more than its
 * offer index, which both the scan and the click rely on.
 */
package com.melvotor.activities.aircash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.contact.OfferAdapter;
import com.eltetec.offerwall.contact.OfferItem;
import com.eltetec.offerwall.contact.OfferwallPreferences;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The offerwall asks for the agreement the server names, then (the device's advertising ID in
 * use) lists the server's offers; picking one opens its detail screen, whose "take part" reaches
 * the server's participation request and opens the offer's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OfferwallScreenTest.PlayServicesAdvertisingId.class,
        instrumentedPackages = "com.google.android.gms.ads.identifier")
public class OfferwallScreenTest {

    /** This device's Google Play services, with ad tracking allowed (Robolectric has none). */
    @Implements(AdvertisingIdClient.class)
    public static class PlayServicesAdvertisingId {
        /**
         * Replaces the static lookup for every call in these tests; Robolectric can apply it only
         * because the identifier package is listed as instrumented in the class's Config. The
         * false argument marks limited ad tracking as off.
         */
        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            // A fixed ID, so every run sends the same value.
            return new AdvertisingIdClient.Info("38400000-8cf0-11bd-b23e-10b96e40000d", false);
        }
    }

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void agreementThenOffers() throws Exception {
        AppProcess.running();
        ActyCashOfferwall activity = Robolectric.buildActivity(ActyCashOfferwall.class,
                new Intent(AppProcess.start(), ActyCashOfferwall.class)).setup().get();

        Dialog agreement = null;
        // Waits for an AlertDialog in particular; until the agreement arrives, the latest dialog
        // may be null or of another kind.
        for (int i = 0; i < 100 && !(agreement instanceof AlertDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            agreement = ShadowDialog.getLatestDialog();
        }
        View content = agreement.getWindow().getDecorView();
        // The agreement's wording must match a TextView in the dialog exactly.
        assertTrue(find(content, "개인정보 수집 및 이용에 동의해 주세요") != null);
        // The first CheckBox found in the dialog is taken as the consent box, and it is checked
        // before the positive button is pressed.
        findCheckBox(content).setChecked(true);
        ((AlertDialog) agreement).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecyclerView list = null;
        // idleFor advances the clock instead of only running queued work, so layout passes happen
        // and the pager's list can appear.
        for (int i = 0; i < 100 && list == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // frames lay out the pager's page
            list = findOfferList(activity.getWindow().getDecorView());
        }

        // the agreement is kept; the list holds the server's five offers (CPC one included) after its header row
        assertTrue(OfferwallPreferences.getInstance().isPrivacyAgreed(activity));
        assertNotNull(list);
        OfferAdapter offers = (OfferAdapter) list.getAdapter();
        Set<String> appKeys = new HashSet<>();
        int picked = -1;
        // getItemCount() - 1 leaves out the header row, so with five offers i runs over offer
        // indexes 0 to 4.
        for (int i = 0; i < offers.getItemCount() - 1; i++) {
            OfferItem offer = offers.getItem(i);
            appKeys.add(offer.getAppKey());
            // Keeps the first offer that is not CPC; picked stays -1 if every offer is CPC.
            if (picked < 0 && !"CPC".equals(offer.getAdType().getTypeName())) {
                picked = i;
            }
        }
        // A set comparison: order does not matter, and each key must be present.
        assertEquals(Set.of("ow1", "ow2", "ow3", "ow4", "ow5"), appKeys);

        // picking an offer opens its detail screen; taking part there asks the server, which names the offer's page
        list.scrollToPosition(picked + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // rows take taps a second apart
        list.findViewHolderForAdapterPosition(picked + 1).itemView.performClick();
        // The click is expected to start the detail from the offerwall activity, so that
        // activity's shadow holds the intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EltetecDefaultDetailActivity.class.getName(), detail.getComponent().getClassName());
        String appKey = offers.getItem(picked).getAppKey();
        assertEquals(appKey, detail.getStringExtra("ELTETEC_OFFERWALL_APP_KEY"));

        // Built from the captured intent, so the detail reads the same app key.
        EltetecDefaultDetailActivity detailScreen = Robolectric.buildActivity(EltetecDefaultDetailActivity.class, detail).setup().get();
        // The first Button in the detail's view tree is taken as the take-part button.
        findButton(detailScreen.getWindow().getDecorView()).performClick();
        Intent page = null;
        // Allows about 5 s for the server's participation reply to start the page.
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(detailScreen).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The stub server answers with a page URL that ends in the offer's app key.
        assertEquals(Uri.parse("https://offer.example/" + appKey), page.getData());
    }

    /** The offer list of the pager's page (the list view's recycler, over the offer adapter). */
    private static RecyclerView findOfferList(View view) {
        // More than one item means offers have arrived beyond the header row; a list holding only
        // the header is passed over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof OfferAdapter
                && ((RecyclerView) view).getAdapter().getItemCount() > 1) {
            return (RecyclerView) view;
        }
        // Searches depth first, children in index order; the first match wins, and null means
        // nothing matched in this subtree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findOfferList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first walk as findOfferList, returning the first Button it meets.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // contentEquals compares the TextView's CharSequence character by character, so styled
        // text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same walk, returning the first CheckBox it meets.
     */
    private static CheckBox findCheckBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = findCheckBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
