/*
 * Runs the settings screen for the music-service account: it wires the title bar's back and close
 * buttons, labels the service row and the logout row, and shows a notice about what logging out
 * disables. Tapping the logout row opens a one-item bottom sheet, and choosing that item finishes
 * the screen. Result codes tell the caller how the screen ended: 201 for close and 202 for back.
 * When a child screen returns under request code 129 with an isChanged flag, the stored birthday
 * and gender are sent to the member-info endpoint behind a wait dialog, and a 201 from that child
 * is passed upward.
 */
package com.melvotor.activities.mymenu;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvotor.common.component.popup.bottom.NaviBottomDialog;
import com.melvotor.common.component.popup.bottom.items.DoubleLineItem$Builder;
import com.melvotor.common.component.popup.bottom.items.Iitem;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.socialmedia.data.ReqSnsMemberInfoInsert;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.FragmentMainActivity;
import com.pritabex.melvotor.R;

import java.util.ArrayList;
import java.util.List;

import air.component.NaviTextView;

public class ActySettingGenieMusic extends FragmentMainActivity implements View.OnClickListener {
    private LinearLayout genieMusicRow = null;
    private RelativeLayout logoutRow = null;
    private NaviTextView descriptionText = null;
    private TitleView titleView = null;
    private ImageView backButton = null;
    private ImageView closeButton = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate, so it holds for the whole life
        // of the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_setting_genie_music);

        titleView = findViewById(R.id.titlebar_layout);
        // Back and close are looked up inside the title view rather than the activity root;
        // onClick compares views by identity against these fields, so they must stay the same
        // instances.
        backButton = titleView.findViewById(R.id.back_button);
        closeButton = titleView.findViewById(R.id.close_button);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        genieMusicRow = findViewById(R.id.acty_setting_genie_music);
        logoutRow = findViewById(R.id.acty_setting_genie_music_logout);
        logoutRow.setOnClickListener(this);

        descriptionText = findViewById(R.id.acty_setting_genie_music_description);

        // The notice warns that after logout the recent play list is unavailable and tracks play
        // only as one-minute previews; the leading spaces and line breaks shape how it wraps.
        ViewUtils.setTextVisibleInvisible(descriptionText, "      지니뮤직 로그아웃을 하시면\n" +
                "최근 재생 리스트를 사용할 수 없으며\n모든 곡은 1분 미리듣기만 가능합니다.");

        // Must run after both row fields are assigned, because the helpers look up child views
        // inside those rows.
        setupRows();

        // The tip view is optional in the layout; if present it is raised so it draws above the
        // rows.
        View tipview = findViewById(R.id.tipview);
        if (tipview != null) {
            tipview.bringToFront();
        }

        View popupblind = findViewById(R.id.setting_popup_blind);
        popupblind.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Tapping the blind hides it, and while it is visible onBackPressed ignores the back key.
        popupblind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.setting_popup_blind).setVisibility(View.GONE);
            }
        });
        if (popupblind != null) {
            popupblind.bringToFront();
        }
    }

    private void setupRows(){
        setRowLabel(genieMusicRow, "지니뮤직");
        setRowCenteredText(logoutRow, "로그아웃");
    }

    /**
     * Puts a bold, single-line label into the row's left header text; does nothing if the row or
     * that text view is missing.
     */
    private static void setRowLabel(ViewGroup rootView, String title) {
        if (rootView == null) {
            return;
        }

        NaviTextView titleTv = rootView.findViewById(R.id.item_header_left_text1);
        if (titleTv != null) {
            titleTv.setSingleLine();
            titleTv.setTypeface(titleTv.getTypeface(), Typeface.BOLD);
            titleTv.setText(title);
        }
    }

    /**
     * Centers the title and hides the right subtitle area, so the row shows only centered text;
     * either child may be absent without error.
     */
    private static void setRowCenteredText(ViewGroup rootView, String title) {
        if (rootView == null) {
            return;
        }

        NaviTextView titleTv = rootView.findViewById(R.id.title_label);
        RelativeLayout rightLayout = rootView.findViewById(R.id.item_subtitle_right_layout);
        if (titleTv != null) {
            titleTv.setSingleLine();
            titleTv.setText(title);
            titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        if (rightLayout != null) {
            ViewUtils.visibleGoneView(rightLayout, false);
        }
    }

    // Refreshes the row labels of the given screen.
    public static void updateRows(ActySettingGenieMusic act){
        act.setupRows();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == closeButton) {
            // 201 separates close from back, which sets 202; onActivityResult forwards a child's
            // 201 the same way, so a close on a nested screen finishes each screen in the chain.
            setResult(201);
            finish();
        } else if (v == logoutRow) {
            // The list holds a single item, so position 0 is the only valid choice in the listener
            // below.
            List<Iitem> items = new ArrayList<>();
            Iitem item = new DoubleLineItem$Builder()
                    .setHeight(ConvertUtil.DIP2PX(73.0f, getResources()))
                    .setTitle("지니뮤직 로그아웃")
                    .setContents("최근 플레이 리스트 재생 불가")
                    .build();
            items.add(item);
            NaviBottomDialog dlg = new NaviBottomDialog(this);
            dlg.setType(0)
                    .setItems(items)
                    .setHeadStr("로그아웃")
                    .setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            // The sheet is hidden before the screen finishes; no result code is
                            // set on this path.
                            dlg.hide();
                            if (position == 0) {
                                finish();
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both preferences default to an empty string when nothing has been stored.
        if (requestCode == 129) {
            String szBirthday = PrefManager.getInstance().getString("keySocialMediaBirthday","");
            String szGender = PrefManager.getInstance().getString("keySocialMediaGender","");
            // The update is sent only when the child returned data whose isChanged extra is true;
            // missing data or a missing flag skips it.
            if(data != null){
                boolean isChanged = data.getBooleanExtra("isChanged", false);
                if(isChanged){
                    ReqSnsMemberInfoInsert reqSnsMemberInfoInsert = new ReqSnsMemberInfoInsert(ApiUrl.SNS_MEMBER_INFO_INSERT);
                    // Empty values are left unset on the request, so only stored fields are sent.
                    if(!TextUtils.isEmpty(szBirthday))
                        reqSnsMemberInfoInsert.setBirthday(szBirthday);
                    if(!TextUtils.isEmpty(szGender))
                        reqSnsMemberInfoInsert.setGender(szGender);
                    // The wait dialog is dismissed on both success and failure; the response body
                    // is not used.
                    showWaitDlg();
                    RequestEngine requestEngine = new RequestEngine();
                    requestEngine.requestForString(reqSnsMemberInfoInsert, new RequestProcessListener<String>() {
                        @Override
                        public void successCommand(String data) {
                            dismissWaitDlg();
                        }

                        @Override
                        public void failedCommand(int nErrorCode, String strError) {
                            dismissWaitDlg();
                        }
                    });
                }
            }

            // Checked separately from the data branch, so a 201 finishes this screen even when no
            // data came back.
            if(resultCode == 201) {
                setResult(resultCode);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        View popupblind = findViewById(R.id.setting_popup_blind);
        if (popupblind != null && popupblind.getVisibility() == View.VISIBLE) {
            return;
        }
        setResult(202);
        super.onBackPressed();
    }
}
