/*
 * Binds contact rows in the AI list. Each row gets a number that runs on across pages and a bold
 * title made of the main title with the subtitle in parentheses. The separate subtitle view is
 * always hidden.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.melvotor.activities.search.view.IMainView;
import com.melvotor.utils.ViewUtils;

public class AIContactItemAdapter extends AbsAIRecyclerAdapter {

    public AIContactItemAdapter(Context context, AIItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void onBindViewHolder(AICommonRecyclerHolder holder, int position) {

        IMainView mainViewInfo = getItem(position).getMainViewInfo();
        // Rows without main view info are cleared so a recycled holder shows nothing from an earlier bind.
        if (mainViewInfo == null) {
            ViewUtils.setTextVisibleInvisible(holder.indexView, "");
            ViewUtils.setTextVisibleInvisible(holder.titleView, "");
            ViewUtils.visibleGoneView(holder.subtitleView, false);
            return;
        }

        // Numbering runs on across pages: on page 2 with 5 items per page, position 0 shows "11."
        // (2 × 5 + 0 + 1).
        String index = String.format("%d.", (getCurrentPage() * getPageItemCount()) + position + 1);
        String mainTitle = "";

        // The subtitle is added only when a main title exists, so "Home" and "Mobile" give "Home
        // (Mobile)", while a subtitle with no main title gives an empty title.
        if (!TextUtils.isEmpty(mainViewInfo.getMainTitle())) {

            mainTitle = mainTitle + mainViewInfo.getMainTitle();

            if (!TextUtils.isEmpty(mainViewInfo.getSubTitle())) {
                mainTitle = mainTitle + String.format(" (%s)", mainViewInfo.getSubTitle());
            }

        }

        ViewUtils.setTextVisibleInvisible(holder.indexView, index);
        ViewUtils.setTextVisibleInvisible(holder.titleView, mainTitle);
        ViewUtils.visibleGoneView(holder.subtitleView, false);

        // Bold is applied on top of the view's current typeface on every bind.
        holder.indexView.setTypeface(holder.indexView.getTypeface(), Typeface.BOLD);
        holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);

    }

}
