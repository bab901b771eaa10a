/*
 * Holds the views of one action list row, looked up once by id, and forwards taps on the whole row
 * to an ItemClickListener as the row's adapter position.
 */
package com.melvotor.adapter.ai.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public RelativeLayout contentsLayout;
    public ImageView leftImage;
    public NaviTextView numberText;
    public NaviTextView titleText;
    public NaviTextView subTitleText;

    public ItemClickListener listener;

    public ActionViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);

        this.listener = listener;

        this.contentsLayout = itemView.findViewById(R.id.rlSingleContents);
        this.leftImage = itemView.findViewById(R.id.ivLeftImage);
        this.numberText = itemView.findViewById(R.id.tvNumber);
        this.titleText = itemView.findViewById(R.id.tvTitle);
        this.subTitleText = itemView.findViewById(R.id.tvSubTitle);

        // The whole row is clickable, not just its image or text.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while adapter changes
            // are pending, and the listener receives that value unchanged. With a null listener,
            // taps do nothing.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
