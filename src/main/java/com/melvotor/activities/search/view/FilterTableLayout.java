package com.melvotor.activities.search.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvotor.utils.UnitUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import air.component.NaviTextView;

/** 
 * 셀 아이템을 그리드 형태로 정렬하여 보여 주는 테이블 레이아웃
 */
public class FilterTableLayout<T extends FilterTableLayout.CellItem> extends TableLayout implements View.OnClickListener {
	
	/** 셀을 텍스트 형태로 만든다. */
	public static final int MODE_TEXT      = 0;
	
	/** 셀을 아이콘 형태로 만든다. */
	public static final int MODE_IMAGE     = 1;
	
    /** 고정된 행 갯수. 음수이면 데이터 갯수와 열 갯수로 계산한다. */
	public int                    fixedRowCount              = -1;
	
	/** 열 갯수. */
	public int                    columnCount                = -1;
	
	/** 보여 주려는 원본 데이터. */
	public ArrayList<T>           items                      = null;

	/** 기본 클릭 리스너. */
	public OnClickListener        externalClickListener      = null;
	
	/** 이전에 선택된 뷰. */
	public View                   selectedView               = null;
	
	/** 이전에 선택된 셀의 순서. */
	public int                    selectedPosition           = 0;
	
	/** 비선택 모드인지 */
	public boolean                nonSelectMode              = false;
	
	public Context                context                    = null;

	/** 셀 아이템 인터페이스. */
	public interface CellItem {
		/**
		 * 텍스트 모드인 경우에 셀에 보여 줄 텍스트를 반환한다.
		 * @return 텍스트 모드인 경우에 셀에 보여 줄 텍스트를 반환한다.
		 */
		public CharSequence getText();
		/**
		 * 아이콘 모드인 경우에 셀에 보여 줄 아이콘의 리소스 ID를 반환한다.
		 * @return 아이콘 모드인 경우에 셀에 보여 줄 아이콘의 리소스 ID를 반환한다.
		 */
		public int getResId();
		/**
		 * 선택가능하면 true 아니면 false
		 * @return 선택가능하면 true 아니면 false
		 */
		public boolean allowSelection();  
		
		/**
		 * 각각 셀의 코드
		 */
		public String getCode();
	}
	
	/**
	 * 생성자.
	 * @param context  테이블 레이아웃을 보여 줄 액티비티의 컨텍스트
	 */
	public FilterTableLayout(Context context) {
		super(context);
		this.context = context;
	}
	
	public FilterTableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * A negative position skips restoring. Since selectedPosition starts at 0, the first cell is
	 * restored by default.
	 */
	public void restoreSelection(){
		if (selectedPosition >= 0)
			setSelection(selectedPosition);
	}
	
	/**
	 * 아이콘 모드일 때 이 함수를 호출하여 셀 뷰 하나를 생성한다.
	 * @param row     보여 줄 셀이 속하는 행 번호
	 * @param column  보여 줄 셀이 속하는 열 번호
	 * @param parent  보여 줄 셀이 속하는 테이블 열의 뷰
	 * @return 생성된 셀 뷰
	 */
	public View createImageCell(int row, int column, ViewGroup parent) {
		RelativeLayout rl = new RelativeLayout(context);
		Resources res = context.getResources();
		
		boolean isLandScape = false;
		
		if(res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandScape = true;
		}
		
		// Height is 80dp in landscape and 100dp otherwise.
		rl.setLayoutParams(new TableRow.LayoutParams(UnitUtils.dpToPx(0, res), UnitUtils.dpToPx(isLandScape ? 80:100, res)));
		rl.setGravity(Gravity.CENTER);
		
		// Flat item index across rows. For example, row 1, column 2 with 4 columns gives 6.
		int idx = row * columnCount + column;
		CellItem item = items.get(idx);
		int resid = item.getResId();
		
		ImageView iv = new ImageView(context);
		iv.setId(R.id.ivCate);
		iv.setImageResource(resid);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
		iv.setLayoutParams(rlp);
		rl.addView(iv);
		
		// The tag holds the item so onClick and setSelection can read allowSelection.
		rl.setTag(item);
		rl.setOnClickListener(this);
		return rl;
	}
	
	/**
	 * 텍스트와 아이콘 모드일 때 이 함수를 호출하여 셀 뷰 하나를 생성한다.
	 * @param row     보여 줄 셀이 속하는 행 번호
	 * @param column  보여 줄 셀이 속하는 열 번호
	 * @param parent  보여 줄 셀이 속하는 테이블 열의 뷰
	 * @return 생성된 셀 뷰
	 */
	public View createTextIconCell(int row, int column, ViewGroup parent) {
		// Shows a fixed string and a fixed selector icon instead of the item's own text or icon.
		// The item is only stored as the tag.
		RelativeLayout rl = new RelativeLayout(context);
		Resources res = context.getResources();
		
		int idx = row * columnCount + column;
		CellItem item = items.get(idx);
		
		NaviTextView ctv = new NaviTextView(context);
		ImageView iv = new ImageView(context);
		
		rl.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UnitUtils.dpToPx(41, res)));
		
		LinearLayout ll = new LinearLayout(context);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		ll.setLayoutParams(rlp);
		
		ctv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ctv.setId(R.id.table_row_tv);
		ctv.setGravity(Gravity.CENTER);
		ctv.setText(R.string.tv_mango_cate_name);
		ctv.setIncludeFontPadding(false);
		ctv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		ctv.setTextColor(ContextCompat.getColorStateList(context, R.color.cate_text_mango_color_filter_selector));

		int imageSize = UnitUtils.dpToPx(20, res);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(imageSize,imageSize);
		//여기서 이미지 설정.
		iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cate_mango_iv_selector));
		llp.rightMargin = UnitUtils.dpToPx(4, res);
		iv.setLayoutParams(llp);
		
		ll.addView(iv);
		ll.addView(ctv);
		
		rl.addView(ll);
		
		rl.setOnClickListener(this);
		rl.setTag(item);
		
		rl.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
		
		return rl;
	}
	
	/**
	 * 텍스트 모드일 때 이 함수를 호출하여 셀 뷰 하나를 생성한다.
	 * @param row     보여 줄 셀이 속하는 행 번호
	 * @param column  보여 줄 셀이 속하는 열 번호
	 * @param parent  보여 줄 셀이 속하는 테이블 열의 뷰
	 * @return 생성된 셀 뷰
	 */
	public View createTextCell(int row, int column, ViewGroup parent) {
		// A 60dp high cell with the item's text centred in a 28dp high text view.
		RelativeLayout rl = new RelativeLayout(context);
		Resources res = context.getResources();
		rl.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UnitUtils.dpToPx(60, res)));
		int idx = row * columnCount + column;
		CellItem item = items.get(idx);
		
		CharSequence text = item.getText();
		
		NaviTextView ctv = new NaviTextView(context);
		ctv.setId(R.id.tvCate);
		ctv.setText(text);
	
		ctv.setTextColor(ContextCompat.getColorStateList(context, R.color.inv_selector_filter_txt));
		ctv.setIncludeFontPadding(false);
		ctv.setGravity(Gravity.CENTER);
		ctv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UnitUtils.dpToPx(28, res));
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		ctv.setLayoutParams(rlp);
		rl.addView(ctv);
		rl.setTag(item);
		rl.setOnClickListener(this);
		
		return rl;
	}
	
	/**
	 * 이 테이블 레이아웃의 그리드 셀 아이템을 채운다.
	 * @param mode  셀의 모습을 보여주는 모드. MODE_TEXT, MODE_IMAGE 중에 하나의 값을 가진다.
	 * @return 셀을 모두 채웠으면 true, 데이터나 열 갯수, 셀 코드가 없으면 false
	 */
	public boolean populate(int mode) {					
		
		// Returns false without touching existing rows when there is no data or the column count
		// is negative. The column count is capped at the item count, but the item index still
		// steps by columnCount. For example, 3 items with 4 columns build one row of 3 cells.
		if (this.items == null)
			return false;	
		
		int cColumn = columnCount;
		if (cColumn < 0) {
			return false;
		}
		
		if(cColumn > items.size()){
			cColumn = items.size();
		}
		
		// Rows are cleared here, so an item with an empty code further on returns false and leaves
		// only the rows built up to that point.
		removeAllViews();
		
		int cRow = getRowCount();		
		for (int i = 0; i < cRow; ++i) {
			TableRow row = getTableRow();				
			for (int j = 0; j < cColumn; ++j) {
				// Skips slots past the last item, so the final row can hold fewer cells than the
				// others.
				if(i * columnCount + j < items.size()){
					int idx = i * columnCount + j;
					
					CellItem item = items.get(idx);
					String code = item.getCode();
					
					if(TextUtils.isEmpty(code)) {
						return false;
					}
							
					TableRow.LayoutParams lp;
					
					View v = null;
					
					
					// Code C4000 always gets the text-and-icon cell, whatever the mode. It spans 6
					// columns in landscape and 4 in portrait.
					if (code.equalsIgnoreCase("C4000")) {
						v = createTextIconCell(i,j,row);  //텍스트와 아이콘 표시.
						lp = (TableRow.LayoutParams) v.getLayoutParams();
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							lp.span = 6;
						} else {
							lp.span = 4;
						}
						v.setLayoutParams(lp);
						
					} else if (mode == MODE_TEXT) {
						v = createTextCell(i,j,row); // 텍스트만 표시.	
					} else if (mode == MODE_IMAGE) {
						v = createImageCell(i,j,row);	// 이미지만 표시.
					}
					
					row.addView(v);
				}
			}	
			addView(row);
		}
		return true;
	}
	
	/**
	 * Walks cells in the same flat order as items, then reapplies the stored selection.
	 */
	public void refreshTexts() {
		int childCount = getChildCount();
		
		int idx = 0;
		for (int i = 0; i < childCount; ++i) {
			View rv = getChildAt(i);
			
			if (rv instanceof TableRow) {
				TableRow row = (TableRow) rv;
				int cellCount = row.getChildCount();
				
				for (int j = 0; j < cellCount; ++j) {
					View cell = row.getChildAt(j).findViewById(R.id.tvCate);
					if (cell instanceof TextView) {
						TextView ctv = (TextView) cell;
						CellItem item = items.get(idx + j);
						if (item != null)
							ctv.setText(item.getText());
					}
				}
				// Advancing by this row's cell count keeps idx equal to the item position of the
				// next row's first cell.
				idx += cellCount;
			}
		}
		restoreSelection();
	}
	
	/**
	 * 테이블의 행과 열 갯수를 설정한다.
	 * @param fixedRowCount  음수이면 행 갯수를 데이터에 맞춰 계산하며 아니면 지정된 값으로 행이 고정된다.
	 * @param columnCount  열 갯수.
	 */
	public void setGridSize(int fixedRowCount, int columnCount) {
		// New sizes only apply on the next populate call.
		this.fixedRowCount  = fixedRowCount ;        		
		this.columnCount    = columnCount     ;
	}
	
	/**
	 * 열 갯수를 설정한다.
	 * @param columnCount  열 갯수.
	 */
	public void setColumn(int columnCount) {
		this.columnCount = columnCount;
	}

	/**
	 * 행 갯수를 가져온다.
	 * @return 행 갯수.
	 */
	public int getRowCount() {
		// With no fixed row count this is a ceiling division, for example 10 items in 4 columns
		// give 3 rows. It needs items set and a non-zero column count.
		int rCount = this.fixedRowCount;
		
		if (fixedRowCount < 0) {
			rCount = items.size() / this.columnCount;
			if (items.size() % this.columnCount > 0)
				rCount++;
		}
		return rCount;
	}
	
	/**
	 * 보여 줄 데이터를 설정한다.
	 * @param items  설정할 데이터. CellItem 인터페이스를 구현하거나 하위 클래스로 구현된 데이터를 사용한다. arraylist 객체를 전달한다.
	 */
	public void setData(ArrayList<T> items) {
		// Items are copied into this table's own list. Passing null leaves the list empty.
		if (this.items == null) { 
			this.items = new ArrayList<T>();
		}
		else {
			this.items.clear();
		}
		
		if (items == null)
			return;
			
		this.items.addAll(items);		
	}
	
	/**
	 * 선택된 셀 뷰를 가져온다.
	 * @return 선택된 셀 뷰
	 */
	public View getSelected() {
		return selectedView;
	}
		
	/**
	 * 이 테이블에 새로운 행 하나를 생성해 준다. 이 클래스를 하위 클래스로 구현하는 클래스는 다른 종류의 객체를 생성하는 
	 * 코드를 작성해야 한다.
	 * @return 새롭게 생성되는 TableRow 객체
	 */
	public TableRow getTableRow() {
		// Override point for subclasses that need a different row type.
		return new TableRow(context);
	}
	

	@Override
	public void onClick(View v) {
		// A second tap on the already selected cell is ignored only when its item allows
		// selection. Otherwise the external listener runs before the selection changes.
		if (v == null)
			return;
		if (v == selectedView) {
			CellItem item = (CellItem)v.getTag();
			if (item != null) {				
				if (item.allowSelection()) {
					// 이미 선택된 셀을 다시 누른 경우는 무시한다.
					return;
				}
			}
		}
		
		if (externalClickListener != null)
			externalClickListener.onClick(v);
		
		if (selectedView != null)
			selectedView.setSelected(false);

		// In non-select mode the old view is deselected, but selectedView is not moved to the
		// tapped cell.
		if(!nonSelectMode){
			v.setSelected(true);
			selectedView = v;			
			selectedPosition = items.indexOf(v.getTag());
		}
	}
	
	/**
	 * 기본 클릭 리스너를 설정한다. 셀 뷰가 클릭되면 선택 상태를 바꾸기 전에 이 설정된 
	 * 기본 클릭 이벤트가 전달된다.
	 * @param listener  설정할 기본 클릭 이벤트 핸들러. 
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Stores the listener for cell clicks instead of registering it on the table itself.
		externalClickListener = listener;
	}
	
	/**
	 * 지정한 순서의 셀을 선택 상태로 바꾼다.
	 * @param position  선택할 셀의 순서. 
	 */
	public void setSelection(int position) {
		// Position counts cells across all rows in order, and a position past the last cell does
		// nothing. A cell that disallows selection is still recorded as selected but is not marked
		// selected.
		int childCount = getChildCount();
		
		int idx = 0;
		for (int i = 0; i < childCount; ++i) {
			View rv = getChildAt(i);
			
			if (rv instanceof TableRow) {
				TableRow row = (TableRow) rv;
				int cellCount = row.getChildCount();
				
				for (int j = 0; j < cellCount; ++j) {
					if (position == idx + j) {
						View cell = row.getChildAt(j);
						CellItem item = (CellItem)cell.getTag();
						boolean allowSelection = true;
						if (item != null)
							allowSelection = item.allowSelection();
							
						if (selectedView != null)
							selectedView.setSelected(false);
						
						if (!nonSelectMode) {
							if (allowSelection)
								cell.setSelected(true);
						}
						selectedView = cell;
						selectedPosition = position;
						return;
					}
				}
				idx += cellCount;
			}
		}
	}
	
	public void setNonSelectMode(boolean isNonSelectMode) {
		nonSelectMode = isNonSelectMode;
	}
}
