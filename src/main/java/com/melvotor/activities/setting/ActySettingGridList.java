/*
 * Shows the CheckListObj entries carried by a Parcelable Saver in the launching Intent as a grid
 * of image cells, and lets the user pick one. onCreate sets the layout, reads the Intent, and then
 * wires the title bar and the grid. This order means the Saver and its list exist before the
 * adapter first counts items. A tap passes the position to the Saver's select and redraws the
 * grid. The Saver goes back to the caller under "result", with code 202 on back and 201 on the
 * exit icon. The inner adapter reads the activity's shared items list and pads the last row with
 * blank cells that swallow touches.
 */
package com.melvotor.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

import java.util.List;

public class ActySettingGridList extends BaseActivity implements AdapterView.OnItemClickListener {
	public TitleView titleView;
	public List<CheckListObj> items;
	public TextView titleText;
	public ImageView backButton;
	public ImageView exitButton;
	
	public String title;
	public Saver saver;
	
	public GridView gridView;
	public GridAdapter gridAdapter;	
	
	private void loadIntentData() {
		Intent i = getIntent();				
		// The Saver is required, because the next line dereferences it; items is the same list the
		// adapter later reads and the Saver selects within.
		saver = i.getParcelableExtra("saver");
		items = saver.getData();
		title = i.getStringExtra("title");
	}
	
	private void initTitleBar() {
		titleView = (TitleView)findViewById(R.id.llSearchBar);
		backButton = (ImageView)titleView.findViewById(R.id.ivBack);
		titleText = (TextView)titleView.findViewById(R.id.tvTitle);
		exitButton = (ImageView)titleView.findViewById(R.id.ivExit);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Goes through the overridden onBackPressed, so the back icon and the system back
				// key hand back the same result.
				ActySettingGridList.this.onBackPressed();
			}
		});
		
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exit differs from back only in its result code: both return the same Saver,
				// including any selection made on this screen.
				Intent data = new Intent();
				data.putExtra("result", saver);
				setResult(201, data);
				finish();
			}
		});
		titleText.setText(title);
	}
	
	public final void initGridView() {
		gridView = (GridView)findViewById(R.id.gvList);
		// The adapter keeps the GridView so getCount can read its column count when padding the
		// last row.
		gridAdapter = new GridAdapter(gridView);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
	}
	
	@Override
	public void onBackPressed() {		
		// back to previous intent
		Intent data = new Intent();
		data.putExtra("result", saver);
		setResult(202, data);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle outInstance) {
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(outInstance);
		setContentView(R.layout.setting_gridlist);
		loadIntentData();		
		initTitleBar();
		initGridView();
				
		// Bring the divide view to front 
		View v = findViewById(R.id.vDivideTop);
		if (v != null)
			v.bringToFront();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// notifyDataSetChanged makes getView re-read isSelected for every visible cell, so the new
		// selection is drawn.
		if (saver != null)
			saver.select(position);
		gridAdapter.notifyDataSetChanged();		
	}
	
	public class GridAdapter extends BaseAdapter {
		public GridView gridView;
		
		public GridAdapter(GridView gridView) {
			super();
			this.gridView = gridView;
		}		
		
		@Override
		public int getCount() {
			// With no list or no grid, the grid shows nothing.
			if (items == null)
				return 0;
			if (gridView == null)
				return 0;			
			int columnCount = gridView.getNumColumns();
			int realCount = items.size();
			// View.NO_ID is -1, the value getNumColumns reports while the column count is not yet
			// known; in that case no padding is added.
			if (columnCount == View.NO_ID)
				return realCount;
			// pad the last row with empty cells
			int rest = realCount % columnCount;
			return realCount + (rest != 0 ? (columnCount - rest) : 0);
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater inflater = getLayoutInflater();
				// Inflating against the parent with attach false gives the cell the grid's layout
				// params without adding it twice.
				v = inflater.inflate(R.layout.common_grid_setting, parent, false);
				ViewHolder holder = new ViewHolder();
				holder.rowLayout = (RelativeLayout)v.findViewById(R.id.rlRowMain);
				holder.contentLayout = (TWRelativeLayout)v.findViewById(R.id.rlSingleContents);
				holder.imageView = (ImageView)v.findViewById(R.id.ivImage);
				v.setTag(holder);
			}
			
			// Recycled views already carry their holder, so the lookups above run only once per
			// inflated cell.
			ViewHolder holder = (ViewHolder)v.getTag();
			// The background, height and touch state are set again on every bind, because a
			// recycled view may have shown a different cell.
			holder.contentLayout.setBackgroundResource(R.drawable.selector_setting_grid_item);
						
			ViewGroup.LayoutParams params = holder.rowLayout.getLayoutParams();
			// Each row is fixed at 110dp, converted to pixels for the current screen density.
			params.height = UnitUtils.dpToPx(110.0f, getResources());
			holder.rowLayout.setLayoutParams(params);
			
			if (position < items.size()) {
				CheckListObj obj = items.get(position);				
				// Clears the touch blocker left over in case this recycled view was last a padding
				// cell.
				v.setOnTouchListener(null);
				boolean enable = obj.isEnabled();
				boolean selected = obj.isSelected(); 
				holder.contentLayout.setSelected(selected);				
				holder.contentLayout.setEnabled(enable);
				// An entry without a positive image id shows no image and is disabled, even when
				// isEnabled returned true just above.
				if (obj.getLeftImageID() > 0) {
					holder.imageView.setImageResource(obj.getLeftImageID());
					ViewUtils.setVisibleOrGone(holder.imageView, true);	
				} else {
					holder.imageView.setImageResource(0);
					holder.imageView.setImageBitmap(null);
					ViewUtils.setVisibleOrGone(holder.imageView, false);
					holder.contentLayout.setEnabled(false);
				}
			} else {
				// empty padding cell: swallow all touches
				holder.imageView.setImageResource(0);
				holder.imageView.setImageBitmap(null);
				ViewUtils.setVisibleOrGone(holder.imageView, false);
				holder.contentLayout.setEnabled(false);
				v.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning true consumes every event, so a blank cell never shows a press
						// or counts as a tap.
						return true;
					}
				});
			}
			return v;
		}
		
		public class ViewHolder {
			public RelativeLayout rowLayout;
			public TWRelativeLayout contentLayout;
			public ImageView imageView;
		}
	}
}
