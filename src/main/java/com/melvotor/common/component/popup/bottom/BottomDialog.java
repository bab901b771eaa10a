/*
 * Shows a bottom sheet of BottomItem rows inside an activity's content view, over a full-screen
 * dim layer, without a platform dialog window. Callers configure it with chained setters and then
 * call show(). show() runs build(), which creates the dim layer and the sheet (an optional header,
 * the item list or grid, and a footer that closes it) and attaches them; show() then starts the
 * enter animation, takes focus for the back key and sets the grid columns. dismiss() plays the
 * exit animation, whose listener calls removeViews() to detach the layer and reset the showing and
 * exiting flags; clear() detaches at once. The back key, a footer tap and, unless disabled, a tap
 * on the dim layer all lead to dismiss(), and the last two also call the CancelListener.
 */
package com.melvotor.common.component.popup.bottom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvotor.common.component.popup.bottom.items.BottomItem;
import com.melvotor.utils.UnitUtils;
import com.pritabex.melvotor.R;

import java.util.List;

/**
 * Suppresses the deprecation warnings from Html.fromHtml(String) and
 * WindowManager.getDefaultDisplay(), both used below.
 */
@SuppressWarnings("deprecation")
public class BottomDialog {
    /**
     * Set true at the end of build() and false in removeViews(); isShowing() reports it.
     */
    private boolean showing = false;
    /**
     * True from the start of the exit animation until removeViews(); while true, dismiss() returns
     * without restarting the exit.
     */
    private boolean exiting = false;
    /**
     * When true, landscape grids get one column per item, up to six, instead of the fixed count;
     * see updateColumns().
     */
    private boolean autoColumns = true;

    /**
     * The vertical sheet aligned to the bottom of dimLayout. Header, list and footer are stacked
     * in it, and the enter and exit animations run on it.
     */
    private LinearLayout contentLayout;

    /**
     * The list or grid made by initList(). It is null before build() and after removeViews(), and
     * updateColumns() treats null as not built.
     */
    private View contentView;

    private final Context context;
    private ViewGroup header;
    private ViewGroup footer;
    /**
     * Host the dim layer is added to; when it is null at build(), it becomes the activity's
     * content view.
     */
    private ViewGroup parentView;
    /**
     * Full-screen layer behind the sheet. Its click listener handles taps outside the sheet, and
     * it takes focus to receive the back key.
     */
    private ViewGroup dimLayout;
    private Animation enterAnimation;
    private Animation exitAnimation;

    /**
     * Parsed as HTML in initHeader(); empty or null means no header and no header divider.
     */
    public String headerText;
    private String footerText;

    /**
     * Shared by reference with the adapter, and read again on every layout pass of the list and by
     * updateColumns().
     */
    public List<BottomItem> items;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * One of the BottomItemAdapter TYPE_ constants; TYPE_GRID makes a GridView and any other value
     * makes a ListView.
     */
    public int layoutType;
    /**
     * Grid column count; 0 means the default of 3.
     */
    private int columns;
    private CancelListener cancelListener;

    /**
     * A value of -1 marks a setting as unset, so build() and initList() fall back to their
     * defaults.
     */
    private int verticalSpacing = -1;
    private int paddingLeft = -1;
    private int paddingTop = -1;
    private int paddingRight = -1;
    private int paddingBottom = -1;
    private int radius = -1;
    private int gravity = -1;
    private boolean cancelOutside = true;

    public BottomDialog(Context context) {
        this.context = context;
    }

    /**
     * Null lets build() load the slide-in default.
     */
    public BottomDialog setEnterAnimation(Animation animation) {
        enterAnimation = animation;

        return this;
    }

    /**
     * Ignored unless setLayoutType(BottomItemAdapter.TYPE_GRID) was already called, so the call
     * order matters. The count is applied at build time and by updateColumns().
     */
    public BottomDialog setColumns(int count) {
        if (layoutType != BottomItemAdapter.TYPE_GRID) {
            return this;
        } else {
            this.columns = count;
        }

        return this;
    }

    public BottomDialog setLayoutType(int type) {
        this.layoutType = type;
        return this;
    }

    /**
     * Builds and attaches the sheet, then plays the enter animation; enterAnimation is non-null
     * here because build() loads the default when none was set.
     */
    public void show() {
        build();

        contentLayout.startAnimation(enterAnimation);

        // The dim layer must be focusable and focused for its key listener to receive the back
        // key.
        dimLayout.setFocusableInTouchMode(true);
        dimLayout.requestFocus();

        dimLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event dismisses, so one back press triggers a single dismiss;
                // returning true consumes it.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        updateColumns();
    }

    /**
     * Creates fresh views on each call, adds a new dim layer to parentView and marks the dialog
     * showing, but starts no animation. When no parent view was set, context must be an Activity
     * for the cast below.
     */
    public BottomDialog build() {
        if (parentView == null) {
            parentView = (ViewGroup) ((Activity) context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        }

        dimLayout = new RelativeLayout(context);
        dimLayout.setId(R.id.rlDialog);
        dimLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_dim));
        RelativeLayout.LayoutParams dimLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dimLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dimLayout.setLayoutParams(dimLayoutParams);
        dimLayout.setOnClickListener(dimClickListener);

        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        if (gravity >= 0) {
            contentLayout.setGravity(gravity);
        }
        // Rounds the sheet's top corners; the list's grey fills the rounded background.
        if (radius >= 0) {
            float corner = UnitUtils.dpToPx(radius, context.getResources());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(ContextCompat.getColor(context, R.color.color_grey01));
            shape.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
            contentLayout.setBackground(shape);
            contentLayout.setClipToOutline(true);
        }

        // Header, footer and list are made first and then added in order: header with divider,
        // list, divider with footer. initFooter() always sets footer, so the close row and its
        // divider are always present.
        initHeader();
        initFooter();
        initList();

        if (header != null) {
            View divider = new View(context);
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UnitUtils.dpToPx(1.0f, context.getResources())));
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_grey02));
            contentLayout.addView(header);
            contentLayout.addView(divider);
        }

        if (contentView != null) {
            contentLayout.addView(contentView);
        }

        if (footer != null) {
            View divider = new View(context);
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UnitUtils.dpToPx(1.0f, context.getResources())));
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_grey02));
            contentLayout.addView(divider);
            contentLayout.addView(footer);
        }

        dimLayout.addView(contentLayout);

        parentView.addView(dimLayout);

        if (enterAnimation == null) {
            enterAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        }

        if (exitAnimation == null) {
            exitAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
        }

        // Raises the host above its siblings in its own parent so the sheet is drawn on top.
        parentView.bringToFront();

        showing = true;
        return this;
    }

    /**
     * Makes the list backed by a BottomItemAdapter over items and stores it in contentView for
     * build() to add.
     */
    private void initList() {
        // full-width, wrap-content params aligned to the parent bottom
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        listParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        AbsListView list;
        if (layoutType == BottomItemAdapter.TYPE_GRID) {
            list = new GridView(context);
        } else {
            list = new ListView(context);
        }

        list.setLayoutParams(listParams);
        list.setId(R.id.lvList);

        BottomItemAdapter adapter = new BottomItemAdapter(context, layoutType);
        adapter.setItems(items);

        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);

        // The transparent selector hides the default row highlight; rows draw their own background
        // from the adapter.
        list.setSelector(android.R.color.transparent);

        // This listener runs on every layout pass while the list is attached. Each time it picks
        // the height from the current orientation.
        if (list instanceof ListView) {
            final ListView listView = (ListView) list;
            listView.setDivider(null);
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ListAdapter adapter = listView.getAdapter();
                    // Row 0 is inflated fresh on each pass as a sample for measuring the row
                    // height.
                    View item = adapter.getView(0, null, listView);
                    int changedHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

                    boolean isLandScape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    // With more than four items in landscape, the list is capped at four rows of
                    // the sample's height; for example, a 120 px row gives 480 px. Otherwise the
                    // list wraps its content.
                    if (items.size() > 4 && isLandScape) {

                        // A 0 spec is UNSPECIFIED, so the sample measures at its natural size.
                        item.measure(0, 0);

                        changedHeight = item.getMeasuredHeight() * 4;
                    }
                    // Setting params requests another layout pass, so they are set only when the
                    // height changes; otherwise each pass would schedule the next one for as long
                    // as the sheet is shown. LinearLayout params are used because the list's
                    // parent is contentLayout.
                    ViewGroup.LayoutParams current = listView.getLayoutParams();
                    if (!(current instanceof LinearLayout.LayoutParams)
                            || current.width != ViewGroup.LayoutParams.MATCH_PARENT
                            || current.height != changedHeight) {
                        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, changedHeight));
                    }
                }
            };
            listView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            // Removing the listener on detach stops it from running after the sheet leaves the
            // window.
            listView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    listView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            });
        }

        // Unset grid values fall back to 3 columns, 17 dp vertical spacing, and 15 dp top and
        // bottom padding with none at the sides.
        if (list instanceof GridView) {
            Resources resources = context.getResources();

            ((GridView) list).setNumColumns(columns == 0 ? 3 : columns);
            ((GridView) list).setVerticalSpacing(
                    UnitUtils.dpToPx(verticalSpacing == -1 ? 17.0f : verticalSpacing, resources));
            ((GridView) list).setPadding(
                    UnitUtils.dpToPx(paddingLeft == -1 ? 0.0f : paddingLeft, resources),
                    UnitUtils.dpToPx(paddingTop == -1 ? 15.0f : paddingTop, resources),
                    UnitUtils.dpToPx(paddingRight == -1 ? 0.0f : paddingRight, resources),
                    UnitUtils.dpToPx(paddingBottom == -1 ? 15.0f : paddingBottom, resources));
        }

        contentView = list;
        list.setBackgroundColor(ContextCompat.getColor(context, R.color.color_grey01));
    }

    /**
     * Inflates the close row, 60 dp high; a tap dismisses the sheet and then calls the cancel
     * listener.
     */
    private void initFooter() {
        footer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.bottom_dialog_footer, null);
        footer.setClickable(true);
        footer.setId(R.id.rlfooter);

        TextView centerText = (TextView) footer.findViewById(R.id.tvCenter);

        if (TextUtils.isEmpty(footerText)) {
            // The fallback label is stored back into footerText, so later builds keep it too.
            footerText = "닫기";
        }

        centerText.setText(footerText);

        LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UnitUtils.dpToPx(60, context.getResources()));

        footer.setLayoutParams(footerLayoutParams);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    /**
     * Clears header first so that a rebuild after the header text is removed drops the old header.
     * The header is 60 dp high for TYPE_SIMPLE and 30 dp otherwise.
     */
    private void initHeader() {
        header = null;
        if (TextUtils.isEmpty(headerText)) return;

        header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.bottom_dialog_header, null);
        header.setId(R.id.rlheader);

        TextView centerText = (TextView) header.findViewById(R.id.tvCenter);
        centerText.setText(Html.fromHtml(headerText));

        int padding = 30;

        if (layoutType == BottomItemAdapter.TYPE_SIMPLE) {
            padding = 60;
        }

        LinearLayout.LayoutParams handleLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UnitUtils.dpToPx(padding, context.getResources()));

        header.setLayoutParams(handleLayoutParams);
    }

    /**
     * Starts the exit animation, whose listener removes the views when it ends. Does nothing while
     * exiting, or when dimLayout is null, as it is before build() and after removal.
     */
    public void dismiss() {
        if (exiting) {
            return;
        }

        if (dimLayout == null)
            return;
        exitAnimation.setAnimationListener(exitListener);

        contentLayout.startAnimation(exitAnimation);
    }

    /**
     * Detaches at once, without the exit animation and without calling the cancel listener.
     */
    public void clear() {
        removeViews();
    }

    /**
     * onAnimationStart sets exiting so that dismiss() calls during the animation are ignored;
     * onAnimationEnd removes the layer.
     */
    private Animation.AnimationListener exitListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            exiting = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            removeViews();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Shared end step of dismiss() and clear(). Resetting dimLayout and contentView makes
     * dismiss() and updateColumns() do nothing until the next build().
     */
    private void removeViews() {

        if (parentView != null && dimLayout != null) {
            parentView.removeView(dimLayout);
        }

        dimLayout = null;
        contentView = null;

        exiting = false;
        showing = false;
    }

    /**
     * Runs for taps on the dim layer itself, and does nothing when cancelOutside is false.
     */
    private View.OnClickListener dimClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (parentView == null) {
                return;
            }

            if (dimLayout == null) {
                return;
            }

            if (!cancelOutside) {
                return;
            }

            dismiss();

            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    };

    public boolean isShowing() {
        return showing;
    }

    /**
     * Sets the grid column count from the display rotation. Upright rotations use columns (3 when
     * it is 0). Sideways rotations use min(items, 6) when autoColumns is on, so 8 items give 6 and
     * 4 give 4; otherwise they use the same fixed count. Does nothing before build() or for a
     * ListView.
     */
    public void updateColumns() {
        if (parentView == null) return;

        if (contentView == null) return;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int numColumn = 0;
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                numColumn = columns == 0 ? 3 : columns;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                if (autoColumns) {
                    numColumn = Math.min(items.size(), 6);
                } else {
                    numColumn = columns == 0 ? 3 : columns;
                }
                break;
        }

        if (contentView instanceof GridView) {
            ((GridView) contentView).setNumColumns(numColumn);
        }
    }

    public BottomDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;

        return this;
    }

    public BottomDialog setAutoColumns(boolean autoColumns) {
        this.autoColumns = autoColumns;

        return this;
    }

    /**
     * Empty or null gives the default close label.
     */
    public BottomDialog setFooterText(String footerText) {
        this.footerText = footerText;

        return this;
    }

    /**
     * Grid padding in dp for initList(); -1 on a side keeps that side's default.
     */
    public BottomDialog setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;

        return this;
    }

    /**
     * Grid row spacing in dp; -1 keeps 17 dp.
     */
    public BottomDialog setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;

        return this;
    }

    /**
     * Corner radius in dp of the sheet's top corners; unset, they stay square.
     */
    public BottomDialog setRadius(int radius) {
        this.radius = radius;

        return this;
    }

    /**
     * Gravity of the rows inside the sheet; unset, the layout's own applies.
     */
    public BottomDialog setGravity(int gravity) {
        this.gravity = gravity;

        return this;
    }

    /**
     * With false, a tap on the dimmed area outside the sheet neither closes it nor calls the
     * cancel listener. True by default.
     */
    public BottomDialog setCancelOutSide(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;

        return this;
    }

    /**
     * Read at build time as HTML; empty or null hides the header.
     */
    public BottomDialog setHeaderText(String headerText) {
        this.headerText = headerText;

        return this;
    }

    /**
     * Null lets build() load the slide-out default.
     */
    public BottomDialog setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;

        return this;
    }

    public BottomDialog setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

        return this;
    }

    public BottomDialog setItems(List<BottomItem> items) {
        this.items = items;

        return this;
    }

    /**
     * Host for the dim layer; when it is unset, build() uses the activity's content view.
     */
    public BottomDialog setParentView(ViewGroup parentView) {
        this.parentView = parentView;

        return this;
    }
}
