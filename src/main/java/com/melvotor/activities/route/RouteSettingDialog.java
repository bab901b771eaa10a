/*
 * Non-cancellable dialog that lists RouteDialogData rows through RouteDialogAdapter under a title,
 * an optional subtitle and a setting button. The chained setters only store fields, and onCreate
 * reads those fields once when it builds the views, so the setters must be called before the first
 * show. While the dialog is showing, ConfigCache key 154 holds TRUE, and dismiss sets it back to
 * FALSE. Pressing the setting button dismisses the dialog and then sends a display message through
 * UIActivity.notifyListeners.
 */
package com.melvotor.activities.route;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.common.component.dialog.SafeDialog;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

import java.util.List;

import air.component.NaviButton;
import air.component.NaviTextView;

public class RouteSettingDialog extends SafeDialog implements android.view.View.OnClickListener {
	public Context context;
	public List<RouteDialogData> routes;
	public NaviButton settingButton = null;
	public boolean useHtml = false;
	public String title = "";
	public String subtitle = "";
	public NaviTextView titleView = null;
	public NaviTextView subtitleView = null;
	public ListView listView = null;
	public RouteDialogAdapter adapter = null;
	public AdapterView.OnItemClickListener itemClickListener = null;
	
	public RouteSettingDialog(Context ctx, int themeResId, List<RouteDialogData> data) {
		super(ctx, themeResId);
		context = ctx;
		routes = data;
	}

	/**
	 * Must run after setContentView because the views are looked up in that layout. The subtitle
	 * view's visibility changes only when a subtitle is given; otherwise it keeps its layout
	 * default.
	 */
	public final void initViews() {
        settingButton = findViewById(R.id.btn_route_setting_dialog);
        settingButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_route_setting_dialog_title);
        titleView.setText(title);
        subtitleView = findViewById(R.id.tv_route_setting_dialog_subtitle);
        if (subtitle.length() > 0) {
            ViewUtils.setVisibleOrGone(subtitleView, true);
            subtitleView.setText(subtitle);
        }
        listView = findViewById(R.id.lv_route_setting_dialog_list);
        listView.setDividerHeight(0);
		listView.setDivider(null);
		// The adapter and item listener are fixed here, so setUseHtml or setOnItemClickListener
		// called after creation no longer change the list.
		adapter = new RouteDialogAdapter(context, routes, useHtml);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	public RouteSettingDialog setUseHtml(boolean use) {
		useHtml = use;
		return this;
	}
	
	public RouteSettingDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
		return this;
	}
	
	@Override
	public void dismiss() {
	    // Clears the flag before the base dismiss runs.
	    ConfigCache.getInstance().put(154, Boolean.FALSE);
	    super.dismiss();
	}

	@Override
	public void show() {
        super.show();
        // Sets the flag only after the base show returns, which on the first show includes
        // onCreate.
        ConfigCache.getInstance().put(154, Boolean.TRUE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_guide_route_setting_dialog);
		initViews();
		// Neither the back key nor a touch outside closes the dialog.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		// Dismisses first so that key 154 is already FALSE when listeners receive the message;
		// value1 and value2 are both 1.
		if (v == settingButton) {
			dismiss();
			MainMessage msg = new MainMessage();
			msg.msgType = MainMessage.MSG_DISPLAY;
            msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
            msg.value1 = 1;
            msg.value2 = 1;
			UIActivity.notifyListeners(msg);
		}
	}
	
	/**
	 * Overloads Dialog.setTitle(CharSequence); a String argument selects this version, which only
	 * stores the text for initViews and returns this for chaining.
	 */
	public RouteSettingDialog setTitle(String newTitle) {
		title = newTitle;
		return this;
	}
	
	public RouteSettingDialog setSubtitle(String newSubtitle) {
		subtitle = newSubtitle;
		return this;
	}

}
