package com.pritabex.melvotor;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
    @Test
    public void appResourcesLoad() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("멜보토르", context.getString(R.string.app_name));
    }
}
