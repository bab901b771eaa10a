/*
 * Looks up the views of one AI list row once, so adapters in this package can fill them in. A
 * click anywhere on the row is reported to an AIItemClickListener as that row's adapter position.
 */
package com.melvotor.adapter.ai.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.R;

import air.component.NaviTextView;

public class AICommonRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    RelativeLayout rootLayout;
    ImageView imageView;
    NaviTextView indexView;
    NaviTextView titleView;
    NaviTextView subtitleView;

    private AIItemClickListener listener;

    /**
     * The listener may be null; clicks are then ignored.
     */
    public AICommonRecyclerHolder(View itemView, AIItemClickListener l) {

        super(itemView);

        listener = l;

        rootLayout = (RelativeLayout) itemView.findViewById(R.id.ai_list_item_root_layout);
        imageView = (ImageView) itemView.findViewById(R.id.ai_list_item_image_view);
        indexView = (NaviTextView) itemView.findViewById(R.id.ai_list_item_index_view);
        titleView = (NaviTextView) itemView.findViewById(R.id.ai_list_item_title_view);
        subtitleView = (NaviTextView) itemView.findViewById(R.id.ai_list_item_subtitle_view);

        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (listener != null) {
            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed or is not yet laid out, and that value is passed on without a check.
            listener.onRecyclerViewItemClick(getAdapterPosition());
        }

    }

}
