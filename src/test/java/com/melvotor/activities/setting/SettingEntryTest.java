package com.melvotor.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.ServiceGateRequester;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older settings screen lists its rows; the push row's choice is saved on the server and kept;
 * the notice row opens the server's notice page and loses its new badge; a choice made on the
 * check list it opens is kept and shown on its row; a car icon picked on the grid it opens directly is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingEntryTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void pushToggleIsSavedAndShownAgain() throws Exception {
        // the app as it runs after its first start (UIActivity has set up the permission flags the screen reads)
        UIActivity main = AppProcess.firstStartToMapScreen();
        Intent intent = new Intent(main, ActySettingEntry.class);
        ActySettingEntry entry = Robolectric.buildActivity(ActySettingEntry.class, intent).setup().get();

        View pushRow = entry.findViewById(R.id.layout_info_push_notify);
        assertEquals("PUSH 알림 받기", ((TextView) pushRow.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("미설정", ((TextView) entry.findViewById(R.id.layout_mymenu_memberinfo).findViewById(R.id.tv_value)).getText().toString());
        assertTrue(pushRow.findViewById(R.id.icon).isSelected());
        // the map data's version lines, read at start from the data's version file
        assertEquals("심사필 정보\n지도 데이터 26.12a\n26.12a.AIR", ((TextView) entry.findViewById(R.id.tv_version)).getText().toString());

        // the settings upload the app times 10 s after start may still be in flight: the app ignores
        // a tap meanwhile (one save at a time), so the user taps again
        for (int tap = 0; tap < 3 && PrefManager.getInstance().getBoolean("keyNaviPush", true); tap++) {
            pushRow.performClick();
            for (int i = 0; i < 100 && PrefManager.getInstance().getBoolean("keyNaviPush", true); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PrefManager.getInstance().getBoolean("keyNaviPush", true));
        assertFalse(pushRow.findViewById(R.id.icon).isSelected());
        ActySettingEntry again = Robolectric.buildActivity(ActySettingEntry.class, intent).setup().get();
        assertFalse(again.findViewById(R.id.layout_info_push_notify).findViewById(R.id.icon).isSelected());
        // the server keeps it: the service gate the app asks for at each start reports it off
        Object atStart = ServiceGateCache.getInstance().data;
        new ServiceGateRequester().requestNotice("", new Handler(Looper.getMainLooper()));
        for (int i = 0; i < 100 && ServiceGateCache.getInstance().data == atStart; i++) {
            Thread.sleep(50);
        }
        assertEquals("0", ServiceGateCache.getInstance().data.getPushStatus());

        // notices: the row carries the new badge until it is opened on the server's notice page
        View noticeRow = again.findViewById(R.id.layout_info_notice);
        TextView noticeTitle = noticeRow.findViewById(R.id.tv_title);
        assertEquals("공지사항/이벤트 #", noticeTitle.getText().toString());
        while (shadowOf(again).getNextStartedActivity() != null) {
            // the screens the first start opened
        }
        noticeRow.performClick();
        Intent notices = shadowOf(again).getNextStartedActivity();
        assertEquals(ActySettingWebView.class.getName(), notices.getComponent().getClassName());
        assertEquals(server.url() + "/stub/web/notice", notices.getStringExtra("url"));
        assertEquals("공지사항/이벤트", noticeTitle.getText().toString());
    }

    @Test
    public void checkListChoiceIsKeptAndShown() throws Exception {
        UIActivity main = AppProcess.firstStartToMapScreen();
        Intent intent = new Intent(main, ActySettingEntry.class);
        ActySettingEntry entry = Robolectric.buildActivity(ActySettingEntry.class, intent).setup().get();
        View nightRow = entry.findViewById(R.id.layout_night_mode);
        assertEquals("자동변경", ((TextView) nightRow.findViewById(R.id.tv_value)).getText().toString());
        while (shadowOf(entry).getNextStartedActivity() != null) {
            // the screens the first start opened
        }

        nightRow.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(ActySettingCheckList.class.getName(), picker.intent.getComponent().getClassName());
        ActySettingCheckList list = Robolectric.buildActivity(ActySettingCheckList.class, picker.intent).setup().get();
        list.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.listView.layout(0, 0, 1080, 1920);
        assertEquals(3, list.listView.getChildCount());
        list.listView.performItemClick(list.listView.getChildAt(2), 2, 2);
        list.onBackPressed();
        shadowOf(entry).receiveResult(picker.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        assertEquals("야간모드", ((TextView) nightRow.findViewById(R.id.tv_value)).getText().toString());
        ActySettingEntry again = Robolectric.buildActivity(ActySettingEntry.class, intent).setup().get();
        assertEquals("야간모드", ((TextView) again.findViewById(R.id.layout_night_mode).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void directCarIconChoiceIsKept() throws Exception {
        UIActivity main = AppProcess.firstStartToMapScreen();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens the first start opened
        }
        Intent direct = new Intent(main, ActySettingEntry.class).putExtra(ActySettingEntry.KEY_DIRECT_SETTING, ActySettingEntry.DIRECT_SETTING_MYMENU_CARIMAGE);
        ActySettingEntry entry = Robolectric.buildActivity(ActySettingEntry.class, direct).setup().get();

        ShadowActivity.IntentForResult picker = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(ActySettingGridList.class.getName(), picker.intent.getComponent().getClassName());
        ActySettingGridList grid = Robolectric.buildActivity(ActySettingGridList.class, picker.intent).setup().get();
        grid.gridView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.gridView.layout(0, 0, 1080, 1920);
        grid.gridView.performItemClick(grid.gridView.getChildAt(3), 3, 3);
        grid.onBackPressed();
        shadowOf(entry).receiveResult(picker.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        assertTrue(entry.isFinishing());
        assertEquals((int) DefSetting.CAR_IMG_MAP.get(3), PrefManager.getInstance().getInteger("keyMySetCarImage", 0));
        ActySettingEntry again = Robolectric.buildActivity(ActySettingEntry.class, new Intent(main, ActySettingEntry.class)).setup().get();
        assertEquals("SUV", ((TextView) again.findViewById(R.id.layout_mymenu_car_image).findViewById(R.id.tv_value)).getText().toString());
    }
}
