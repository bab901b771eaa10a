/*
 * Shows two map-mode choices and finishes right away with result 209 for the streaming area or its
 * button, or 210 for the pre-downloaded map area or its button. Back finishes with result 0.
 */
package com.melvotor.activities.download;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

public class MapDownSelectActivity extends BaseActivity {
	public LinearLayout streamingOption;
	public LinearLayout preMapOption;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_mapdown_mapmodesetting);
		
		final ViewGroup llStreamingArea = (ViewGroup)findViewById(R.id.llStreamingArea);
		
		streamingOption = (LinearLayout)llStreamingArea.findViewById(R.id.LinearStream);	
		
		llStreamingArea.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The area and its inner button return the same code, so the caller sees no
				// difference between them.
				setResult(209);
				finish();
			}
		});
		
		Button btnImageStreaming=(Button)streamingOption.findViewById(R.id.ID_MAPDOWN_IMAGE_STREAMING);
		btnImageStreaming.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				setResult(209);
				finish();
			}
		});
		
		final ViewGroup llPreMapArea  = (ViewGroup)findViewById(R.id.llPreMapArea);
		preMapOption = (LinearLayout)llPreMapArea.findViewById(R.id.LinearPremap);
		
		llPreMapArea.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				setResult(210);
				finish();
			}
		});
		
		Button btnImagePredown=(Button)preMapOption.findViewById(R.id.ID_MAPDOWN_IMAGE_PREDOWN);
		btnImagePredown.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				setResult(210);
				finish();
			}
		});	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// 0 is the value of RESULT_CANCELED, so a back press reads as a cancelled choice.
        	setResult(0);
        	finish();
        	return true;
        }
		return super.onKeyDown(keyCode, event);
	}
}
