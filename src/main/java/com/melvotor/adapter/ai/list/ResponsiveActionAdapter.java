/*
 * Binds search results into single-line numbered rows whose height and vertical margins adapt to
 * orientation. Each bind resizes the row container, numbers the item across pages and joins main
 * title and subtitle with a dash, hiding the separate subtitle view.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;

public class ResponsiveActionAdapter extends BaseListAdapter {

    public ResponsiveActionAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        SearchResultItem item = getRow(position).getMainViewInfo();
        // Null items blank the texts and return before the container params are touched, so a
        // recycled holder keeps whatever size it had.
        if (item == null) {
            ViewUtils.setTextOrInvisible(holder.numberText, "");
            ViewUtils.setTextOrInvisible(holder.titleText, "");
            ViewUtils.setVisibleOrGone(holder.subTitleText, false);
            return;
        }

        Resources res = getContext().getResources();
        boolean isLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // The cast requires contentsLayout's params to be RelativeLayout params. They are changed
        // in place and then set again so the new size is applied.
        RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) holder.contentsLayout.getLayoutParams();
        layoutParams.height = UnitUtils.dpToPx(25.f, res);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Vertical margin is 10 dp in landscape and 5 dp in portrait, converted to pixels.
        int margin = UnitUtils.dpToPx(isLandscape ? 10.f : 5.f,res);
        layoutParams.setMargins(0, margin, 0, margin);

        holder.contentsLayout.setLayoutParams(layoutParams);

        int page = getPage();
        // 1-based number across pages: position 2 on page 1 with 4 columns shows "7.".
        String number = String.format("%d.", position + 1 + (page * getColumns()));
        String title = "";
        // The subtitle is appended only when the main title is non-empty, so an item with only a
        // subtitle shows a blank title.
        if (!TextUtils.isEmpty(item.getMainTitle())) {
            title += item.getMainTitle();

            if (!TextUtils.isEmpty(item.getSubTitle())) {
                title += String.format(" - %s", item.getSubTitle());
            }
        }

        ViewUtils.setTextOrInvisible(holder.numberText, number);
        ViewUtils.setTextOrInvisible(holder.titleText, title);
        ViewUtils.setVisibleOrGone(holder.subTitleText, false);

        holder.numberText.setTypeface(holder.numberText.getMediumTypeface(holder.numberText.getContext()));
        holder.titleText.setTypeface(holder.titleText.getMediumTypeface(holder.titleText.getContext()));

    }

}
