/*
 * Shows a list of setting options taken from a parcelable saver, lets the user change their
 * selection, and returns the saver to the caller with result code 201 from the exit button or 202
 * on back. The title extra picks which extra behaviour applies: voice-guide item keys, a
 * safe-guidance reset row, or an AI voice call row guarded by contacts and notification-listener
 * checks. Row clicks go through onItemClick to saver.select and an adapter refresh. The permission
 * flow passes through dialogs, onRequestPermissionsResult and onActivityResult, and each path can
 * end in setVoiceCallEnabled, all working on the shared items list.
 */
package com.melvotor.activities.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.melvotor.activities.ActyPermClause;
import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.UIActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;

/**
 * Serves as the list's item-click listener and as the click listener for the reset row; onClick
 * reacts only to resetLayout.
 */
public class ActySettingCheckList extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Passed to requestPermissions for READ_CONTACTS and matched again in
	 * onRequestPermissionsResult.
	 */
	public static final int REQUEST_CODE_CONTACTS = 999;
	public static final int MODE_NONE = 0;
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;
	public static final int MODE_THIRD = 3;

	public TitleView titleBar;
	public ImageView backButton;
	public TextView titleText;
	public ImageView exitButton;
	public String title;
	public ListView listView;
	public CheckListAdapter adapter;
	public LinearLayout resetLayout;
	public Saver saver;
	/**
	 * Obtained from saver.getData(); the adapter, the click handlers, the reset logic and
	 * setVoiceCallEnabled all read and change these items.
	 */
	public List<CheckListObj> items;
	/**
	 * These three flags are set once in readIntentExtras from the title extra and decide which
	 * special behaviour the screen has.
	 */
	public boolean isVoiceGuideScreen;
	public boolean isSafeGuideScreen;
	public boolean isGenieSetting;
	/**
	 * Filled only on the voice guide screen, otherwise left null.
	 */
	public ArrayList<String> itemKeys;
	public MediaPlayer mediaPlayer;
	public int mode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_checklist);
		// Must run before the title bar, list and reset row are set up, because they use title,
		// items and isSafeGuideScreen.
		readIntentExtras();
		setupTitleBar();
		setupListView();

		resetLayout = (LinearLayout) findViewById(R.id.llResetSettings);
		ViewUtils.setVisibleOrGone(resetLayout, isSafeGuideScreen);
		resetLayout.setOnClickListener(this);

		// The reset row is enabled only when the stored guidance value differs from the default,
		// so it is disabled when nothing has been changed.
		String val = PreferenceManager2.getInstance().getString("keyGuideSafeInfo", SettingConstants.DEFAULT_GUIDE_SAFE_INFO);
		boolean noChange = val.equals(SettingConstants.DEFAULT_GUIDE_SAFE_INFO);
		resetLayout.setEnabled(!noChange);

		View viewDivideTop = findViewById(R.id.vDivideTop);
		// Guarded because findViewById returns null when the layout has no such view; bringToFront
		// raises the divider above its siblings in drawing order.
		if (viewDivideTop != null) {
			viewDivideTop.bringToFront();
		}

	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		// The intent must carry both "saver" and "title"; title is dereferenced right away by
		// equalsIgnoreCase.
		saver = intent.getParcelableExtra("saver");
		items = saver.getData();
		title = intent.getStringExtra("title");
		mode = 0;
		// The screen type comes from comparing the title, ignoring case, with fixed strings; each
		// flag tests a different string.
		isVoiceGuideScreen = title.equalsIgnoreCase("\uc548\ub0b4 \uc74c\uc131");
		isGenieSetting = title.equalsIgnoreCase("\uae30\uac00\uc9c0\ub2c8 \uc124\uc815");
		if (isVoiceGuideScreen) {
			itemKeys = new ArrayList<>();
			// Main voice guide keys come first, followed by the extra keys, in array order.
			itemKeys.addAll(Arrays.asList(SettingConstants.VOICE_GUIDE_ITEMS));
			itemKeys.addAll(Arrays.asList(SettingConstants.VOICE_GUIDE_EXTRA_ITEMS));

		}

		isSafeGuideScreen = title.equalsIgnoreCase("\uc548\uc804\uc6b4\ud589\uc815\ubcf4 \uc548\ub0b4");
	}

	private void setupTitleBar() {
		titleBar = (TitleView) findViewById(R.id.llSearchBar);
		backButton = (ImageView) titleBar.findViewById(R.id.ivBack);
		titleText = (TextView) titleBar.findViewById(R.id.tvTitle);
		exitButton = (ImageView) titleBar.findViewById(R.id.ivExit);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		exitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exit hands back the same saver as back does, but with result code 201 instead of
				// 202, so the caller can tell the two apart.
				Intent intent = new Intent();
				intent.putExtra("result", saver);
				setResult(201, intent);
				finish();
			}
		});

		titleBar.setTitleText(title);

	}

	private void setupListView() {
		listView = (ListView) findViewById(R.id.lvList);
		adapter = new CheckListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

	}

	/**
	 * Reads the activity's items field directly, so notifyDataSetChanged is enough to show changes
	 * made to items elsewhere in the activity.
	 */
	public class CheckListAdapter extends BaseAdapter {
		public CheckListAdapter() {
		}

		public class ViewHolder {
			public RelativeLayout rowLayout;
			public ImageView leftImage;
			public LinearLayout contentLayout;
			public NaviTextView titleView;
			public NaviTextView bottomText;
			public RelativeLayout rightImageLayout;
			public ImageView rightImage;
			public ImageView rightImage2;
			public LinearLayout voiceSampleLayout;
			public NaviTextView voicePreview;
			/**
			 * Copies of the inflated layout params; each bind rebuilds fresh params from them so
			 * changes made for a -996 row do not stay on a recycled view.
			 */
			public LinearLayout.LayoutParams bottomTextParams;
			public RelativeLayout.LayoutParams rightImageParams;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder = null;
			if (v == null) {
				LayoutInflater li = getLayoutInflater();
				v = li.inflate(R.layout.common_row_setting, parent, false);
				holder = new ViewHolder();
				holder.rowLayout = (RelativeLayout) v.findViewById(R.id.rlSingleContents);
				holder.leftImage = (ImageView) v.findViewById(R.id.ivLeftImage);

				holder.contentLayout = (LinearLayout) v.findViewById(R.id.llSettingContent);
				holder.titleView = (NaviTextView) v.findViewById(R.id.tvTitle);
				holder.bottomText = (NaviTextView) v.findViewById(R.id.tvBottomText);
				holder.rightImageLayout = (RelativeLayout) v.findViewById(R.id.rlRightImage);
				holder.rightImage = (ImageView) v.findViewById(R.id.ivRightImage);
				holder.rightImage2 = (ImageView) v.findViewById(R.id.ivRightImage2);
				holder.voiceSampleLayout = (LinearLayout) v.findViewById(R.id.llVoiceSample);
				holder.voicePreview = (NaviTextView) v.findViewById(R.id.tvVoicePreview);
				// The snapshot is taken only when a row view is first inflated, before any bind
				// has changed its params.
				holder.bottomTextParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) holder.bottomText.getLayoutParams());
				holder.rightImageParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) holder.rightImageLayout.getLayoutParams());
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			final CheckListObj item = items.get(position);
			final boolean enable = item.isEnabled();

			final boolean isSelected = item.isSelected();
			final int bgRes = item.getBgRes();
			holder.rowLayout.setBackgroundResource(bgRes == 0 ? R.drawable.selector_common_list_item : bgRes);

			// Rows are recycled, so every bind first resets height, margin, gravity, title style
			// and padding to the normal row look before the special cases below change them.
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.rowLayout.getLayoutParams();
			rl.height = (int) getResources().getDimension(R.dimen.setting_row_height);

			rl.topMargin = 0;

			holder.contentLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.titleView.getLayoutParams();
			llp.width = ViewGroup.LayoutParams.WRAP_CONTENT;

			holder.titleView.setSingleLine(true);
			holder.titleView.setTypeface(holder.titleView.getBoldTypeface(holder.titleView.getContext()));
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			holder.titleView.setTextColor(ContextCompat.getColorStateList(ActySettingCheckList.this,R.color.selector_common_tv_row1_maintxt));
			holder.titleView.setGravity(Gravity.LEFT);

			holder.rowLayout.setPadding(UnitUtils.dpToPx(22, getResources()), 0, UnitUtils.dpToPx(22, getResources()), 0);

			// Restores bottom text and right image params from the snapshots, undoing the margins
			// and rules a -996 row may have set.
			holder.bottomText.setLayoutParams(new LinearLayout.LayoutParams(holder.bottomTextParams));
			holder.bottomText.setSingleLine(false);
			holder.rightImageLayout.setLayoutParams(new RelativeLayout.LayoutParams(holder.rightImageParams));

			final int leftImageID = item.getLeftImageID();

			// Category header: no icon, category height, grey background and a smaller
			// medium-weight title.
			if (leftImageID == -999) { // 카테고리
				holder.leftImage.setImageResource(0);
				holder.leftImage.setImageBitmap(null);
				ViewUtils.setVisibleOrGone(holder.leftImage, false);

				rl.height = (int) getResources().getDimension(R.dimen.setting_row_category_height);

				holder.rowLayout.setBackgroundResource(R.color.color_grey02);

				holder.titleView.setTypeface(holder.titleView.getMediumTypeface(holder.titleView.getContext()));
				holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				holder.titleView.setTextColor(getResources().getColor(R.color.color_grey07));

			} else if (leftImageID == -998) {  // 설명 1 : 회색바탕, 상단 가운데 텍스트
				holder.leftImage.setImageResource(0);
				holder.leftImage.setImageBitmap(null);
				ViewUtils.setVisibleOrGone(holder.leftImage, false);

				holder.rowLayout.setBackgroundResource(R.color.color_grey01);

				rl.topMargin = UnitUtils.dpToPx(20, getResources());

				holder.contentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

				llp.width = ViewGroup.LayoutParams.MATCH_PARENT;

				holder.titleView.setSingleLine(false);
				holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
				holder.titleView.setTextColor(ContextCompat.getColor(ActySettingCheckList.this, R.color.color_grey05));
				holder.titleView.setGravity(Gravity.CENTER);

			} else if (leftImageID == -996) { // 설명2
				holder.leftImage.setImageResource(0);
				holder.leftImage.setImageBitmap(null);
				ViewUtils.setVisibleOrGone(holder.leftImage, false);

				holder.rowLayout.setPadding(UnitUtils.dpToPx(22, getResources()), UnitUtils.dpToPx(18, getResources()), UnitUtils.dpToPx(22, getResources()), UnitUtils.dpToPx(18, getResources()));

				rl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

				LinearLayout.LayoutParams bottomTextLayout = (LinearLayout.LayoutParams) holder.bottomText.getLayoutParams();
				bottomTextLayout.setMargins(0, UnitUtils.dpToPx(17, getResources()), 0, 0);
				holder.bottomText.setLayoutParams(bottomTextLayout);
				holder.bottomText.setSingleLine(false);
				RelativeLayout.LayoutParams rightImageParam = (RelativeLayout.LayoutParams) holder.rightImageLayout.getLayoutParams();
				// Passing 0 as the rule's anchor clears CENTER_VERTICAL.
				rightImageParam.addRule(RelativeLayout.CENTER_VERTICAL, 0);
				rightImageParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rightImageParam.setMargins(0, 0, 0, 0);
				holder.rightImageLayout.setLayoutParams(rightImageParam);

			} else if (leftImageID > 0) {
				holder.leftImage.setImageResource(leftImageID);
				ViewUtils.setVisibleOrGone(holder.leftImage, true);

			} else {
				holder.leftImage.setImageResource(0);
				holder.leftImage.setImageBitmap(null);
				ViewUtils.setVisibleOrGone(holder.leftImage, false);

			}

			// Applied after the branches because the branches change rl and llp in place.
			holder.rowLayout.setLayoutParams(rl);
			holder.titleView.setLayoutParams(llp);

			// Selected and enabled states go to the icons so state-list drawables show them.
			holder.leftImage.setSelected(isSelected);
			holder.leftImage.setEnabled(enable);

			holder.titleView.setText(item.getText());
			holder.titleView.setEnabled(enable);

			// Null or empty subtext hides the bottom text and clears it, so text from a recycled
			// row does not stay.
			if (!TextUtils.isEmpty(item.getSubText())) {
				holder.bottomText.setText(item.getSubText());
				ViewUtils.setVisibleOrGone(holder.bottomText, true);
			} else {
				holder.bottomText.setText("");
				ViewUtils.setVisibleOrGone(holder.bottomText, false);

			}

			if (item.getRightImageID() > 0) {
				holder.rightImage.setImageResource(item.getRightImageID());
				ViewUtils.setVisibleOrGone(holder.rightImage, true);
				ViewUtils.setVisibleOrGone(holder.rightImageLayout, true);

			} else {
				holder.rightImage.setImageResource(0);
				holder.rightImage.setImageBitmap(null);
				ViewUtils.setVisibleOrGone(holder.rightImage, false);
				ViewUtils.setVisibleOrGone(holder.rightImageLayout, false);

			}

			// -997 : 두번째 우측 이미지는 그대로 둠
			if (item.getRightImage2ID() != -997) {
				// Any value other than -997 that is zero or negative hides the second right image.
				if (item.getRightImage2ID() > 0) {
					holder.rightImage2.setImageResource(item.getRightImage2ID());
					holder.rightImage2.setClickable(true);
					ViewUtils.setVisibleOrGone(holder.rightImage2, true);

				} else {
					holder.rightImage2.setImageResource(0);
					holder.rightImage2.setImageBitmap(null);
					ViewUtils.setVisibleOrGone(holder.rightImage2, false);
				}
			}

			holder.rightImage.setSelected(isSelected);
			holder.rightImage.setEnabled(enable);

			// A new listener is set on each bind so it captures this row's enable value; returning
			// true for disabled rows consumes their touches so they do not respond to presses.
			v.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return !enable;
				}
			});

			return v;

		}
	}

	/**
	 * AI 음성대화 서비스 - 권한 체크
	 */
	public final void checkVoiceCallPermission(){

		// AI 음성대화를 사용하지 않는 경우, 서비스가 설정되지 않은 것으로 판단
		boolean isAiVoice = PreferenceManager2.getInstance().getBoolean("keyAiVoiceCallOnoff", true);
		// The stored flag defaults to on. If it is off nothing changes; otherwise the method can
		// only switch voice call off, never on.
		if(!isAiVoice)
			return;

		// AI 음성대화 사용자 동의 하지 않은 경우, 서비스가 설정되지 않은 것으로 판단
		boolean isVoicePermission = PreferenceManager2.getInstance().getBoolean("keyAgreeContacts", false);
		if(!isVoicePermission) {
			setVoiceCallEnabled(false);
			return;
		}

		/*
		 * (1) 연락처 권한, (2) 알림제어 권한
		 */
		if( ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ) {
			setVoiceCallEnabled(false);
		} else {
			// The app must be among the packages with notification-listener access; if it is, the
			// state is left unchanged.
			Set<String> listeners = NotificationManagerCompat.getEnabledListenerPackages(this);
			if(listeners!=null && listeners.contains(getPackageName())) {

			} else
				setVoiceCallEnabled(false);
		}

	}

	/**
	 * AI 음성대화 서비스 - 연락처 접근 권한 다이얼로그 표시
	 * @return 다이얼로그 표시됨, 안됨
	 */
	public final boolean showContactsPermissionDialog() {
		// Returns false without a dialog when the stored "keyAiOnOFF" flag is off, or when both
		// the contacts permission and the user consent are present. Otherwise it shows the dialog
		// and returns true.
		boolean checkEnable = PreferenceManager2.getInstance().getBoolean("keyAiOnOFF", true);
		if(!checkEnable)
			return false;

		boolean isAgree = PreferenceManager2.getInstance().getBoolean("keyAgreeContacts", false);
		if( ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
				&& isAgree)
			return false;

		String contents = getString(R.string.ai_popup_text_request_permission_contacts);
		new ActionDialog(this)
				.setContents(contents)
				.setButtonListener(new DialogButtonListener() {
					@Override
					public void onPositiveClick(@NotNull View view) {
						// Without consent the clause screen opens first (handled under 141 in
						// onActivityResult); with consent only the runtime contacts permission is
						// requested.
						if(!isAgree) {
							Intent intent = new Intent(ActySettingCheckList.this, ActyPermClause.class);
							intent.putExtra("from", 1);
							startActivityForResult(intent, 141);
						} else {
							ActivityCompat.requestPermissions(ActySettingCheckList.this, new String[] {Manifest.permission.READ_CONTACTS}, REQUEST_CODE_CONTACTS);
						}
					}

					@Override
					public void onNegativeClick(@NotNull View view) {
					}
				})
				.show();
		return true;
	}

	/**
	 * AI 음성대화 서비스 - 알림 접근 권한 다이얼로그 표시
	 * @return 다이얼로그 표시됨, 안됨
	 */
	public final boolean showNotificationAccessDialog() {
		// Returns false when the feature flag is off or notification access is already granted;
		// otherwise it shows the dialog and returns true.
		boolean checkEnable = PreferenceManager2.getInstance().getBoolean("keyAiOnOFF", true);
		if(!checkEnable)
			return false;

		Set<String> listeners = NotificationManagerCompat.getEnabledListenerPackages(this);
		if(listeners!=null && listeners.contains(getPackageName()))
			return false;

		String contents = getString(R.string.ai_popup_text_access_notification);
		new ActionDialog(this)
				.setContents(contents)
				.setButtonListener(new DialogButtonListener() {
					@Override
					public void onPositiveClick(@NotNull View view) {
						// Opens the system notification-listener settings; access is checked again
						// under 143 in onActivityResult.
						Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
						startActivityForResult(intent, 143);
					}

					@Override
					public void onNegativeClick(@NotNull View view) {
					}
				})
				.show();
		return true;
	}

	public final void setVoiceCallEnabled(boolean enabled) {
		// No-op outside the genie settings screen.
		if(!isGenieSetting)
			return;

		PreferenceManager2.getInstance().putBoolean2("keyAiVoiceCallOnoff", enabled);
		// Index 5 is the voice call row, the same position onItemClick checks, so on this screen
		// items must hold at least six entries.
		CheckListObj item = items.get(5);
		item.setSelected(enabled);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The settings screen's result code is not used; access is read again from the system, and
		// voice call is enabled only if it is now granted.
		if(requestCode==143) {

			Set<String> listeners = NotificationManagerCompat.getEnabledListenerPackages(this);
			if(listeners!=null && listeners.contains(getPackageName()))
				setVoiceCallEnabled(true);

		} else if(requestCode==141) {

			// 동의서 처리후 재구동이 필요한 경우
			boolean restart = data.getBooleanExtra("restart", false);
			// When the clause screen asks for a restart, its result is passed straight to this
			// screen's caller and this screen closes.
			if(restart) {
				setResult(resultCode, data);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Set before super.onBackPressed(), which finishes the activity, so the caller receives
		// the saver with code 202.
		Intent intent = new Intent();
		intent.putExtra("result", saver);
		setResult(202, intent);
		super.onBackPressed();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckListObj item = items.get(position);
		// Category and first-style description rows ignore clicks; -996 rows still pass on to
		// selection.
		if(item.getLeftImageID()==-999 || item.getLeftImageID()==-998)
			return;

		// The voice call row needs both checks in order. For example, with consent and contacts
		// permission granted but no notification access, the first call returns false, the second
		// shows its dialog, and the selection is not changed.
		if(isGenieSetting && position==5) {
			/*
			 * 연락처 권한 및 알림제어 권한이 필요함
			 */
			if(showContactsPermissionDialog())
				return;

			if(showNotificationAccessDialog())
				return;
		}

		// Selection changes are left to saver; the adapter is then refreshed to redraw the items.
		if (saver != null) {
			saver.select(position);
		}

		adapter.notifyDataSetChanged();

		if (isSafeGuideScreen) {
			// Recomputed after every selection so the reset row follows whether the stored value
			// still equals the default.
			String val = PreferenceManager2.getInstance().getString("keyGuideSafeInfo", SettingConstants.DEFAULT_GUIDE_SAFE_INFO);
			boolean noChange = val.equals(SettingConstants.DEFAULT_GUIDE_SAFE_INFO);
			resetLayout.setEnabled(!noChange);

		}
	}

	@Override
	public void onClick(View view) {
		if (view == resetLayout) {
			if (!isSafeGuideScreen) {
				return;
			}

			// Writes the default to preferences, then rebuilds selection from it: tokens split on
			// "|" are parsed as integers, and item i is selected when GUIDE_SAFE_INFO_IDS[i] is
			// among them. For example, tokens "1|3" with IDs {1,2,3} select items 0 and 2. The ID
			// array must have at least items.size() entries.
			PreferenceManager2.getInstance().putString("keyGuideSafeInfo", SettingConstants.DEFAULT_GUIDE_SAFE_INFO);
			StringTokenizer st = new StringTokenizer(SettingConstants.DEFAULT_GUIDE_SAFE_INFO, "|");
			Set<Integer> adaptor = new HashSet<>();

			while (st.hasMoreTokens()) {
				adaptor.add(Integer.valueOf(st.nextToken()));
			}

			for (int i = 0, size = items.size(); i < size; i++) {
				boolean selected = adaptor.contains(SettingConstants.GUIDE_SAFE_INFO_IDS[i]);

				items.get(i).setSelected(selected);
			}

			adapter.notifyDataSetChanged();

			// Tells registered listeners to apply the guide options stored in preferences.
			MainMessage msg = new MainMessage();
			msg.msgType = MainMessage.MSG_GUIDANCE;
			msg.code = MainMessageType.GUIDANCE_APPLY_GUIDE_OPT_BY_PREFERENCE;
			UIActivity.notifyListeners(msg);

			// Disabled because the stored value now equals the default.
			resetLayout.setEnabled(false);

		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if(requestCode==REQUEST_CODE_CONTACTS) {
			int cnt = permissions.length;
			// Empty arrays, as for a cancelled request, return without a toast.
			if(cnt < 1)
				return;

			for(int i=0; i<cnt; i++) {
				// A granted READ_CONTACTS still needs notification access; voice call is enabled
				// only when no notification dialog has to be shown.
				if(permissions[i].equalsIgnoreCase(Manifest.permission.READ_CONTACTS)) {
					if(grantResults[i]==PackageManager.PERMISSION_GRANTED) {

						if(showNotificationAccessDialog())
							return;

						// AI 음성대화 권한 처리
						setVoiceCallEnabled(true);
						return;
					}
				}
			}

			// Reached when READ_CONTACTS is missing from the results or was denied.
			ToastUtil.makeToast(this, getString(R.string.disable_voice_call_permission)).show();
			return;

		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Checked again on every resume, for example after returning from system settings, so a
		// revoked permission or access switches voice call off.
		if(!isGenieSetting)
			return;

		checkVoiceCallPermission();
	}
	
}
