/*
 * Binds custom-list rows with an index label, main title and subtitle taken from the row's
 * IMainView. Numbering continues across pages using the current page and page size. After the
 * texts are set, the subtitle's left margin is set to the index label's measured width plus 6dp,
 * so the description starts just past the label.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.melvotor.activities.search.view.IMainView;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.ViewUtils;

/**
 * 에어 인디터페이스
 * 사용자정의 목록
 */
public class AIRpSetItemAdapter extends AbsAIRecyclerAdapter {

    public AIRpSetItemAdapter(Context context, AIItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }


    @Override
    public void onBindViewHolder(AICommonRecyclerHolder holder, int position) {
        Context context = getContext();

        IMainView mainViewInfo = getItem(position).getMainViewInfo();
        if (mainViewInfo == null) {
            ViewUtils.setTextVisibleInvisible(holder.indexView, "");
            ViewUtils.setTextVisibleInvisible(holder.titleView, "");
            ViewUtils.setTextVisibleInvisible(holder.subtitleView, "");
            return;
        }

        // For example, page 3 with 5 items per page and position 1 gives realIndex 16 and the
        // label "17.".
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
        ViewUtils.setTextVisibleInvisible(holder.subtitleView, description);


        holder.indexView.setTypeface(holder.indexView.getTypeface(), Typeface.BOLD);
        holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);

        /**
         * 고정 크기, 3자리수/4자리수/5자리수 검색 결과에 대해
         * 고정된 Description 위치를 유지하기위해 임의의 크기 지정
         */
        holder.indexView.measure(0,0);
        // The index label is measured with an UNSPECIFIED spec, so the margin follows the label's
        // natural width and grows with the digit count; the subtitle's params must be LinearLayout
        // params for the cast to work.
        int leftSpacing = holder.indexView.getMeasuredWidth() + ConvertUtil.DIP2PX(6, context.getResources());
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)holder.subtitleView.getLayoutParams();
        param.leftMargin = leftSpacing;
        holder.subtitleView.setLayoutParams(param);
    }
}
