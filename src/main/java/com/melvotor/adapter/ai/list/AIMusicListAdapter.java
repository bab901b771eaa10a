/*
 * Binds music rows in the AI list. On each bind the row is resized to a fixed 25dp height, with
 * vertical margins that depend on orientation, and numbered across pages. It shows a bold "title -
 * subtitle" line and hides the separate subtitle view.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.melvotor.activities.search.view.IMainView;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.ViewUtils;

public class AIMusicListAdapter extends AbsAIRecyclerAdapter {

    public AIMusicListAdapter(Context context, AIItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void onBindViewHolder(AICommonRecyclerHolder holder, int position) {

        IMainView mainViewInfo = getItem(position).getMainViewInfo();
        // A row without view info is cleared, so a recycled holder shows nothing from an earlier bind.
        if (mainViewInfo == null) {
            ViewUtils.setTextVisibleInvisible(holder.indexView, "");
            ViewUtils.setTextVisibleInvisible(holder.titleView, "");
            ViewUtils.visibleGoneView(holder.subtitleView, false);
            // This return comes before the size and margin changes, so a cleared row keeps the
            // height and margins from its last full bind.
            return;
        }

        Resources res = getContext().getResources();

        boolean isLandscape = (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        int headIndentation = ConvertUtil.DIP2PX(25f, res);
        // Landscape rows get 10dp top and bottom margins and portrait rows 5dp; DIP2PX converts
        // these with the device resources.
        int verticalMargin = ConvertUtil.DIP2PX(isLandscape ? 10f : 5f, res);

        // The cast assumes the row root sits inside a RelativeLayout parent; any other params type
        // throws ClassCastException. The params are edited in place, and setLayoutParams below
        // applies the change.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rootLayout.getLayoutParams();

        layoutParams.height = headIndentation;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, verticalMargin, 0, verticalMargin);

        holder.rootLayout.setLayoutParams(layoutParams);

        // Numbering works the same way as in the contact list: on page 1 with 10 items per page,
        // position 3 shows "14.".
        String index = String.format("%d.", (getCurrentPage() * getPageItemCount()) + position + 1);
        String mainTitle = "";

        if (!TextUtils.isEmpty(mainViewInfo.getMainTitle())) {

            mainTitle = mainTitle + mainViewInfo.getMainTitle();

            if (!TextUtils.isEmpty(mainViewInfo.getSubTitle())) {
                // A main title "Song" with subtitle "Artist" gives "Song - Artist"; a subtitle
                // with no main title is dropped.
                mainTitle = mainTitle + String.format(" - %s", mainViewInfo.getSubTitle());
            }

        }

        ViewUtils.setTextVisibleInvisible(holder.indexView, index);
        ViewUtils.setTextVisibleInvisible(holder.titleView, mainTitle);
        ViewUtils.visibleGoneView(holder.subtitleView, false);

        holder.indexView.setTypeface(holder.indexView.getTypeface(), Typeface.BOLD);
        holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);

    }

}
