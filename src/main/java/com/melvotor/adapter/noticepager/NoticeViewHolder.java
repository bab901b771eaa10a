/*
 * Keeps the row's notice ImageView, found once when the row is inflated, so recycled rows skip the
 * lookup.
 */
package com.melvotor.adapter.noticepager;

import android.view.View;
import android.widget.ImageView;

import com.pritabex.melvotor.R;

public class NoticeViewHolder {
	public ImageView image;
	
	public NoticeViewHolder(View item) {		
		image = (ImageView) item.findViewById(R.id.ivNoticeImage);
	}
}
