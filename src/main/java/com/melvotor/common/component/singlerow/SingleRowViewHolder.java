/*
 * Holds a recycler row's child views, looked up once from the single-line layout so binding needs
 * no repeated lookups.
 */
package com.melvotor.common.component.singlerow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritabex.melvotor.R;

public class SingleRowViewHolder extends RecyclerView.ViewHolder {
  public RelativeLayout contents;
  public ImageView leftImage;
  public TextView title;
  public TextView rightText;
  public ImageView rightImage2;
  public ImageView rightImage;

  /**
   * The casts assume the layout's ids map to these view types; an id missing from the layout
   * leaves its field null.
   */
  public SingleRowViewHolder(View itemView) {
    super(itemView);
    contents = (RelativeLayout) itemView.findViewById(R.id.rlSingleContents);
    leftImage = (ImageView) itemView.findViewById(R.id.ivLeftImage);
    title = (TextView) itemView.findViewById(R.id.tvTitle);
    rightImage = (ImageView) itemView.findViewById(R.id.ivRightImage);
    rightImage2 = (ImageView) itemView.findViewById(R.id.ivRightImage2);
    rightText = (TextView) itemView.findViewById(R.id.tvRightText);
  }

}
