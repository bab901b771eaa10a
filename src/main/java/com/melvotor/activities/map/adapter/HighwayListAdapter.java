/*
 * Backs a highway list view with the adapter's own copy of a NaviHighwayInfo vector and shows it
 * in reverse order, so row 0 holds the last element. getView inflates a row once and caches its
 * child views in a HighwayViewHolder tag. On every call it rebinds all fields through one shared
 * HighwayViewBinder, which must first be loaded with the row's item. listMode, set through
 * setData, chooses between the port and land widths, margins and text sizes.
 */
package com.melvotor.activities.map.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvotor.R;
import com.melvotor.adapter.guide.data.NaviHighwayInfo;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.ViewUtils;

import java.util.Vector;

import air.component.NaviArrivalLayout;
import air.component.NaviTextView;

import unnamed.HighwayViewHolder;

public class HighwayListAdapter extends BaseAdapter{

	private Context context = null;
	
	/**
	 * Owned by the adapter: the constructor and setData copy the caller's elements into it, so
	 * later changes to the caller's vector are not seen until setData runs again.
	 */
	private Vector<NaviHighwayInfo> highwayList = null;
	
	/**
	 * One binder serves all rows and holds only the item last passed to setHighwayInfo, so its
	 * getters are valid only right after that call.
	 */
	private HighwayViewBinder viewBinder = null;
	
	private int mode = 0;
	
	private int lastHeight = 0;
	
	public static final int PORT_MODE			= 1;
	public static final int LAND_MODE			= 2;
	/** port 용, land 용 중에 선택.	 */
	private int listMode = PORT_MODE;
	
	
	public HighwayListAdapter(Context context, Vector<NaviHighwayInfo> highlist){
		this.context = context;
		
		// The field is always null at this point, so a new vector is created; highlist must be
		// non-null or addAll throws NullPointerException.
		if(null == highwayList)
			highwayList = new Vector<NaviHighwayInfo>();

		highwayList.clear();
		highwayList.addAll(highlist);
		
		viewBinder = new HighwayViewBinder();
	}
	
	/**
	 * 리스팅될 고속도로 리스트를 넘겨 받는다.
	 * @return 리스트 크기가 기존과 다르면 true
	 */
	public boolean setData(Vector<NaviHighwayInfo> highlist, int listMode){

		// Not validated: LAND_MODE gives the narrow widths and margins, PORT_MODE the larger
		// arrival text, and any other value gets the port widths and margins with the smaller 12dp
		// text.
		this.listMode = listMode;

		int nPreSize = highwayList.size();

		highwayList.clear();
		highwayList.addAll(highlist);
		
		// Only the count is compared: 5 items replaced by 6 returns true, while 5 items replaced
		// by 5 different ones returns false. Nothing here calls notifyDataSetChanged, so
		// refreshing the list is left to the caller.
		if(highlist.size() != nPreSize)
			return true;

		
		return false;
	}
	
	public void setLastHeight(int height){
		lastHeight = height;
	}
	
	public void setMode(int mode){
		// Values other than PORT_MODE and LAND_MODE are ignored and leave mode unchanged.
		if(PORT_MODE == mode){
			this.mode = PORT_MODE;
			
		}
		else if(LAND_MODE == mode){
			this.mode = LAND_MODE;
		}
	}
	
	@Override
	public int getCount() {

		if(null == highwayList)
			return 0;

		return highwayList.size();
	}

	@Override
	public NaviHighwayInfo getItem(int position) {
		
		if(null == highwayList)
			return new NaviHighwayInfo();
		
		
		// Reversed index: with 5 items, position 0 reads index 4 and position 4 reads index 0; a
		// position outside 0 to count-1 makes Vector.get throw.
		return highwayList.get(getCount() - 1 - position);

	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.view_highway_list_item, parent, false);
			// Views are looked up once per inflated row and kept in the tag. Recycled rows reuse
			// them, so every property below is set on each call to clear state left by the
			// previous item.
			HighwayViewHolder holder = new HighwayViewHolder(this);
			holder.leftLayout = (ConstraintLayout)convertView.findViewById(R.id.clLayout);
			holder.leftImage = (ImageView)convertView.findViewById(R.id.img_left);
			holder.bottomLineLeft = (ImageView)convertView.findViewById(R.id.img_bottomline_left);
			holder.topLineLeft = (ImageView)convertView.findViewById(R.id.img_topline_left);
			holder.centerInfoLayout = (RelativeLayout)convertView.findViewById(R.id.rt_center_info);
			holder.centerTopText = (NaviTextView)convertView.findViewById(R.id.txt_center_top_info);
			holder.bottomLineCenter = (ImageView)convertView.findViewById(R.id.img_bottomline_center);
			holder.centerArrivalLayout = (NaviArrivalLayout)convertView.findViewById(R.id.arrivallayout_center_bottom_info);
			// Both arrival layouts contain children with the same ids, so text and image are
			// looked up inside each layout; a lookup from the row root would find only one of
			// them.
			holder.centerArrivalText = (NaviTextView)holder.centerArrivalLayout.findViewById(R.id.txt_arrival_info);
			holder.centerArrivalImage = (ImageView)holder.centerArrivalLayout.findViewById(R.id.img_arrival);
			holder.centerBottomText = (NaviTextView)convertView.findViewById(R.id.txt_center_bottom_info);
			holder.rightArrivalLayout = (NaviArrivalLayout)convertView.findViewById(R.id.arrivallayout_right_bottom_info);
			holder.rightArrivalText = (NaviTextView)holder.rightArrivalLayout.findViewById(R.id.txt_arrival_info);
			holder.rightArrivalImage = (ImageView)holder.rightArrivalLayout.findViewById(R.id.img_arrival);
			convertView.setTag(holder);
		}
		
		HighwayViewHolder holder = (HighwayViewHolder)convertView.getTag();

		// 모드에 따라 왼쪽 영역 폭 적용.
		RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) holder.leftLayout.getLayoutParams();
		// The left column is 61dp wide in land mode and 73dp otherwise.
		if(listMode == LAND_MODE) {
			parms.width = ConvertUtil.DIP2PX(61.0f, context.getResources());
		}else{
			parms.width = ConvertUtil.DIP2PX(73.0f, context.getResources());
		}
		holder.leftLayout.setLayoutParams(parms);

		// Rows bind through getItem, so row and item follow the same reversed order.
		NaviHighwayInfo info = getItem(position);
		// Must run before any viewBinder getter below, since they all read from this item.
		viewBinder.setHighwayInfo(info);
		
		ViewUtils.visibleGoneView(holder.bottomLineCenter, false);
		
		//img left info setting
		holder.leftImage.setImageResource(viewBinder.getLeftImgRes());
		
		//bottom line image
		ViewUtils.visibleGoneView(holder.bottomLineLeft, (position == 0? false:true));
		// With the call above, the first row shown, which is the last list element, has no left
		// bottom line; the center bottom line is hidden and its image cleared for every row.
		holder.bottomLineCenter.setImageResource(0);
		
		holder.centerBottomText.setText(viewBinder.getBottomInfoText());
		holder.centerBottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		
		//center info setting
		holder.centerTopText.setText(viewBinder.getTopInfoText());

		holder.centerArrivalText.setText(viewBinder.getAddInfoText());
		holder.centerArrivalImage.setImageResource(viewBinder.getAddInfoRes());
		LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) holder.centerArrivalImage.getLayoutParams();
		par.setMargins(0,0,ConvertUtil.DIP2PX(2f, context.getResources()),0);
		holder.centerArrivalImage.setLayoutParams(par);

		// PORT 14, LAND 12.
		holder.centerArrivalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (listMode == PORT_MODE ? 14.0f:12.0f));
		
		// The center arrival text and image are filled for every item, but the layout is shown
		// only when the item has its own oil price.
		ViewUtils.visibleGoneView(holder.centerArrivalLayout, info.isExistMyOilPrice());

		// At least two colours are expected: index 0 colours the top line and index 1 the bottom
		// line.
		int[] colorList = viewBinder.getTopBottomColor();
		holder.topLineLeft.setBackgroundColor(colorList[0]);
		holder.bottomLineLeft.setBackgroundColor(colorList[1]);

		String strArrivalInfo = viewBinder.getRightText();

		// Null or empty right text hides the layout. Otherwise it is shown with a right margin of
		// 10dp in land mode or 22dp otherwise, and a 4dp bottom margin.
		if(TextUtils.isEmpty(strArrivalInfo))
			ViewUtils.visibleGoneView(holder.rightArrivalLayout, false);
		else{
			ViewUtils.visibleGoneView(holder.rightArrivalLayout, true);
			RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) holder.rightArrivalLayout.getLayoutParams();
			parm.setMargins(0,0, ConvertUtil.DIP2PX((listMode == LAND_MODE ? 10f:22f), context.getResources()), ConvertUtil.DIP2PX(4f, context.getResources()));
			holder.rightArrivalLayout.setLayoutParams(parm);
			holder.rightArrivalText.setText(strArrivalInfo);
			holder.rightArrivalText.setTextColor(ContextCompat.getColor(context, R.color.navi_color_375));
			holder.rightArrivalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			LinearLayout.LayoutParams par2 = (LinearLayout.LayoutParams) holder.rightArrivalImage.getLayoutParams();
			par2.setMargins(0,0,ConvertUtil.DIP2PX(1f, context.getResources()),0);
			holder.rightArrivalImage.setLayoutParams(par2);
		}

		return convertView;
	}
}
