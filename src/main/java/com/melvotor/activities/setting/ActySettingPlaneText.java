/*
 * Displays a read-only text page with a title, a main text from the "planeText" extra and an
 * optional second text from "ExtraText". The window is kept on and hardware accelerated. Leaving
 * by the back icon or the back key returns result code 202 with no data.
 */
package com.melvotor.activities.setting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.NavigationStateSource;

import air.component.NaviTextView;

public class ActySettingPlaneText extends BaseActivity {
	public TitleView titleView = null;
	public ImageView backButton = null;	
	public TextView planeTextView = null;
	public NaviTextView extraTextView = null;	
	public String title;
	public String planeText, extraText;
	
	private void loadIntentData() {
		Intent i = getIntent();				
		title = i.getStringExtra("title");
		planeText = i.getStringExtra("planeText");
		extraText = i.getStringExtra("ExtraText");
	}
	
	private void initTitleBar() {
		titleView = (TitleView)findViewById(R.id.llSearchBar);
		backButton = (ImageView)titleView.findViewById(R.id.ivBack);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same result code as onBackPressed, set here directly before finishing.
				setResult(202);
				finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {		
		setResult(202);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle outInstance) {
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Passing the flag as both value and mask sets only that flag, and it is done before
		// super.onCreate like the keep-screen-on flag.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		super.onCreate(outInstance);
		setContentView(R.layout.setting_plane_text);
		loadIntentData();		
		initTitleBar();
		titleView.setTitleText(title);
		
		planeTextView = (TextView)findViewById(R.id.tvPlaneText);
		planeTextView.setText(planeText);
		try {
			// If loading the typeface throws, the error is ignored and the main text keeps its
			// default typeface.
			Typeface typeface = NavigationStateSource.getTypeface(this, null);
			planeTextView.setTypeface(typeface);
		} catch (Exception e){
		}		
		
		extraTextView = (NaviTextView) findViewById(R.id.tvExtraText);
		// TextUtils.isEmpty treats null and "" the same, so a missing extra hides the view with
		// GONE and frees its space in the layout.
		if (TextUtils.isEmpty(extraText)) {
			extraTextView.setVisibility(View.GONE);
		}
		else {
			extraTextView.setVisibility(View.VISIBLE);
			extraTextView.setText(extraText);
		}
		
		// Bring the divide view to front 
		View v = findViewById(R.id.vDivideTop);
		if (v != null)
			v.bringToFront();
	}
}
