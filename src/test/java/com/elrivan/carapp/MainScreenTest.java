package com.elrivan.carapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.car.app.model.MessageTemplate;

import com.elrivan.carapp.screen.MainScreen;
import com.elrivan.carapp.screen.MessageScreen;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The host starts AirCarAppService's session; its start chain (AirAutoInit) runs against the
 * server, the first-run volume notice is confirmed, and MainScreen lists recent places, my places,
 * nearby search and free drive (no home/office saved).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void firstScreenListsTheStartRows() throws Exception {
        CarHead head = CarHead.start(new Intent());

        assertTrue(head.top() instanceof MessageScreen);
        MessageTemplate notice = (MessageTemplate) head.template();
        assertTrue(String.valueOf(notice.getMessage()).contains("음악 볼륨 자동 조절"));
        head.click(notice.getActions().get(0).getOnClickDelegate());

        assertTrue(head.top() instanceof MainScreen);
        assertEquals(Arrays.asList("최근 장소", "내 장소", "주변검색", "안전운전 시작"), CarHead.rowTitles(head.rows()));
    }
}
