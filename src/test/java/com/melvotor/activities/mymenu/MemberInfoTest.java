/*
 * Drives the member-info screens under Robolectric against one stub server, seeding login and
 * profile values in PreferenceManager2 before each screen is built so that setup reads them.
 * Screens are chained by hand: a click records the started intent, the test builds the next
 * activity from that intent, and it passes the result back with receiveResult. Server-side effects
 * are checked by polling, which sleeps, idles the main looper and queries the server again until
 * the expected state appears or the rounds run out.
 */
package com.melvotor.activities.mymenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.melvotor.activities.route.view.NumberPicker;
import com.melvotor.activities.setting.ActyAirSettingMemeberInfo;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The member-info screen shows the signed-in member's stored data; its gender row opens the
 * gender step, and the changed gender is shown on return and saved to the server. Logout from the
 * screen, or withdrawal, drops the login.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoTest {

    /**
     * Started once for the whole class and shared by every test; savedConfig builds its URL from
     * this rule.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Stored as the login's agent key and sent as the sns_key header in savedConfig, so the polled
     * config is the one for this signed-in member.
     */
    private static final String AGENT_KEY = "sns-member-f7";

    /**
     * Checks how the stored profile is rendered, then runs the gender change through the gender
     * step and on to the server.
     */
    @Test
    public void showsMemberDataAndKeepsChangedGender() throws Exception {
        AppController app = AppProcess.running();
        PreferenceManager2 prefs = PreferenceManager2.getInstance();
        prefs.putString("keySocialMediaType", "g");
        prefs.putString("keySocialMediaAgentKey", AGENT_KEY);
        prefs.putString("keySocialMediaBirthday", "1990.05.17");
        // Only the hour shows on screen: "1430" with type "S" renders as "14시 (양력)" in the
        // assertion below.
        prefs.putString("keySocialMediaBirthTime", "1430");
        prefs.putString("keySocialMediaBirthType", "S");
        prefs.putString("keyMyinfoCarNumber", "12가3456");
        prefs.putString("keySocialMediaGender", "F");
        prefs.putBoolean2("keyReportInfo", false); // issue reports off, as stored from the server's "0"

        // setup() takes the activity through create, start and resume, so the rows are already
        // filled from the preferences above.
        ActySettingMemberInfo member = Robolectric.buildActivity(ActySettingMemberInfo.class,
                new Intent(app, ActySettingMemberInfo.class)).setup().get();
        assertEquals("1990.05.17 14시 (양력)", info(member, R.id.setting_birthday_layout));
        assertEquals("12가3456", info(member, R.id.setting_car_number_layout));
        assertEquals("여성", info(member, R.id.setting_gender_layout));

        member.findViewById(R.id.setting_gender_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(member).getNextStartedActivityForResult();
        assertEquals(ActySettingSetBirthday.class.getName(), started.intent.getComponent().getClassName());
        // Keep this intent; receiveResult below reuses it so the member screen matches the result
        // to request 129.
        assertEquals(129, started.requestCode);

        ActySettingSetBirthday gender = Robolectric.buildActivity(ActySettingSetBirthday.class, started.intent).setup().get();
        NumberPicker picker = gender.genderPicker.findViewById(3);
        picker.setValueInternal(1, true); // 남성
        gender.findViewById(R.id.rlOk).performClick();
        // 202 is the result the gender step sets when its OK row is clicked.
        assertEquals(202, shadowOf(gender).getResultCode());

        shadowOf(member).receiveResult(started.intent, 202, shadowOf(gender).getResultIntent());
        assertEquals("남성", info(member, R.id.setting_gender_layout));
        // The change is written to preferences as the code "M", not the label shown.
        assertEquals("M", prefs.getString("keySocialMediaGender", ""));

        String saved = "";
        // The save reaches the server asynchronously; this loop runs up to 100 rounds of 50 ms,
        // about 5 s, idling the main looper so queued callbacks run, and stops early once gender M
        // is saved.
        for (int i = 0; i < 100 && !saved.contains("\"gender\": \"M\""); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            saved = savedConfig();
        }
        // Passing saved as the message prints the server's whole answer if the check fails.
        assertTrue(saved, saved.contains("\"gender\": \"M\""));
        assertTrue(saved, saved.contains("\"carNum\": \"12가3456\""));
        // The issue-report flag stored as false goes out as the string "0" alongside the new
        // gender.
        assertTrue(saved, saved.contains("\"issueReport\": \"0\""));
    }

    /** A birthday stored without a birth hour is shown with its calendar type alone. */
    @Test
    public void birthdayWithoutHourShowsItsCalendarType() throws Exception {
        AppController app = AppProcess.running();
        PreferenceManager2 prefs = PreferenceManager2.getInstance();
        prefs.putString("keySocialMediaType", "g");
        prefs.putString("keySocialMediaAgentKey", AGENT_KEY);
        prefs.putString("keySocialMediaBirthday", "1990.05.17");
        // An empty birth time drops the hour part, leaving "1990.05.17 (양력)".
        prefs.putString("keySocialMediaBirthTime", "");
        prefs.putString("keySocialMediaBirthType", "S");

        ActySettingMemberInfo member = Robolectric.buildActivity(ActySettingMemberInfo.class,
                new Intent(app, ActySettingMemberInfo.class)).setup().get();
        assertEquals("1990.05.17 (양력)", info(member, R.id.setting_birthday_layout));
    }

    /** The newer member info screen (ActyAirSettingMemeberInfo) opens and shows its gender row, name and value. */
    @Test
    public void newerMemberInfoShowsTheGenderRow() throws Exception {
        AppController app = AppProcess.running();
        PreferenceManager2.getInstance().putString("keySocialMediaGender", "F");
        ActyAirSettingMemeberInfo member = Robolectric.buildActivity(ActyAirSettingMemeberInfo.class,
                new Intent(app, ActyAirSettingMemeberInfo.class)).setup().get();
        android.view.View gender = member.findViewById(R.id.item_extra_gender);
        assertEquals("성별", ((TextView) gender.findViewById(R.id.tv_item_main_name)).getText().toString());
        assertEquals("여성", ((TextView) gender.findViewById(R.id.tv_item_sub_name)).getText().toString());
    }

    /** Logout and withdrawal, each from its sheet (first row): the login is dropped and the screen ends with 220. */
    @Test
    public void logoutAndWithdrawalDropLoginAndClose() throws Exception {
        AppController app = AppProcess.running();
        // Each call builds a fresh screen and seeds the login again, because the first call clears
        // it.
        assertClosedWithLoginDropped(app, R.id.logout_layout);
        assertClosedWithLoginDropped(app, R.id.withdraw_layout);
    }

    private static void assertClosedWithLoginDropped(AppController app, int row) throws Exception {
        PreferenceManager2 prefs = PreferenceManager2.getInstance();
        prefs.putString("keySocialMediaType", "u");
        prefs.putString("keySocialMediaAgentKey", AGENT_KEY);
        ActySettingMemberInfo member = Robolectric.buildActivity(ActySettingMemberInfo.class,
                new Intent(app, ActySettingMemberInfo.class)).setup().get();
        SocialMediaManager.getInstance().init2(member); // as UIActivity does at start

        member.findViewById(row).performClick();
        ListView sheet = member.findViewById(R.id.bottom_dialog_contents_list);
        // performItemClick is given a null view with position 0, which picks the sheet's first row
        // without laying it out.
        assertEquals(2, sheet.getAdapter().getCount());
        sheet.performItemClick(null, 0, 0);
        // Closing follows asynchronous work, so the looper is idled for up to about 5 s until the
        // screen is finishing.
        for (int i = 0; i < 100 && !member.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(member.isFinishing());
        assertEquals(220, shadowOf(member).getResultCode());
        // Empty type and agent key, read back with "" as the default, show that the login was
        // removed.
        assertEquals("", prefs.getString("keySocialMediaType", ""));
        assertEquals("", prefs.getString("keySocialMediaAgentKey", ""));
    }

    private static String info(ActySettingMemberInfo screen, int row) {
        // Every info row holds its value in a textview_info child, so one lookup serves birthday,
        // car number and gender.
        return ((TextView) screen.findViewById(row).findViewById(R.id.textview_info)).getText().toString();
    }

    /** The member's settings as the server keeps them (its saveConfig answer to an empty save). */
    private static String savedConfig() throws Exception {
        // setDoOutput must be set before getOutputStream, and the sns_key header selects whose
        // settings the server answers with.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/MelvoTor/saveConfig").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("sns_key", AGENT_KEY);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a failed call raises an exception
        // rather than returning an empty answer.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
