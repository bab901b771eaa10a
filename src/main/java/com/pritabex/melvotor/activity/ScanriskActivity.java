/*
 * Shows a notice that abnormal access was detected and ends the whole process when the right
 * button is pressed. onCreate sets the layout, then reads the code and name extras, and only then
 * fills the dialog. This order matters because setupDialog reads the fields that loadExtras sets.
 * The back key is swallowed, so the right button is the only way to leave this screen.
 */
package com.pritabex.melvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

import air.component.NaviButton;
import air.component.NaviTextView;

public class ScanriskActivity extends BaseActivity {

    public String targetCode;
    public String targetName;
    public RelativeLayout dialogLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scanrisk);
        loadExtras();
        setupDialog();
    }

    /**
     * With no launching intent, both fields stay null, and setupDialog treats that the same as
     * empty extras.
     */
    private void loadExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.targetCode = intent.getStringExtra("code");
            this.targetName = intent.getStringExtra("name");
        }
    }

    private void setupDialog() {
        dialogLayout = findViewById(R.id.allatoriDialog);

        NaviTextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        NaviTextView tvContents = dialogLayout.findViewById(R.id.tvContents);
        NaviTextView tvSubContents = dialogLayout.findViewById(R.id.tvSubContents);
        NaviButton btnLeft = dialogLayout.findViewById(R.id.btnLeft);
        NaviButton btnRight = dialogLayout.findViewById(R.id.btnRight);

        ViewUtils.setTextIfChanged(tvTitle, "안내");

        String contents;
        // The code and name are appended only when both are non-empty. For example, code A1 with
        // name X gives the base message, a blank line, and then "A1 [X]". If either one is
        // missing, only the base message is shown.
        if (TextUtils.isEmpty(targetCode) || TextUtils.isEmpty(targetName)) {
            contents = "비정상적인 접근이 감지되어\n아이나비AIR를 종료합니다.";
        } else {
            contents = "비정상적인 접근이 감지되어\n아이나비AIR를 종료합니다.";
            contents += String.format("\n\n%s [%s]", targetCode, targetName);
        }

        ViewUtils.setTextIfChanged(tvContents, contents);
        ViewUtils.setTextOrGone(tvSubContents, "");
        // The left button is hidden so that the right button is the only action.
        ViewUtils.setVisibleOrGone(btnLeft, false);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the dialog and terminate the whole process
                ViewUtils.setVisibleOrGone(dialogLayout, false);
                finish();
                // finish is called first so the activity is already closing when killProcess ends
                // this app's own process.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * Not calling super means the back key cannot dismiss the activity.
     */
    @Override
    public void onBackPressed() {
        // 뒤로가기 비활성화
    }
}
