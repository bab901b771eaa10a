package com.eltetec.offerwall.ui.custom.basic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.contact.ApiError2;
import com.eltetec.offerwall.contact.OfferwallUtils;
import com.eltetec.offerwall.contact.OfferwallViewModel;
import com.eltetec.offerwall.contact.UserInfo;

/**
 * The default detail screen of one offer, opened from the list with the UserInfo and the offer's
 * app key. Taking part opens the offer's page; back on this screen the server is asked whether the
 * offer is complete, and a completed offer is handed back to the list under the same app key extra,
 * so its row goes. A server error that closes the offerwall (9999) hands back the force-close extra.
 */
public class EltetecDefaultDetailActivity extends AppCompatActivity {

    private static final String EXTRA_APP_KEY = "ELTETEC_OFFERWALL_APP_KEY";
    private static final String EXTRA_FORCE_CLOSE = "ELTETEC_OFFERWALL_FORECE_CLOSE";

    private UserInfo userInfo;
    private String appKey;
    private OfferwallViewModel viewModel;
    private boolean tookPart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo) getIntent().getSerializableExtra(UserInfo.EXTRA_NAME);
        appKey = getIntent().getStringExtra(EXTRA_APP_KEY);
        if (userInfo == null || TextUtils.isEmpty(appKey)) {
            OfferwallUtils.showInfoNotFound(this);
            finish();
            return;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        message.setText(R.string.eltetec_offerwall_detail_message);
        layout.addView(message);
        Button join = new Button(this);
        join.setText(R.string.eltetec_offerwall_detail_join);
        join.setOnClickListener(v -> viewModel.requestAttp(this, userInfo, appKey));
        layout.addView(join);
        setContentView(layout);

        viewModel = new OfferwallViewModel(this);
        viewModel.getItemEvents().observe(this, event -> {
            if (event != null) {
                tookPart = true;
                OfferwallUtils.openUrl(this, event.getUrl());
            }
        });
        viewModel.getRemovedKeys().observe(this, key -> finishWithResult(false));
        viewModel.getApiErrors().observe(this, this::onApiError);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the offer's page asks once whether the offer is now complete.
        if (tookPart) {
            tookPart = false;
            viewModel.requestSuccess(this, userInfo, appKey);
        }
    }

    private void onApiError(ApiError2 error) {
        if (error == null) {
            return;
        }
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // A known code means the offer can no longer be taken part in, as in the list.
        if (error.getCode() == ApiError2.CODE_9999) {
            finishWithResult(true);
        } else if (error.isKnownCode(error.getCode())) {
            finishWithResult(false);
        }
    }

    private void finishWithResult(boolean forceClose) {
        Intent data = new Intent();
        data.putExtra(EXTRA_APP_KEY, appKey);
        data.putExtra(EXTRA_FORCE_CLOSE, forceClose);
        setResult(RESULT_OK, data);
        finish();
    }
}
