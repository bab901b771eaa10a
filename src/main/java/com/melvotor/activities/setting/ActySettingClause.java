/*
 * Shows the service terms as rows built from the URL list in the launching intent, lets the user
 * check them, and sends the agreement to the server. onCreate parses the intent and finishes with
 * result 0 if the data is unusable. It then inflates one row per URL. The first MAX_INITIAL_ROWS
 * rows get a checkbox and are collected in clauseViews, whose last two entries are treated as the
 * optional items. Tapping a row opens a web view for result 108, and a RESULT_OK return checks
 * that row. submitClauses posts the choices through ClauseAgreement and, on success, stores them
 * in PreferenceManager2 and finishes with -1. The field from selects the mode and changes which
 * buttons appear and how each click is handled.
 */
package com.melvotor.activities.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.melvotor.adapter.clause.ClauseAgreement;
import com.melvotor.adapter.clause.data.ResClauseCheck;
import com.melvotor.adapter.clause.data.ClauseCompanyInfo;
import com.melvotor.adapter.setting.ResUrlInfo;
import com.melvotor.adapter.toll.ClockState;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.DeviceIdentity;
import com.melvotor.utils.Logger;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.InaviUtils;
import com.pritabex.melvotor.PointSaveActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviEditText;
import air.component.NaviTextView;

/*****		서비스 이용 약관 Activity	*****/
public class ActySettingClause extends PointSaveActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Tag used only by the Google API connection callbacks below.
	 */
	public static final String	LOG_TAG						= "GoogleAuthManager";
	/**
	 * Main-looper handler that reacts to any message the same way: it hides progress, clears the
	 * social media listeners, then submits in the way that fits the current mode.
	 */
	public Handler				handler7					= new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg0) {
			super.handleMessage(msg0);
			hideProgress();

			SocialMediaManager.getInstance().clearListeners();

			// The handler already runs on the main looper, so runOnUiThread executes this Runnable
			// immediately.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (from == 0) {
						submitClauses();
					} else {
						skipMenuAndSubmit();
					}
				}
			});
		}
	};

	/**
	 * MODE_FROM_SOCIAL and MODE_REAGREE share the value 2, so a check against either one matches
	 * the same mode.
	 */
	public static final int		MODE_FROM_SOCIAL			= 2;
	public static final int		MODE_INITIAL				= 0;				/* 초기기기등록 */
	public static final int		MODE_REVIEW					= 1;				/* 재동의 */
	public static final int		MODE_REAGREE				= 2;
	/**
	 * Rows whose index is below this get a checkbox and join clauseViews; later rows get an arrow
	 * and are not counted in any check.
	 */
	public static final int		MAX_INITIAL_ROWS			= 5;				/* 체크박스를 가진 행의 수 */
	public TitleView			titleView					= null;				/* 타이틀뷰 */
	public LinearLayout			contentsLayout				= null;				/* 항목 컨테이너 */
	public ViewGroup			allAgreeLayout				= null;				/* 전체동의 항목 컨테이너 */
	public ImageView			allAgreeCheck				= null;				/* 전체동의 선택상태 */
	public ViewGroup			okCancelLayout				= null;				/* 확인 및 취소 컨테이너 */
	public ImageView			backButton					= null;				/* 타이틀뷰의 백버턴 */
	public ImageView			exitButton					= null;				/* 타이틀뷰의 종료버턴 */
	public RelativeLayout		cancelButton				= null;				/* 취소버턴 */
	public RelativeLayout		okButton					= null;				/* 확인버턴 */
	public RelativeLayout		reAgreeButton				= null;				/* [동의하기]버턴 */
	public ConstraintLayout		phoneLayout					= null;				/* 휴대전화번호 입력 */
	public NaviEditText			phoneEditText				= null;				/* 휴대전화번호 텍스트 편집기 */
	public String				title						= null;				/* 넘어온 타이틀 문자렬 */
	public ArrayList<ResUrlInfo> urlList;										/* 서비스이용약관URL목록 */
	public ArrayList<ViewGroup> clauseViews;									/* 서비스이용약관들에 해당한 View들 */
	/**
	 * One of the MODE_* values, read from the intent extra "from" with MODE_INITIAL as the
	 * default.
	 */
	public int					from;											/* 어디서 넘어왔는가를 가리킨다. */
	/**
	 * Optional-consent state loaded from "keyClauseOption" in review mode; a difference from the
	 * last row's current state counts as a change.
	 */
	public boolean				agreeOption;									/* 재동의 전의 선택동의 상태 */
	public ResClauseCheck		clauseCheck;									/* 전달받은 서비스이용약관정보 */
	/**
	 * Total terms version from the intent data; written to "keyClauseVer" before or on submission.
	 */
	public String				totalVersion;

	/**
	 * Has the InputFilter.filter signature: returning "" drops the whole inserted text, while null
	 * keeps it unchanged.
	 */
	public static CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		return filterDigitsAndDash(source, start, end, dest, dstart, dend);
	}

	/**
	 * Replaces everything from the URL's last '&' onward with an env flag. For example,
	 * "a?x=1&env=N" with agree true becomes "a?x=1&env=Y". An out-of-range index, an empty path,
	 * or a path with no '&' gives "".
	 */
	private String getClauseUrl(int clauseIndex, boolean agree) {
		if (clauseIndex < 0 || clauseIndex >= urlList.size())
			return "";

		String url = urlList.get(clauseIndex).getUrl_path();
		if (TextUtils.isEmpty(url))
			return "";

		String env;
		// With no '&', ampPos is -1 and substring throws StringIndexOutOfBoundsException, which
		// the catch below handles.
		int ampPos = url.lastIndexOf('&');

		try {
			url = url.substring(0, ampPos);
			env = agree ? "&env=Y" : "&env=N";
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			return "";
		}

		return String.format("%s%s", url, env);

	}

	/**
	 * Returns false when the data, its total version or its URL list is missing or empty, and
	 * onCreate then finishes the activity.
	 */
	private boolean parseIntentData() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		from = intent.getIntExtra("from", MODE_INITIAL);
		clauseCheck = intent.getParcelableExtra("data");
		// Created before any early return so that later code always finds a non-null list.
		clauseViews = new ArrayList<>();

		if (clauseCheck == null)
			return false;

		totalVersion = clauseCheck.getTotal_ver();

		if (TextUtils.isEmpty(totalVersion))
			return false;

		ArrayList<ResUrlInfo> fromUrl = clauseCheck.getUrl_list_v2();

		if (fromUrl == null)
			return false;

		if (fromUrl.size() < 1)
			return false;

		copyUrlList(fromUrl);

		if (urlList.size() < 1)
			return false;

		// The received terms data is saved as JSON only during initial registration.
		if (from == MODE_INITIAL)
			saveClauseData(clauseCheck);

		return true;
	}

	/**
	 * Back finishes with result 202 and exit finishes with 201. In non-review modes onCreate hides
	 * both buttons afterwards.
	 */
	private void initTitleViews() {
		titleView = findViewById(R.id.llSearchBar);
		backButton = titleView.findViewById(R.id.ivBack);
		exitButton = titleView.findViewById(R.id.ivExit);

		/* 전달받은 타이틀이 없으면 기본 타이틀을 사용한다. */
		if (TextUtils.isEmpty(title))
			title = "서비스 이용약관";

		titleView.setTitleText(title);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(202);
				finish();
			}
		});

		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(201);
				finish();
			}
		});
	}


	private void initContentsView() {
		contentsLayout = (LinearLayout) findViewById(R.id.llContents);
	}

	/**
	 * Rejects the whole inserted chunk if any character is neither a digit nor '-'. For example,
	 * "010-12a" is dropped because of the 'a', while "010-12" passes as typed.
	 */
	public static CharSequence filterDigitsAndDash(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			if (!Character.isDigit(source.charAt(i))
					&& source.charAt(i) != '-') {
				return "";
			}
		}
		return null;
	}

	/**
	 * Serializes the whole response with Gson under "keyClauseData".
	 */
	private void saveClauseData(ResClauseCheck clauseCheck) {
		if (clauseCheck == null)
			return;

		Gson gson = new Gson();
		String jsonClauseData = gson.toJson(clauseCheck);
		PreferenceManager2.getInstance().putString("keyClauseData", jsonClauseData);
	}

	/*****
	 * 약관 동의 결과를 서버로 보낸다.
	 *****/
	public final void submitClauses() {
		int clauseViewsSize = clauseViews.size();
		// The second-to-last tracked row is the third-party provision consent and the last is the
		// optional consent; with fewer than two rows these calls throw.
		ViewGroup llClauseAgreed = clauseViews.get(clauseViewsSize - 2);
		ViewGroup agreeOptionLayout = clauseViews.get(clauseViewsSize - 1);

		if (!InaviUtils.isNetworkConnectedWith(this)) {
			ToastUtil.makeToast(this, "네트워크 연결을 확인해주세요.").show();
			return;
		}

		String androidID = DeviceIdentity.getInstance().getDeviceUuid(ActySettingClause.this);

		boolean clauseAgreedChecked = isRowChecked(agreeOptionLayout); //선택동의 여부
		boolean llClauseAgreedChecked = isRowChecked(llClauseAgreed);  //제3자 제공 동의 여부
		String fnConfirmY = "1";

		showProgress();

		ClauseAgreement.ClauseAgreementBuilder builder = new ClauseAgreement.ClauseAgreementBuilder();
		builder.deviceId = androidID;
		builder.adStatus = clauseAgreedChecked ? "1" : "0";
		builder.provStatus = llClauseAgreedChecked ? "1" : "0";
		// The my-menu status is always sent as "1".
		builder.mymenuStatus = fnConfirmY;

		// Result 0 in msg.what means success with a ClauseCompanyInfo in msg.obj. In review mode a
		// failure only shows a toast with the code (-1 for a missing object) and keeps the screen
		// open. In other modes a failure finishes with result 0.
		new ClauseAgreement(builder)
				.requestAgree(new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);

						hideProgress();

						if (msg.what == 0) {
							ClauseCompanyInfo retInfo = (ClauseCompanyInfo) msg.obj;

							if (retInfo == null) {
								if (from == MODE_REVIEW) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											String errMsg = String.format("%s (%d)", getString(R.string.common_agent_server_error), -1);
											ToastUtil.makeToastWithDuration(ActySettingClause.this, errMsg, Toast.LENGTH_SHORT).show();
										}
									});
								} else {
									setResult(0);
									finish();
								}
								return;
							}

							// The returned key and company name are stored with the consent flags
							// so later screens can read them.
							String accessKey = retInfo.getPrivate_key();
							String company = retInfo.getCompany();

							PreferenceManager2.getInstance().putBoolean2("keyClauseOptionMyMenu", true);

							PreferenceManager2.getInstance().putBoolean2("keyClauseOption", clauseAgreedChecked);                        /* 선택동의 */
							PreferenceManager2.getInstance().putBoolean2("keyClause3rdOfferOption", llClauseAgreedChecked);            /* 제3자정보 제공 동의 */
							PreferenceManager2.getInstance().putString("keyClauseVer", totalVersion);
							PreferenceManager2.getInstance().putBoolean2("keyClauseAgree", true);                                /* 서비스이용약관을 동의했다. */
							PreferenceManager2.getInstance().putString("keyPrivateKey", accessKey);
							PreferenceManager2.getInstance().putString("keyISP", company);
							// -1 equals Activity.RESULT_OK.
							setResult(-1);
							finish();
						} else {
							if (from == MODE_REVIEW) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										String errMsg = String.format("%s (%d)", getString(R.string.common_agent_server_error), msg.arg1);
										ToastUtil.makeToastWithDuration(ActySettingClause.this, errMsg, Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								setResult(0);
								finish();
							}
						}
					}
				});
	}

	/**
	 * Sets "keyClauseOptionMyMenu" before the request, so it stays true even if the request fails.
	 */
	public final void skipMenuAndSubmit() {
		PreferenceManager2.getInstance().putBoolean2("keyClauseOptionMyMenu", true);
		submitClauses();
	}

	/*****
	 * 리유틸에 체크를 표식한다.
	 *****/
	public void setRowChecked(View rowView, boolean checked) {
		if (rowView == null)
			return;

		ImageView rightImage = (ImageView) rowView.findViewById(R.id.ivRightImage);

		if (rightImage == null)
			return;

		rightImage.setSelected(checked);
	}

	/*****
	 * 리유틸에 체크/체크해제를 처리한다.
	 *****/
	public boolean toggleRowChecked(View rowView) {
		if (rowView == null)
			return false;

		ImageView rightImage = (ImageView) rowView.findViewById(R.id.ivRightImage);

		if (rightImage == null)
			return false;

		boolean newChecked = !rightImage.isSelected();

		rightImage.setSelected(newChecked);

		return newChecked;
	}

	/*****
	 *    - 모든 약관 행이 체크되였는가를 돌려준다.
	 *****/
	public boolean isAllChecked() {
		int size = clauseViews.size();

		for (int i = 0; i < size; i++) {
			ViewGroup viewGroup = clauseViews.get(i);

			if (!isRowChecked(viewGroup))
				return false;
		}

		return true;
	}

	/*****
	 *    - 필수리유틸이 모두 체크되였는가를 돌려준다.
	 *****/
	public boolean isRequiredChecked() {
		int clauseViewsSize = clauseViews.size();
		int rows = clauseViewsSize - 2; /* 마지막 두 행은 선택 항목 */

		for (int i = 0; i < rows; i++) {
			ViewGroup row = clauseViews.get(i);

			if (!isRowChecked(row)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 108 is the request code used by openClauseWebView.
		if (requestCode == 108) {
			// Result 201 from the web view closes this screen with 201 too, but only in review
			// mode.
			if (resultCode == 201) {
				if (from == MODE_REVIEW) {
					setResult(201);
					finish();
				}
			} else if (resultCode == Activity.RESULT_OK) {
				int clauseIndex = data.getIntExtra("clauseIndex", -1);
				// Rows at or beyond clauseViews.size() are arrow rows with no checkbox, so their
				// results are ignored.
				if (clauseIndex < 0 || clauseIndex >= clauseViews.size())
					return;
				ViewGroup row = clauseViews.get(clauseIndex);
				ImageView checkBox = (ImageView) row.findViewById(R.id.ivRightImage);

				if (checkBox != null) {
					setRowChecked(row, true);
					allAgreeCheck.setSelected(isAllChecked());
					okButton.setEnabled(isSubmitEnabled());
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		View progressLayout = findViewById(R.id.progressArea);

		if (progressLayout != null)
			if (progressLayout.getVisibility() == View.VISIBLE)
				return;

		if (from == MODE_REVIEW) {
			setResult(202);
			finish();
			return;
		}

		showExitConfirmDialog(from);
	}

	@Override
	public void onClick(final View v) {
		int id = v.getId();

		switch (id) {
			// In review mode the rows have no checkbox icon and cannot be toggled.
			case R.id.rlRightImage:
				if (from == MODE_REVIEW)
					break;

				toggleRowChecked(v);
				// The all-agree mark and the OK button are recomputed after every single-row
				// change so they stay consistent with the rows.
				allAgreeCheck.setSelected(isAllChecked());
				okButton.setEnabled(isSubmitEnabled());
				break;

			case R.id.clauseAllAgree:
				// The new state is the opposite of the all-agree mark, and it is applied to every
				// tracked row, the optional ones included.
				boolean allAgreeChecked = !allAgreeCheck.isSelected();
				int clausesSize = clauseViews.size();

				for (int i = 0; i < clausesSize; i++) {
					ViewGroup clause = clauseViews.get(i);
					setRowChecked(clause, allAgreeChecked);
				}

				allAgreeCheck.setSelected(allAgreeChecked);
				if ((from == MODE_INITIAL) || (from == MODE_FROM_SOCIAL))
					okButton.setEnabled(isSubmitEnabled());
				break;

			case R.id.rlCancel:
				showExitConfirmDialog(from);
			case R.id.rlOk:
			case R.id.rlReAgree:
				// In review mode, unchecking a required row leads to the exit dialog. Changing the
				// optional consent shows a processing notice before submitting, and no change
				// submits directly.
				if (from == MODE_REVIEW) {
					if (!isRequiredChecked()) {        /* 필수이용약관동의 조항들이 전부 동의되지 않았으면 */
						showExitConfirmDialog(from);
						return;
					}

					int clauseViewsLen = clauseViews.size();
					ViewGroup agreeRow = clauseViews.get(clauseViewsLen - 1);
					boolean selected = isRowChecked(agreeRow);  /* 선택동의상태 검토 */

					if (agreeOption != selected) {
						// The notice shows the time from getCurrentTimeText and whether the
						// optional consent was granted or refused.
						String strBeginTime = getCurrentTimeText();
						String strProcessContent;
						String strMsg;

						if (selected) {
							strProcessContent = "처리완료";
						} else {
							strProcessContent = "거부 처리완료";
						}

						strProcessContent = String.format("%s %s", "정보 및 광고 수신동의", strProcessContent);
						strMsg = "처리자 : (주)예시컴퍼니" + "\n" +
								"처리일시 : " + strBeginTime + "\n" +
								"처리내용 : " + strProcessContent;

						new ActionDialog(this)
								.setContents(strMsg)
								.setConfirmListener((okClickView) -> skipMenuAndSubmit())
								.show();
					} else {
						skipMenuAndSubmit();
					}

					return;
				}

				// Initial mode acts only on OK. Dashes are stripped before saving, so
				// "010-1234-5678" is stored as "01012345678".
				if (from == MODE_INITIAL) {
					if (id == R.id.rlOk) {
						if (isRequiredChecked()) {
							String strPhoneNum = phoneEditText.getText().toString();
							strPhoneNum = strPhoneNum.replace("-", "");
							DeviceIdentity.getInstance().saveMdn(strPhoneNum);

							proceedAgreement();
						} else {
							ToastUtil.makeToastWithDuration(this, "필수 약관 동의가 필요합니다.", Toast.LENGTH_SHORT).show();
						}
					}
					return;
				}

				// The remaining mode (value 2) saves the total version before submitting.
				if (id == R.id.rlOk) {
					if (isRequiredChecked()) {
						PreferenceManager2.getInstance().putString("keyClauseVer", totalVersion);
						skipMenuAndSubmit();
					} else {
						ToastUtil.makeToastWithDuration(this, "필수 약관 동의가 필요합니다.", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		Logger.logDebug(LOG_TAG, "Google:onConnected");
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		Logger.logDebug(LOG_TAG, "Google:onConnectionFailed");
	}

	public void onConnectionSuspended(int i) {
		Logger.logDebug(LOG_TAG, "Google:onConnectionSuspended");
	}

	/***** 서비스 이용약관보기
	 *****/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_clause);

		if (!parseIntentData()) {
			setResult(0);
			finish();
			return;
		}

		initTitleViews();
		initContentsView();
		String[] titleList = SettingUtil.CLAUSE_TITLES;

		boolean isReview = (from == MODE_REVIEW);
		// Each URL gets one row, and CLAUSE_TITLES is indexed by the same i, so it must have at
		// least urlList.size() entries.
		for (int i = 0; i < urlList.size(); i++) {
			// The env flag is Y in review mode and N otherwise.
			final String note = getClauseUrl(i, isReview);
			final int clauseIndex = i;
			ViewGroup clauseRow;

			// The row is inflated without attaching; addCheckRow or addArrowRow adds it to
			// contentsLayout.
			clauseRow = (ViewGroup) getLayoutInflater().inflate(R.layout.common_row_clause, contentsLayout, false);

			if (i < MAX_INITIAL_ROWS) {
				addCheckRow(clauseRow, titleList[i], true);
			} else {
				addArrowRow(clauseRow, titleList[i], true);
			}

			// A tap on the row body opens its terms page, while taps on the checkbox area go to
			// onClick.
			clauseRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openClauseWebView(clauseIndex, note);
				}
			});
		}

		// allAgreeLayout must be assigned before bindRow below, because bindRow compares against
		// it to give this row its white background, gray title and non-clickable image area.
		allAgreeLayout = findViewById(R.id.clauseAllAgree);
		allAgreeCheck = (ImageView) allAgreeLayout.findViewById(R.id.ivRightImage);
		allAgreeLayout.setOnClickListener(this);
		bindRow(allAgreeLayout, "전체 동의 (선택항목 포함)", R.drawable.selector_inv_list_bt_checkbox, false);

		okCancelLayout = findViewById(R.id.llOkCancel);
		cancelButton = (RelativeLayout) okCancelLayout.findViewById(R.id.rlCancel);
		okButton = (RelativeLayout) okCancelLayout.findViewById(R.id.rlOk);
		reAgreeButton = (RelativeLayout) okCancelLayout.findViewById(R.id.rlReAgree);

		phoneLayout = (ConstraintLayout) findViewById(R.id.clPhoneNumber);
		phoneEditText = (NaviEditText) findViewById(R.id.edtPhoneNumber);
		// The KR formatter inserts dashes as the user types, which matches the dashed pattern that
		// isSubmitEnabled requires.
		phoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher("KR"));
		phoneEditText.setInputFilters(new ClauseInputFilter(0));

		phoneEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Re-evaluates the OK button after every edit.
				runOnUiThread(this::updateSubmitButton);
			}

			private void updateSubmitButton() {
				okButton.setEnabled(isSubmitEnabled());
			}
		});

		String phoneNumber = DeviceIdentity.getInstance().getPhoneNumber(this);

		// The phone field is shown only in initial mode when no phone number can be read from the
		// device.
		if (from == MODE_INITIAL && TextUtils.isEmpty(phoneNumber)) {
			phoneLayout.setVisibility(View.VISIBLE);
		} else
			phoneLayout.setVisibility(View.GONE);

		/* 모드에 따라 적합한 객체들을 가꿈한다. */
		if (isReview) {
			// Review mode hides the action buttons and all-agree, and makes the button bar
			// invisible while it still takes up space.
			ViewUtils.setVisibleOrGone(cancelButton, false);                    /* cancelButton*/
			ViewUtils.setVisibleOrGone(okButton, false);                        /* okButton*/
			ViewUtils.setVisibleOrGone(reAgreeButton, false);                    /* reAgreeButton*/
			ViewUtils.setVisibleOrGone(allAgreeLayout, false);                    /* allAgreeLayout*/
			ViewUtils.setVisibleOrInvisible(okCancelLayout, false);                    /* okcancelLayout*/

			// Marks every row except the last two as checked, which leaves the second-to-last row
			// unchecked here.
			for (int i = 0; i < (clauseViews.size() - 2); i++)
				setRowChecked(clauseViews.get(i), true);            /* 필수리유틸들의 체크를 실시한다. */

			int clauseViewsSize = clauseViews.size();
			ViewGroup agreeRow = clauseViews.get(clauseViewsSize - 1);            /* 선택 리유틸의 체크 */

			// The stored optional consent is shown on the last row and kept in agreeOption as the
			// baseline for detecting a change.
			agreeOption = PreferenceManager2.getInstance().getBoolean("keyClauseOption", false);
			setRowChecked(agreeRow, agreeOption);                                /* 저장된 선택동의 상태를 표시한다. */
			allAgreeCheck.setSelected(isAllChecked());
			reAgreeButton.setOnClickListener(this);        /* 재동의 */
		} else {
			// Other modes hide back and exit, so leaving goes through cancel or the back key. OK
			// starts disabled until isSubmitEnabled allows it.
			ViewUtils.setVisibleOrGone(cancelButton, true);                    /* cancelButton*/
			ViewUtils.setVisibleOrGone(reAgreeButton, false);                    /* reAgreeButton*/
			ViewUtils.setVisibleOrGone(okButton, true);                        /* okButton*/
			titleView.setBackVisible(false);
			titleView.setExitVisible(false);
			okButton.setEnabled(false);
			okButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
		}

		View topDivideView = findViewById(R.id.vDivideTop);
		if (topDivideView != null) {
			// Keeps the top divider drawn above the rows.
			topDivideView.bringToFront();
		}
	}

	/**
	 * In review mode, returns true when the optional consent differs from the saved state or a
	 * required row is unchecked. Otherwise, returns true when the required rows are checked and,
	 * if the phone field is visible, the number matches the dashed mobile format.
	 */
	public boolean isSubmitEnabled() {
		if (from == MODE_REVIEW) {
			int clauseViewsSize = clauseViews.size();
			ViewGroup agreeOptionLayout = clauseViews.get(clauseViewsSize - 1);

			boolean reviewEnabled = isRowChecked(agreeOptionLayout);

			if (agreeOption != reviewEnabled) {
				return true;
			}

			return !isRequiredChecked();

		} else {
			// "010-1234-5678" and "011-123-4567" match; "01012345678" fails because the dashes are
			// required.
			boolean reSubmitEnabled = phoneLayout.getVisibility() == View.VISIBLE ?
					(phoneEditText != null) &&
							(!TextUtils.isEmpty(phoneEditText.getText())) &&
							(Pattern.matches("^01\\d-(?:\\d{3}|\\d{4})-\\d{4}$", phoneEditText.getText())) : true;

			boolean submitPhoneNumber = isRequiredChecked() && reSubmitEnabled;

			return submitPhoneNumber;
		}
	}

	/*****
	 * 리유틸이 체크되였는가를 조사한다.
	 *****/
	public boolean isRowChecked(View clauseRow) {
		if (clauseRow == null)
			return false;

		ImageView rightImage = (ImageView) clauseRow.findViewById(R.id.ivRightImage);

		if (rightImage == null)
			return false;

		return rightImage.isSelected();
	}

	public final void onAgreeClick(View view) {
		skipMenuAndSubmit();
	}

	/**
	 * The row index travels with the request so that onActivityResult can check the matching row.
	 */
	public void openClauseWebView(int clauseIndex, String url) {
		Intent webView = new Intent(this, ActySettingWebView.class);
		webView.putExtra("clauseIndex", clauseIndex);
		webView.putExtra("url", url);
		startActivityForResult(webView, 108);
	}

	/**
	 * Builds a new list holding the same ResUrlInfo references, so later changes to srcList do not
	 * affect urlList.
	 */
	public final void copyUrlList(ArrayList<ResUrlInfo> srcList) {
		urlList = new ArrayList<>();

		for (int i = 0; i < srcList.size(); i++) {
			ResUrlInfo urlInfo = srcList.get(i);
			urlList.add(urlInfo);
		}
	}

	/**
	 * Sets a 22dp left padding, the title, and a 61dp image area showing iconResId. An iconResId
	 * of 0 hides that area.
	 */
	public void bindRow(ViewGroup clauseRow, String title, int iconResId, boolean showIconField) {
		if (clauseRow == null)
			return;

		RelativeLayout oneTitleContents = (RelativeLayout) clauseRow.findViewById(R.id.rlSingleContents);
		NaviTextView clauseRowName = (NaviTextView) clauseRow.findViewById(R.id.tvTitle);
		RelativeLayout imageReadyLayout = (RelativeLayout) clauseRow.findViewById(R.id.rlRightImage);
		ImageView clauseRowImage = (ImageView) clauseRow.findViewById(R.id.ivRightImage);

		if (oneTitleContents != null) {
			oneTitleContents.setPadding(UnitUtils.dpToPx(22, getResources()), 0, 0, 0);

			if (clauseRow == allAgreeLayout)
				oneTitleContents.setBackgroundColor(ContextCompat.getColor(this, R.color.inv_color_white));
		}

		if (clauseRowName != null) {
			if (clauseRow == allAgreeLayout)
				clauseRowName.setTextColor(ContextCompat.getColor(this, R.color.inv_color_gray05));

			//	타이틀 끝의 [필수]/[선택] 표식을 작은 글자와 색으로 강조한다.
			if (showIconField && (title.indexOf("[필수]") != -1 || title.indexOf("[선택]") != -1)) {
				// The span covers the last four characters, which is the length of "[필수]" or
				// "[선택]" when the marker ends the title.
				int front = title.length() - 4;
				int rear = title.length();

				String str = title;
				SpannableString textFont = new SpannableString(str);
				textFont.setSpan(new AbsoluteSizeSpan(12, true), front, rear, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// A title containing "필수" anywhere gets the blue marker; any other title gets
				// gray.
				if (title.contains("필수")) {
					textFont.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inv_color_blue01)), front, rear, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					textFont.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inv_color_gray07)), front, rear, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				clauseRowName.setText(textFont, TextView.BufferType.SPANNABLE);
			} else {
				clauseRowName.setText(title);
			}
		}

		if (imageReadyLayout != null) {
			ViewUtils.setVisibleOrGone(imageReadyLayout, true);

			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imageReadyLayout.getLayoutParams();
			params1.width = UnitUtils.dpToPx(61, getResources());
			imageReadyLayout.setLayoutParams(params1);

			if (iconResId == 0)
				clauseRowImage.setImageBitmap(null);
			else {
				clauseRowImage.setImageResource(iconResId);
			}

			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) imageReadyLayout.getLayoutParams();
			params2.width = UnitUtils.dpToPx(61, getResources());
			imageReadyLayout.setLayoutParams(params2);

			// On the all-agree row the image area is not clickable, so taps reach allAgreeLayout's
			// own listener. On other rows it routes to onClick's rlRightImage case.
			if (clauseRow == allAgreeLayout) {
				imageReadyLayout.setClickable(false);
			} else {
				imageReadyLayout.setOnClickListener(this);
			}

			if (iconResId == 0)
				clauseRowImage.setImageBitmap(null);
			else {
				clauseRowImage.setImageResource(iconResId);
			}

			// Rows bound with icon 0, such as review-mode check rows, end with the image area
			// gone.
			ViewUtils.setVisibleOrGone(imageReadyLayout, iconResId != 0);
		}
	}

	/**
	 * Negative hour or minute falls back to 9:00, and the hour is wrapped with % 24, so 25 becomes
	 * 1. Minutes are not zero-padded: 5 is written as "5분".
	 */
	public final String getCurrentTimeText() {
		int[] date = new int[3];
		int[] time = new int[3];

		ClockState.getInstance().getDateTime(date, time);

		int curYear = date[0];
		int curMonth = date[1];
		int curDay = date[2];

		int curHour = time[0];
		int curMinute = time[1];

		if (curHour < 0 || curMinute < 0) {
			curHour = 9;
			curMinute = 0;
		}

		curHour %= 24;

		String strCurTime = curYear + "년 " + curMonth + "월 " + curDay + "일 " + curHour + "시 " + curMinute +
				"분";

		return strCurTime;
	}

	/*****
	 *    - 화살표를 가진 약관 행을 추가한다.
	 *****/
	public void addArrowRow(ViewGroup clauseRow, String title, boolean showIconField) {
		bindRow(clauseRow, title, (showIconField ? R.drawable.selector_inv_setting_ic_arrow : 0), true);
		contentsLayout.addView(clauseRow);
	}

	/*****
	 *    - 체크박스를 가진 약관 행을 추가한다.(필수 및 선택동의)
	 *    - 재동의(MODE_REVIEW) 경우에는 체크박스를 표시하지 않는다.
	 *****/
	public void addCheckRow(ViewGroup rowView, String title, boolean showIconField) {
		// clauseViews keeps URL order, so its last two entries are always the last two check rows.
		int icon = showIconField && from != MODE_REVIEW ? R.drawable.selector_inv_list_bt_checkbox : 0;
		bindRow(rowView, title, icon, true);

		if (showIconField) {
			clauseViews.add(rowView);
		}

		contentsLayout.addView(rowView);
	}

	public final void resetState() {

	}

	/**
	 * The parameter only chooses the message. The positive button clears "keyClauseAgree" and uses
	 * the field from to pick the result: 205 with the launching intent in review mode,
	 * RESULT_CANCELED otherwise.
	 */
	public final void showExitConfirmDialog(final int from) {
		String message;

		if (from == MODE_INITIAL || from == MODE_FROM_SOCIAL)
			message = "이용약관을 취소한 경우\n서비스를 이용할 수 없습니다.";
		else
			message = "필수 약관 동의를 해제한 경우\n서비스를 이용할 수 없습니다.";

		final String exitTitle = "확인(서비스종료)";

		new ActionDialog(this)
				.setContents(message)
				.setButtons("취소", exitTitle)
				.setButtonListener(new DialogButtonListener() {
					@Override
					public void onNegativeClick(@NotNull View button) {
					}

					@Override
					public void onPositiveClick(@NotNull View button) {
						PreferenceManager2.getInstance().putBoolean2("keyClauseAgree", false);
						if (ActySettingClause.this.from == MODE_REVIEW) {
							setResult(205, getIntent());
						} else {
							setResult(Activity.RESULT_CANCELED);
						}
						finish();
					}
				})
				.show();
	}

	/**
	 * The login check does not change the choice: both paths submit directly in initial mode and
	 * go through skipMenuAndSubmit otherwise.
	 */
	public final void proceedAgreement() {
		if (!SocialMediaManager.getInstance().isLoggedIn()) {
			if (from == MODE_INITIAL) {
				submitClauses();
			} else {
				skipMenuAndSubmit();
			}
			return;
		}

		if (from == MODE_INITIAL) {
			submitClauses();
		} else {
			skipMenuAndSubmit();
		}
	}
}
