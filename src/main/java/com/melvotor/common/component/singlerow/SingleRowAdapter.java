/*
 * Backs a list with single-line rows built from SingleRowItem data. The layout is one of two,
 * chosen by the air flag, and each row caches its child views in a RowViewTag. Each getView call
 * refills every image, title and right text from the item, including on recycled rows. It marks
 * the title at selectedPosition and tags the right images with their position for the shared click
 * listener.
 */
package com.melvotor.common.component.singlerow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotor.activities.search.view.KeywordSearchRow;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class SingleRowAdapter extends BaseAdapter {

  public ArrayList<SingleRowItem> items;
  public LayoutInflater inflater;


  public SingleRowAdapter(Context context, boolean air) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.air = air;
  }

  public Context context;

  public View.OnClickListener clickListener;

  /**
   * -1 selects no row; changing it does not refresh the list by itself.
   */
  public int selectedPosition = -1;
  /**
   * Picks the airre row layout when true; it is read only when a row is first inflated, so
   * recycled rows keep the layout they were built with.
   */
  public boolean air = false;

  /**
   * Does not notify observers; the list needs a separate refresh to show the new items.
   */
  public void setItems(ArrayList<SingleRowItem> items) {
    this.items = items;
  }

  public void setOnItemClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public SingleRowItem getItem(int position) {
    return items == null ? null : items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public int getSelectedPosition() {
    return this.selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    RowViewTag tag;
    // Only new rows inflate and look up their children; recycled rows reuse the tag set here.
    if (convertView == null) {
      RelativeLayout v;
      int res = air ? R.layout.airre_common_row_singleline : R.layout.common_row_singleline;
      convertView = v = (RelativeLayout) inflater.inflate(res, parent, false);
      tag = new RowViewTag();
      tag.contents = (RelativeLayout) v.findViewById(R.id.rlSingleContents);
      tag.leftImage = (ImageView) v.findViewById(R.id.ivLeftImage);
      tag.title = (TextView) v.findViewById(R.id.tvTitle);
      tag.rightImage = (ImageView) v.findViewById(R.id.ivRightImage);
      tag.rightImage2 = (ImageView) v.findViewById(R.id.ivRightImage2);
      tag.rightText = (TextView) v.findViewById(R.id.tvRightText);
      convertView.setTag(tag);
    }

    tag = (RowViewTag) convertView.getTag();
    SingleRowItem item = items.get(position);

    boolean isSearchWord = item instanceof KeywordSearchRow;
    // Keyword search rows get 7dp side padding, all other rows 22dp.
    int sidePadding = UnitUtils.dpToPx(isSearchWord ? 7 : 22, context.getResources());

    tag.contents.setPadding(sidePadding, 0, sidePadding, 0);

    int leftRes = item.getLeftImageRes();
    ViewUtils.setVisibleOrGone(tag.leftImage, leftRes != 0);
    tag.leftImage.setImageResource(leftRes);

    // Keyword rows supply a highlighted CharSequence, so it is set directly rather than through
    // the String title path.
    if (isSearchWord) {
      KeywordSearchRow keywordRow = (KeywordSearchRow) item;
      CharSequence keyword = keywordRow.getHighlightedTitle();
      tag.title.setText(keyword);
    } else {
      String title = item.getTitle();
      ViewUtils.setTextIfChanged(tag.title, title);
    }

    // Only the title at selectedPosition is marked selected, so -1 marks none.
    tag.title.setSelected(position == selectedPosition);

    int rightRes = item.getRightImageRes();
    ViewUtils.setVisibleOrGone(tag.rightImage, rightRes != 0);
    tag.rightImage.setImageResource(rightRes);
    tag.rightImage.setSelected(item.isRightImageSelected());

    int rightRes2 = item.getRightImage2Res();
    ViewUtils.setVisibleOrGone(tag.rightImage2, rightRes2 != 0);
    tag.rightImage2.setImageResource(rightRes2);

    ViewUtils.setTextIfChanged(tag.rightText, item.getRightText());

    // Listeners are attached only once one is set; the same listener serves all three images.
    if (clickListener != null) {
      tag.leftImage.setOnClickListener(clickListener);
      tag.rightImage.setOnClickListener(clickListener);
      tag.rightImage2.setOnClickListener(clickListener);
    }
    // The position tag lets the shared listener tell which row's right image was clicked.
    tag.rightImage.setTag(position);
    tag.rightImage2.setTag(position);

    return convertView;
  }
}
