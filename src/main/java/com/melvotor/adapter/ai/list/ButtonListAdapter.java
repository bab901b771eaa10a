/*
 * Binds each row as a fixed-height button card with an icon, a green medium-weight title and a
 * grey subtitle of up to two lines. Rows are grouped by the column count: position % columns
 * decides which vertical margins a card gets. Landscape mode makes the card shorter and turns
 * subtitle line breaks into spaces. A null listener goes to the base adapter, so its holders are
 * built without a click listener.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

/**
 * 아이콘과 두 줄 텍스트로 된 버튼 형태의 List 를 위한
 */
public class ButtonListAdapter extends BaseListAdapter {


    public ButtonListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        Context context = getContext();

        ListRowObj row = getRow(position);
        SearchResultItem item = row.getMainViewInfo();
        // Rows without a main item hide the icon and blank both texts, returning before any sizing
        // or styling is applied.
        if ( item == null ) {
            ViewUtils.setVisibleOrGone(holder.leftImage, false);
            ViewUtils.setTextOrInvisible(holder.titleText, "");
            ViewUtils.setTextOrInvisible(holder.subTitleText, "");
            return;
        }

        Resources res = context.getResources();
        boolean isLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        /************************************************************************************************/
        // 버튼 여백 값 만들기
        /************************************************************************************************/
        int columns = getColumns();
        // Index of the card within its group of columns rows, from 0 to columns - 1.
        int row_num = position % columns;
        holder.contentsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_grey01));

        RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams)holder.contentsLayout.getLayoutParams();
        int height = isLandscape ? UnitUtils.dpToPx(82f, res) : UnitUtils.dpToPx(84f, res);
        mainParams.height = height;

        // Both margins are reset first because holders are recycled; without this a card would
        // keep margins set for an earlier position.
        mainParams.topMargin = 0;
        mainParams.bottomMargin = 0;
        // The first card of a group gets no top gap and the last no bottom gap, so with 5 columns
        // position 5 has only a 3 dp bottom margin, position 9 only a 3 dp top margin, and
        // position 7 both.
        if ( row_num != 0 ) {
            mainParams.topMargin = UnitUtils.dpToPx(3f, res);
        }

        if ( row_num != columns - 1 ) {
            mainParams.bottomMargin = UnitUtils.dpToPx(3f, res);

        }

        mainParams.leftMargin = UnitUtils.dpToPx(22f, res);
        mainParams.rightMargin = UnitUtils.dpToPx(22f, res);

        // Reassigning the params makes the view apply the changed height and margins.
        holder.contentsLayout.setLayoutParams(mainParams);

        /************************************************************************************************/
        // 텍스트 설정
        /************************************************************************************************/
        int itemIcon = item.getRightButtonImage();
        // %s would turn a null value into the text "null", so a null value becomes an empty
        // string here.
        String mainTitle = item.getMainTitle() == null ? "" : String.format("%s", item.getMainTitle());
        String subTitle = item.getSubTitle(false) == null ? "" : String.format("%s", item.getSubTitle(false));

        if ( isLandscape ) {
            // The regex \n matches a newline character, so in landscape a subtitle "A\nB" becomes
            // "A B".
            String targetReg = "\\n";
            subTitle = subTitle.replaceAll(targetReg, " ");
        }

        /************************************************************************************************/
        // 버튼 내부 아이콘 설정
        /************************************************************************************************/


        ViewUtils.setVisibleOrGone(holder.leftImage, true);
        // The icon is whatever drawable resource id getRightButtonImage returns.
        holder.leftImage.setImageResource(itemIcon); // 아이콘 설정

        /************************************************************************************************/
        // 버튼 main title 설정
        /************************************************************************************************/
        ViewUtils.setTextOrInvisible(holder.titleText, mainTitle);

        // 폰트 설정
        holder.titleText.setTypeface(holder.titleText.getMediumTypeface(holder.titleText.getContext()));// 폰트 적용
        // Size and color are set on every bind so a recycled holder never keeps styling from an
        // earlier bind.
        holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);// 폰트 사이즈 설정
        holder.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_green01)); // 폰트 컬러 변경

        LinearLayout.LayoutParams titleParam= (LinearLayout.LayoutParams)holder.titleText.getLayoutParams();
        titleParam.setMargins(0,0,0,0); // 타이틀 여백 없애기
        holder.titleText.setLayoutParams(titleParam);


        /************************************************************************************************/
        // 버튼 sub title 설정
        /************************************************************************************************/
        ViewUtils.setTextOrInvisible(holder.subTitleText, subTitle);

        // 폰트 설정
        holder.subTitleText.setSingleLine(false);
        holder.subTitleText.setMaxLines(2);
        holder.subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);// 폰트 사이즈 설정
        holder.subTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey10)); // 폰트 컬러 변경

        // LinearLayout LayoutParams 기준으로 설정.
        LinearLayout.LayoutParams subTitleParams = (LinearLayout.LayoutParams) holder.subTitleText.getLayoutParams();
        // The title's own margins were zeroed above, so this 8 dp top margin is the only gap
        // between title and subtitle.
        int topMargin = UnitUtils.dpToPx(8f, res);
        subTitleParams.setMargins(0, topMargin, 0, 0);
        holder.subTitleText.setLayoutParams(subTitleParams);
    }
}
