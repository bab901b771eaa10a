/*
 * Builds and fills one reusable list row: a content area with title, subtitle, detail infos and
 * left and right images, stacked above a bar of four bottom buttons. Both parts are inflated once
 * in initViews and kept in public fields. Callers fill the row through bindSingleRow,
 * bindDoubleRow or bindItem, which read a SearchResultItem or ButtonInfoSource and set texts,
 * colors, margins and visibility. They then call setExpanded, which applies the collapsed or
 * expanded heights that those methods and initViews recorded. showW3wWords can put a w3w address
 * into the first empty detail slot, and clickedInfoIndex and copyText remember which slot holds it
 * and what to copy. Every click inside the row goes to onClick, which routes it by view id or
 * parent to a listener or to a clipboard copy.
 */
package com.melvotor.activities.search.view.listivew;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melvotor.activities.search.view.ButtonInfoSource;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.ViewDataCategory;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.activities.search.view.ViewDataPOIDetail;
import com.melvotor.activities.search.view.ViewDataPOIDetailCategory;
import com.melvotor.activities.search.view.ViewDataPOIDetailRecentDest;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.userpoints.data.ViewDataPOIDetailPosition;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.activities.userpoints.view.ViewDataUserPointDetail;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.util.ArrayList;

import air.component.NaviTextView;

/**
 * 목록 화면에서 공용으로 사용되는 행 뷰.
 */
public class CommonListRow extends LinearLayout implements View.OnClickListener {

    /**
     * 2~3라인 Row
     */
    public static final int ROW_TYPE_DOUBLE = 0;
    /**
     * 2~3라인 Row 사업자제공 POI 정보 화면
     */
    public static final int ROW_TYPE_POI_INFO = 1;
    /**
     * 1라인 Row
     */
    public static final int ROW_TYPE_SINGLE = 2;

    /**
     * Layout variant set at construction. initViews uses it to pick rowHeight, expandedHeight and
     * the title color, and bindDoubleRow checks it before restacking the sub content. Changing it
     * later does not run initViews again.
     */
    public int rowType = ROW_TYPE_DOUBLE;

    // 2~3라인 형태
    public ViewGroup doubleLineView;
    public LinearLayout textInfoLayout;

    // 하단 버튼 영역
    public ViewGroup bottomButtonView;

    // 1 Line
    public LinearLayout subContentLayout;
    public LinearLayout subTextInfoLayout;
    public LinearLayout subOtherTextLayout;
    public ImageView leftImage;
    public ImageView rightImage;

    public NaviTextView titleText;
    public NaviTextView subText;
    public NaviTextView subOtherText;

    /**
     * Takes the place of the third bottom button. bindButtonBar always hides button index 2 and
     * ties this image's visibility to isVisibleButton(2), and onClick reports a click on it as
     * button index 2.
     */
    public ImageView rightInfoImage;

    // Line Information
    public ViewGroup progAndInfosLayout;
    public LinearLayout infoLayout;
    public ViewGroup infoOneLayout;

    public RelativeLayout progLayout;
    public ProgressBar progBar;
    public NaviTextView progText;
    /**
     * Shows "+N" for user-point labels that did not fit into the detail slots. It is filled only
     * in the expanded branch of bindDoubleRow.
     */
    public NaviTextView extraCountText;

    // Contents Information
    public LinearLayout detail1Layout;
    public ImageView detail1Icon;
    public NaviTextView detail1Text;
    /**
     * Divider between detail entries. It is shown only for ViewDataPOIInfo items that end up with
     * at least two visible details.
     */
    public View dividerDetailInfo;

    public LinearLayout detail2Layout;
    public ImageView detail2Icon;
    public NaviTextView detail2Text;
    public LinearLayout detail3Layout;
    public ImageView detail3Icon;
    public NaviTextView detail3Text;
    public LinearLayout detail4Layout;
    public ImageView detail4Icon;
    public NaviTextView detail4Text;

    // Bottom Button View
    public LinearLayout bottomButtonsLayout;
    /**
     * The four bottom buttons in fixed order: first, second, third, fourth. A button's position in
     * this list is the index passed to ButtonInfoSource and to bottomButtonListener.
     */
    public ArrayList<ViewGroup> bottomButtons;
    public ViewGroup firstButton;
    public ViewGroup secondButton;
    public ViewGroup thirdButton;
    public ViewGroup fourthButton;
    public View bottomDivider;
    public ProgressBar moreProgress;

    public ImageView popularLabel;

    /**
     * List position of the bound item, passed to every listener callback. It stays -1 until
     * setGroupPos is called.
     */
    public int groupPos = -1;

    /**
     * Collapsed height in pixels. initViews sets it from the row type, and bindSingleRow,
     * bindDoubleRow and setEmptyArea overwrite it. It reaches the layout only when
     * setExpanded(false) runs.
     */
    public int rowHeight;
    /**
     * Height of the content area when expanded. setExpanded(true) adds the bottom button area
     * dimension to it to get the height of the whole row.
     */
    public int expandedHeight;
    public RelativeLayout contentsWrapper;
    public RelativeLayout bottomButtonArea;


    public DoubleLineContents doubleLineContents;

    /**
     * Listeners stay null until set. Each click path in onClick checks its listener and drops the
     * click when it is null.
     */
    public OnRightButtonClickListener rightButtonListener = null;
    public OnRowLongClickListener bottomButtonListener = null;
    public OnDetailInfoClickListener detailInfoListener = null;

    /**
     * Number of the detail slot holding the w3w address, 1 to 4 for detail1Layout to
     * detail4Layout, or -1 for none. showW3wWords sets it, clearTexts resets it, and onClick reads
     * it to choose between copying and notifying detailInfoListener.
     */
    public int clickedInfoIndex = -1;
    /**
     * Text put on the clipboard when the w3w slot is clicked. It is always the address with a
     * leading "///" and never includes the "|  " separator shown in later slots.
     */
    public String copyText = "";

    /**
     * Builds a row of the default ROW_TYPE_DOUBLE type.
     */
    public CommonListRow(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * rowType must be assigned before initViews, because initViews reads it to pick heights and
     * the title color.
     */
    public CommonListRow(Context context, int type) {
        super(context);
        rowType = type;
        initViews(context);
    }

    public CommonListRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the row type from the first attribute of the CommonListRow styleable, falling back
        // to ROW_TYPE_DOUBLE. The TypedArray is recycled before the child views are inflated.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonListRow);

        rowType = a.getInt(0, ROW_TYPE_DOUBLE);
        a.recycle();
        initViews(context);
    }

    /**
     * Looks up the progress views, which initViews does not do itself.
     */
    public void bindProgressViews() {
        findProgressViews();
    }

    /**
     * Same as bindItem with error code 0, which leaves button visibility entirely to
     * bindButtonBar.
     */
    public void bind(final SearchResultItem resultItem,
                     final ButtonInfoSource buttonBarSource) {
        bindItem(resultItem, buttonBarSource, 0);
    }

    /**
     * Fills one detail info, any w3w address and the bottom buttons from buttonBarSource, in that
     * order. Running the address step after the info step makes the address land in the first
     * detail slot that is still empty. resultItem is not read.
     */
    public void bindItem(
            final SearchResultItem resultItem,
            final ButtonInfoSource buttonBarSource, int errorCode) {
        // Progress views are looked up lazily on the first bind.
        if (progLayout == null) findProgressViews();


        // Error codes 1001 and 903 hide the third bottom button. bindButtonBar runs later and
        // hides index 2 as well, so the button stays hidden in every case.
        if (errorCode == 1001 || errorCode == 903) {
            if (bottomButtons != null) {
                ViewUtils.setVisibleOrGone(bottomButtons.get(2), false);
            }
        }

        // A null source returns here and leaves the row as it was, including the button bar.
        if (buttonBarSource == null)
            return;

        // detail informations
        if (!(buttonBarSource instanceof ViewDataUserPointDetail)) {
            // The info goes into detail2Layout, unless that slot is already showing. In that case
            // it moves down to detail3Layout.
            LinearLayout layout = detail2Layout;
            if (layout.getVisibility() == View.VISIBLE)
                layout = detail3Layout;

            // Only info index 0 is shown here. An empty or null value hides the chosen slot
            // further down.
            CharSequence info = buttonBarSource.getInfos(0, true);
            boolean visible = !TextUtils.isEmpty(info);

            if (visible) {
                NaviTextView tv = layout.findViewById(R.id.tvInfoText);
                if (tv != null) {
                    boolean isClosed = false;
                    if (!TextUtils.isEmpty(info)) {
                        // A value equal to the closed-day label turns the text red and highlights
                        // that word. Any other value is shown in gray06.
                        if (TextUtils.equals(info, "휴무일"))
                            isClosed = true;
                    }
                    if (info != null) {
                        // The "| " prefix separates this info from the entry before it on the same
                        // line: "Open" becomes "| Open".
                        info = "| " + info;
                    }
                    int color = ContextCompat.getColor(getContext(), isClosed ? R.color.inv_color_red : R.color.inv_color_gray06);
                    if (isClosed) {
                        Spanned spanned = TextHelper.highlightKeywords("휴무일",
                                info.toString(), color);
                        ViewUtils.setTextOrGone(tv, spanned);
                    } else {
                        tv.setTextColor(color);
                        ViewUtils.setTextOrGone(tv, info);
                    }
                }
                // Tag 0 is the info index that onClick passes on to detailInfoListener through
                // notifyDetailInfo.
                layout.setTag(0);
                if (buttonBarSource.isClickableInfos(0))
                    layout.setOnClickListener(this);
                else
                    layout.setOnClickListener(null);
            }
            // Visibility is set even for empty text, so a slot left over from an earlier binding
            // of this reused row is hidden.
            ViewUtils.setVisibleOrGone(layout, visible);
        }


        // Only these four detail types carry a w3w address. For recent destinations and user-point
        // details, clearTexts empties all detail texts first, so the address lands in
        // detail1Layout. For the other two types, it goes into the first slot whose text is still
        // empty.
        String w3wWords = "";
        if (buttonBarSource instanceof ViewDataPOIDetail) {
            w3wWords = ((ViewDataPOIDetail) buttonBarSource).getW3wWords();
        } else if (buttonBarSource instanceof ViewDataPOIDetailCategory) {
            w3wWords = ((ViewDataPOIDetailCategory) buttonBarSource).getW3wWords();
        } else if (buttonBarSource instanceof ViewDataPOIDetailRecentDest) {
            w3wWords = ((ViewDataPOIDetailRecentDest) buttonBarSource).getW3wWords();
            clearTexts();
        } else if (buttonBarSource instanceof ViewDataUserPointDetail) {
            w3wWords = ((ViewDataUserPointDetail) buttonBarSource).getW3wWords();
            clearTexts();
        }
        // A null or empty address skips showW3wWords, so the detail slots keep what was set above.
        if (w3wWords != null && !w3wWords.equals("")) {
            showW3wWords(w3wWords);
        }

        // button bar
        bindButtonBar(buttonBarSource);
    }

    /**
     * Lays out the row as one horizontal line: the title, then the subtitle 12dp to its right,
     * with an optional left icon and right image. A null item returns at once without changing
     * anything. A leftResId or rightImageId of 0 or less hides the matching image.
     */
    public void bindSingleRow(final SearchResultItem resultItem,
                              int leftResId, int rightImageId) {
        if (resultItem == null)
            return;

        // Only recorded here; setExpanded(false) applies it to the layout.
        rowHeight = getResources().getDimensionPixelSize(
                R.dimen.common_list_single_row_height);

        setBackgroundResource(R.drawable.selector_common_list_item);
        RelativeLayout.LayoutParams contentsLayoutParams = (RelativeLayout.LayoutParams) textInfoLayout.getLayoutParams();
        // Centers the text block vertically in the content area, since a single row has no second
        // line.
        contentsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textInfoLayout.setLayoutParams(contentsLayoutParams);


        textInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleText
                .getLayoutParams();
        titleLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleLayoutParams.setMargins(0, 0, 0, 0);
        titleText.setLayoutParams(titleLayoutParams);
        titleText.setMaxLines(1);

        LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) subText
                .getLayoutParams();
        subLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        subLayoutParams.setMargins(UnitUtils.dpToPx(12, getResources()), 0,
                0, 0);
        subLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        subText.setLayoutParams(subLayoutParams);


        subText.setTextColor(ContextCompat.getColor(getContext(), R.color.inv_color_gray06));
        subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        // The detail line and the more-progress spinner never show in a single row.
        ViewUtils.setVisibleOrGone(progAndInfosLayout, false);
        ViewUtils.setVisibleOrGone(moreProgress, false);

        ViewUtils.setVisibleOrGone(leftImage, false);
        if (leftResId > 0) {
            leftImage.setImageResource(leftResId);
            ViewUtils.setVisibleOrGone(leftImage, true);
        }
        if (resultItem.isEmptyItem()) {
            ViewUtils.setTextOrGone(titleText, null);
        } else {
            ViewUtils.setTextOrInvisible(titleText, resultItem.getMainTitle());
        }
        ViewUtils.setTextOrGone(subText, resultItem.getSubTitle(false) != null ? resultItem.getSubTitle(false).toString() : null);
        ViewUtils.setTextOrGone(subOtherText, null);

        // Caps the title width so title and subtitle share one line: screen width, minus a fixed
        // 124dp, minus the subtitle's natural width. measure(0, 0) passes UNSPECIFIED specs, so
        // the subtitle reports the width its text wants. For example, if 124dp converts to 372px
        // on a 1080px-wide screen and the subtitle measures 200px, the title is capped at 508px.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int margin = UnitUtils.dpToPx(124, getResources());
        int titleMaxWidth = metrics.widthPixels - margin;

        subText.measure(0, 0);
        int measuredWidth = subText.getMeasuredWidth();
        titleMaxWidth -= measuredWidth;

        titleText.setMaxWidth(titleMaxWidth);

        // The right image shows only for a positive resource id, and id 0 clears it. It is made
        // non-clickable, so tapping it here does not fire rightButtonListener.
        boolean bottomButtonVisible = rightImageId > 0;

        if (rightImageId > 0) {
            rightImage.setImageResource(rightImageId);
        } else {
            rightImage.setImageResource(0);
        }
        ViewUtils.setVisibleOrGone(rightImage, bottomButtonVisible);
        rightImage.setClickable(false);

        // A non-zero sub-other image gets a 4dp gap before the sub-other text. Zero removes the
        // gap.
        int subInfoImage = resultItem.getSubOtherTitleImage();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subOtherText
                .getLayoutParams();
        if (subInfoImage == 0) {
            layoutParams.leftMargin = 0;
            subOtherText.setLayoutParams(layoutParams);
        } else {
            layoutParams.leftMargin = UnitUtils.dpToPx(4, getResources());
            subOtherText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Lays out the row as a two-to-three line entry. isFinishButtonSet selects the expanded style:
     * a larger regular title, detail infos shown and no right image. isMapPointItem only changes
     * the background. Each branch rewrites the title and subtitle layout params it uses, so a row
     * bound earlier in the other style keeps no old margins.
     */
    public void bindDoubleRow(final SearchResultItem resultItem,
                              int leftResId, boolean isFinishButtonSet, boolean isMapPointItem) {

        if (resultItem == null)
            return;

        rowHeight = getResources().getDimensionPixelSize(
                R.dimen.common_list_double_row_height);

        // Expanded rows and map-point rows use the expanded selector background. All other rows
        // use the plain list selector.
        if (!isFinishButtonSet && !isMapPointItem) {
            setBackgroundResource(R.drawable.selector_common_list_item);
        } else {
            setBackgroundResource(R.drawable.selector_common_list_item_expanded);
        }

        ViewUtils.setVisibleOrGone(popularLabel, resultItem.isPopularPOI());

        if (isFinishButtonSet) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textInfoLayout.getLayoutParams();
            // An anchor value of 0 removes the vertical-centering rule, so the expanded content is
            // laid out from the top instead of being centered.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            textInfoLayout.setLayoutParams(layoutParams);

            textInfoLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleText
                    .getLayoutParams();
            titleLayoutParams.height = UnitUtils.dpToPx(53, getResources());
            titleLayoutParams.setMargins(0, 0, UnitUtils.dpToPx(91, getResources()), 0);

            titleText.setLayoutParams(titleLayoutParams);
            titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.inv_color_gray05));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            titleText.setTypeface(titleText.getRegularTypeface(getContext()));

            LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) subText
                    .getLayoutParams();
            subLayoutParams.gravity = Gravity.NO_GRAVITY;
            subLayoutParams.setMargins(0, 0, 0, 0);
            subText.setLayoutParams(subLayoutParams);
            // Only the double row type restacks the sub content vertically and adjusts these top
            // margins. The POI info and single types keep their inflated values.
            if (rowType == ROW_TYPE_DOUBLE) {
                subContentLayout.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) subContentLayout.getLayoutParams();
                layoutParams2.topMargin = 0;

                ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) subTextInfoLayout.getLayoutParams();
                layoutParams3.topMargin = UnitUtils.dpToPx(2, getResources());
            }
            subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            subOtherText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textInfoLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textInfoLayout.setLayoutParams(layoutParams);

            textInfoLayout.setOrientation(LinearLayout.VERTICAL);
            ViewUtils.setVisibleOrGone(subTextInfoLayout, true);
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleText
                    .getLayoutParams();
            titleLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            titleLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleLayoutParams.setMargins(0, 0, 0, UnitUtils.dpToPx(2, getResources()));
            titleText.setLayoutParams(titleLayoutParams);
            titleText.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.inv_color_gray05));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            titleText.setTypeface(titleText.getMediumTypeface(getContext()));

            LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) subText
                    .getLayoutParams();
            subLayoutParams.setMargins(0, 0, 0, 0);
            subLayoutParams.gravity = Gravity.NO_GRAVITY;
            subText.setLayoutParams(subLayoutParams);
            if (rowType == ROW_TYPE_DOUBLE) {
                subContentLayout.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) subContentLayout.getLayoutParams();
                layoutParams2.topMargin = 0;

                ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) subTextInfoLayout.getLayoutParams();
                layoutParams3.topMargin = 0;
                layoutParams3.leftMargin = 0;
            }
            subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            subOtherText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }
        subText.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.inv_selector_common_tv_row2_subtxt));


        // The detail line shows only when expanded. The expanded branch below hides it again if no
        // detail gets any text.
        ViewUtils.setVisibleOrGone(progAndInfosLayout, isFinishButtonSet);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progAndInfosLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        progAndInfosLayout.setLayoutParams(layoutParams);
        ViewUtils.setVisibleOrGone(moreProgress, resultItem.isProgressView());

        // The right image is hidden when expanded, or when the item is a progress placeholder.
        ViewUtils.setVisibleOrGone(rightImage, !isFinishButtonSet && !resultItem.isProgressView());
        ViewUtils.setVisibleOrGone(leftImage, false);
        if (leftResId > 0) {
            leftImage.setImageResource(leftResId);
            ViewUtils.setVisibleOrGone(leftImage, true);
        }

        if (resultItem.isEmptyItem()) {
            ViewUtils.setTextOrGone(titleText, null);
        } else {
            ViewUtils.setTextOrInvisible(titleText, resultItem.getMainTitle());
        }

        // Subtitle and sub-other text are cleared first, so the early return below leaves no stale
        // text from a previous item.
        ViewUtils.setTextOrGone(subText, null);
        ViewUtils.setTextOrGone(subOtherText, null);
        // 빈 항목이나 진행 표시 항목은 오른쪽 이미지만 설정한다 ("등록하기" 항목은 제외)
        if ((resultItem.isEmptyItem() || resultItem.isProgressView())
                && !TextUtils.equals(resultItem.getSubTitle(), "등록하기")) {
            // A right button image of 0 or less clears the image. Otherwise placeholders keep the
            // item's own right image.
            if (resultItem.getRightButtonImage() <= 0) {
                rightImage.setImageBitmap(null);
            } else {
                rightImage.setImageResource(resultItem.getRightButtonImage());
            }

            return;
        }

        CharSequence text;

        ViewDataCategory.initEvcDrawable(getContext());

        // Expanded rows show the item's own subtitle as is. Collapsed rows replace it with a line
        // composed below.
        text = resultItem.getSubTitle(isFinishButtonSet);
        if (!isFinishButtonSet) {
            // Collapsed subtitle: each non-empty info is followed by " / ", and the subtitle ends
            // the line. For example, infos "1.2km" and "Open" with subtitle "Seoul" give "1.2km /
            // Open / Seoul". Category items use only info 0, and other item types show just the
            // subtitle.
            text = new SpannableStringBuilder();

            if (resultItem instanceof ViewDataPOI) {
                ViewDataPOI poi = (ViewDataPOI) resultItem;
                CharSequence infos = poi.getInfos(0, isFinishButtonSet);
                if (!TextUtils.isEmpty(infos)) {
                    ((SpannableStringBuilder) text).append(infos);
                    ((SpannableStringBuilder) text).append(" / ");
                }
                infos = poi.getInfos(1, isFinishButtonSet);
                if (!TextUtils.isEmpty(infos)) {
                    ((SpannableStringBuilder) text).append(infos);
                    ((SpannableStringBuilder) text).append(" / ");
                }
                infos = resultItem.getSubTitle(isFinishButtonSet);
                if (!TextUtils.isEmpty(infos)) {
                    ((SpannableStringBuilder) text).append(infos);
                }
            } else if (resultItem instanceof ViewDataPOISub) {
                ViewDataPOISub poi = (ViewDataPOISub) resultItem;
                CharSequence infos = poi.getInfos(0, isFinishButtonSet);
                if (!TextUtils.isEmpty(infos)) {
                    ((SpannableStringBuilder) text).append(infos);
                    ((SpannableStringBuilder) text).append(" / ");
                }
                infos = poi.getInfos(1, isFinishButtonSet);
                if (!TextUtils.isEmpty(infos)) {
                    ((SpannableStringBuilder) text).append(infos);
                    ((SpannableStringBuilder) text).append(" / ");
                }
                infos = resultItem.getSubTitle(isFinishButtonSet);
                if (!TextUtils.isEmpty(infos)) {
                    ((SpannableStringBuilder) text).append(infos);
                }
            } else if (resultItem instanceof ViewDataCategory) {
                ViewDataCategory category = (ViewDataCategory) resultItem;
                CharSequence infos = category.getInfos(0, isFinishButtonSet);
                if (!TextUtils.isEmpty(infos)) {
                    ((SpannableStringBuilder) text).append(infos);
                    ((SpannableStringBuilder) text).append(" / ");
                }
                infos = resultItem.getSubTitle(isFinishButtonSet);
                if (!TextUtils.isEmpty(infos)) {
                    ((SpannableStringBuilder) text).append(infos);
                }
            } else if (resultItem.getSubTitle(isFinishButtonSet) != null) {
                ((SpannableStringBuilder) text).append(resultItem.getSubTitle(isFinishButtonSet));
            }
        }


        ViewUtils.setTextOrGone(subText, text);

        // Detail infomations setting
        titleText.setMaxWidth(0);
        // Empties all detail texts and resets clickedInfoIndex. Without this, a click on a detail
        // slot could still copy an address from an earlier binding of this reused row.
        clearTexts();

        // Expanded detail line. For most items, only infos 0 to 2 that have text get a slot, in
        // order. User points always get all three slots and show getInfoCount() of them.
        if (isFinishButtonSet) {
            ArrayList<LinearLayout> detailBars = new ArrayList<>();

            if (!(resultItem instanceof ViewDataUserPoint)) {
                if (!TextUtils.isEmpty(resultItem
                        .getInfos(0, isFinishButtonSet))) {
                    detailBars.add(detail1Layout);
                } else {
                    ViewUtils.setVisibleOrGone(detail1Layout, false);
                }


                if (!TextUtils.isEmpty(resultItem
                        .getInfos(1, isFinishButtonSet))) {
                    detailBars.add(detail2Layout);
                } else {
                    ViewUtils.setVisibleOrGone(detail2Layout, false);
                }

                if (!TextUtils.isEmpty(resultItem
                        .getInfos(2, isFinishButtonSet))) {
                    detailBars.add(detail3Layout);
                } else {
                    ViewUtils.setVisibleOrGone(detail3Layout, false);
                }

            } else {
                detailBars.add(detail1Layout);
                detailBars.add(detail2Layout);
                detailBars.add(detail3Layout);
            }

            int count = (resultItem instanceof ViewDataUserPoint ? resultItem.getInfoCount() : detailBars.size());
            int detailInfoContentsCount = 0;
            for (int i = 0; i < count; i++) {
                ViewGroup tv = detailBars.get(i);
                // The info index comes from which layout this is, not from the loop position, so
                // skipping an empty info does not shift the indices of the others.
                int infoIndex = tv == detail1Layout ? 0 : (tv == detail2Layout ? 1 : 2);

                CharSequence detailText = resultItem.getInfos(infoIndex, isFinishButtonSet);
                // Every entry except the last gets a trailing " |". For example, with info 0 "A",
                // info 1 "B" and info 2 empty, detail1 shows "A |" and detail2 shows "B".
                if (i + 1 != count)
                    detailText = detailText + " |";

                boolean visible = !TextUtils.isEmpty(detailText);
                if (visible) {
                    NaviTextView detailTextView = tv.findViewById(R.id.tvInfoText);
                    if (detailTextView != null) {
                        boolean isPOI2 = resultItem instanceof ViewDataPOIInfo;
                        ViewUtils.setTextOrGone(detailTextView, detailText);
                        // ViewDataPOIInfo items use gray09 for detail text; all others use gray06.
                        detailTextView.setTextColor(ContextCompat.getColor(getContext(), (isPOI2 ? R.color.inv_color_gray09 : R.color.inv_color_gray06)));
                        detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                    // The tag carries the info index that notifyDetailInfo reports when this slot
                    // is clicked.
                    tv.setTag(infoIndex);
                    if (resultItem.isClickableInfos(infoIndex)) {
                        tv.setOnClickListener(this);
                    } else {
                        tv.setOnClickListener(null);
                    }

                    detailInfoContentsCount++;
                }

                ViewUtils.setVisibleOrGone(tv, visible);
            }

            // Hides the whole detail line when no detail slot received text.
            ViewUtils.setVisibleOrGone(progAndInfosLayout, detailInfoContentsCount != 0);

            String w3wWords = "";
            // The address is placed after the details, so it goes into the first slot that
            // showW3wWords finds empty.
            if (resultItem instanceof ViewDataPOIDetailPosition) {
                w3wWords = ((ViewDataPOIDetailPosition) resultItem).getW3wWords();
            }
            if (w3wWords != null && !w3wWords.equals("")) {
                showW3wWords(w3wWords);
            }

            // 사업자 제공 POI 정보 화면이라면 detail정보가 2개 이상일 경우 구분선 표시
            boolean isPOIInfo = (resultItem instanceof ViewDataPOIInfo);
            ViewUtils.setVisibleOrGone(dividerDetailInfo, isPOIInfo && detailInfoContentsCount >= 2);

            if (resultItem instanceof ViewDataUserPoint) {
                int playbackLabelSize = ((ViewDataUserPoint) resultItem).getLabelCount();
                // Shows how many labels did not fit: 5 labels with 3 visible details gives "+2".
                // The count is pinned to the right edge with no margin. Nothing shows when the
                // item has no infos or when all labels fit.
                if (resultItem.getInfoCount() != 0 && playbackLabelSize > detailInfoContentsCount) {
                    String out = String.format("+%d", (playbackLabelSize -= detailInfoContentsCount));
                    ViewUtils.setTextOrGone(extraCountText, out);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) extraCountText.getLayoutParams();
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                    layoutParams2.rightMargin = 0;
                    extraCountText.setLayoutParams(layoutParams2);
                } else {
                    ViewUtils.setTextOrGone(extraCountText, null);
                }
            }
        }

        // The sub-other title is wrapped in brackets, so "4.5" becomes "[4.5]". Null or empty text
        // stays as it is and hides the view.
        text = resultItem.getSubOtherTitle(false) != null ? resultItem.getSubOtherTitle(false).toString() : null;
        if (!TextUtils.isEmpty(text))
            text = "[" + text + "]";

        ViewUtils.setTextOrGone(subOtherText, text);

        // sub other text color setting
        if (text != null && text.toString().equalsIgnoreCase("평점 없음")) {
            subOtherText.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.inv_selector_common_tv_row2_subtxt));
        } else {
            subOtherText.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.inv_selector_common_tv_row2_subtxt));
        }
        // Unlike in bindSingleRow, the right image is clickable here, so a tap reaches
        // rightButtonListener through onClick. A resource id of 0 clears the image.
        int image = resultItem.getRightButtonImage();

        rightImage.setImageResource(image);
        rightImage.setClickable(true);

        // button area setting
        bindItemButtonBar(resultItem);
    }

    /**
     * Shows or hides the bottom button bar from a ButtonInfoSource, setting each button's
     * visibility, enabled state, icon and text by its index. The third button, index 2, is always
     * hidden and rightInfoImage stands in for it. Hidden buttons have their text and icon cleared,
     * so no stale content appears when a reused row shows them again.
     */
    public final void bindButtonBar(ButtonInfoSource resultItem) {
        if (resultItem == null) return;

        if (resultItem.isVisibleButtonBar()) {

            ViewUtils.setVisibleOrGone(bottomDivider, true);
            ViewUtils.setVisibleOrGone(bottomButtonArea, true);
            ViewUtils.setVisibleOrGone(bottomButtonsLayout, true);

            int bottomButtonSize = bottomButtons.size();
            for (int i = 0; i < bottomButtonSize; i++) {
                ViewGroup button = bottomButtons.get(i);
                NaviTextView titleText = (NaviTextView) button.findViewById(R.id.tvButtonText);
                ImageView iconView = button.findViewById(R.id.ivButtonIcon);

                boolean visible = resultItem.isVisibleButton(i);
                int vis = visible ? View.VISIBLE : View.GONE;

                // 세 번째 버튼은 항상 숨김
                if (i == 2) {
                    vis = View.GONE;
                }
                if (button.getVisibility() != vis) {
                    button.setVisibility(vis);
                }
                if (vis == View.GONE) {
                    Spanned text = null;
                    ViewUtils.setTextOrGone(titleText, text);
                    if (iconView != null) {
                        iconView.setImageResource(0);
                    }
                } else {
                    boolean enable = resultItem.isEnableButton(i);
                    if (button.isEnabled() != enable) {
                        button.setEnabled(enable);
                    }
                    // An icon id of 0 or less hides the icon view; a positive id shows it.
                    int drawResId = resultItem.getButtonIcon(i);
                    if (iconView != null) {
                        iconView.setImageResource(drawResId);
                    }
                    if (drawResId <= 0)
                        ViewUtils.setVisibleOrGone(iconView, false);
                    else {
                        ViewUtils.setVisibleOrGone(iconView, true);
                    }
                    ViewUtils.setTextOrGone(titleText, resultItem.getButtonText(i));
                }
            }
            ViewUtils.setVisibleOrGone(rightInfoImage, resultItem.isVisibleButton(2));
        } else {
            // Hiding the bar also hides rightInfoImage, while bottomButtonsLayout keeps its
            // current visibility.
            ViewUtils.setVisibleOrGone(bottomDivider, false);
            ViewUtils.setVisibleOrGone(bottomButtonArea, false);
            ViewUtils.setVisibleOrGone(rightInfoImage, false);
        }

    }

    /**
     * Same per-button logic as bindButtonBar, but driven by a SearchResultItem. rightInfoImage is
     * always hidden here, so these rows never show the third action in any form.
     */
    public final void bindItemButtonBar(SearchResultItem resultItem) {
        if (resultItem == null)
            return;

        ViewUtils.setVisibleOrGone(rightInfoImage, false);
        if (resultItem.isVisibleButtonBar()) {

            ViewUtils.setVisibleOrGone(bottomDivider, true);
            ViewUtils.setVisibleOrGone(bottomButtonArea, true);
            ViewUtils.setVisibleOrGone(bottomButtonsLayout, true);

            int bottomButtonSize = bottomButtons.size();
            for (int i = 0; i < bottomButtonSize; i++) {
                ViewGroup button = bottomButtons.get(i);
                NaviTextView titleText = (NaviTextView) button.findViewById(R.id.tvButtonText);
                ImageView iconView = button.findViewById(R.id.ivButtonIcon);

                boolean visible = resultItem.isVisibleButton(i);
                int vis = visible ? View.VISIBLE : View.GONE;


                if (i == 2) {
                    vis = View.GONE;
                }
                if (button.getVisibility() != vis) {
                    button.setVisibility(vis);
                }
                if (vis == View.GONE) {
                    Spanned text = null;
                    ViewUtils.setTextOrGone(titleText, text);
                    if (iconView != null) {
                        iconView.setImageResource(0);
                    }
                } else {
                    boolean enable = resultItem.isEnableButton(i);
                    if (button.isEnabled() != enable) {
                        button.setEnabled(enable);
                    }
                    int drawResId = resultItem.getButtonIcon(i);
                    if (iconView != null) {
                        iconView.setImageResource(drawResId);
                    }
                    if (drawResId <= 0)
                        ViewUtils.setVisibleOrGone(iconView, false);
                    else {
                        ViewUtils.setVisibleOrGone(iconView, true);
                    }
                    ViewUtils.setTextOrGone(titleText, resultItem.getButtonText(i));
                }
            }
        } else {
            ViewUtils.setVisibleOrGone(bottomDivider, false);
            ViewUtils.setVisibleOrGone(bottomButtonArea, false);
        }
    }

    /**
     * Empties the four detail texts, so showW3wWords treats every slot as free, and forgets the
     * w3w slot. The texts are cleared only once detail3Text has been looked up.
     */
    public void clearTexts() {
        if (detail3Text != null) {
            detail1Text.setText("");
            detail2Text.setText("");
            detail3Text.setText("");
            detail4Text.setText("");
        }
        clickedInfoIndex = -1;
    }

    /**
     * Applies collapsed or expanded geometry. Expanded: the row is expandedHeight plus the button
     * area, the content area gets expandedHeight, the detail line is fixed at 16dp, the right
     * image is hidden and the title may wrap to two lines. Collapsed: row and content area both
     * take rowHeight, the bottom buttons and sub-other text are hidden, and the title is
     * single-line. Call it after a bind method so the rowHeight that method set is used.
     */
    public void setExpanded(boolean isFinishButtonSet) {

        if (isFinishButtonSet) {
            ViewUtils.setVisibleOrGone(bottomButtonsLayout, true);
            int height = expandedHeight;
            int progBottomHeight = UnitUtils.dpToPx(16, getResources());
            if (progAndInfosLayout != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progAndInfosLayout.getLayoutParams();
                if (progBottomHeight != layoutParams.height) {
                    layoutParams.height = progBottomHeight;
                    progAndInfosLayout.setLayoutParams(layoutParams);
                }
            }
            // For example, an expandedHeight of 300px and a 150px button area give a 450px row.
            height = (int) (getResources().getDimension(R.dimen.common_list_detail_button_area_height) + height);

            ViewGroup.LayoutParams params = this.getLayoutParams();
            if (params.height != height) {
                params.height = height;
                setLayoutParams(params);
            }

            height = expandedHeight;

            params = doubleLineView.getLayoutParams();
            if (params.height != height) {
                params.height = height;
                doubleLineView.setLayoutParams(params);
            }

            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textInfoLayout.getLayoutParams();
            // An anchor of 0 removes the rule that keeps the text block left of the right image.
            // The collapsed branch puts the rule back.
            textParams.addRule(RelativeLayout.LEFT_OF, 0);
            textInfoLayout.setLayoutParams(textParams);

            doubleLineView.setSelected(true);
            if (bottomButtonView != null) {
                bottomButtonView.setSelected(true);
            }

            ViewUtils.setVisibleOrGone(rightImage, false);

            titleText.setSingleLine(false);
            titleText.setMaxLines(2);

            LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) subText
                    .getLayoutParams();
            subLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            subLayoutParams.gravity = Gravity.NO_GRAVITY;
            subText.setLayoutParams(subLayoutParams);

        } else {
            ViewUtils.setVisibleOrGone(bottomButtonsLayout, false);
            // Sub-other text is hidden on collapse even when bindDoubleRow gave it text.
            ViewUtils.setVisibleOrGone(subOtherText, false);

            int height = rowHeight;

            ViewGroup.LayoutParams params = this.getLayoutParams();
            if (params.height != height) {
                params.height = height;
                setLayoutParams(params);
            }

            height = rowHeight;

            params = doubleLineView.getLayoutParams();
            if (params.height != height) {
                params.height = height;
                doubleLineView.setLayoutParams(params);
            }

            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textInfoLayout.getLayoutParams();
            textParams.addRule(RelativeLayout.LEFT_OF, rightImage.getId());
            textInfoLayout.setLayoutParams(textParams);

            doubleLineView.setSelected(false);
            if (bottomButtonView != null) {
                bottomButtonView.setSelected(false);
            }

            titleText.setSingleLine(true);
            titleText.setMaxLines(1);

            LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) subText
                    .getLayoutParams();
            subLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            subText.setLayoutParams(subLayoutParams);

        }
    }

    /**
     * Maps a status code to a user message: 2 gives an empty string, 3 a receiving-data message
     * and 903 a no-results message. Any other code gives a failure message with the code appended,
     * so 500 ends in "(500)".
     */
    public final String getErrorMessage(int error) {
        switch (error) {
            case 2:
                return "";
            case 3:
                return "데이터를 수신 중입니다.";
            case 903:
                return "검색결과가 없습니다.";
            default:
                return "데이터를 수신하지 못했습니다. (" + error + ")";
        }
    }


    /**
     * Needs progAndInfosLayout, so it can only run after initViews. Each lookup stays null if the
     * layout has no view with that id.
     */
    public final void findProgressViews() {
        progLayout = progAndInfosLayout.findViewById(R.id.layoutProg);
        progBar = progAndInfosLayout.findViewById(R.id.progDetail);
        progText = progAndInfosLayout.findViewById(R.id.tvProgText);
    }

    /**
     * Builds the view tree once per row. The row gets AbsListView layout params so it can serve as
     * a list row. Both layouts are inflated with this row as parent but not attached, so they get
     * this LinearLayout's layout params. They are then added in order: content area on top, bottom
     * buttons below. All clickable parts share this row as click listener, so onClick must tell
     * them apart.
     */
    @SuppressWarnings("deprecation")
    public final void initViews(Context context) {
        if (rowType == ROW_TYPE_DOUBLE) {
            rowHeight = getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height);
            expandedHeight = getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height_expanded);

        } else if (rowType == ROW_TYPE_POI_INFO) {
            rowHeight = getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height);
            expandedHeight = getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height_expanded_poi_info);

        } else {
            rowHeight = getResources().getDimensionPixelSize(R.dimen.common_list_single_row_height);
            expandedHeight = getResources().getDimensionPixelSize(R.dimen.common_list_single_row_height_expanded);
        }

        setOrientation(LinearLayout.VERTICAL);

        android.widget.AbsListView.LayoutParams listParams =
                new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        setLayoutParams(listParams);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        doubleLineView = (ViewGroup) inflater.inflate(R.layout.common_row_doubleline, this, false);
        bottomButtonView = (ViewGroup) inflater.inflate(R.layout.common_row_bottom_button, this, false);

        moreProgress = doubleLineView.findViewById(R.id.progMore);
        moreProgress.setVisibility(View.GONE);


        doubleLineContents = doubleLineView.findViewById(R.id.rlDoubleContents);
        contentsWrapper = doubleLineContents.findViewById(R.id.rlContentsWrapper);
        textInfoLayout = contentsWrapper.findViewById(R.id.llTextInfo);

        // Title
        titleText = textInfoLayout.findViewById(R.id.tvTitle);
        subContentLayout = textInfoLayout.findViewById(R.id.llSubContent);
        subText = subContentLayout.findViewById(R.id.tvSubText);
        subTextInfoLayout = subContentLayout.findViewById(R.id.llSubTextInfo);
        subOtherTextLayout = subTextInfoLayout.findViewById(R.id.llSubOtherTextInfo);
        subOtherText = subOtherTextLayout.findViewById(R.id.tvSubOtherText);

        popularLabel = doubleLineContents.findViewById(R.id.ivPopularLabel);

        // Single rows use gray05 for the title. The other types keep the layout's color until a
        // bind method sets one.
        if (rowType == CommonListRow.ROW_TYPE_SINGLE) {
            titleText.setTextColor(getResources().getColorStateList(R.color.inv_color_gray05));
        }

        progAndInfosLayout = doubleLineContents.findViewById(R.id.rlProgAndInfos);

        infoLayout = progAndInfosLayout.findViewById(R.id.layoutInfo);
        extraCountText = progAndInfosLayout.findViewById(R.id.tvExtraCount);
        infoOneLayout = infoLayout.findViewById(R.id.llInfoOne);
        detail1Layout = infoOneLayout.findViewById(R.id.llDetail1);
        detail1Icon = detail1Layout.findViewById(R.id.ivInfoIcon);
        detail1Text = detail1Layout.findViewById(R.id.tvInfoText);
        detail1Layout.setOnClickListener(this);

        dividerDetailInfo = infoOneLayout.findViewById(R.id.vDividerDetailInfo);

        detail2Layout = infoOneLayout.findViewById(R.id.llDetail2);
        detail2Icon = detail2Layout.findViewById(R.id.ivInfoIcon);
        detail2Text = detail2Layout.findViewById(R.id.tvInfoText);
        detail2Layout.setOnClickListener(this);

        detail3Layout = infoOneLayout.findViewById(R.id.llDetail3);
        detail3Icon = detail3Layout.findViewById(R.id.ivInfoIcon);
        detail3Text = detail3Layout.findViewById(R.id.tvInfoText);
        detail3Layout.setOnClickListener(this);

        detail4Layout = infoOneLayout.findViewById(R.id.llDetail4);
        detail4Icon = detail4Layout.findViewById(R.id.ivInfoIcon);
        detail4Text = detail4Layout.findViewById(R.id.tvInfoText);
        detail4Layout.setOnClickListener(this);


        leftImage = doubleLineView.findViewById(R.id.ivLeftImage);
        rightImage = doubleLineView.findViewById(R.id.ivRightImage);
        rightImage.setOnClickListener(this);

        rightInfoImage = doubleLineView.findViewById(R.id.ivRightInfoImage);
        rightInfoImage.setOnClickListener(this);

        // Bottom Button
        bottomButtonArea = bottomButtonView.findViewById(R.id.rlBottomBtns);
        bottomButtonsLayout = bottomButtonArea.findViewById(R.id.layoutBottomBtn);
        bottomButtons = new ArrayList<>();
        bottomButtons.add(firstButton = bottomButtonsLayout.findViewById(R.id.btnFirst));
        bottomButtons.add(secondButton = bottomButtonsLayout.findViewById(R.id.btnSecond));
        bottomButtons.add(thirdButton = bottomButtonsLayout.findViewById(R.id.btnThird));
        bottomButtons.add(fourthButton = bottomButtonsLayout.findViewById(R.id.btnFourth));

        for (int i = 0, size = bottomButtons.size(); i < size; i++) {
            ViewGroup button = bottomButtons.get(i);
            button.setOnClickListener(this);
        }

        // Set Information
        ViewGroup.LayoutParams param = doubleLineView.getLayoutParams();
        // The content area fills the height the row is given, until setExpanded sets explicit
        // heights.
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        doubleLineView.setLayoutParams(param);

        addView(doubleLineView);

        bottomDivider = bottomButtonView.findViewById(R.id.vDividerDetail);

        addView(bottomButtonView);
        bottomButtonView.setVisibility(VISIBLE);
    }

    /**
     * Shows the text and makes the view visible. Null or empty text only hides the view and leaves
     * its old text in place.
     */
    public final void setOptionalText(NaviTextView view, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            setTextIfChanged(view, text);
            ViewUtils.setVisibleOrGone(view, true);
        } else {
            ViewUtils.setVisibleOrGone(view, false);
        }
    }

    /**
     * Sets the text only when it differs, ignoring case: replacing "abc" with "ABC" keeps "abc".
     * Null or empty input always sets an empty string, and a null view is ignored.
     */
    public final void setTextIfChanged(TextView tv, CharSequence charSequence) {
        if (tv == null) return;

        if (TextUtils.isEmpty(charSequence))
            tv.setText("");
        else {
            if (tv.getText().toString().equalsIgnoreCase(charSequence.toString()) == false)
                tv.setText(charSequence);
        }
    }

    /**
     * Turns the row into a blank gray filler, hiding all texts, images and the detail line. The
     * height is only stored in rowHeight and takes effect when setExpanded(false) runs.
     */
    public void setEmptyArea(int height) {
        rowHeight = height;

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.inv_color_gray04));
        RelativeLayout.LayoutParams contentsLayoutParams = (RelativeLayout.LayoutParams) textInfoLayout.getLayoutParams();
        contentsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textInfoLayout.setLayoutParams(contentsLayoutParams);


        textInfoLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleText
                .getLayoutParams();
        titleLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        titleLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        titleLayoutParams.setMargins(0, 0, 0, 0);
        titleText.setLayoutParams(titleLayoutParams);
        titleText.setMaxLines(1);

        LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) subText
                .getLayoutParams();
        subLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        subLayoutParams.setMargins(0, UnitUtils.dpToPx(2, getResources()), 0,
                0);
        subLayoutParams.gravity = Gravity.NO_GRAVITY;
        subText.setLayoutParams(subLayoutParams);

        subText.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.inv_selector_common_tv_row2_subtxt));
        subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);


        ViewUtils.setVisibleOrGone(progAndInfosLayout, false);
        ViewUtils.setVisibleOrGone(moreProgress, false);
        ViewUtils.setVisibleOrGone(leftImage, false);
        ViewUtils.setVisibleOrGone(rightImage, false);

        ViewUtils.setVisibleOrGone(popularLabel, false);

        ViewUtils.setTextOrGone(titleText, null);
        ViewUtils.setTextOrGone(subText, null);
        ViewUtils.setTextOrGone(subOtherText, null);
    }


    public void setGroupPos(int groupPos) {
        this.groupPos = groupPos;
    }

    public void setOnClickRightButtonListener(OnRightButtonClickListener listener) {
        rightButtonListener = listener;
    }

    /**
     * This listener also receives rightInfoImage clicks, reported as button index 2.
     */
    public void setOnClickBottomButtonListener(OnRowLongClickListener listener) {
        bottomButtonListener = listener;
    }

    public void setOnClickDetailInfoListener(OnDetailInfoClickListener listener) {
        detailInfoListener = listener;
    }

    /**
     * Only views tagged with an Integer are reported. The tag is the info index set when the slot
     * was bound.
     */
    private void notifyDetailInfo(View v) {
        if (detailInfoListener != null && v.getTag() instanceof Integer) {
            detailInfoListener.onClickDetailInfo(v, groupPos, (Integer) v.getTag());
        }
    }

    /**
     * Routes each click by view. The right image goes to rightButtonListener, and any child of
     * bottomButtonsLayout goes to bottomButtonListener with its index. rightInfoImage goes to
     * bottomButtonListener as index 2. Detail slots either notify detailInfoListener or copy the
     * address, and any other view goes to detailInfoListener with its tag.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivRightImage) {
            if (rightButtonListener != null) {
                rightButtonListener.onClickRightButton(v, groupPos);
            }
        } else if (v.getParent() == bottomButtonsLayout) {

            // Maps the button id to its index in bottomButtons. A child of the layout with any
            // other id is ignored.
            int buttonIndex = 0;
            if (v.getId() == R.id.btnFirst) {
                buttonIndex = 0;
            } else if (v.getId() == R.id.btnSecond) {
                buttonIndex = 1;
            } else if (v.getId() == R.id.btnThird) {
                buttonIndex = 2;
            } else if (v.getId() == R.id.btnFourth) {
                buttonIndex = 3;
            } else {
                return;
            }

            if (bottomButtonListener == null)
                return;

            bottomButtonListener.onRowLongClick(v, groupPos, buttonIndex);

        } else if (v.getId() == R.id.ivRightInfoImage) {
            if (bottomButtonListener == null)
                return;

            // Reported as the third bottom button because bindButtonBar shows this image in that
            // button's place.
            bottomButtonListener.onRowLongClick(v, groupPos, 2);


        } else {
            // 정보 영역 클릭: w3w 주소가 표시된 항목이면 클립보드로 복사
            if (v.getId() == R.id.llDetail1) {
                // Clicks on the four detail rows end in this branch. They copy only when the row
                // holds the w3w address, and otherwise go to detailInfoListener.
                if (clickedInfoIndex != 1) {
                    notifyDetailInfo(v);
                    return;
                }
            } else if (v.getId() == R.id.llDetail2) {
                // Each slot compares its own number with clickedInfoIndex. Slot 2 copies only when
                // showW3wWords last put the address into detail2Layout.
                if (clickedInfoIndex != 2) {
                    notifyDetailInfo(v);
                    return;
                }
            } else if (v.getId() == R.id.llDetail3) {
                if (clickedInfoIndex != 3) {
                    notifyDetailInfo(v);
                    return;
                }
            } else if (v.getId() == R.id.llDetail4) {
                if (clickedInfoIndex != 4) {
                    notifyDetailInfo(v);
                    return;
                }
            } else {
                if (detailInfoListener != null) {
                    // Any other view reports its tag as the index. A missing tag makes the
                    // unboxing throw NullPointerException, which is caught and leaves index 0.
                    int buttonIndex = 0;

                    try {
                        buttonIndex = (int) v.getTag();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    detailInfoListener.onClickDetailInfo(v, groupPos, buttonIndex);
                }
                return;
            }
            // Reached only for the detail slot holding the address. Copies copyText as plain text
            // and confirms with a long toast.
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("w3wWords", copyText);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.makeToastWithDuration(getContext(), "주소가 복사되었습니다", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Writes "///" plus the address into the first detail slot whose text reads empty, checking
     * detail1 to detail4 in order. It records that slot in clickedInfoIndex and the copy text in
     * copyText, and also shows the detail line. Calling clearTexts first makes the address land in
     * detail1.
     */
    public void showW3wWords(String w3wWords) {
        ViewUtils.setVisibleOrGone(progAndInfosLayout, true);

        NaviTextView tvW3wWordsPlus = detail1Layout.findViewById(R.id.tvInfoText);
        NaviTextView tvW3wWords = detail2Layout.findViewById(R.id.tvInfoText);
        NaviTextView tvW3wNumber = detail3Layout.findViewById(R.id.tvInfoText);
        NaviTextView tvW3wKana = detail4Layout.findViewById(R.id.tvInfoText);
        if (tvW3wWordsPlus != null && tvW3wWords != null && tvW3wNumber != null && tvW3wKana != null) {
            // In the first slot the text is "///" plus the address, underlined from index 3 so the
            // slashes stay plain. The whole view takes a fixed color.
            if (tvW3wWordsPlus.getText().equals("")) {
                copyText = String.format("///%s", w3wWords);
                String str = String.format("///%s", w3wWords);
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new UnderlineSpan(), 3, str.length(), 0);
                ViewUtils.setTextOrGone(tvW3wWordsPlus, ss);
                tvW3wWordsPlus.setTextColor(Color.parseColor("#3863D1"));
                tvW3wWordsPlus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                ViewUtils.setVisibleOrGone(detail1Layout, true);
                clickedInfoIndex = 1;
            } else if (tvW3wWords.getText().equals("")) {
                copyText = String.format("///%s", w3wWords);
                // Later slots add a "|  " separator: for "a.b.c" the text is "|  ///a.b.c", 11
                // characters long. The color span covers 3 to 11, slashes and address, and the
                // underline covers 6 to 11, the address only, so the bar keeps the view's own
                // color.
                String str = String.format("|  ///%s", w3wWords);
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new UnderlineSpan(), 6, str.length(), 0);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3863D1")), 3, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ViewUtils.setTextOrGone(tvW3wWords, ss);
                ViewUtils.setVisibleOrGone(detail2Layout, true);
                tvW3wWords.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                clickedInfoIndex = 2;
            } else if (tvW3wNumber.getText().equals("")) {
                copyText = String.format("///%s", w3wWords);
                String str = String.format("|  ///%s", w3wWords);
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new UnderlineSpan(), 6, str.length(), 0);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3863D1")), 3, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ViewUtils.setTextOrGone(tvW3wNumber, ss);
                ViewUtils.setVisibleOrGone(detail3Layout, true);
                tvW3wNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                clickedInfoIndex = 3;
            } else {
                copyText = String.format("///%s", w3wWords);
                String str = String.format("|  ///%s", w3wWords);
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new UnderlineSpan(), 6, str.length(), 0);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3863D1")), 3, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ViewUtils.setTextOrGone(tvW3wKana, ss);
                ViewUtils.setVisibleOrGone(detail4Layout, true);
                tvW3wKana.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                clickedInfoIndex = 4;
            }
        }
    }

}
