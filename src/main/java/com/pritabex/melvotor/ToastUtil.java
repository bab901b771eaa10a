/*
 * Builds the app's info toasts from the infobox layout, reusing one static CustomToast for every
 * call. buildInfoToast inflates a fresh view each time, sets the message and the default font,
 * applies the duration and places the toast. The make methods all go through makeTimedToast, which
 * passes zero coordinates so the toast keeps its original placement, and which records the text in
 * lastMessage. dismissToast separately removes a view held by ToastHolder from its parent, running
 * on that view's thread.
 */
package com.pritabex.melvotor;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melvotor.activities.map.adapter.views.ViewHelper;
import com.melvotor.common.component.toast.CustomToast;

import java.util.TimeZone;

import air.component.NaviTextView;

public class ToastUtil {

	public static final int TYPE_FIRST	= 100;
	public static final int TYPE_SECOND	= 101;
	public static final int TYPE_THIRD	= 102;
	public static final int TYPE_FOURTH	= 103;
	public static CustomToast   infoToast = null;
	public static CustomToast   secondaryToast = null;
	/**
	 * Gravity and offsets read from the toast when it is first created, restored when neither
	 * coordinate rule applies.
	 */
	public static int           savedGravity   = -1;
	public static int           savedXOffset   = -1;
	public static int           savedYOffset   = -1;
	public static TimeZone seoulTimeZone = TimeZone.getTimeZone("Asia/Seoul");
	public static String lastMessage="";

	/**
	 * Returns 0 when the text equals the last message passed to makeTimedToast; a null argument
	 * throws from String.compareTo.
	 */
	public static int compareLastMessage(String msssage){
        return lastMessage.compareTo(msssage);
    }

	public static Toast buildInfoToast(Context context, String message, int pointX, int pointY, int unused_rotation, int unused_pitch, int duration) {
		LayoutInflater Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = Inflater.inflate(R.layout.infobox, null);

		if(ViewHelper.isViewVisible(view)){
			ViewHelper.resetTransform(view);
		}

		// Created on the first call; later calls reuse it, so each call replaces the view and
		// placement of the previous toast.
		if (infoToast == null) {
			infoToast      = CustomToast.createEmpty(context);
			savedGravity   = infoToast.getGravity();
			savedXOffset   = infoToast.getXOffset();
			savedYOffset   = infoToast.getYOffset();
		}

		// Zero or negative durations fall back to Toast.LENGTH_SHORT; other values are passed on
		// unchanged.
		if(duration <= 0)
			infoToast.setDuration(Toast.LENGTH_SHORT);
		else
			infoToast.setDuration(duration);

		NaviTextView tvInfo = (NaviTextView) view.findViewById(R.id.info_content);
		tvInfo.setGravity(Gravity.CENTER);
		tvInfo.setText(message);
		tvInfo.setTypeface(air_util.GetDefaultFont(context));

		LinearLayout llInfo = (LinearLayout) view.findViewById(R.id.infobox_layout);

		infoToast.setView(view);

		// Both coordinates positive anchor the toast's top-left at that point, and both negative
		// center it. Any other mix, such as 0,0 or 10,-5, restores the saved placement.
		if (pointX > 0 && pointY > 0) {
			infoToast.setGravity(Gravity.TOP|Gravity.LEFT, pointX, pointY);
        } else if (pointX < 0 && pointY < 0) {
            infoToast.setGravity(Gravity.CENTER,0, 0);
		} else {
			infoToast.setGravity(savedGravity, savedXOffset, savedYOffset);
		}

		return infoToast;
	}

	public static Toast makeTypedToast(int typeInfo, Context context, String message, int pointX, int pointY, int unused_rotation) {
		return makeTimedToast(typeInfo,context, message, pointX, pointY, unused_rotation, -1);

	}

	public static Toast makeTimedToast(int typeInfo, Context context, String message, int pointX, int pointY, int unused_rotation, int duration) {
		Toast toast = buildInfoToast(context, message, 0, 0, -1, -1, duration);

		lastMessage = message;

		return toast;
	}

	public static Toast makeToast(Context context, String msg) {
		return ToastUtil.makeTimedToast(TYPE_THIRD, context, msg,0, 0, -1, -1);
	}

	public static Toast makeToastWithDuration(Context context, String msg, int duration) {
		return ToastUtil.makeTimedToast(TYPE_THIRD, context, msg,0, 0, -1, duration);
	}

	public static void dismissToast() {


		if(ToastHolder.getInstance().view == null){
			return;
		}

		final ViewGroup parent = ToastHolder.getInstance().parent;
		if(parent == null)
			return;

		// Removal is posted to the view so it runs on the thread that owns it. The holder fields
		// are cleared afterwards, so showView no longer finds a view. If an earlier posted removal
		// has already cleared the view, a NullPointerException is raised and logged.
		ToastHolder.getInstance().view.post(new Runnable() {
			@Override
			public void run() {
				try {
					ToastHolder.getInstance().view.setVisibility(View.GONE);
					parent.removeView(ToastHolder.getInstance().view);
					ToastHolder.getInstance().view = null;
					ToastHolder.getInstance().parent = null;
				} catch (NullPointerException e){
					Log.e("AndroidRuntime", "navitoast: " +e.toString());
				}
			}
		});
	}

	/**
	 * A single lazily created holder for a toast view and the parent it sits in; both are null
	 * until assigned, and dismissToast resets them.
	 */
	public static class ToastHolder {
		public View view;
		public ViewGroup parent;

		public ToastHolder(){}

		public static ToastHolder instance;

		static public ToastHolder getInstance() {
			if (instance == null) {
				instance = new ToastHolder();
			}
			return instance;
		}

		/**
		 * Makes the held view visible and raises it above its siblings. It does nothing when there
		 * is no holder or no view, and unlike getInstance it never creates a holder.
		 */
		static public void showView(){
			if(instance == null){
				return;
			}
			if(instance.view == null){
				return;
			}
			instance.view.setVisibility(View.VISIBLE);
			instance.view.bringToFront();
		}
	}
}
