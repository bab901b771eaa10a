package com.melvotor.activities.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pritabex.melvotor.start.AppProcess.idle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.search.FragActySearchResult;
import com.melvotor.activities.search.SearchResultFragment2;
import com.melvotor.adapter.driving.DrivingRC;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Group drive: a group made with route choice's group button (TWRouteActivity) is joined and
 * guided from its "start guide"; a friend from the phone's contacts joins it on the server; the map's
 * share-location page (TWGroupVerifyShareLocationActivity, as GuideLayer starts it) lists the friend
 * by contact name, and agreeing sends the chosen sharing to the server, which the friend then sees.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDriveShareLocationTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    private static final String FRIEND_MDN = "01098765432";
    /** Where the friend is: about 2 km north-east of the place the app starts at. */
    private static final int FRIEND_LON = (int) (128.6150 * 360000);
    private static final int FRIEND_LAT = (int) (35.8850 * 360000);

    private UIActivity main;

    @After
    public void endDrive() {
        AppProcess.endDrive(main);
    }

    @Test
    public void friendChosenOnTheShareLocationPageSeesTheLeadersLocation() throws Exception {
        main = AppProcess.firstStartToMapScreen();
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);

        // route choice for a searched place (as RouteChoiceTest opens it); its group button makes the group
        ActySearchEntry entry = Robolectric.buildActivity(ActySearchEntry.class,
                new Intent(main, ActySearchEntry.class)).setup().get();
        EditText field = entry.findViewById(R.id.etKeyword);
        field.setText("푸른 비빔밥");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FragActySearchResult results = Robolectric.buildActivity(FragActySearchResult.class,
                await(() -> shadowOf(entry).getNextStartedActivity())).setup().get();
        SearchResultFragment2 list = (SearchResultFragment2) results.getFragmentManager().findFragmentByTag("0");
        await(() -> list.rows.isEmpty() ? null : true);
        list.resultAdapter.getView(0, null, list.listView).findViewById(R.id.ivRightImage).performClick();
        TWRouteActivity route = Robolectric.buildActivity(TWRouteActivity.class,
                await(() -> shadowOf(results).getNextStartedActivity())).setup().get();
        await(() -> TWRouteActivity.Companion.currentRoutesOf(route).isEmpty() ? null : true);
        route.findViewById(R.id.cl_route_main_groupDrive).performClick();
        await(() -> TWRouteActivity.Companion.currentRoutesOf(route).get(0).getGroupDriveInfo());
        // "start guide" joins the group and hands the route to the map screen (result 207)
        route.getButtonsView().findViewById(R.id.cl_guide_start).performClick();
        await(() -> route.isFinishing() ? true : null);
        assertEquals(207, shadowOf(route).getResultCode());
        main.onActivityResult(0, 207, shadowOf(route).getResultIntent());
        String groupId = DrivingRC.getInstance().getGroupId();
        assertTrue(DrivingRC.getInstance().isGroupDriving());
        assertEquals(server.url() + "/stub/group/" + groupId, DrivingRC.getInstance().getGroupPassword());
        // the friend joins; the leader's next position report brings the friend into the drive
        friendReports(groupId);
        await(() -> DrivingRC.getInstance().getFriendCount(false) == 0 ? null : true);
        assertEquals(1, DrivingRC.getInstance().getFriendCount(false));
        assertTrue(DrivingRC.getInstance().isGroupLeader());
        JSONObject leader = leaderIn(friendReports(groupId));
        assertEquals("joined and driving", "D", leader.getString("status"));
        assertFalse("not shared with the friend yet", leader.getBoolean("allowFlag"));
        // the drive's friend list names him from the phone's contacts (read in the background)
        await(() -> DrivingRC.getInstance().getFriendRouteItems(main).isEmpty() ? null : true);

        // the map's share-location button opens the page (GuideLayer, request 149)
        main.findViewById(R.id.cl_share_loc_allowed_setting).performClick();
        Intent pageIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TWGroupVerifyShareLocationActivity.class.getName(), pageIntent.getComponent().getClassName());
        TWGroupVerifyShareLocationActivity page = Robolectric.buildActivity(TWGroupVerifyShareLocationActivity.class, pageIntent).setup().get();
        RecyclerView rows = page.findViewById(R.id.rcy_group_verify_share_location);
        View row = await(() -> rows.getChildCount() > 0 ? rows.getChildAt(0) : null);
        // the friend is named as the phone's contacts name him, his number masked
        assertEquals("김철수", ((TextView) row.findViewById(R.id.tv_group_verify_share_location_user_info)).getText().toString());
        assertEquals("[ ***-****-5432 ]", ((TextView) row.findViewById(R.id.tv_group_verify_share_location_user_info2)).getText().toString());

        // share with him and agree: the page closes (201) once the server has the choice
        assertEquals("동의", ((TextView) page.findViewById(R.id.tv_group_verify_share_location_agree)).getText().toString());
        assertFalse(row.findViewById(R.id.iv_group_verify_share_location_switch).isSelected());
        row.performClick();
        idle(1);
        assertTrue(rows.getChildAt(0).findViewById(R.id.iv_group_verify_share_location_switch).isSelected());
        page.findViewById(R.id.tv_group_verify_share_location_agree).performClick();
        await(() -> page.isFinishing() ? true : null);
        assertEquals(201, shadowOf(page).getResultCode());
        // the friend's next report shows the leader sharing his location with him
        assertTrue("shared with the friend", leaderIn(friendReports(groupId)).getBoolean("allowFlag"));
    }

    /** The leader as the server's answer to the friend shows him (allowFlag: he shares his location with the friend). */
    private static JSONObject leaderIn(String answer) throws Exception {
        JSONArray members = new JSONObject(answer).getJSONArray("groupMembers");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getBoolean("isLeader")) {
                return members.getJSONObject(i);
            }
        }
        throw new AssertionError("no leader in " + answer);
    }

    /** Lets the main looper run until value gives something, for up to about 30 s. */
    private static <T> T await(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            idle(1);
            T found = value.get();
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The friend's phone reports its position in the group (rris/data/currentLoc); the server's answer. */
    private static String friendReports(String groupId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/MelvoTor/rris/data/currentLoc").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("private_key", "friend-key");
        c.setRequestProperty("sns_key", "friend-key");
        c.setRequestProperty("mdn", FRIEND_MDN);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"x\":\"" + FRIEND_LON + "\",\"y\":\"" + FRIEND_LAT + "\",\"coordType\":\"S\",\"myInfo\":{\"groupId\":\""
                    + groupId + "\",\"remainDistance\":\"900\",\"remainTime\":120}}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The phone's contacts (ContactsContract): one friend with a mobile number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPath();
            if (path.equals("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                c.addRow(new Object[]{"7", "김철수", "1"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"contact_id", "data1", "mimetype"});
            if (path.equals("/data/phones") && "7".equals(args[0])) {
                c.addRow(new Object[]{"7", "010-9876-5432", "vnd.android.cursor.item/phone_v2"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
