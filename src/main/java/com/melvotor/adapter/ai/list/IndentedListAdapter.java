/*
 * Binds numbered rows in which the subtitle's left edge lines up just after the number label. The
 * number continues across pages. After the texts and fonts are set, the number view is measured,
 * and its width plus a 6 dp gap becomes the subtitle's left margin.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;

/**
 * 번호 텍스트의 길이에 따라 서브 타이틀의 시작 위치를 들여쓰기 해주는 List 를 위한
 */
public class IndentedListAdapter extends BaseListAdapter {


    public IndentedListAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        Context context = getContext();

        ListRowObj row = getRow(position);
        SearchResultItem item = row.getMainViewInfo();
        if ( item == null ) {
            ViewUtils.setTextOrInvisible(holder.numberText, "");
            ViewUtils.setTextOrInvisible(holder.titleText, "");
            ViewUtils.setTextOrInvisible(holder.subTitleText, "");
            return;
        }

        int page = getPage();
        // Numbering treats the column count as the page size: with 5 columns, page 2 and position
        // 3 the label is 5 * 2 + 3 + 1 = 14, shown as "14.".
        String strNum = String.format("%d.", (getColumns() * page) + position + 1);//1.
        String mainTitle = "";
        String subTitle = "";

        if ( !TextUtils.isEmpty(item.getMainTitle())) {
            mainTitle += item.getMainTitle();
        }

        if ( !TextUtils.isEmpty(item.getSubTitle()) ) {
            subTitle += item.getSubTitle();
        }

        ViewUtils.setTextOrInvisible(holder.numberText, strNum);
        ViewUtils.setTextOrInvisible(holder.titleText, mainTitle);
        ViewUtils.setTextOrInvisible(holder.subTitleText, subTitle);

        // 각각의 폰트 설정

        holder.numberText.setTypeface(holder.numberText.getMediumTypeface(holder.numberText.getContext()));// 넘버 폰트 설정

        holder.titleText.setTypeface(holder.titleText.getMediumTypeface(holder.numberText.getContext()));// 메인 타이틀 텍스트 설정

        /************************************************************************************************/
        // 번호의 길이를 기준으로 하단 텍스트 들여쓰기
        /************************************************************************************************/
        holder.numberText.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, giving the label's natural width; the typeface
        // must be applied before this or the width would reflect the previous font.
        int numberTextWidth = holder.numberText.getMeasuredWidth(); // 번호 텍스트 길이 구하기


        // For example, a 30 px label and a 6 dp gap worth 12 px give a 42 px left margin.
        int indentValue = numberTextWidth + UnitUtils.dpToPx(6f, context.getResources());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.subTitleText.getLayoutParams();
        params.leftMargin = indentValue;
        holder.subTitleText.setLayoutParams(params);
    }
}
