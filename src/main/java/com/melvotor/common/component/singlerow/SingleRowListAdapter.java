/*
 * Binds a list of SingleLineViewData to single_line_listitem rows for list views. Recycled rows
 * reuse the SingleRowHolder stored as the view tag. getCount returns 0 until setData supplies a
 * list. The selected index only marks the title as selected, and setSelection triggers no refresh,
 * so callers must notify for it to show. An optional click listener is attached to the left image
 * and both right images. The right images carry their row position as tag, so that one listener
 * can tell which row was clicked.
 */
package com.melvotor.common.component.singlerow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotor.activities.search.view.ViewDataLogDrive;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class SingleRowListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private ArrayList<SingleLineViewData> data;
	private OnClickListener rowClickListener;
	private Context mContext;
	/**
	 * -1 means no row is selected, since no position can equal it.
	 */
	private int selection = -1;

	public SingleRowListAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int pos, View currentView, ViewGroup parent) {
		View view = currentView;
		SingleRowHolder holder;
		// Only a new row is inflated and has its children looked up. A recycled row takes its
		// holder from the tag.
		if (view == null) {
			RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.single_line_listitem, parent, false);
			
			view = layout;
			
			holder = new SingleRowHolder();
			holder.rowLayout = (RelativeLayout)view.findViewById(R.id.row_layout_id);
			
			holder.leftImage = (ImageView)view.findViewById(R.id.left_image);
			holder.title = (TextView)view.findViewById(R.id.title);
			holder.rightImage = (ImageView)view.findViewById(R.id.right_image);
			holder.rightImage2 = (ImageView)view.findViewById(R.id.right_image2);
			holder.rightText = (TextView)view.findViewById(R.id.right_text);
			
			view.setTag(holder);
		} else {
			holder = (SingleRowHolder) view.getTag();
		}
		
		SingleLineViewData viewData = data.get(pos);
		boolean isDriveLog = viewData instanceof ViewDataLogDrive;
		// drive log rows use a narrower horizontal padding
		int paddingLeftRight = ConvertUtil.DIP2PX(isDriveLog?7.0f:22.0f, mContext.getResources());
		// Padding is set on every bind because a recycled view may last have shown the other kind
		// of row.
		holder.rowLayout.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
		
		int leftImage = viewData.getLeftImage();
		// A zero left image id hides the left image.
		ViewUtils.visibleGoneView(holder.leftImage, leftImage != 0);
		holder.leftImage.setImageResource(leftImage);
		if(isDriveLog){
			// Drive log rows set their spanned title directly so its styling is kept. Other rows
			// set the plain title only when it changed.
			ViewDataLogDrive vdld = (ViewDataLogDrive)viewData;
			CharSequence title = vdld.getSpannedTitle();
			holder.title.setText(title);
		}else{
			String title = viewData.getTitle();
			ViewUtils.setTextIfChanged(holder.title, title);
		}
		// Recomputed on each bind, so a recycled view does not keep an old row's selected state.
		boolean isSeleted = pos == selection;
		holder.title.setSelected(isSeleted);
		
		int rightImage = viewData.getRightImage();
		ViewUtils.visibleGoneView(holder.rightImage, rightImage != 0);
		holder.rightImage.setImageResource(rightImage);
		holder.rightImage.setSelected(viewData.isSelectedRightImage());
		
		int rightImage2 = viewData.getRightImage2();
		ViewUtils.visibleGoneView(holder.rightImage2, rightImage2 != 0);
		holder.rightImage2.setImageResource(rightImage2);
		
		ViewUtils.setTextIfChanged(holder.rightText, viewData.getRightText());
		
		// With no listener set, the images keep whatever listener a recycled row already had.
		if(rowClickListener != null){
			holder.leftImage.setOnClickListener(rowClickListener);
			holder.rightImage.setOnClickListener(rowClickListener);
			holder.rightImage2.setOnClickListener(rowClickListener);
		}
		// Only the right images get the position tag. The left image keeps no tag from here.
		holder.rightImage.setTag(pos);
		holder.rightImage2.setTag(pos);
		
		return view;
	} 

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}
	
	@Override
	public SingleLineViewData getItem(int position) {
		// Returns null only when no list is set. With a list, an out-of-range position throws.
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items move.
		return position;
	}
	
	public void setData(ArrayList<SingleLineViewData> list){
		// The list is kept by reference rather than copied, and no refresh is triggered.
		data = list;
	}
	
	public void setOnClickListenerInRow(OnClickListener clickListener){
		rowClickListener = clickListener;
		// Refreshes so that visible rows get the new listener.
		this.notifyDataSetChanged();
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}

	public int getSelectedIndex() {
		return this.selection;
	}
}
