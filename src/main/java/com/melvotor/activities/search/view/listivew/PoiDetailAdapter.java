/*
 * Binds a list of PoiDetailInfo entries to ListView rows, choosing text color, arrow icon, width
 * limit and click behavior from each entry's index value. getView recycles or inflates a row
 * tagged with a ViewHolder for most entries, but for index 16 it returns a freshly inflated
 * separate layout with nothing bound to it. Clicks come back through onClick. A tap on the
 * contents area forwards the entry's index to the OnDetailInfoClickListener given to
 * setDetailListener. A tap on index-5 text copies mCopyText, shared adapter state that each
 * binding of an index-5 row overwrites.
 */
package com.melvotor.activities.search.view.listivew;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.listivew.data.PoiDetailInfo;
import air.component.NaviTextView;
import com.melvotor.utils.CrashlyticsLogger;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.util.ArrayList;

public class PoiDetailAdapter extends BaseAdapter implements View.OnClickListener {

    public LayoutInflater inflater = null;
    public Context context = null;
    /**
     * Backing list read directly by getCount, getItem and getView, so it must be non-null once the
     * adapter is in use.
     */
    public ArrayList<PoiDetailInfo> items;
    /**
     * Receives contents-area taps from onClick, which calls it without a null check, so it must be
     * set before such a tap can happen.
     */
    public OnDetailInfoClickListener detailListener = null;
    /**
     * Holds the prefixed text of the index-5 row bound most recently; with several such rows it
     * holds the one bound last.
     */
    public CharSequence mCopyText = "";
    public int mode = 2;

    public PoiDetailAdapter(Context context, ArrayList<PoiDetailInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    /**
     * Returns null rather than an empty list when there are no entries; otherwise it returns a new
     * ArrayList with the same element references, so adding to or removing from it leaves the
     * adapter's list unchanged.
     */
    public ArrayList<PoiDetailInfo> getItems() {
        if (items == null || items.size() == 0)
            return null;

        return new ArrayList<PoiDetailInfo>(items);
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged.
     */
    public void setItems(ArrayList<PoiDetailInfo> items) {
        this.items = items;
    }

    /**
     * @param id
     * @param view
     * @return bool
     * @brief Item에 관한 Detail View 지정
     */
    public boolean setDetailInfo(int id, AbsRsearchDetailView view) {
        // The element at id must also be a ListRowObj for this cast to succeed; an id at or past
        // the end of the list makes getItem return null, and the method then returns false.
        ListRowObj row = (ListRowObj) getItem(id);
        if (row == null || view == null) {
            return false;
        }
        row.setDetailInfo(view);
        return true;
    }

    public void setDetailListener(OnDetailInfoClickListener listener) {
        this.detailListener = listener;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for positions at or past the end instead of throwing.
     */
    public Object getItem(int id) {
        if (items.size() <= id)
            return null;

        return items.get(id);
    }

    /**
     * Ids equal positions and hasStableIds reports true, so an id names a slot rather than a
     * particular entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entry's index value, not its list position, drives the layout, colors and click
        // handling below.
        PoiDetailInfo data = items.get(position);
        int index = data.getIndex();

        if (index == 16) {
            //EV충전소 정보를 표시하는 View일 경우 별도로 생성.
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.row_poi_detail_evc_info, parent, false);
            return view;
        }


        View row;
        ViewHolder holder;

        // A recycled view is reused only if it carries a ViewHolder; views from the index-16
        // branch have none, so a fresh row is inflated in their place.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            row = (LinearLayout) inflater.inflate(R.layout.common_row_poi_detail_info,
                    parent, false);
            holder = new ViewHolder();
            holder.contentsLayout = (LinearLayout) row.findViewById(R.id.llContents);
            holder.titleText = (NaviTextView) row.findViewById(R.id.tvTitle);
            holder.iconImage = (ImageView) row.findViewById(R.id.ivContents);
            holder.contentsText = (NaviTextView) row.findViewById(R.id.tvContents);
            // Saves the layout's original text colors so a recycled row that was tinted for one
            // entry can be reset for an entry without a special color.
            holder.defaultContentsColor = holder.contentsText.getTextColors();
            holder.arrowImage = (ImageView) row.findViewById(R.id.ivContentsArrow);
            holder.extraContentsLayout = (LinearLayout) row.findViewById(R.id.llExtraContents);
            holder.extraContentsText = (NaviTextView) row.findViewById(R.id.tvExtraContents);
            row.setTag(holder);
        } else row = convertView;

        holder = (ViewHolder) row.getTag();

        boolean useExtraContents = data.isUseExtraContents();

        // The extra layout and its text are shown or hidden together by the same flag; when shown,
        // the text is wrapped in brackets, so extra contents "B1" become "[B1]".
        ViewUtils.setVisibleOrGone(holder.extraContentsLayout, useExtraContents);
        if (useExtraContents) {
            ViewUtils.setTextOrGone(holder.extraContentsText, "[" + data.getExtraContents() + "]");
        }

        ViewUtils.setVisibleOrGone(holder.extraContentsText, useExtraContents);


        // Both stay 0 unless the switch below assigns them; 0 means default text color and no
        // arrow.
        int drawable = 0;
        int color = 0;

        holder.titleText.setText(data.getTitle());

        int imageId = data.getLeftImageResourceId();
        boolean hasImage = imageId > 0;

        if (hasImage) {
            holder.iconImage.setImageResource(imageId);
        } else {
            // Resource 0 clears any icon left over from an earlier binding of this recycled view.
            holder.iconImage.setImageResource(0);
        }

        ViewUtils.setVisibleOrGone(holder.iconImage, hasImage);
        CharSequence contents = data.getContents();
        // Index 3 gets a blue selector with no arrow, 5 and 15 a fixed color, 10 and 11 a color
        // plus an arrow drawable; every other index keeps the defaults.
        switch (index) {
            case 3:
                //파란색 폰트로 표시.
                color = R.color.selector_common_tv_blue;
                drawable = 0;
                break;
            case 5:
            case 15:
                color = R.color.airre_color_3863d1;
                break;
            case 10:
                color = R.color.selector_common_tv_plog;
                drawable = R.drawable.selector_tkl_list_ic_arrow5;
                break;
            case 11:
                color = R.color.selector_common_tv_mango;
                drawable = R.drawable.selector_tkl_list_ic_arrow6;
                break;
            default:
                break;
        }

        // Resource ids are positive, so color > 0 means the switch picked one; otherwise the saved
        // default colors are restored.
        if (color > 0) {
            holder.contentsText.setTextColor(ContextCompat.getColorStateList(this.context, color));
        } else {
            holder.contentsText.setTextColor(holder.defaultContentsColor);
        }

        // Prefixes the contents with three slashes and underlines only the part after them:
        // contents "abc" become "///abc" with the span running from 3 to 6. The whole string,
        // prefix included, becomes mCopyText, and a tap on the text goes to onClick.
        if (index == 5) {
            String keyText = String.format("///%s", contents);
            SpannableString spanableText = new SpannableString(keyText);
            int pos = 3;
            spanableText.setSpan(new UnderlineSpan(), pos, keyText.length(), 0);
            holder.contentsText.setText(spanableText);
            mCopyText = keyText;
            holder.contentsText.setOnClickListener(this);
        } else if (index == 15) {
            holder.contentsText.setText(contents);
            // The displayed text itself is parsed as a URI and opened through openUrl when tapped.
            holder.contentsText.setOnClickListener((view) -> openUrl(contents, view));
        } else {
            holder.contentsText.setText(contents);
            // The listener and clickability are cleared because a recycled view may still carry
            // the handler from an index-5 or index-15 binding.
            holder.contentsText.setOnClickListener(null);
            holder.contentsText.setClickable(false);
        }



        // Drawable 0 clears the image, and the arrow view is hidden unless the switch chose one.
        holder.arrowImage.setImageResource(drawable);
        ViewUtils.setVisibleOrGone(holder.arrowImage, drawable > 0);



        // The width limit is the screen width minus 144 dp, and arrow rows also lose the arrow
        // width plus 24 dp. For example, on a 1080 px screen where the two dpToPx calls return 432
        // and 72, a 30 px arrow leaves 1080 - 432 - (30 + 72) = 546 px.
        int maxTextWidth = context.getResources().getDisplayMetrics().widthPixels;
        maxTextWidth = maxTextWidth - UnitUtils.dpToPx(144.0F, context.getResources());

        boolean isArrowIndex = isArrowIndex(index);

        if(isArrowIndex) {
            // measure(0, 0) passes UNSPECIFIED specs, so the arrow reports its natural width even
            // before layout.
            holder.arrowImage.measure(0,0);
            int w = holder.arrowImage.getMeasuredWidth();
            maxTextWidth -= (w + UnitUtils.dpToPx(24.0F, context.getResources()));
        }

        holder.contentsText.setMaxWidth(maxTextWidth);
        // Arrow rows are cut to one line ending in an ellipsis; other rows wrap within the same
        // maximum width.
        holder.contentsText.setSingleLine(isArrowIndex);
        holder.contentsText.setEllipsize(isArrowIndex ? TextUtils.TruncateAt.END : null);
        holder.contentsText.setDisableWordWrap(isArrowIndex);

        if (index == 6) {
            // isEmpty is true when contents are present, and the area is shown only then; for
            // index 6 the area is never clickable.
            boolean isEmpty = !TextUtils.isEmpty(data.getContents());
            ViewUtils.setVisibleOrGone(holder.contentsLayout, isEmpty);
            holder.contentsLayout.setOnClickListener(null);
            holder.contentsLayout.setClickable(false);
        } else {
            ViewUtils.setVisibleOrGone(holder.contentsLayout, true);
            // Other rows store the index in the tag so onClick can pass it on to detailListener.
            holder.contentsLayout.setTag(index);
            holder.contentsLayout.setOnClickListener(this);
        }

        return row;
    }

    /**
     * True only for index 10 and 11, the two cases that also get an arrow drawable in getView.
     */
    public final boolean isArrowIndex(int index) {
        if (index == 10) {
            return true;
        }
        else if (index == 11) {
            return true;
        }
        return false;
    }


    public final void openUrl(CharSequence contents, View view) {
        // Any failure, such as an ActivityNotFoundException when nothing handles the view intent,
        // is logged through CrashlyticsLogger instead of propagating.
        try {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(contents.toString()));
            context.startActivity(intent);
        } catch (Exception ex) {
            CrashlyticsLogger.logException(ex);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean setRowStatus(int pos, int status) {
        // Uses the same position rules and ListRowObj cast as setDetailInfo, then stores the
        // status on that row.
        ListRowObj row = (ListRowObj) getItem(pos);
        if (row == null) {
            return false;
        }
        row.setStatus(status);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. The contents layout carries the entry's index in its tag,
        // which is reported as the child position with group 0. The contents text copies mCopyText
        // under the label "url" and shows a toast.
        int vid = view.getId();
        if (vid == R.id.llContents) {
            int index = (Integer)view.getTag();
            detailListener.onClickDetailInfo(view, 0, index);
        }

        else if (vid == R.id.tvContents) {
            ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip2 = ClipData.newPlainText("url", mCopyText);
            clipboard.setPrimaryClip(clip2);

            ToastUtil.makeToastWithDuration(context,
                    "주소가 복사되었습니다", Toast.LENGTH_LONG).show();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    /**
     * Caches a row's subviews and its default text colors; it is stored as the row's tag so
     * getView can recognise views it can reuse.
     */
    public class ViewHolder {
        public LinearLayout contentsLayout;
        public NaviTextView titleText;
        public ImageView iconImage;
        public NaviTextView contentsText;
        public ColorStateList defaultContentsColor;
        public ImageView arrowImage;


        public LinearLayout extraContentsLayout;
        public NaviTextView extraContentsText;

    }

}
