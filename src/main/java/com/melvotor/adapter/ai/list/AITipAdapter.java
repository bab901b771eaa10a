/*
 * Binds tip cards, each showing an image from getRightButtonImage, a bold title and a subtitle of
 * up to two lines. Each bind sets the card's background, height, margins, text sizes and colours
 * afresh, working from the screen orientation and the row's slot within its page. Tip rows have no
 * click handling of their own, because the listener handed to the base adapter, and so to every
 * holder, is null.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvotor.R;
import com.melvotor.activities.search.view.IMainView;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.ViewUtils;

/**
 * 에어 인디터페이스
 * Tip의 정보
 */
public class AITipAdapter extends AbsAIRecyclerAdapter {

    public AITipAdapter(Context context) {
        super(context, null);
    }

    @Override
    public void onBindViewHolder(AICommonRecyclerHolder holder, int position) {
        Context context = getContext();

        IMainView mainViewInfo = getItem(position).getMainViewInfo();
        if (mainViewInfo == null) {
            // With no view info the image is hidden and both texts are blanked before returning,
            // so a recycled card shows nothing from an earlier tip.
            ViewUtils.visibleGoneView(holder.imageView, false);
            ViewUtils.setTextVisibleInvisible(holder.titleView, "");
            ViewUtils.setTextVisibleInvisible(holder.subtitleView, "");
            return;
        }

        Resources resources = context.getResources();

        int orientation = resources.getConfiguration().orientation;
        boolean isLand = orientation == Configuration.ORIENTATION_LANDSCAPE;
        int pageItemCount = getPageItemCount();
        // The slot is the position within its page: with 5 per page, position 7 gives slot 2.
        // pageItemCount must not be 0, or the modulo throws ArithmeticException.
        int realIndex = position % pageItemCount;      //  0, 1, 2, 3, 4...

        holder.rootLayout.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.vmc_item_background));

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        // Cards are 82dp tall in landscape and 84dp in portrait.
        param.height = ConvertUtil.DIP2PX(isLand ? 82 : 84, resources);

        // Only the first slot has no top margin and only the last slot has no bottom margin; the
        // 3dp margins elsewhere leave 6dp between neighbouring cards.
        param.topMargin = (realIndex != 0) ? ConvertUtil.DIP2PX(3, resources) : 0;
        param.bottomMargin = (realIndex != (pageItemCount - 1)) ? ConvertUtil.DIP2PX(3, resources) : 0;
        param.leftMargin = ConvertUtil.DIP2PX(22, resources);
        param.rightMargin = ConvertUtil.DIP2PX(22, resources);

        holder.rootLayout.setLayoutParams(param);

        int buttonImgRsc = mainViewInfo.getRightButtonImage();

        // %s would turn a null value into the text "null", so a null value becomes an empty
        // string here.
        String title = mainViewInfo.getMainTitle() == null ? "" : String.format("%s", mainViewInfo.getMainTitle());
        String description = mainViewInfo.getSubTitle(false) == null ? "" : String.format("%s", mainViewInfo.getSubTitle(false));

        if(isLand){
            // In landscape the line breaks in the description become spaces, because the regex
            // "\\n" matches a newline.
            description = description.replaceAll("\\n", " ");
        }

        ViewUtils.visibleGoneView(holder.imageView, true);
        holder.imageView.setImageResource(buttonImgRsc);

        ViewUtils.setTextVisibleInvisible(holder.titleView, title);
        ViewUtils.setTextVisibleInvisible(holder.subtitleView, description);

        holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        holder.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.vmc_item_title));

        // The title's margins are reset to zero, because these params stay on the view when it is
        // reused for another row.
        LinearLayout.LayoutParams llparm = (LinearLayout.LayoutParams) holder.titleView.getLayoutParams();
        llparm.setMargins(0, 0, 0, 0);
        holder.titleView.setLayoutParams(llparm);

        // Wrapping is turned on and capped at two lines, which a recycled subtitle view might
        // otherwise keep from its earlier state.
        holder.subtitleView.setSingleLine(false);
        holder.subtitleView.setMaxLines(2);
        holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        holder.subtitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.vmc_item_description));

        LinearLayout.LayoutParams llparm2 = (LinearLayout.LayoutParams) holder.subtitleView.getLayoutParams();
        // An 8dp top margin separates the subtitle from the title.
        llparm2.setMargins(0, ConvertUtil.DIP2PX(8, resources), 0, 0);
        holder.subtitleView.setLayoutParams(llparm2);

    }
}
