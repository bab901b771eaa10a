package com.melvotor.activities.userpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A point long-pressed on the search result map (ViewPositionActivity, opened as
 * SearchResultFragment2 opens it) gets its address from the server's reverse geocoding, and
 * picking it (request_type 301) returns the point with its address and entry point.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPointAddressTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void mapPointGetsAddressAndEntryPoint() throws Exception {
        AppStarted.running();
        // a point 20 region units east of the first place of the server's data (128.628568 E, 35.811541 N)
        int x = 290285 + 20;
        int y = 327384;
        ViewPositionActivity screen = Robolectric.buildActivity(ViewPositionActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ViewPositionActivity.class)
                        .putExtra("request_type", 301).putExtra("request_from", 2).putExtra("INIT_POS", 1)
                        .putExtra("DEST_POS_X", x).putExtra("DEST_POS_Y", y)
                        .putExtra("ADDRESS_ROAD", "").putExtra("ADDRESS_JIBUN", "")).setup().get();
        TextView title = screen.findViewById(R.id.llDetailArea).findViewById(R.id.tvTitle);
        AppStarted.await(() -> title.getText().length() > 0 ? true : null);
        // the nearest address the server knows, road address first (the default setting)
        assertEquals("명덕로 275", title.getText().toString());

        // a long press on the map (its centre, the point shown) asks for the pressed point's address again
        android.view.View map = screen.findViewById(R.id.mapView);
        title.setText("");
        float cx = map.getWidth() / 2f, cy = map.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, cx, cy, 0));
        AppStarted.await(() -> title.getText().length() > 0 ? true : null);
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 700, android.view.MotionEvent.ACTION_UP, cx, cy, 0));
        assertEquals("명덕로 275", title.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.llDetailArea).findViewById(R.id.ivRightImage).performClick();
        AppStarted.await(() -> screen.isFinishing() ? true : null);
        assertEquals(203, shadowOf(screen).getResultCode());
        Intent picked = shadowOf(screen).getResultIntent();
        assertEquals("서구 범어동 60-30", picked.getStringExtra("ADDRESS_JIBUN"));
        assertEquals("서구 명덕로 275", picked.getStringExtra("ADDRESS_ROAD"));
        assertEquals(x, picked.getIntExtra("DP_X", -1));
        assertEquals(y, picked.getIntExtra("DP_Y", -1));
        assertTrue(picked.getIntExtra("RP_X", -1) > 0 && picked.getIntExtra("RP_Y", -1) > 0);
    }
}
