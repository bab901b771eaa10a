package com.melvotor.activities.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login web page's callback (scheme twauthair3) reaches ActyLoginResult through the
 * manifest and is handed to UIActivity as a login result request (RUN_TYPE 1015); a callback
 * whose member values do not decode carries no login result.
 */
@RunWith(RobolectricTestRunner.class)
public class ActyLoginResultTest {

    @Test
    public void loginCallbackIsHandedToUIActivity() throws Exception {
        AppController app = AppProcess.start();
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse("twauthair3://login?member_cd=x&member_id=y&sns_kind=z"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(ActyLoginResult.class.getName(),
                app.getPackageManager().resolveActivity(callback, 0).activityInfo.name);

        ActyLoginResult activity = Robolectric.buildActivity(ActyLoginResult.class, callback).create().get();

        Intent ui = shadowOf(app).getNextStartedActivity();
        assertEquals(UIActivity.class.getName(), ui.getComponent().getClassName());
        assertEquals(1015, ui.getIntExtra("RUN_TYPE", -1));
        assertTrue(ui.getBooleanExtra("IS_EXTERN", false));
        assertFalse(ui.hasExtra("KEY_LOGIN_RESULT"));
        assertTrue(activity.isFinishing());
    }
}
