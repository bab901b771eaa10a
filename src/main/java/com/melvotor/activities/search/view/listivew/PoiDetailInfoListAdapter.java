/*
 * Binds a list of detail-info entries to rows, and each entry's index picks the layout, text
 * color, right icon and wrapping. Index 7 yields a plain section row. Every other index fills a
 * detail row whose view lookups are kept in a holder stored as the view's tag. A tap on a row's
 * copy area sends the index stored on that area's tag to the registered detail-info listener
 * through onClick. setData only swaps the list reference, so the caller must refresh the list view
 * afterwards.
 */
package com.melvotor.activities.search.view.listivew;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvotor.R;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.listivew.data.PoiDetailInfo;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.ViewUtils;

import java.util.ArrayList;

import air.component.NaviTextView;

import unnamed.DetailInfoHolder;

public class PoiDetailInfoListAdapter extends BaseAdapter implements View.OnClickListener {

	private int mainAreaRowType = 2;
	private OnClickDetailInfoListener detailInfoListener;

	private ArrayList<PoiDetailInfo> items;

	/**
	 * Color of the contents text as the layout defines it. It is captured from the first inflated
	 * detail row before any override, so rows without a special color can be reset to it.
	 */
	private ColorStateList defaultContentsColor = null;

	private LayoutInflater layoutInflater = null;
	private Context context = null;

	public PoiDetailInfoListAdapter(Context context, ArrayList<PoiDetailInfo> items) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	public void setMainAreaRowType(int mainAreaRowType) {
		this.mainAreaRowType = mainAreaRowType;
	}

	public void setData(ArrayList<PoiDetailInfo> items){

		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public Object getItem(int i) {
		// A position at or past the end returns null rather than throwing, which lets
		// setDetailInfo and setStatus report false.
		if (items.size() <= i)
		{
			return null;
		}
		return (Object)items.get(i);
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return true;
	}

	public void setOnClickDetailInfoListener(OnClickDetailInfoListener clickListener) {
		detailInfoListener = clickListener;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		PoiDetailInfo info = items.get(position);
		int index = info.getIndex();

		if(index == 7) {

			// Section rows are inflated fresh each time and get no tag. If one is later offered
			// back as a recycled view, the tag check below makes a new detail row instead of
			// reusing it.
			return (LinearLayout)layoutInflater.inflate(R.layout.row_poi_detailinfo_section, parent, false);

		}else {

			if (view == null || view.getTag() == null) {

				view = (LinearLayout) layoutInflater.inflate(R.layout.row_poi_detailinfo, parent, false);
				DetailInfoHolder holder = new DetailInfoHolder(this);

				holder.copyLayout = (LinearLayout) view.findViewById(R.id.layout_poi_detailinfo_btn_copy);
				holder.titleText = (NaviTextView) view.findViewById(R.id.text_poi_detailinfo_title);
				holder.leftImage = (ImageView) view.findViewById(R.id.image_poi_detailinfo_left);
				holder.contentsText = (NaviTextView) view.findViewById(R.id.text_poi_detailinfo_contents);
				holder.rightImage = (ImageView) view.findViewById(R.id.image_poi_detailinfo_right);
				holder.extraLayout = (LinearLayout) view.findViewById(R.id.layout_poi_detailinfo_context_extra_image);
				holder.extraText = (NaviTextView) view.findViewById(R.id.text_poi_detailinfo_context_extra);
				if (defaultContentsColor == null) defaultContentsColor = holder.contentsText.getTextColors();

				view.setTag(holder);
			}
			DetailInfoHolder holder = (DetailInfoHolder) view.getTag();

			boolean visible = info.isUseExtraContents();
			// The extra layout and its text are shown only when the entry uses extra contents, and
			// the bracketed text is set only in that case.
			ViewUtils.visibleGoneView(holder.extraLayout, visible);
			if (visible) {
				ViewUtils.setTextVisibleGone(holder.extraText, "["+info.getExtraContents()+"]");
			}
			ViewUtils.visibleGoneView(holder.extraText, visible);

			holder.titleText.setText(info.getTitle());

			int leftImageId = info.getLeftImageResourceId();
			visible = leftImageId > 0;

			if (visible)
			{
				holder.leftImage.setImageResource(leftImageId);
			}
			else
			{
				// Clearing the image stops a recycled row from keeping the previous entry's icon.
				holder.leftImage.setImageResource(0);
			}
			ViewUtils.visibleGoneView(holder.leftImage, visible);

			CharSequence value =  info.getContents();
			int nColor = 0;
			int nIcon = 0;

			switch (index) {
				case 2:
					nColor = R.color.search_detail_callnumber_contents_bgcolor;
					break;
				case 9:
					nColor = R.color.search_color_orange;
					nIcon = R.drawable.ico_search_wikipedia;

					break;
				case 10:
					nColor = R.color.search_detail_blog;
					nIcon = R.drawable.ico_search_utube;

					break;
			}

			// Only indices 2, 9 and 10 set a special text color. Other rows get the layout's default
			// color.
			if (nColor > 0)
			{
				holder.contentsText.setTextColor(ContextCompat.getColorStateList (context, nColor));
			}
			else
			{
				// Without this reset, a recycled row would keep the special color of the entry it
				// showed before.
				holder.contentsText.setTextColor(defaultContentsColor);
			}
			holder.contentsText.setText(value);

			// This is set before the measurement below, so the width measured is the current
			// entry's icon. A value of 0 clears the icon and hides the view.
			holder.rightImage.setImageResource(nIcon);
			ViewUtils.visibleGoneView(holder.rightImage, nIcon > 0);

			// The text width is capped at the screen width minus a 144dp margin. For example, on a
			// 1080 px screen where 144dp converts to 432 px, the cap is 648 px.
			int maxWidth = context.getResources().getDisplayMetrics().widthPixels - ConvertUtil.DIP2PX(144, context.getResources());
			boolean isSingleLine = (index == 9 || index == 10) ? true : false;

			if (isSingleLine)
			{
				// A measure spec of 0 means unspecified, so the icon reports its natural width.
				// For example, with a 60 px icon and 24dp converting to 72 px, the 648 px cap
				// drops to 516 px.
				holder.rightImage.measure(0,0);
				int iconWidth = holder.rightImage.getMeasuredWidth();
				maxWidth -= (iconWidth + ConvertUtil.DIP2PX(24, context.getResources()));
			}

			holder.contentsText.setMaxWidth(maxWidth);

			holder.contentsText.setSingleLine(isSingleLine);
			holder.contentsText.setEllipsize(isSingleLine ? TextUtils.TruncateAt.END : null);
			holder.contentsText.setDisableWordWrap(isSingleLine);


			// Index 8 shows the copy area only when its contents are non-empty and removes its
			// click handler. Every other index always shows the area and sends taps to onClick
			// with the index on its tag.
			boolean nEnable = (index == 8) ? true : false;

			if (nEnable == true) // CopyLayer
			{
				visible = TextUtils.isEmpty(info.getContents()) ? false : true;
				ViewUtils.visibleGoneView(holder.copyLayout, visible);
				holder.copyLayout.setOnClickListener(null);
			}
			else
			{
				ViewUtils.visibleGoneView(holder.copyLayout, true);
				holder.copyLayout.setTag(index);
				holder.copyLayout.setOnClickListener(this);
			}
		}

		return view;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.layout_poi_detailinfo_btn_copy)
		{
			// The tag holds the entry index set in getView. It is passed as the position, with
			// group 0.
			int index = (int)v.getTag();
			detailInfoListener.onClickDetailInfo(v, 0, index);
		}
	}

	public ArrayList<PoiDetailInfo> getItems() {

		// Returns null for an absent or empty list. Otherwise it returns a shallow copy, so the
		// caller can add or remove entries without changing the adapter's list.
		if (items == null || items.size() == 0) return null;

		return  new ArrayList<PoiDetailInfo>(items);
	}
	
	public boolean setDetailInfo(int pos, AbsRsearchDetailView detailView) {
		
		// Returns false when pos is past the end or detailView is null. Otherwise it hands the
		// view to the row object at pos.
		ListRowObj rowObj = (ListRowObj) getItem(pos);
		if (rowObj == null || detailView == null) return false;

		rowObj.setDetailInfo(detailView);
		return true;
	}

	/**
	 * @brief set status of the row at pos.
	 */
	public boolean setStatus(int pos, int nStatus) {
		// A position past the end leaves everything unchanged and reports false.
		ListRowObj rowObj = (ListRowObj) getItem(pos);
		if (rowObj == null)
		{
			return false;
		}

		rowObj.setStatus(nStatus);

		return true;
	}

}
