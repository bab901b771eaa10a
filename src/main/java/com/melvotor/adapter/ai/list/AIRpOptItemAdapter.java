/*
 * Binds route-option rows using only the index label, main title and subtitle from the row's
 * IMainView, with no distance or category handling and no indent for the subtitle. Unlike the
 * other list adapters, the subtitle is written with ViewUtils.setTextVisibleGone rather than
 * setTextVisibleInvisible, both when it has text and when the row has no view info.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.melvotor.activities.search.view.IMainView;
import com.melvotor.utils.ViewUtils;

/**
 * 에어 인디터페이스
 * 경로 옵션 설정 목록
 */
public class AIRpOptItemAdapter extends AbsAIRecyclerAdapter {

    public AIRpOptItemAdapter(Context context, AIItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void onBindViewHolder(AICommonRecyclerHolder holder, int position) {
        Context context = getContext();

        IMainView mainViewInfo = getItem(position).getMainViewInfo();
        if (mainViewInfo == null) {
            ViewUtils.setTextVisibleInvisible(holder.indexView, "");
            ViewUtils.setTextVisibleInvisible(holder.titleView, "");
            ViewUtils.setTextVisibleGone(holder.subtitleView, "");
            return;
        }

        // The number continues across pages: with 5 items per page, position 0 on page 1 is shown
        // as "6.".
        int realIndex = (getCurrentPage() * getPageItemCount()) + position;

        String num = String.format("%d.", realIndex + 1);
        String title = "";
        String description = "";

        if (!TextUtils.isEmpty(mainViewInfo.getMainTitle())) {
            title += mainViewInfo.getMainTitle();
        }

        if (!TextUtils.isEmpty(mainViewInfo.getSubTitle())) {
            description += mainViewInfo.getSubTitle();
        }
        ViewUtils.setTextVisibleInvisible(holder.indexView, num);
        ViewUtils.setTextVisibleInvisible(holder.titleView, title);
        ViewUtils.setTextVisibleGone(holder.subtitleView, description);

        // Bold is applied on every bind, so a recycled holder always ends up with bold index and
        // title text.
        holder.indexView.setTypeface(holder.indexView.getTypeface(), Typeface.BOLD);
        holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);
    }
}
