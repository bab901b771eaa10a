package com.melvotor.activities.userpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotor.adapter.userpoints.UserPointManager;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.tw.cynebex.NUserPoint;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** E1: My places lists home, office and the saved place; the saved place opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyPlacesTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void savedPlaceIsListedAndOpensItsDetail() throws Exception {
        Intent intent = new Intent(AppProcess.running(), ActyUserPoint.class);
        // a fresh install: the saved-place store (one per process) holds nothing yet
        UserPointManager.getInstance().getNativeUserpoint().nativeDeleteFile();
        NUserPoint place = new NUserPoint();
        place.setName("Cafe Alpha");
        place.m_nRoadAddress = place.m_nJibunAddress = "1 Jungang-daero";
        place.m_nRpX = place.m_nDpX = 350000;
        place.m_nRpY = place.m_nDpY = 300000;
        place.m_cType = 30;
        place.m_nLabelIDList = new int[] {0};
        assertEquals(0, new com.melvotor.databuilder.userpoints.UserPointManager().insertPoint(30, place, false));
        UserPointManager.getInstance().reload(0);

        ActyUserPoint screen = Robolectric.buildActivity(ActyUserPoint.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rc_bottom_sheet_user_point);
        RecyclerView.Adapter adapter = list.getAdapter();

        assertEquals(3, adapter.getItemCount()); // home and office slots, then the place
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        View row = holder.itemView;
        assertEquals("Cafe Alpha", ((TextView) row.findViewById(R.id.tv_main_text)).getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActyUserPointDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Cafe Alpha", detail.getStringExtra("name"));
    }
}
