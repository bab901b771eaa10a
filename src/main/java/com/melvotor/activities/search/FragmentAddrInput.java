/*
 * Holds the text field for the second step of an address search, where the user types either a
 * building number or a lot number depending on the "type" argument. onCreate reads the arguments.
 * onCreateView sets the hint, the no-result message, the icon and the margin for that type, and
 * attaches the text, editor, touch, IME and click listeners. Those listeners get this fragment and
 * reach the search listener through the static getter. The soft keyboard is shown or hidden by
 * orientation and type when the view is built and again on configuration changes, and it is hidden
 * when the view is destroyed.
 */
package com.melvotor.activities.search;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvotor.R;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.ViewUtils;

import air.component.NaviEditText;
import air.component.NaviTextView;

import unnamed.ClearClickListener;
import unnamed.EditTextWatcher;
import unnamed.EditTouchListener;
import unnamed.EditorActionListener;
import unnamed.IconClickListener;
import unnamed.KeyImeChangeListener;

// 검색어 입력 프래그먼트
public class FragmentAddrInput extends Fragment {
    private int index;
    /**
     * 0 selects building-number entry, and any other value selects lot-number entry.
     */
    private int type;
    /**
     * Read from the arguments and kept here. No code in this class reads it.
     */
    private String adminCode;
    private ImageView iconView;
    private NaviEditText editText;
    private ImageView clearButton;
    private NaviTextView emptyTextView;
    private FragActyAddr.IndicatorListener searchListener;

    public FragmentAddrInput() {
    }

    public FragmentAddrInput(FragActyAddr.IndicatorListener searchListener) {
        this();
        this.searchListener = searchListener;
    }

    /**
     * Static accessor so that listener classes given this fragment can reach the private search
     * listener.
     */
    public static FragActyAddr.IndicatorListener getSearchListener(FragmentAddrInput fragment) {
        return fragment.searchListener;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Arguments must be set and should carry "index", "type" and "admincode". A missing int key
     * reads as 0, which selects building-number mode.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.index = this.getArguments().getInt("index");
        this.type = this.getArguments().getInt("type");
        this.adminCode = this.getArguments().getString("admincode");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_input, container, false);
        this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
        this.editText = (NaviEditText) view.findViewById(R.id.et_address);
        if (this.editText != null) {
            // Input is capped at 10 characters.
            this.editText.setInputFilters(new InputFilter.LengthFilter(10));
        }

        this.clearButton = (ImageView) view.findViewById(R.id.iv_clear);
        this.emptyTextView = (NaviTextView) view.findViewById(R.id.tv_empty);
        // Building-number mode hides the icon and uses a 22dp left margin. The other mode shows
        // the icon with a 16dp margin. DIP2PX converts the dp value to pixels for the current
        // screen density.
        if (this.type == 0) {
            this.iconView.setVisibility(View.GONE);
            this.editText.setHint(" 건물번호를 입력하세요");
            this.emptyTextView.setText("검색결과가 없습니다.\n건물번호를 다시 확인해주세요.");
            ViewGroup.MarginLayoutParams paramsOnMulti = (ViewGroup.MarginLayoutParams) this.editText.getLayoutParams();
            paramsOnMulti.leftMargin = ConvertUtil.DIP2PX(22.0F, this.getResources());
            this.editText.setLayoutParams(paramsOnMulti);
        } else {
            this.iconView.setVisibility(View.VISIBLE);
            this.editText.setHint(" 번지를 입력하세요");
            this.emptyTextView.setText("검색결과가 없습니다.\n번지를 다시 확인해주세요.");
            ViewGroup.MarginLayoutParams paramsOnDesti = (ViewGroup.MarginLayoutParams) this.editText.getLayoutParams();
            paramsOnDesti.leftMargin = ConvertUtil.DIP2PX(16.0F, this.getResources());
            this.editText.setLayoutParams(paramsOnDesti);
        }

        this.editText.addTextChangedListener(new EditTextWatcher(FragmentAddrInput.this));
        this.editText.setOnEditorActionListener(new EditorActionListener(FragmentAddrInput.this));
        this.editText.setOnTouchListener(new EditTouchListener(FragmentAddrInput.this));
        this.editText.setKeyImeChangeListener(new KeyImeChangeListener(FragmentAddrInput.this));
        this.iconView.setOnClickListener(new IconClickListener(FragmentAddrInput.this));
        this.clearButton.setOnClickListener(new ClearClickListener(FragmentAddrInput.this));
        // The no-result message starts hidden. The listeners call visibleEmptyTextInfo to show it.
        this.visibleEmptyTextInfo(false);
        Activity activity = this.getActivity();
        if (null != activity) {
            // Orientation value 1 is portrait. In portrait the keyboard is always shown, while in
            // landscape it is shown only in building-number mode and hidden otherwise.
            if (activity.getResources().getConfiguration().orientation == 1) {
                ViewUtils.visibleKeyboard(activity, this.editText, true);
            } else {
                ViewUtils.visibleKeyboard(activity, this.editText, this.type == 0 );
            }
        }

        return view;
    }

    /**
     * Showing the message also hides the keyboard, so the message is not covered. Hiding the
     * message leaves the keyboard as it is.
     */
    public void visibleEmptyTextInfo(boolean visible) {
        if (visible) {
            ViewUtils.visibleGoneView(this.emptyTextView, true);
            ViewUtils.visibleKeyboard(this.getActivity(), this.editText, false);
        } else {
            ViewUtils.visibleGoneView(this.emptyTextView, false);
        }

    }

    public void onDestroyView() {
        // The keyboard is hidden while the edit text is still attached, before the view is torn
        // down.
        ViewUtils.visibleKeyboard(this.getActivity(), this.editText, false);
        super.onDestroyView();
    }

    /**
     * Applies the same orientation rule as onCreateView, so rotating the screen shows or hides the
     * keyboard again.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentActivity activity = this.getActivity();
        if (null != activity) {
            if (newConfig.orientation == 1) {
                ViewUtils.visibleKeyboard(activity, this.editText, true);
            } else {
                ViewUtils.visibleKeyboard(activity, this.editText, this.type == 0 );
            }
        }

    }
}
