/*
 * Builds a bottom-sheet overlay inside a parent view: a translucent full-size RelativeLayout holds
 * a bottom-aligned vertical container with an optional header, a ListView or GridView fed by
 * BottomPopupAdapter, and a footer button. Callers chain the setters and then call show. show
 * calls create to build and attach the views, starts the show animation, takes focus for back-key
 * handling and sets grid columns for the current rotation. hide plays the hide animation through
 * HideAnimListener, while hideNoAnimate detaches the views at once and resets the showing and
 * hiding flags. The static accessors give the separate listener classes access to private state.
 */
package com.melvotor.common.component.popup.bottom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotor.common.component.popup.bottom.items.Iitem;
import com.melvotor.utils.ConvertUtil;

import java.util.List;

import unnamed.BackKeyListener;
import unnamed.BackgroundClickListener;
import unnamed.FootClickListener;
import unnamed.HideAnimListener;
import unnamed.ListLayoutListener;

public class NaviBottomDialog{

    /**
     * When no parent is set, this must be an Activity, because create casts it to find the content
     * view.
     */
    private final Context context;

    private ViewGroup rootView;

    private ViewGroup parent;
    private ViewGroup headView;
    private ViewGroup footView;
    private View contentView;

    private LinearLayout contentContainer;

    private int type;
    private String headStr;
    private String footStr;
    private List<Iitem> items;
    private int columns;
    private Animation showAnim;
    private Animation hideAnim;
    private AdapterView.OnItemClickListener itemClickListener;
    private BottomDialogListener dialogListener;

    /**
     * create sets showing and removeDialogViews clears it; hiding changes only through setHiding,
     * and hide checks it to ignore repeated calls.
     */
    private boolean showing = false;
    private boolean hiding = false;

    /**
     * Read only by refreshDialog, and only in landscape.
     */
    private boolean fillGridColumns = true;

    /**
     * -1 means unset; create substitutes dip defaults of 17 for spacing, 0 for side padding and 15
     * for top and bottom padding.
     */
    private int gridVerticalSpace = -1;
    private int gridPaddingLeft = -1;
    private int gridPaddingTop = -1;
    private int gridPaddingRight = -1;
    private int gridPaddingBottom = -1;

    public NaviBottomDialog(Context context) {
        this.context = context;
    }

    /**
     * Works when nothing is attached: the null check skips removal, and the fields and flags are
     * reset either way.
     */
    private void removeDialogViews() {
        if(parent != null && rootView != null){
            parent.removeView(rootView);
        }
        rootView = null;
        contentView = null;
        hiding = false;
        showing = false;
    }

    // Accessors for the dialog's listeners
    public static void setHiding(NaviBottomDialog dialog, boolean hiding) {
        dialog.hiding = hiding;
    }

    public static void removeViews(NaviBottomDialog dialog) {
        dialog.removeDialogViews();
    }

    public static BottomDialogListener getDialogListener(NaviBottomDialog dialog) {
        return dialog.dialogListener;
    }

    public NaviBottomDialog setType(int type){
        this.type = type;
        return this;
    }
    public NaviBottomDialog setHeadStr(String title){
        this.headStr = title;
        return this;
    }
    public NaviBottomDialog setFootStr(String title){
        this.footStr = title;
        return this;
    }
    public NaviBottomDialog setItems(List<Iitem> items){
        this.items = items;
        return this;
    }

    /**
     * 열 갯수
     */
    public NaviBottomDialog setShowColumes(int colume){
        // Ignores the value unless the type is already TYPE_GRID, so setType must come first;
        // setShowColumes(4).setType(TYPE_GRID) leaves columns at 0 and the grid falls back to 3.
        if (type != BottomPopupAdapter.TYPE_GRID) return this;
        this.columns = colume;
        return this;
    }
    public NaviBottomDialog setShowAnim(Animation anim){
        this.showAnim = anim;
        return this;
    }
    public NaviBottomDialog setHideAnim(Animation anim){
        this.hideAnim = anim;
        return this;
    }

    public NaviBottomDialog setItemClickListener(AdapterView.OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
        return this;
    }

    public NaviBottomDialog setButtomDialogListener(BottomDialogListener dialogListener){
        this.dialogListener = dialogListener;
        return this;
    }

    /**
     * dialog 를 표시할 view
     */
    public NaviBottomDialog setParent(ViewGroup parent){
        this.parent = parent;
        return this;
    }

    public NaviBottomDialog setFillGaroGridViewColume(boolean fillGaroGridViewColume){
        this.fillGridColumns = fillGaroGridViewColume;
        return this;
    }

    /**
     * Sets vertical space of GridView item
     */
    public NaviBottomDialog setGridVerticalSpace(int space) {
        this.gridVerticalSpace = space;
        return this;
    }

    /**
     * Sets padding of GridView
     */
    public NaviBottomDialog setGridPadding(int left, int top, int right, int bottom) {
        this.gridPaddingLeft = left;
        this.gridPaddingTop = top;
        this.gridPaddingRight = right;
        this.gridPaddingBottom = bottom;
        return this;
    }

    /**
     * Each call builds a new root view and adds it to the parent; show calls this every time.
     */
    public NaviBottomDialog create(){
        if (parent == null){
            // The default parent is the Activity's content frame; a context that is not an
            // Activity fails this cast with ClassCastException.
            parent = (ViewGroup)((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        }

        rootView = new RelativeLayout(context);
        rootView.setId(R.id.bottom_dialog_root_layout);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.navi_black_transp_60));
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The root covers the whole parent, so taps on the translucent area outside the container
        // go to BackgroundClickListener.
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.setLayoutParams(rootParams);
        rootView.setOnClickListener(backgroundClickListener);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentContainer = new LinearLayout(context);
        contentContainer.setLayoutParams(containerParams);
        contentContainer.setOrientation(LinearLayout.VERTICAL);

        headView = null;
        if (!TextUtils.isEmpty(headStr)){
            headView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.navi_bottom_dialog_head, null);
            headView.setId(R.id.bottom_dialog_head_layout);
            TextView title = (TextView) headView.findViewById(R.id.bottom_ditem_title);
            title.setText(Html.fromHtml(headStr));
            LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtil.DIP2PX(type == BottomPopupAdapter.TYPE_LIST_ROUTE_INFO ? 60 : 30 ,context.getResources()));
            headView.setLayoutParams(headParams);
        }

        // The footer is always built; an empty footStr is replaced by the default label and
        // written back, so later create calls reuse it.
        footView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.navi_bottom_dialog_foot, null);
        footView.setClickable(true);
        footView.setId(R.id.bottom_dialog_foot_layout);
        TextView title = (TextView) footView.findViewById(R.id.bottom_ditem_title);
        if (TextUtils.isEmpty(footStr)) footStr = "닫기";
        title.setText(footStr);
        LinearLayout.LayoutParams footParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtil.DIP2PX(60,context.getResources()));
        footView.setLayoutParams(footParams);
        footView.setOnClickListener(new FootClickListener(this));

        RelativeLayout.LayoutParams contentViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (type == BottomPopupAdapter.TYPE_GRID) contentView = new GridView(context);
        else contentView = new ListView(context);
        contentView.setLayoutParams(contentViewParams);
        contentView.setId(R.id.bottom_dialog_contents_list);

        BottomPopupAdapter adapter = new BottomPopupAdapter(context, type);
        adapter.setData(items);
        // Both GridView and ListView are AbsListView, so this branch runs for either type.
        if (contentView instanceof AbsListView){
            ((AbsListView)contentView).setAdapter(adapter);
            ((AbsListView)contentView).setOnItemClickListener(itemClickListener);
            ((AbsListView)contentView).setSelector(android.R.color.transparent);
            if (contentView instanceof ListView) {
                ListView listView = (ListView) contentView;
                listView.setDivider(null);
                // Registered on each create call with this dialog and the list; what runs on
                // layout lives in ListLayoutListener.
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this, listView));
            }

            if (contentView instanceof GridView) {
                Resources res = context.getResources();
                GridView gridView = (GridView) contentView;
                // 0 columns means 3; setShowColumes(4) on a grid dialog gives 4. refreshDialog may
                // change this after show.
                gridView.setNumColumns(columns == 0 ? 3 : columns);
                // Values are in dip and converted to pixels, e.g. an unset spacing becomes 17 dip.
                gridView.setVerticalSpacing(ConvertUtil.DIP2PX(gridVerticalSpace == -1 ? 17 : gridVerticalSpace, res));
                gridView.setPadding(ConvertUtil.DIP2PX(gridPaddingLeft == -1 ? 0 : gridPaddingLeft, res),
                        ConvertUtil.DIP2PX(gridPaddingTop == -1 ? 15 : gridPaddingTop, res),
                        ConvertUtil.DIP2PX(gridPaddingRight == -1 ? 0 : gridPaddingRight, res),
                        ConvertUtil.DIP2PX(gridPaddingBottom == -1 ? 15 : gridPaddingBottom, res));
            }
        }

        contentView.setBackgroundColor(ContextCompat.getColor(context, R.color.navi_bottom_dialog_background));

        if (headView != null){
            // A 1-dip line separates the header from the list.
            View headSubView = new View(context);
            headSubView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtil.DIP2PX(1,context.getResources())));
            headSubView.setBackgroundColor(ContextCompat.getColor(context, R.color.navi_black_transp_10));

            contentContainer.addView(headView);
            contentContainer.addView(headSubView);
        }

        if(contentView != null) contentContainer.addView(contentView);

        if(footView != null){
            View footSubView = new View(context);
            footSubView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtil.DIP2PX(1,context.getResources())));
            footSubView.setBackgroundColor(ContextCompat.getColor(context, R.color.navi_black_transp_10));

            contentContainer.addView(footSubView);
            contentContainer.addView(footView);
        }

        rootView.addView(contentContainer);

        // Adding the root shows the dialog at once; show then animates only the container, so the
        // dark background appears without animation.
        parent.addView(rootView);

        // Animations are loaded only when none were given, so custom ones set earlier are kept.
        if(showAnim == null) showAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_show);
        if(hideAnim == null) hideAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_hide);

        // This raises the parent within its own parent's child order, not the root view inside the
        // parent.
        parent.bringToFront();

        showing = true;
        return this;
    }

    public boolean isShowing(){
        return showing;
    }

    public void show(){
        create();
        contentContainer.startAnimation(showAnim);
        // The root must hold focus so BackKeyListener receives key events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(this));
        // Resets the grid column count for the current rotation, which can override the count set
        // in create.
        refreshDialog();
    }

    /**
     * Does nothing while hiding is set. Without a root view no listener is attached and no
     * animation starts.
     */
    public void hide(){
        if(hiding) return;
        if(rootView == null) return;
        // The views stay attached here; HideAnimListener, built with this dialog, is notified when
        // the animation ends.
        hideAnim.setAnimationListener(hideAnimListener);
        contentContainer.startAnimation(hideAnim);
    }

    public void hideNoAnimate(){
        // Detaches the root with no animation and clears both flags, so a later show starts fresh.
        removeDialogViews();
    }

    public void refreshDialog(){
        // Returns early before create and after the views are removed, since contentView is null
        // then.
        if (parent == null || contentView == null) return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        if (contentView instanceof GridView){
            int cow;
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                cow = columns == 0 ? 3 : columns;
            } else {
                // In landscape with fillGridColumns, the grid gets one column per item up to six,
                // e.g. 4 items give 4 columns and 9 items give 6.
                if (fillGridColumns) cow = Math.min(items.size(), 6);
                else cow = columns == 0 ? 3 : columns;
            }
            ((GridView)contentView).setNumColumns(cow);
        }
    }




    /**
     * Both listeners are created with the dialog and hold it, which is how they reach the static
     * accessors above.
     */
    private Animation.AnimationListener hideAnimListener = new HideAnimListener(this);

    private View.OnClickListener backgroundClickListener = new BackgroundClickListener(this);
}
