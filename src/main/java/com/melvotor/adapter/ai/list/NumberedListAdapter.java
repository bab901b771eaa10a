/*
 * Binds rows as a sequence number, a title and a subtitle, with no indentation. The number runs on
 * across pages as columns * page + position + 1, so page 0 starts at "1." and with 5 columns page
 * 1 starts at "6.". The subtitle is written with setTextOrGone, while the number and title use
 * setTextOrInvisible.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.text.TextUtils;

import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.utils.ViewUtils;

/**
 * 순서 번호 있는 List 를 위한
 */
public class NumberedListAdapter extends BaseListAdapter {


    public NumberedListAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        getContext();

        ListRowObj row = getRow(position);
        SearchResultItem item = row.getMainViewInfo();
        // Rows with no main item are skipped, and this row's texts are cleared.
        if ( item == null ) {
            ViewUtils.setTextOrInvisible(holder.numberText, "");
            ViewUtils.setTextOrInvisible(holder.titleText, "");
            ViewUtils.setTextOrGone(holder.subTitleText, "");
            return;
        }

        int page = getPage();
        String strNum = String.format("%d.", (getColumns() * page) + position + 1);//1.
        String mainTitle = "";
        String subTitle = "";

        // TextUtils.isEmpty is true for both null and "", so a missing title or subtitle leaves an
        // empty string rather than the text "null".
        if ( !TextUtils.isEmpty(item.getMainTitle())) {
            mainTitle += item.getMainTitle();
        }

        if ( !TextUtils.isEmpty(item.getSubTitle()) ) {
            subTitle += item.getSubTitle();
        }

        ViewUtils.setTextOrInvisible(holder.numberText, strNum);
        ViewUtils.setTextOrInvisible(holder.titleText, mainTitle);
        ViewUtils.setTextOrGone(holder.subTitleText, subTitle);

        // 각각의 폰트 설정

        holder.numberText.setTypeface(holder.numberText.getMediumTypeface(holder.numberText.getContext()));// 넘버 폰트 설정
        holder.titleText.setTypeface(holder.titleText.getMediumTypeface(holder.titleText.getContext()));// 메인 타이틀 텍스트 설정


    }
}
