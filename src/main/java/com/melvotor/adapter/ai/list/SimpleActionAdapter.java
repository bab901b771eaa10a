/*
 * Binds search results into numbered single-line rows, showing the main title with the subtitle in
 * parentheses and hiding the subtitle view. Unlike ResponsiveActionAdapter, it leaves the row size
 * unchanged.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.text.TextUtils;

import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.utils.ViewUtils;

public class SimpleActionAdapter extends BaseListAdapter {

    public SimpleActionAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        SearchResultItem item = getRow(position).getMainViewInfo();
        // Null items blank the number and title and hide the subtitle.
        if (item == null) {
            ViewUtils.setTextOrInvisible(holder.numberText, "");
            ViewUtils.setTextOrInvisible(holder.titleText, "");
            ViewUtils.setVisibleOrGone(holder.subTitleText, false);
            return;
        }

        int page = getPage();
        // Page offset plus position, 1-based: position 0 on page 3 with 5 columns shows "16.".
        String number = String.format("%d.", position + 1 + (page * getColumns()));
        String title = "";
        if (!TextUtils.isEmpty(item.getMainTitle())) {
            title += item.getMainTitle();

            // The parenthesized subtitle is added only after a non-empty main title, giving e.g.
            // "Name (Sub)".
            if (!TextUtils.isEmpty(item.getSubTitle())) {
                title += String.format(" (%s)", item.getSubTitle());
            }
        }

        ViewUtils.setTextOrInvisible(holder.numberText, number);
        ViewUtils.setTextOrInvisible(holder.titleText, title);
        ViewUtils.setVisibleOrGone(holder.subTitleText, false);

        holder.numberText.setTypeface(holder.numberText.getMediumTypeface(holder.numberText.getContext()));
        holder.titleText.setTypeface(holder.titleText.getMediumTypeface(holder.titleText.getContext()));
    }
}
