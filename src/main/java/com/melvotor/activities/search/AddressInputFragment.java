/*
 * Drives one address-number entry field in the address search flow, with one of two prefix toggles
 * beside it depending on type: type 0 shows the underground toggle, and any other type shows the
 * mountain toggle. Arguments read in onCreate decide the layout built in onCreateView, and
 * onCreateView must run before addInputListeners, because the listeners use the views it looks up.
 * Text edits, toggle taps, the search button and the keyboard search action all update the same
 * EditText. Searches are handed to the IndicatorListener together with index, type and adminCode.
 */
package com.melvotor.activities.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import air.component.NaviEditText;
import air.component.NaviTextView;

public class AddressInputFragment extends Fragment {

	/**
	 * The LengthFilter applied in onCreateView caps the field at this many characters, and a "지하"
	 * or "산" prefix counts toward the cap.
	 */
	public static final int MAX_INPUT_LENGTH = 10;

	/**
	 * Copied from the fragment arguments in onCreate and passed unchanged to every
	 * onSearchRequested call; type also picks the layout branch and the landscape keyboard flag.
	 */
	public int index;
	public int type;
	public String adminCode;


	public ImageView undergroundIcon;
	public ImageView mountainIcon;

	public NaviEditText addrInput;

	public ImageView searchButton;
	public NaviTextView emptyText;

	public FragActyAddr.IndicatorListener listener;

	/**
	 * When the system recreates the fragment it uses the no-argument constructor, so listener is
	 * null in that case; every use of listener checks for null first.
	 */
	@SuppressLint("ValidFragment")
	public AddressInputFragment(FragActyAddr.IndicatorListener listener) {
		this.listener = listener;
	}

	public AddressInputFragment() {
		// Default constructor
	}

	public final void addInputListeners() {
		// Only afterTextChanged does any work. The setText calls inside it fire this watcher
		// again, and the second pass finds nothing left to change.
		addrInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String input = s.toString();
					// Clearing the field drops the font back to 15dp and deselects both toggles,
					// so no prefix stays marked after the field is emptied.
					if (TextUtils.isEmpty(input)) {
						addrInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						if (mountainIcon.isSelected()) {
							mountainIcon.setSelected(false);
						}
						if (undergroundIcon.isSelected()) {
							undergroundIcon.setSelected(false);
						}

					} else {
						addrInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

						// A deleted or overwritten leading "산" clears the mountain toggle, so its
						// state follows the text.
						if (!input.startsWith("산") && mountainIcon.isSelected()) {
							mountainIcon.setSelected(false);
						}

						// Strip what is left of a partly deleted underground prefix
						if (!input.startsWith("지하") && undergroundIcon.isSelected()) {
							// If the toggle is on but the text no longer starts with "지하", a lone
							// first syllable is stripped. For example, deleting "하" from "지하12"
							// leaves "지12", and replaceAll then gives "12". replaceAll removes
							// every occurrence of the syllable, not only the leading one.
							if(input.startsWith("지")) {
								String replace = input.replaceAll("지", "");
								addrInput.setText(replace);
							}
							if(input.startsWith("하")) {
								String replace = input.replaceAll("하", "");
								addrInput.setText(replace);
							}
							undergroundIcon.setSelected(false);
						}
						// Dots become hyphens, so "12.3" becomes "12-3". The lengths are equal, so
						// the cursor position saved before setText is still valid afterwards.
						if (input.contains(".")) {
							String replace = input.replaceAll("\\.", "-");
							int index = addrInput.getSelectionStart();
							addrInput.setText(replace);
							addrInput.setSelection(index);
						}
					}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});

		addrInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				boolean handled = false;
				// Accepts a hardware Enter or DPAD center key event, or the IME search action,
				// which may arrive with a null event.
				if ( (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER))|| actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Only the key-down event runs the search; the matching key-up is consumed, so
					// one press runs the search only once.
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					String term = addrInput.getText().toString();
					// The text is trimmed only for this blank check, and the search receives the
					// untrimmed text. Whitespace-only input shows a toast and clears the field
					// when an activity is attached, and it is consumed in either case.
					if (TextUtils.isEmpty(term != null ? term.trim():term)) {
						Activity activity = AddressInputFragment.this.getActivity();
						if(activity != null) {
							ToastUtil.makeToastWithDuration(activity, "검색어를 입력하세요.", Toast.LENGTH_SHORT).show();
							addrInput.setText("");
						}
						return true;
					}

					if (listener != null) {
						listener.onSearchRequested(index, type, adminCode, addrInput.getText().toString());
					}
					handled = true;
				}
				return handled;
			}
		});

		// Returns false so the EditText still handles the touch itself, for example cursor
		// placement, after the keyboard toggle and the indicator reset.
		addrInput.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ViewUtils.toggleSoftKeyboard(AddressInputFragment.this.getActivity(), addrInput, true);

				if (listener != null) {
					listener.onIndicatorReset();
				}
				return false;
			}
		});
		addrInput.setKeyImeChangeListener(new NaviEditText.OnKeyPreImeListener() {
			@Override
			public void onKeyPreIme2(int keyCode, KeyEvent event) {
				// Reacts only to the release of the back key, so the listener is told once per
				// press.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					if (listener != null) {
						listener.onSubTypeChanged(type);
					}
				}
			}
		});
	}

	/**
	 * The flag controls the empty-result text, not the input field. True shows that text and calls
	 * toggleSoftKeyboard with false; false only hides the text.
	 */
	public void setInputVisible(boolean visible) {
		if (visible) {
			ViewUtils.setVisibleOrGone(this.emptyText, true);
			ViewUtils.toggleSoftKeyboard(getActivity(), this.addrInput, false);
		} else {
			ViewUtils.setVisibleOrGone(this.emptyText, false);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		FragmentActivity activity = this.getActivity();
		if (activity != null) {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				ViewUtils.toggleSoftKeyboard(activity, addrInput, true);
			} else {
				// Portrait always passes true; landscape passes true only for type 0. The same
				// rule is repeated at the end of onCreateView.
				ViewUtils.toggleSoftKeyboard(activity, addrInput, (type == 0) ? true : false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments to be set before the fragment is created, because getArguments() is
		// dereferenced directly. A missing key reads as 0 for the ints and null for admincode.
		this.index = getArguments().getInt("index");
		this.type = getArguments().getInt("type");
		this.adminCode = getArguments().getString("admincode");
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_addr_input_layout, container, false);

		this.undergroundIcon = view.findViewById(R.id.ivUnderground);
		this.mountainIcon = view.findViewById(R.id.ivMountain);
		this.addrInput = view.findViewById(R.id.etAddrInput);
		if(addrInput != null) {
			// Replaces the field's input filters with a single length filter of MAX_INPUT_LENGTH.
			addrInput.setInputFilters(new InputFilter.LengthFilter(MAX_INPUT_LENGTH));
		}

		this.searchButton = view.findViewById(R.id.ivAddrSearch);
		this.emptyText = view.findViewById(R.id.tvEmptyAddrInput);

		// Type 0 shows the underground toggle, a building-number hint and an 18dp left margin.
		// Every other type shows the mountain toggle, a lot-number hint and a 16dp margin.
		if (type == 0) {
			this.undergroundIcon.setVisibility(View.VISIBLE);
			this.mountainIcon.setVisibility(View.GONE);
			this.addrInput.setHint(" 건물번호를 입력하세요");
			this.emptyText.setText("검색결과가 없습니다.\n건물번호를 다시 확인해주세요.");
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)addrInput.getLayoutParams();
			layoutParams.leftMargin = UnitUtils.dpToPx(18, getResources());
			addrInput.setLayoutParams(layoutParams);

		} else {
			this.undergroundIcon.setVisibility(View.GONE);
			this.mountainIcon.setVisibility(View.VISIBLE);
			this.addrInput.setHint(" 번지를 입력하세요");
			this.emptyText.setText("검색결과가 없습니다.\n번지를 다시 확인해주세요.");
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)addrInput.getLayoutParams();
			layoutParams.leftMargin = UnitUtils.dpToPx(16, getResources());
			addrInput.setLayoutParams(layoutParams);
		}

		// Must follow the findViewById calls above, because the listeners read undergroundIcon,
		// mountainIcon and addrInput.
		this.addInputListeners();

		this.undergroundIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turning the toggle off removes every "지하" and moves the cursor back by two,
				// clamped at 0. For example, "지하12" with the cursor at 4 becomes "12" with the
				// cursor at 2.
				if (undergroundIcon.isSelected()) {
					undergroundIcon.setSelected(false);
					int start = addrInput.getSelectionStart();
					String input = addrInput.getText().toString();
					input = input.replace("지하", "");
					addrInput.setText(input);

					if (start > 0) {
						start = Math.max(start - 2, 0);
					}

					addrInput.setSelection(start);
				} else {
					// Turning the toggle on prepends "지하" and puts the cursor at the end. If the
					// field is already at the length limit, the filter may cut characters off.
					undergroundIcon.setSelected(true);
					String input = addrInput.getText().toString();
					input = "지하" + input;
					addrInput.setText(input);
					int len = addrInput.getText().length();  // 이동할 위치
					addrInput.setSelection(len);
				}
			}
		});

		this.mountainIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same as the underground toggle, but for the one-character "산" prefix. For
				// example, "산5" with the cursor at 2 becomes "5" with the cursor at 1.
				if (mountainIcon.isSelected()) {
					mountainIcon.setSelected(false);
					int start = addrInput.getSelectionStart();
					String input = addrInput.getText().toString();
					input = input.replace("산", "");
					addrInput.setText(input);

					if (start > 0) {
						start--;
					}

					addrInput.setSelection(start);
				} else {
					mountainIcon.setSelected(true);
					String input = addrInput.getText().toString();
					input = "산" + input;
					addrInput.setText(input);
					int len = addrInput.getText().length();  // 이동할 위치
					addrInput.setSelection(len);
				}
			}
		});

		this.searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs the same blank check as the keyboard search action, through
				// TextHelper.trimOrNull, and passes the untrimmed text on.
				if (TextUtils.isEmpty(TextHelper.trimOrNull(AddressInputFragment.this.addrInput.getText()
						.toString()))) {
					Activity activity = AddressInputFragment.this.getActivity();
					if (activity != null) {
						ToastUtil.makeToastWithDuration(activity, "검색어를 입력하세요.", Toast.LENGTH_SHORT).show();
						addrInput.setText("");
					}

					return;
				}

				if (listener != null) {
					listener.onSearchRequested(index, type, adminCode, addrInput.getText().toString());
				}
			}
		});

		// The empty-result text starts hidden until a caller passes true.
		setInputVisible(false);

		Activity activity = AddressInputFragment.this.getActivity();
		if(activity != null) {
			Configuration config = activity.getResources().getConfiguration();

			if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
				ViewUtils.toggleSoftKeyboard(activity, addrInput, true);
			} else {
				ViewUtils.toggleSoftKeyboard(activity, addrInput, (type == 0) ? true : false);
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Calls toggleSoftKeyboard with false before the views are released.
		ViewUtils.toggleSoftKeyboard(AddressInputFragment.this.getActivity(), addrInput, false);
		super.onDestroyView();
	}
}
