/*
 * Shows the app access permission notice and sends the user's choice back to the caller as an
 * activity result. onCreate reads the intent extras, binds the title bar and fills each clause row
 * through bindClauseItem. Confirming writes fixed agreement flags to PreferenceManager2 and
 * returns RESULT_OK. Back returns RESULT_CANCELED, and the exit button returns code 201.
 */
package com.melvotor.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.util.ArrayList;

import air.component.NaviTextView;

public class ActyPermClause extends BaseActivity implements View.OnClickListener {

    /**
     * Equals Activity.RESULT_CANCELED (0), so a caller checking either constant sees the
     * back-press result.
     */
    public static final int RESULT_CANCELED = 0;
    /**
     * Values a caller may pass as the "from" extra; readIntentExtras stores it in fromSource,
     * which defaults to 0 when the extra is absent.
     */
    public static final int FROM_SPLASH = 1;
    public static final int FROM_SETTINGS = 2;
    public static final String PERMISSION_CAMERA = "camera";
    public static final String PERMISSION_MIC = "mic";
    public static final int DEFAULT_INT_VALUE = 16;
    public TitleView titleView = null;

    public ImageView backButton;
    public ImageView exitButton = null;
    public NaviTextView okText;
    public NaviTextView descriptionText;
    public String title;
    public String toastMessage;
    public int fromSource;
    public ArrayList<ViewGroup> clauseViews;
    public RelativeLayout rootLayout;
    public ViewGroup container;

    /**
     * Must run before setupClauseItems, which reads title. Missing extras leave title and
     * toastMessage null and fromSource 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        this.title = intent.getStringExtra("title");
        this.fromSource = intent.getIntExtra("from", 0);
        this.toastMessage = intent.getStringExtra("toast");
        this.clauseViews = new ArrayList<>();
    }

    /**
     * Needs setContentView first, or the lookup of R.id.llSearchBar finds nothing and the listener
     * setup fails.
     */
    private void bindViews() {
        titleView = findViewById(R.id.llSearchBar);
        backButton = titleView.findViewById(R.id.ivBack);
        exitButton = titleView.findViewById(R.id.ivExit);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 201 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller can tell an
                // exit apart from confirm or back.
                ActyPermClause.this.setResult(201, new Intent());
                finish();
            }
        });
    }


    private void setupClauseItems() {
        // A null or empty title extra falls back to the default heading.
        if (TextUtils.isEmpty(title)) {
            title = "앱 접근 권한";
        }

        titleView.setTitleText(title);

        // The last argument picks the tag color: true for required rows, false for optional ones.
        this.bindClauseItem((ViewGroup) this.findViewById(R.id.locationClause), "위치정보 [필수]", "현위치 기반 경로 안내에 활용",
                2131230973, true);
        this.bindClauseItem((ViewGroup) this.findViewById(R.id.storageClause), "저장공간 [필수]", "지도 및 사용자 설정 데이터 저장 관리",
                2131230972, true);
        this.bindClauseItem((ViewGroup) this.findViewById(R.id.callClause), "전화 [필수]", "사용자 식별 및 서비스 문의 대응을 위한 이동 전화번호 수집",
                2131230974, true);

        ViewGroup notiClause = this.findViewById(R.id.notiClause);

        // The notification row appears only on API 33 (TIRAMISU) and later; on older devices it is
        // removed from the layout.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ){
            notiClause.setVisibility(View.VISIBLE);
            this.bindClauseItem( notiClause, "알림 [필수]", "공지사항 및 에어캐시 적립 안내에 활용",
                    2131230970, true);
        } else {
            notiClause.setVisibility(View.GONE);
        }

        this.bindClauseItem((ViewGroup) this.findViewById(R.id.phonebookClause), "주소록 [선택]", "그룹주행 참여자 이름 검색에 활용",
                2131230969, false);

        ViewGroup nearbyDeviceClause = this.findViewById(R.id.nearbyDevice);

        // The nearby-devices row is filled only on API 31 (S) and later. There it keeps the
        // visibility the layout gives it.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ){
            this.bindClauseItem(nearbyDeviceClause, "근처 기기 [선택]", "블루투스로 주변 기기 검색 및 연결",
                    2131230971, false);
        } else {
            nearbyDeviceClause.setVisibility(View.GONE);
        }

        // Back and exit are turned off in the title bar, which leaves the OK text and the system
        // back action.
        titleView.setBackVisible(false);
        titleView.setExitVisible(false);

        okText = ( NaviTextView ) this.findViewById(R.id.tvOKText);
        okText.setOnClickListener( this );

        // The divider is raised above its siblings only if the layout contains it.
        View vDivide = this.findViewById( R.id.vDivideTop );
        if( vDivide != null ){
            vDivide.bringToFront();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_perm_clause_agree);

        // Order matters: the extras must be read before setupClauseItems uses title, and titleView
        // must be bound before it is used.
        readIntentExtras();
        bindViews();
        setupClauseItems();

        // Shown only when the caller passes a non-empty "toast" extra.
        if (!TextUtils.isEmpty(this.toastMessage)) {
            ToastUtil.makeToastWithDuration(this, this.toastMessage, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * super.onBackPressed is not called; the activity sets the cancel result itself and finishes.
     */
    @Override
    public void onBackPressed() {
        setResult(ActyPermClause.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvOKText:{ // 권한설정 변경 후 리턴

                // Writing the flags first means they are already set when the caller handles
                // RESULT_OK.
                saveAgreements();

                Intent resultIntent = new Intent();
                setResult( Activity.RESULT_OK, resultIntent );
                finish();
                break;
            }
        }
    }

    /**
     * Writes the same values on every call, whatever the API level, so notification is stored as
     * true even where its row is hidden.
     */
    public final void saveAgreements() { // 권한설정 화면에서는 상기 항목 모두 동의 상태로 간주..

        // 1. 위치정보
        PreferenceManager2.getInstance().putBoolean2("keyAgreeLocations", true );

        // 2. 저장공간
        PreferenceManager2.getInstance().putBoolean2("keyAgreeStorage", true );

        // 3. 전화
        PreferenceManager2.getInstance().putBoolean2("keyAgreePhone", true );

        // 4. 알림
        PreferenceManager2.getInstance().putBoolean2("keyAgreeNotification", true );

        // 5. 주소록
        PreferenceManager2.getInstance().putBoolean2("keyAgreeContacts", true );

        // 카메라, 음성, SMS 권한은 미동의 상태로 저장
        PreferenceManager2.getInstance().putBoolean2("keyAgreeCamera", false );
        PreferenceManager2.getInstance().putBoolean2("keyAgreeAudio", false );
        PreferenceManager2.getInstance().putBoolean2("keyAgreeSMS", false );

    }

    /**
     * Fills one clause row: it styles the last four characters of title, sets the subtitle, and
     * shows or hides the icon. A null row is left untouched, and any child view not found is
     * skipped.
     */
    public void bindClauseItem( ViewGroup clauseRoot, String title, String subTitle, int imageId, boolean isRequired) {
        if (clauseRoot == null) {
            return;
        }

        ImageView imageView = (ImageView)clauseRoot.findViewById(R.id.ivLeftImage);
        NaviTextView textTitle =(NaviTextView) clauseRoot.findViewById(R.id.tvTitle);
        TextView textSubTitle = (NaviTextView) clauseRoot.findViewById(R.id.tvSubTitle);
        if (textTitle != null) {
            // Example: "위치정보 [필수]" has length 9, so the span runs from index 5 to 9 and covers
            // "[필수]".
            int titleLength = title.length();
            int stringSize = 4; // The size of "[필수]"

            int spannedStringStartIndex = titleLength - stringSize;
            int spannedStringEndIndex = title.length();

            SpannableString titleSpannableString = new SpannableString(title);
            // The true flag makes 12 a size in density-independent pixels rather than raw pixels.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true); // The text size of "[필수]" or "[선택]" is smaller than "[서비스명]"
            titleSpannableString.setSpan(ass, spannedStringStartIndex, spannedStringEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isRequired) {
                titleSpannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.inv_color_blue01)), spannedStringStartIndex, spannedStringEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                titleSpannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.inv_color_gray07)), spannedStringStartIndex, spannedStringEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textTitle.setText(titleSpannableString, TextView.BufferType.SPANNABLE);
        }

        if (textSubTitle != null) {
            textSubTitle.setText( subTitle );
        }

        if (imageView != null) {
            // An imageId of 0 clears the bitmap and sets the view to GONE; any other id is loaded
            // and the view shown.
            if (imageId == 0) {
                imageView.setImageBitmap(null);
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(imageId);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
