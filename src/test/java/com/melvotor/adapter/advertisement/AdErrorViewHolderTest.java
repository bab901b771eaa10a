package com.melvotor.adapter.advertisement;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.pritabex.melvotor.R;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reward feed's error view comes from the app's own layout, inflated without a parent. */
@RunWith(RobolectricTestRunner.class)
public class AdErrorViewHolderTest {

    @Test
    public void feedErrorViewIsTheAppsErrorLayout() throws Exception {
        AppProcess.running();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        View errorView = new AdErrorViewHolder().getErrorView(activity);

        assertNull(errorView.getParent());
        assertTrue(errorView.findViewById(R.id.iv_error_view) instanceof ImageView);
    }
}
