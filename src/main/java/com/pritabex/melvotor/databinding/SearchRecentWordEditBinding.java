/*
 * Gives typed access to a RelativeLayout screen containing a TitleView, a ListView, a
 * RelativeLayout, a TWRelativeLayout, an ImageView, two NaviTextViews, a divider View and a
 * section bound through ProgressAreaBinding. inflate builds search_recent_word_edit, optionally
 * attaches it to parent and calls bind. bind casts the root, then checks nine children in a fixed
 * nested order. The first one not found ends the chain, and its resource name goes into a
 * NullPointerException. The root is stored both as rootLayout and as rootContainer.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SearchRecentWordEditBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final ImageView ivCheckRecentWordSelectAll;

    @NonNull
    public final TitleView llSearchBar;

    @NonNull
    public final ListView lvRecentWord;

    /**
     * Unlike the other fields, this is a nested binding, so its own child views are reached
     * through progressArea rather than directly from this class.
     */
    @NonNull
    public final ProgressAreaBinding progressArea;

    @NonNull
    public final RelativeLayout rlRecentWordEditBottomArea;

    @NonNull
    public final TWRelativeLayout rlRecentWordSelectAll;

    @NonNull
    public final NaviTextView tvCheckRecentWordCount;

    @NonNull
    public final NaviTextView tvDeleteRecentWord;

    /**
     * Typed as plain View, so no widget-specific cast is made when it is looked up.
     */
    @NonNull
    public final View vDivideTop;

    public SearchRecentWordEditBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rootContainer, @NonNull ImageView ivCheckRecentWordSelectAll, @NonNull TitleView llSearchBar, @NonNull ListView lvRecentWord, @NonNull ProgressAreaBinding progressArea, @NonNull RelativeLayout rlRecentWordEditBottomArea, @NonNull TWRelativeLayout rlRecentWordSelectAll, @NonNull NaviTextView tvCheckRecentWordCount, @NonNull NaviTextView tvDeleteRecentWord, @NonNull View vDivideTop) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.ivCheckRecentWordSelectAll = ivCheckRecentWordSelectAll;
        this.llSearchBar = llSearchBar;
        this.lvRecentWord = lvRecentWord;
        this.progressArea = progressArea;
        this.rlRecentWordEditBottomArea = rlRecentWordEditBottomArea;
        this.rlRecentWordSelectAll = rlRecentWordSelectAll;
        this.tvCheckRecentWordCount = tvCheckRecentWordCount;
        this.tvDeleteRecentWord = tvDeleteRecentWord;
        this.vDivideTop = vDivideTop;
    }

    @NonNull
    public static SearchRecentWordEditBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when every child is present.
        RelativeLayout rootContainer = (RelativeLayout) view;
        // id tracks the child being looked up. For example, if lvRecentWord is missing, id is
        // R.id.lvRecentWord when the chain stops, and the exception names it.
        int id = R.id.ivCheckRecentWordSelectAll;
        ImageView ivCheckRecentWordSelectAll = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCheckRecentWordSelectAll);
        if (ivCheckRecentWordSelectAll != null) {
            id = R.id.llSearchBar;
            TitleView llSearchBar = (TitleView) ViewBindings.findChildViewById(view, R.id.llSearchBar);
            if (llSearchBar != null) {
                id = R.id.lvRecentWord;
                ListView lvRecentWord = (ListView) ViewBindings.findChildViewById(view, R.id.lvRecentWord);
                if (lvRecentWord != null) {
                    id = R.id.progressArea;
                    // progressArea is fetched as a plain View and only then passed to
                    // ProgressAreaBinding.bind, which runs before the remaining children are
                    // checked. Anything that bind throws therefore surfaces before
                    // rlRecentWordEditBottomArea is looked up.
                    View progressArea = ViewBindings.findChildViewById(view, R.id.progressArea);
                    if (progressArea != null) {
                        ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);
                        id = R.id.rlRecentWordEditBottomArea;
                        RelativeLayout rlRecentWordEditBottomArea = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRecentWordEditBottomArea);
                        if (rlRecentWordEditBottomArea != null) {
                            id = R.id.rlRecentWordSelectAll;
                            TWRelativeLayout rlRecentWordSelectAll = (TWRelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRecentWordSelectAll);
                            if (rlRecentWordSelectAll != null) {
                                id = R.id.tvCheckRecentWordCount;
                                NaviTextView tvCheckRecentWordCount = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tvCheckRecentWordCount);
                                if (tvCheckRecentWordCount != null) {
                                    id = R.id.tvDeleteRecentWord;
                                    NaviTextView tvDeleteRecentWord = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tvDeleteRecentWord);
                                    if (tvDeleteRecentWord != null) {
                                        id = R.id.vDivideTop;
                                        View vDivideTop = ViewBindings.findChildViewById(view, R.id.vDivideTop);
                                        if (vDivideTop != null) {
                                            return new SearchRecentWordEditBinding(rootContainer, rootContainer, ivCheckRecentWordSelectAll, llSearchBar, lvRecentWord, binding_progressArea, rlRecentWordEditBottomArea, rlRecentWordSelectAll, tvCheckRecentWordCount, tvDeleteRecentWord, vDivideTop);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here. getResourceName converts the integer id into the
        // resource's full name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchRecentWordEditBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent overload yields an unattached root with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRecentWordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so addView is the only attach step. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.search_recent_word_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same object as getRoot and rootContainer, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
