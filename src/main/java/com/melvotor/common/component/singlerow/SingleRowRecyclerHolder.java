/*
 * Looks up the row layout, left image, title, both right images and right text once, when the
 * holder is created, so binding only sets values. An id missing from the inflated layout leaves
 * its field null.
 */
package com.melvotor.common.component.singlerow;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritabex.melvotor.R;

public class SingleRowRecyclerHolder extends RecyclerView.ViewHolder {
	RelativeLayout rowLayout;
	ImageView leftImage;
	TextView title;
	ImageView rightImage;
	ImageView rightImage2;
	TextView rightText;
	public SingleRowRecyclerHolder(View itemView) {
		super(itemView);
		rowLayout = (RelativeLayout)itemView.findViewById(R.id.row_layout_id);
		
		leftImage = (ImageView)itemView.findViewById(R.id.left_image);
		title = (TextView)itemView.findViewById(R.id.title);
		rightImage = (ImageView)itemView.findViewById(R.id.right_image);
		rightImage2 = (ImageView)itemView.findViewById(R.id.right_image2);
		rightText = (TextView)itemView.findViewById(R.id.right_text);
	}
}
