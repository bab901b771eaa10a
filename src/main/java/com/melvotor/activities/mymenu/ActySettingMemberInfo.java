/*
 * Member-info settings screen. onCreate puts a Google sign-in client and three listener objects
 * onto the shared SocialMediaManager, finds the row views, and fills them from PrefManager values
 * through unregisterNetworkReceiver. A row tap either opens a bottom dialog (logout, withdraw) or
 * starts an editor activity with request code 129 (or 152 for direct birthday entry).
 * onActivityResult then refreshes the rows, pushes config to the server when the child reports a
 * change, and may finish this screen. Leaving through close or back clears the manager's listeners
 * and returns 201 or 202.
 */
package com.melvotor.activities.mymenu;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.melvotor.activities.setting.SaverOne;
import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.common.component.imageview.AnimatedImageView;
import com.melvotor.common.component.popup.bottom.NaviBottomDialog;
import com.melvotor.common.component.popup.bottom.items.DoubleLineItem$Builder;
import com.melvotor.common.component.popup.bottom.items.Iitem;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.socialmedia.SocialMediaManager.LogoutListener;
import com.melvotor.socialmedia.SocialMediaManager.UnitedLoginListener;
import com.melvotor.socialmedia.SocialMediaManager.LoginResultListener;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.Logger;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.FragmentMainActivity;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.R;

import java.util.ArrayList;
import java.util.List;

import air.component.NaviTextView;

import unnamed.DeleteUserResultListenerImpl;
import unnamed.LogoutItemClickListener;
import unnamed.MemberInfoHandler;
import unnamed.MigrationToTWListenerImpl;
import unnamed.OverlayClickListener;
import unnamed.SignOutListenerImpl;
import unnamed.WithdrawItemClickListener;

public class ActySettingMemberInfo extends FragmentMainActivity implements View.OnClickListener,
		ConnectionCallbacks, OnConnectionFailedListener {
	/**
	 * Singleton from getInstance; onCreate installs this screen's Google client and listeners on
	 * it, and onDestroy calls its onStop.
	 */
	private SocialMediaManager socialMediaManager;
	private TitleView titleView = null;
	private ImageView backButton;
	private ImageView closeButton;
	/**
	 * Each row is found in onCreate and compared by identity in onClick to choose the action.
	 */
	private ViewGroup logoutLayout, accountInfoLayout, extraInfoLayout,
			birthdayLayout, carNumberLayout, genderLayout, ageLayout, migrationLayout;
	private NaviTextView withdrawView;
	private TextView migrationTextView;// 계정통합 하단 텍스트
	/**
	 * Read from the "directSetting" extra; only the value 9 changes behaviour, making onCreate
	 * open the birthday editor and onClick use request code 152 instead of 129.
	 */
	private int directSettingCode = 0; // 다이렉트로 설정 화면 진입할 경우 처리용 : 해당 설정 화면으로만 이동
	/**
	 * These listener objects are built with this activity in onCreate and registered on the
	 * singleton.
	 */
	private LoginResultListener signOutListener;
	private LogoutListener deleteUserResultListener;
	private UnitedLoginListener migrationToTWListener;
	/**
	 * Toast text extra; onResume removes it after showing, so the same toast is not shown again on
	 * later resumes of this intent.
	 */
	public static final String KEY_TOAST_MSG = "KEY_TOAST_MSG";
	/**
	 * Boolean in a child's result data; when true, onActivityResult calls saveConfigToServer.
	 */
	public static final String KEY_MEMBER_INFO_CHANGED = "isChanged";

	/**
	 * Handler built with this activity, reachable only through the static getHandler below.
	 */
	private Handler handler2 = new MemberInfoHandler(this);

	/**
	 * Static accessor for the given instance's handler; obj must be non-null.
	 */
	public static Handler getHandler(ActySettingMemberInfo obj) {
		return obj.handler2;
	}

	/**
	 * Static accessor for the given instance's SocialMediaManager, which is null until onCreate
	 * has run.
	 */
	public static SocialMediaManager getSocialMediaManager(ActySettingMemberInfo obj) {
		return obj.socialMediaManager;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Added before super.onCreate so the screen stays on for the whole life of this window.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_setting_memberinfo);

		// Google Client 연동
		socialMediaManager = SocialMediaManager.getInstance();
		// The sign-in options ask for an ID token for the web client id string resource and for
		// the account's email.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(getString(R.string.default_web_client_id))
				.requestEmail()
				.build();
		// enableAutoManage(this, this) ties the client's connection to this activity's lifecycle
		// and sends failures to onConnectionFailed.
		GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.addConnectionCallbacks(this)
				.enableAutoManage(this, this)
				.build();
		socialMediaManager.setGoogleClient(mGoogleApiClient);

		signOutListener = new SignOutListenerImpl(this);
		deleteUserResultListener = new DeleteUserResultListenerImpl(this);
		migrationToTWListener = new MigrationToTWListenerImpl(this);
		// Installs this screen's listeners on the singleton; close and back call clearListeners
		// before the screen is left.
		socialMediaManager.setLoginResultListener(signOutListener);
		socialMediaManager.setLogoutListener(deleteUserResultListener);
		socialMediaManager.setUnitedLoginListener(migrationToTWListener);

		// 타이틀 뷰 버튼
		titleView = (TitleView) findViewById(R.id.acty_setting_title_view);
		// The back and close icons sit inside the title view, so they are looked up on it.
		backButton = (ImageView) titleView.findViewById(R.id.iv_title_back);
		closeButton = (ImageView) titleView.findViewById(R.id.iv_title_close);
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		accountInfoLayout = (LinearLayout) findViewById(R.id.account_info_layout);
		logoutLayout = (RelativeLayout) findViewById(R.id.logout_layout);
		extraInfoLayout = (LinearLayout) findViewById(R.id.extra_config_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.setting_birthday_layout);
		carNumberLayout = (RelativeLayout) findViewById(R.id.setting_car_number_layout);
		genderLayout = (RelativeLayout) findViewById(R.id.setting_gender_layout);
		ageLayout = (RelativeLayout) findViewById(R.id.setting_age_layout);
		withdrawView = (NaviTextView) findViewById(R.id.withdraw_layout);
		migrationLayout = (ViewGroup) findViewById(R.id.migration_item_Layout);// 계정 통합
		migrationTextView = (TextView) findViewById(R.id.withraw_text_view);// 하단 텍스트


		// Every row, including the age row, routes taps to onClick.
		logoutLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		carNumberLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		withdrawView.setOnClickListener(this);
		migrationLayout.setOnClickListener(this);

		// Writes the titles and values into the rows found above, so it must run after those
		// lookups.
		unregisterNetworkReceiver();

		// The bottom dialog content and the overlay are brought to the front so they draw over the
		// rows.
		View view = findViewById(R.id.dialog_bottom_content_layout);
		if (null != view) {
			view.bringToFront();
		}

		View overlay = findViewById(R.id.view_overlap);
		overlay.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// onBackPressed ignores back while this overlay is visible.
		overlay.setOnClickListener(new OverlayClickListener(this));
		if (null != overlay) {
			overlay.bringToFront();
		}
		// 다이렉트 설정 처리 진입
		if (getIntent() != null) {
			directSettingCode = getIntent().getIntExtra("directSetting", 0);

			if (directSettingCode == 9) {
				onClick(birthdayLayout);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// getIntent returns the same intent on every resume, so the extra must be removed to show
		// the toast only once.
		Intent intent = getIntent();
		if(intent != null) {
			String msg = intent.getStringExtra(KEY_TOAST_MSG);
			if(!TextUtils.isEmpty(msg)) {
				intent.removeExtra(KEY_TOAST_MSG);
				ToastUtil.makeToastWithDuration(this, msg, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Reads the stored profile values and writes them into the rows; it runs from onCreate and
	 * again after each 129 result, so edits made in child screens show up.
	 */
	private void unregisterNetworkReceiver() {
		setItemTitle(accountInfoLayout, "계정정보");

		final String snsType = PrefManager.getInstance().getString("keySocialMediaType", "");
		setSocialLoginItem(logoutLayout, snsType, "로그아웃");

		setItemTitle(extraInfoLayout, "추가정보관리");
		final String birthday = PrefManager.getInstance().getString("keySocialMediaBirthday", "");
		final String birthTime = PrefManager.getInstance().getString("keySocialMediaBirthTime", "");
		final String birthType = PrefManager.getInstance().getString("keySocialMediaBirthType", "");

		String strBirthTime = "";
		// Birth time is stored as a number such as "1430", and 1430 / 100 = 14 gives "14시"; "DNK",
		// empty or non-numeric input leaves the time blank.
		if (!birthTime.isEmpty() && !birthTime.equals("DNK")) {
			try {
				strBirthTime = String.format("%02d시", (Integer.parseInt(birthTime) / 100));
			} catch (Exception e) {
				strBirthTime = "";
			}
		}
		String strBirthType = "";
		// The type codes S, L and LI map to labels; any other code leaves the type blank.
		if (!birthType.isEmpty()) {
			switch (birthType) {
				case "S":
					strBirthType = "양력";
					break;
				case "L":
					strBirthType = "음력";
					break;
				case "LI":
					strBirthType = "음력윤달";
					break;
			}
		}
		// With birthday B, time "14시" and type "양력", the info becomes "B 14시 (양력)". Without a time
		// it is "B (양력)". If the birthday or the type is missing, the info is empty, and
		// setInfoItem hides it.
		if (!birthday.isEmpty() && !strBirthTime.isEmpty() && !strBirthType.isEmpty()) {
			final String birth = String.format("%s %s (%s)", birthday, strBirthTime, strBirthType);
			setInfoItem(birthdayLayout, "생년월일시", birth, R.drawable.selector_button_next);
		} else if (!birthday.isEmpty() && !strBirthType.isEmpty()) {
			final String birth = String.format("%s (%s)", birthday, strBirthType);
			setInfoItem(birthdayLayout, "생년월일시", birth, R.drawable.selector_button_next);
		} else {
			setInfoItem(birthdayLayout, "생년월일시", "", R.drawable.selector_button_next);
		}
		final String carNumber = PrefManager.getInstance().getString("keyMyinfoCarNumber", "");
		setInfoItem(carNumberLayout, "차량번호", carNumber, R.drawable.selector_button_next);
		final String gender = PrefManager.getInstance().getString("keySocialMediaGender",
				"");
		String viewGender = gender;
		// M and F match in any case; any other stored value is shown as it is, and empty is
		// hidden.
		if (gender.equalsIgnoreCase("M")) {
			viewGender = "남성";
		} else if (gender.equalsIgnoreCase("F")) {
			viewGender = "여성";
		}
		setInfoItem(genderLayout, "성별", viewGender, R.drawable.selector_button_next);

		// 계정통합 계정이 아닐 때만 계정통합 항목 표시
		if (!"u".equals(snsType)) {
			migrationLayout.setVisibility(View.VISIBLE);
			migrationTextView.setVisibility(View.VISIBLE);
		} else {
			migrationLayout.setVisibility(View.GONE);
			migrationTextView.setVisibility(View.GONE);
		}

	}

	/**
	 * Finds the title text by a fixed numeric view id and makes it bold while keeping the current
	 * typeface. A null layout or a missing view does nothing.
	 */
	private static void setItemTitle(ViewGroup layout, String itemTitle) {
		if (layout == null) {
			return;
		}

		final NaviTextView titleView = (NaviTextView) layout.findViewById(2131363004);
		if (titleView != null) {
			titleView.setSingleLine();
			titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
			titleView.setText(itemTitle);
		}
	}

	/**
	 * Picks a background colour, an icon and a label by login type. "f", "n" and unknown types
	 * leave the ids at 0 and the text empty, so nothing is applied and the label is hidden. "u"
	 * sets a background and an icon but an empty label, which is also hidden.
	 */
	private void setSocialLoginItem(ViewGroup layout, String snsType, String btnTitle) {
		if (layout == null) {
			return;
		}

		final RelativeLayout btnLayout = (RelativeLayout) layout.findViewById(R.id.socialmedia_btn_layout);
		final NaviTextView textView = (NaviTextView) layout.findViewById(R.id.textview_title);
		final NaviTextView textView2 = (NaviTextView) layout.findViewById(R.id.textview_info);
		final ImageView imageView = (ImageView) layout.findViewById(R.id.imageview_setting);

		final RelativeLayout linearLayout = (RelativeLayout) layout.findViewById(R.id.linearlayout_button);

		if (textView != null) {
			int bgResID = 0;
			int iconResID = 0;
			String text = "";

			switch (snsType) {
				case "g":
					bgResID = R.color.google_bg;
					iconResID = R.drawable.imgb_account_google;
					text = "Google";
					break;
				case "f":
					break;
				case "k":
					bgResID = R.color.kakao_bg;
					iconResID = R.drawable.imgb_account_kakao;
					text = "카카오";
					break;
				case "n":
					break;
				// 계정통합
				case "u":
					bgResID = R.color.air_account_bg;
					iconResID = R.drawable.imgb_account_air;
					text = "";
					break;
			}
			if (btnLayout != null) {
				// The 22dp horizontal padding is applied only together with a background.
				if (bgResID > 0) {
					btnLayout.setBackgroundResource(bgResID);
					btnLayout.setPadding(ConvertUtil.DIP2PX(22, getResources()), 0,
							ConvertUtil.DIP2PX(22, getResources()), 0);
				}

				// The icon is set only inside the btnLayout check, so without that layout no icon
				// is shown.
				if (imageView != null && iconResID > 0) {
					imageView.setImageResource(iconResID);
					ViewUtils.visibleGoneView(imageView, true);
				}
			}
			if (textView != null && !TextUtils.isEmpty(text)) {
				// The Kakao label uses its own font colour; every other shown label uses the title
				// colour.
				if("k".equals(snsType)) {
					textView.setTextColor(ContextCompat.getColor(this, R.color.kakao_font_color));
				} else {
					textView.setTextColor(ContextCompat.getColor(this, R.color.top_title_txt_color));
				}
				textView.setText(text);
				ViewUtils.visibleGoneView(textView, true);
			} else {
				ViewUtils.visibleGoneView(textView, false);
			}
		}

		if (textView2 != null) {
			// The second text holds the caller's button title, with a Kakao colour state list for
			// "k" and the Google one otherwise.
			if("k".equals(snsType)) {
				textView2.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_textview_kakao));
			} else {
				textView2.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_textview_google));
			}
			ViewUtils.setTextVisibleGone(textView2, btnTitle);
		}

		// The button container in this row is hidden in every case.
		ViewUtils.visibleGoneView(linearLayout, false);
	}

	/**
	 * Sets the row title to a single line, hides the info text when it is empty and shows it
	 * otherwise, and sets resId on the image found by a fixed numeric id. A null layout does
	 * nothing.
	 */
	private static void setInfoItem(ViewGroup layout, String itemTitle, String itemInfo, int resId) {
		if (layout == null) {
			return;
		}

		final NaviTextView titleTextView = (NaviTextView) layout.findViewById(R.id.textview_title);
		final NaviTextView infoTextView = (NaviTextView) layout.findViewById(R.id.textview_info);
		layout.findViewById(R.id.linearlayout_button);
		final AnimatedImageView imageView = (AnimatedImageView) layout.findViewById(2131362318);

		if (titleTextView != null) {
			titleTextView.setSingleLine();
			titleTextView.setText(itemTitle);
		}
		if (infoTextView != null) {
			if (TextUtils.isEmpty(itemInfo)) {
				ViewUtils.visibleGoneView(infoTextView, false);
			} else {
				infoTextView.setText(itemInfo);
				ViewUtils.visibleGoneView(infoTextView, true);
			}
		}

		if (imageView != null) {
			imageView.setImageResource(resId);
		}
	}

	@Override
	public void onDestroy() {
		// The singleton's onStop is called before super.onDestroy.
		socialMediaManager.onStop();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Branches are chosen by view identity against the fields set in onCreate; a view that
		// matches none does nothing.
		Intent intent = null;
		if (view == backButton) {
			onBackPressed();

		} else if (view == closeButton) {
			SocialMediaManager.getInstance().clearListeners();
			// Result 201 marks the close button, unlike 202 from back; a parent that is this class
			// also finishes on 201 (see onActivityResult).
			setResult(201);
			finish();
		} else if (view == logoutLayout) {
			// The flag is true only when the stored reg flag is "s"; the default "m" gives false,
			// which disables the second dialog item.
			boolean snsRegFlag = TextUtils.equals(PrefManager.getInstance().getString("keySocialMediaRegFlag", "m"),
					"s");

			List<Iitem> list = new ArrayList<>();
			list.add(new DoubleLineItem$Builder().setTitle("로그아웃").setContents("내 장소 리스트 동기화, 주행이력 서비스 이용불가").build());
			list.add(new DoubleLineItem$Builder().setTitle("내 장소 다운로드 후 로그아웃").setContents("동기화된 내 장소를 단말기로 다운로드 후 로그아웃").isEnabled(snsRegFlag).build());

			NaviBottomDialog dialog = new NaviBottomDialog(this);
			// The item listener gets this activity, the flag and the dialog itself.
			dialog.setType(0).setItems(list).setHeadStr("로그아웃")
					.setItemClickListener(new LogoutItemClickListener(this, snsRegFlag, dialog)).show();

		//생년월일
		} else if (view == birthdayLayout) {
			intent = new Intent(this, ActySettingSetBirthday.class);
			// Normal entry opens the DATE step with 129, so the rows refresh on return; direct
			// entry opens DATE_FORTUNE with 152, which ends this screen on return.
			if(directSettingCode != 9) { // 다이렉트 설정 아닐 경우
				intent.putExtra("KEY_STEP", ActySettingSetBirthday.Step.DATE.ordinal()); // 설정 수정 진입
				startActivityForResult(intent, 129);
			} else  { // 다이렉트 설정
				intent.putExtra("KEY_STEP", ActySettingSetBirthday.Step.DATE_FORTUNE.ordinal()); // 설정 수정 진입
				startActivityForResult(intent, 152);
			}
		//차량번호
		} else if (view == carNumberLayout) {
			intent = new Intent(this, ActySettingSetCarNumber.class);
			startActivityForResult(intent, 129);

		//성별
		} else if (view == genderLayout) {
			// Gender is edited in the birthday activity, started at its GENDER step.
			intent = new Intent(this, ActySettingSetBirthday.class);
			intent.putExtra("KEY_STEP", ActySettingSetBirthday.Step.GENDER.ordinal()); // 설정 수정 진입
			startActivityForResult(intent, 129);

		//연령대
		} else if (view == ageLayout) {
			intent = new Intent(this, ActySettingSetAge.class);
			// The stored age value defaults to 0 when it is absent.
			final int currentAge = PrefManager.getInstance().getInteger("keyMyinfoAge", 0);

			// Six options in ascending order, all unchecked; the SaverOne gets this list, the pref
			// key and the current stored value.
			final ArrayList<CheckListObj> ageObjs = new ArrayList<>();
			ageObjs.add(new CheckListObj(0, "20대 미만", R.drawable.selector_button_radio, false));
			ageObjs.add(new CheckListObj(0, "20대", R.drawable.selector_button_radio, false));
			ageObjs.add(new CheckListObj(0, "30대", R.drawable.selector_button_radio, false));
			ageObjs.add(new CheckListObj(0, "40대", R.drawable.selector_button_radio, false));
			ageObjs.add(new CheckListObj(0, "50대", R.drawable.selector_button_radio, false));
			ageObjs.add(new CheckListObj(0, "60대 이상", R.drawable.selector_button_radio, false));
			intent.putExtra("saver", new SaverOne(ageObjs, "keyMyinfoAge", currentAge));
			intent.putExtra("title", "연령대");
			startActivityForResult(intent, 129);

		} else if (view == withdrawView) {
			// The withdraw dialog mirrors the logout one: same flag rule, with the second item
			// enabled only for "s".
			boolean snsRegFlag = TextUtils.equals(PrefManager.getInstance().getString("keySocialMediaRegFlag", "m"),
					"s");

			List<Iitem> list = new ArrayList<>();
			list.add(new DoubleLineItem$Builder().setTitle("회원탈퇴").setContents("동기화된 내 장소 리스트 삭제, 주행이력 초기화").build());
			list.add(new DoubleLineItem$Builder().setTitle("내 장소 다운로드 후 회원탈퇴").setContents("동기화된 내 장소를 단말기로 다운로드 후 탈퇴").isEnabled(snsRegFlag).build());

			NaviBottomDialog dialog = new NaviBottomDialog(this);
			dialog.setType(0).setItems(list).setHeadStr("탈퇴하기")
					.setItemClickListener(new WithdrawItemClickListener(this, snsRegFlag, dialog)).show();

		} else if(view == migrationLayout) {
			// The migration row calls signOutUnited with this activity.
			socialMediaManager.signOutUnited(this);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the manager first, then to this screen's own handling, then to
		// super.
		socialMediaManager.onActivityResult(requestCode, resultCode, data);
		// For 129, the rows are refreshed and changed config is pushed. A child result of 201
		// makes this screen finish with 201 and the same data.
		if (requestCode == 129) {
			unregisterNetworkReceiver();
			if (data != null && data.getBooleanExtra(KEY_MEMBER_INFO_CHANGED, false)) {
				PrefManager.getInstance().saveConfigToServer(null, null);
			}
			if(resultCode == 201) {
				setResult(resultCode, data);
				finish();
			}
		} else if (requestCode == 152) {
			if (data != null && data.getBooleanExtra(KEY_MEMBER_INFO_CHANGED, false)) {
				PrefManager.getInstance().saveConfigToServer(null, null);
			}
			setResult(resultCode, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		View layout = findViewById(R.id.view_overlap);
		// While the overlay is visible, back is swallowed, so the listeners stay set and no result
		// is sent.
		if(layout != null && layout.getVisibility() == View.VISIBLE ) {
			return;
		}
		SocialMediaManager.getInstance().clearListeners();
		// Result 202 marks a normal back exit, unlike 201 from close.
		setResult(202);
		super.onBackPressed();
	}


	/**
	 * These Google connection callbacks only log a debug message.
	 */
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
}
