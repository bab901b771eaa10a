/*
 * Gives typed access to the views of the notice_bottom_layer layout, so callers do not have to
 * look them up themselves. Both inflate overloads build the layout and pass its root to bind. bind
 * finds seven required views under that root, stores them in final fields and fails at once if any
 * is absent. A caller that already holds an inflated root can call bind directly. The root itself
 * must be a NoticeBottomLayer, and getRoot returns it with that type.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.adapter.noticepager.viewpager.InfiniteViewPager;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class NoticeBottomLayerBinding implements ViewBinding {
  /**
   * Typed as NoticeBottomLayer because bind casts the layout's root to that class. Every other
   * field holds a view found under this root.
   */
  @NonNull
  public final NoticeBottomLayer rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPageCount;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final InfiniteViewPager noticePager;

  @NonNull
  public final NaviTextView tvClose;

  @NonNull
  public final NaviTextView tvCloseWeek;

  @NonNull
  public final NaviTextView tvIndicator;

  public NoticeBottomLayerBinding(@NonNull NoticeBottomLayer rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clPageCount,
      @NonNull ConstraintLayout clTop, @NonNull InfiniteViewPager noticePager,
      @NonNull NaviTextView tvClose, @NonNull NaviTextView tvCloseWeek,
      @NonNull NaviTextView tvIndicator) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clPageCount = clPageCount;
    this.clTop = clTop;
    this.noticePager = noticePager;
    this.tvClose = tvClose;
    this.tvCloseWeek = tvCloseWeek;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public NoticeBottomLayer getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBottomLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeBottomLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, because passing true
    // would make LayoutInflater return the parent rather than the new root, and bind must receive
    // the layout root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.notice_bottom_layer, parent, false);
    if (attachToParent) {
      // A non-null parent is required here: a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBottomLayerBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so when a lookup fails and the labeled block is
    // left, id names the view that was missing.
    int id;
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_page_count;
      ConstraintLayout clPageCount = ViewBindings.findChildViewById(rootView, id);
      if (clPageCount == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.notice_pager;
      InfiniteViewPager noticePager = ViewBindings.findChildViewById(rootView, id);
      if (noticePager == null) {
        break missingId;
      }

      id = R.id.tv_close;
      NaviTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_close_week;
      NaviTextView tvCloseWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseWeek == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      NaviTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded. The cast throws ClassCastException when the
      // root is not a NoticeBottomLayer.
      return new NoticeBottomLayerBinding((NoticeBottomLayer) rootView, clMain, clPageCount, clTop,
          noticePager, tvClose, tvCloseWeek, tvIndicator);
    }
    // Example: if cl_main is found but cl_page_count is not, id still holds R.id.cl_page_count,
    // and the message ends with its full resource name in the form package:id/cl_page_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
