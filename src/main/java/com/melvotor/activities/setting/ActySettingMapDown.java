/*
 * Lets the user switch between two map modes, shown as a streaming area and a map-download area.
 * downType from the Intent marks which mode is in use and is 1 when the extra is absent. Tapping
 * the other area starts FullDownActivity with request code 36, passing the current downType and
 * "from" 1. onActivityResult handles the result: it calls RunStart on the ControlSmr from
 * PathUtils and may close this screen with code 212, forwarding the returned Intent. The back icon
 * and back key return 202, and the exit icon returns 201. A text view also shows lines built from
 * two core config entries.
 */
package com.melvotor.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.activities.download.FullDownActivity;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.map.MapView2;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.R;
import com.tw.zaldevel.ControlSmr;

import air.component.NaviTextView;

public class ActySettingMapDown extends BaseActivity implements View.OnClickListener {
	public TitleView titleView = null;
	public ImageView backButton = null;
	public ImageView exitButton = null;

	public String title;
	public RelativeLayout streamingArea = null;
	public RelativeLayout mapDownArea = null;
	public ImageView streamingModeIcon = null;
	public ImageView mapDownModeIcon = null;
	public NaviTextView simInfoText = null;
	public int downType;

	private void loadIntentData() {
		Intent i = getIntent();
		title = i.getStringExtra("title");
		// With the default of 1, the streaming area is treated as the mode in use.
		downType = i.getIntExtra("down_type", 1);
	}

	private void initTitleBar() {
		titleView = (TitleView) findViewById(R.id.llSearchBar);
		backButton = (ImageView) titleView.findViewById(R.id.ivBack);
		exitButton = (ImageView) titleView.findViewById(R.id.ivExit);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes directly with the same code that onBackPressed sets, without going
				// through it.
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

	/**
	 * Three lines: a fixed heading, then the map data's version lines (core config 125 and 126).
	 */
	public final String buildInfoText() {
		// Both values are read fresh from the CoreConfigAdapter singleton on each call, with null
		// passed as the fallback.
		String simIks = (String) CoreConfigAdapter.GetInstance().Get(125, null);
		String simGv = (String) CoreConfigAdapter.GetInstance().Get(126, null);
		String strInfo = "\uc2ec\uc0ac\ud544 \uc815\ubcf4\n" + simIks + "\n" + simGv;
		return strInfo;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request started from onClick is handled here; any other request code goes to
		// the base class.
		if (requestCode == 36) {
			ControlSmr smr = PathUtils.getControlSmr();
			MapView2 mapV2 = PathUtils.mapView;
			if (resultCode == RESULT_OK) {
				
				// On success, RunStart(true) is called when a ControlSmr exists, and the result is
				// forwarded with 212 so the caller can react and this screen closes.
				if (smr != null)
					smr.RunStart(true);

				setResult(212, data);
				finish();
			} else if (resultCode == RESULT_CANCELED) {
								
				if (smr != null)
					smr.RunStart(false);				

				// On cancel, this screen closes only when the returned Intent has "from" equal to
				// 0 or lacks it. No Intent at all, or "from" 1, leaves the user on this screen.
				if (data != null && data.getIntExtra("from", 0) == 0) {
					setResult(212, data);
					finish();
				} //else do nothing					
			}
			return;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		setResult(202);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle outInstance) {
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(outInstance);
		setContentView(R.layout.setting_mapdown);
		loadIntentData();
		initTitleBar();
		titleView.setTitleText(title);

		simInfoText = (NaviTextView) findViewById(R.id.tvSimSa);
		streamingArea = (RelativeLayout) findViewById(R.id.rlStreamingArea);
		mapDownArea = (RelativeLayout) findViewById(R.id.rlMapDownArea);
		streamingModeIcon = (ImageView) findViewById(R.id.ivUseStreamingMode);
		mapDownModeIcon = (ImageView) findViewById(R.id.ivUseMapDownMode);

		streamingArea.setOnClickListener(this);
		mapDownArea.setOnClickListener(this);

		// The mode in use gets the fixed "use" drawable and the other gets a selector drawable;
		// any downType other than 1 is shown as map download being in use.
		if (downType == 1) {
			streamingModeIcon.setImageResource(R.drawable.tkl_dt_map_use);
			mapDownModeIcon.setImageResource(R.drawable.selector_tkl_dt_map_cha);
		} else {
			streamingModeIcon.setImageResource(R.drawable.selector_tkl_dt_map_cha);
			mapDownModeIcon.setImageResource(R.drawable.tkl_dt_map_use);
		}

		String info = buildInfoText();
		simInfoText.setText(info);

		// Bring the divide view to front
		View v = findViewById(R.id.vDivideTop);
		if (v != null)
			v.bringToFront();
	}

	@Override
	public void onClick(View v) {
		if (v == streamingArea || v == mapDownArea) {
			// ignore a tap on the mode already in use
			if (v == streamingArea && downType == 1)
				return;
			if (v == mapDownArea && downType == 2)
				return;

			Intent i = new Intent();
			// The extra carries the mode currently in use, not the tapped one.
			i.putExtra("down_type", downType);
			i.putExtra("from", 1);
			i.setClass(this, FullDownActivity.class);

			startActivityForResult(i, 36);
		}
	}
}
