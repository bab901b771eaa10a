/*
 * Drives the settings social-login screen through one abandoned sign-in. The sign-in managers are
 * set up on the screen, and the login row starts the login page for a result. A cancelled answer
 * with no data is then fed back. The test checks the toast's text, that the screen stays open, and
 * that no agent key was stored.
 */
package com.melvotor.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvotor.activities.extern.ActyLoginResult;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The united-member login opens the login page; a page that comes back without a member (the
 * user gave up) is reported and leaves the user logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    /**
     * As a class rule it wraps the whole class, so every test here shares one stub server.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void unitedLoginOpensTheLoginPageAndAnEmptyAnswerIsRefused() throws Exception {
        Intent intent = new Intent(AppProcess.running(), ActyAirSettingSocialLogin.class);
        ActyAirSettingSocialLogin login = Robolectric.buildActivity(ActyAirSettingSocialLogin.class, intent).setup().get();

        // the sign-in managers UIActivity sets up when it starts (SocialMediaManager.init2)
        com.melvotor.socialmedia.SocialMediaManager.getInstance().init2(login);
        // Robolectric's clock is paused, so without this the tap would land at the same instant as
        // the screen's setup.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        login.findViewById(R.id.item_login_tw).performClick();
        ShadowActivity.IntentForResult page = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ActyLoginResult.class.getName(), page.intent.getComponent().getClassName());

        // RESULT_CANCELED with null data stands for a login page that returns without a member.
        shadowOf(login).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        // Runs the main-looper work the result posted, such as showing the toast, before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.info_content);
        assertEquals("로그인이 정상적으로 처리되지 않았습니다.", shown.getText().toString());
        assertFalse(login.isFinishing());
        // The key is read with an empty default, so this passes whether the key was never written
        // or was written empty.
        assertEquals("", PreferenceManager2.getInstance().getString("keySocialMediaAgentKey", ""));
    }
}
