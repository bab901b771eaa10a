/*
 * Wraps the views of the notice_layout resource in one object whose root is a NoticeLayer holding
 * a close image, an indicator row, an InfiniteViewPager and two ConstraintLayouts. Callers either
 * inflate the layout, which ends in bind, or call bind on a view tree they already have. bind
 * looks up each required child by id and either builds the binding or throws. The fields are
 * final, so one instance keeps pointing at the views it was bound to.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.NoticeLayer;
import com.melvotor.adapter.noticepager.viewpager.InfiniteViewPager;
import com.pritabex.melvotor.R;

public final class NoticeLayoutBinding implements ViewBinding {
  @NonNull
  public final NoticeLayer rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final InfiniteViewPager noticePager;

  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final ConstraintLayout noticeContentsLayout;

  public NoticeLayoutBinding(@NonNull NoticeLayer rootView, @NonNull ImageView closeImage,
      @NonNull LinearLayout indicatorLayout, @NonNull InfiniteViewPager noticePager,
      @NonNull ConstraintLayout noticeLayout, @NonNull ConstraintLayout noticeContentsLayout) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.indicatorLayout = indicatorLayout;
    this.noticePager = noticePager;
    this.noticeLayout = noticeLayout;
    this.noticeContentsLayout = noticeContentsLayout;
  }

  /**
   * Returns the root with its NoticeLayer type so callers need no cast; getRoot below hands back
   * the same object as a plain View for the ViewBinding interface.
   */
  @NonNull
  public NoticeLayer getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static NoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent while leaving the attach to the next step. A true attachToParent therefore
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // first required view not found, in this order. If both llNoticeIndicator and pagerNotice are
    // absent, the message names llNoticeIndicator.
    missingId: {
      id = R.id.ivNoticeClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.llNoticeIndicator;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.pagerNotice;
      InfiniteViewPager noticePager = ViewBindings.findChildViewById(rootView, id);
      if (noticePager == null) {
        break missingId;
      }

      id = R.id.rlNotice;
      ConstraintLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.rlNoticeContents;
      ConstraintLayout noticeContentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeContentsLayout == null) {
        break missingId;
      }

      // The root is cast to NoticeLayer without a check, so a tree whose top view is of another
      // type fails here with ClassCastException rather than the missing-view message.
      return new NoticeLayoutBinding((NoticeLayer) rootView, closeImage, indicatorLayout,
          noticePager, noticeLayout, noticeContentsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
