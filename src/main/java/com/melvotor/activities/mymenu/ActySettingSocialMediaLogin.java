/*
 * Runs the screen where the user links an account through one of three social login views, all
 * driven through the shared SocialMediaManager. onCreate builds an auto-managed GoogleApiClient
 * that asks for an ID token and email, and hands it and a login listener to the manager. Clicks on
 * googleLogin, kakaoLogin or twitterLogin show a wait dialog and start the matching flow. Activity
 * results are forwarded to the manager. handleSignInResult then refreshes user data asynchronously
 * and delivers the outcome to handler3. onDestroy stops the manager, and back is ignored while the
 * guide cover is visible.
 */
package com.melvotor.activities.mymenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melvotor.adapter.newuserpoint.ReqMoveRegPoint;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.Logger;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.FragmentMainActivity;
import com.pritabex.melvotor.ToastUtil;

import unnamed.SocialLoginGuideCoverClickListener;
import unnamed.SocialLoginSignInListener;
import unnamed.MoveRegPointResponseListener;
import unnamed.SocialLoginResultHandler;
import unnamed.SocialLoginBackClickListener;
import unnamed.SocialLoginTitleRightClickListener;

/**
 * SNS계정설정- SNS 로그인 Acty
 */
public class ActySettingSocialMediaLogin extends FragmentMainActivity implements
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * Comes from the launching intent's "title" extra and is shown in the title view; it is null
	 * when the extra is absent.
	 */
	private String title;
	private TitleView titleView = null;
	private ImageView backButton;
	private ImageView rightButton = null;
    /**
     * Intent extra read in onResume; its message is shown once as a toast and then removed from
     * the intent.
     */
    public static final String KEY_TOAST_MSG = "KEY_TOAST_MSG";

	private TextView googleLogin;
	private TextView kakaoLogin;
    private ConstraintLayout twitterLogin;
	private TextView noticeText;
    /**
     * Shared singleton that every login start, result forward and stop on this screen goes
     * through; onCreate installs this screen's Google client and login listener into it.
     */
    private SocialMediaManager socialMediaManager;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);//GPU 가속의 권한을 부여한다.

		// The superclass gets null instead of the saved bundle, so it is handed no saved state to
		// restore.
		super.onCreate(null);

		setContentView(2131558571);

		final Intent intent = getIntent();
		title = intent.getStringExtra("title");

        socialMediaManager = SocialMediaManager.getInstance();

        // requestIdToken takes the server client ID from a string resource; these options
        // configure the sign-in API on the client built below.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(2131755276))
                .requestEmail()
                .build();
        // enableAutoManage ties the connection to this activity's lifecycle, and the second this
        // receives onConnectionFailed.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .build();

        // This runs before the login views get their listeners, so the client is already in place
        // by the first click.
        socialMediaManager.setGoogleClient(googleApiClient);

        signInListener = new SocialLoginSignInListener(this);
        socialMediaManager.setLoginListener(signInListener);

		// 상단 타이틀, 설정, 뒤로가기 버튼
		titleView = (TitleView) findViewById(2131362500);
		backButton = (ImageView) titleView.findViewById(2131362235);
		rightButton = (ImageView) titleView.findViewById(2131362263);
		// The title buttons use their own listener objects built on this activity, while the three
		// login views share onClick below.
		backButton.setOnClickListener(new SocialLoginBackClickListener(this));

		rightButton.setOnClickListener(new SocialLoginTitleRightClickListener(this));

		googleLogin = (TextView) findViewById(2131363006);
		kakaoLogin = (TextView) findViewById(2131363007);
        twitterLogin = (ConstraintLayout) findViewById(2131362713);

        noticeText = (TextView) findViewById(2131363008);

        googleLogin.setOnClickListener(this);
        kakaoLogin.setOnClickListener(this);
        twitterLogin.setOnClickListener(this);

        titleView.setTitleText(title);

		View flLead = findViewById(2131363209);
		if (flLead != null) {
			flLead.bringToFront();
		}

		// The cover is drawn in software, handles its own clicks and is raised above its siblings
		// so it lies over the login views.
		View guideCover = findViewById(2131362629);
		guideCover.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		guideCover.setOnClickListener(new SocialLoginGuideCoverClickListener(this));

		if (guideCover != null) {
            guideCover.bringToFront();
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Only when request 108 returns RESULT_OK is the "keyClauseOptionMyMenu" preference set to
        // true and all three login views enabled.
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            PrefManager.getInstance().setBoolean("keyClauseOptionMyMenu", true);

            googleLogin.setEnabled(true);
            kakaoLogin.setEnabled(true);
            twitterLogin.setEnabled(true);
        }
	// Every result is forwarded, whatever its request code, so the manager's login flows receive
	// their own results.
	socialMediaManager.onActivityResult(requestCode, resultCode, data);
}

    /**
     * Assigned in onCreate and registered with the manager there.
     */
    SocialMediaManager.LoginListener signInListener;

	@Override
	public void onClick(View view) {
		// Views are matched by identity against the three stored fields, and any other view is
		// ignored.
		if (view == googleLogin) {
			showWaitDlg();
			socialMediaManager.startGoogleLogin(this);
		} else if (view == kakaoLogin) {
			showWaitDlg();
			socialMediaManager.startKakaoLogin(this);
		} else if (view == twitterLogin) {
			showWaitDlg();
			// The twitterLogin view starts the manager's united login flow.
			socialMediaManager.startUnitedLogin(this);
		}
	}
	@Override
	public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if(intent != null) {
            String toast = intent.getStringExtra(KEY_TOAST_MSG);
            if(!TextUtils.isEmpty(toast)) {
                // Removing the extra keeps later onResume calls on the same intent from showing
                // the toast again.
                intent.removeExtra(KEY_TOAST_MSG);
                ToastUtil.makeToastWithDuration(this, toast, 1).show();
            }
        }
	}

	@Override
	public void onDestroy() {
	// The manager is stopped before the superclass tears down the activity.
	socialMediaManager.onStop();
	super.onDestroy();
}

	@Override
	public void onBackPressed() {
		View guideCover = findViewById(2131362629);

        // While the guide cover is visible, back does nothing, so the cover must be dismissed by
        // clicking it. Otherwise result code 202 is set before the screen closes.
        if(guideCover != null && guideCover.getVisibility() == View.VISIBLE) {
        } else {
            setResult(202);
            super.onBackPressed();
        }
	}


	@Override
	public void onConnected(Bundle bundle) {
		Logger.logDebug("GoogleAuthManager", "Google:onConnected");
	}

	@Override
	public void onConnectionSuspended(int i) {
		Logger.logDebug("GoogleAuthManager", "Google:onConnectionSuspended");
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Logger.logDebug("GoogleAuthManager", "Google:onConnectionFailed");
	}

    /**
     * Being static with an instance parameter lets other classes reach the private
     * socialMediaManager and handler3. It shows the wait dialog and asks the manager to refresh
     * user data with the success flag, and the result arrives on handler3.
     */
    public static void handleSignInResult(final ActySettingSocialMediaLogin instance, final boolean isSuccess) {
        instance.showWaitDlg();
        instance.socialMediaManager.refreshUserDataAsync(isSuccess, instance, instance.handler3);
    }

    /**
     * Sends a ReqMoveRegPoint with move option "1" through the synchronous call, which runs on the
     * calling thread. The response goes to a listener bound to this activity.
     */
    public static void requestMoveRegPoint(ActySettingSocialMediaLogin instance) {
        ReqMoveRegPoint req = new ReqMoveRegPoint();
        req.setMoveOption("1");
        RequestEngine<String> requestEngine = new RequestEngine<String>();
        requestEngine.requestForStringSync(req, new MoveRegPointResponseListener(instance));
    }

    /**
     * Field initialisers run at construction, before onCreate, so the handler already exists
     * whenever handleSignInResult passes it on.
     */
    private Handler handler3 = new SocialLoginResultHandler(this);
}
