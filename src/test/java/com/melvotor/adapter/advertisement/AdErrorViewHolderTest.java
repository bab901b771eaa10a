package com.melvotor.adapter.advertisement;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.pritabex.melvotor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reward feed's error view comes from the app's own layout, inflated without a parent. */
@RunWith(RobolectricTestRunner.class)
// AppController, the manifest's Application, is not in the build yet (kept-out.txt)
@Config(application = Application.class)
public class AdErrorViewHolderTest {

    @Test
    public void feedErrorViewIsTheAppsErrorLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        View errorView = new AdErrorViewHolder().getErrorView(activity);

        assertNull(errorView.getParent());
        assertTrue(errorView.findViewById(R.id.iv_error_view) instanceof ImageView);
    }
}
