/*
 * Binds the views of the air_mapdown_actymappredownload layout to typed fields: a RelativeLayout
 * root holding two LinearLayouts, a ProgressBar and four NaviTextViews. inflate builds the tree
 * and passes its root to bind. bind casts the root first and then resolves the seven children in
 * order, and the constructor just stores what bind found. Any missing child ends binding with an
 * exception naming it.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class AirMapDownloadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The root itself, cast in bind rather than found by id, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llDownArea;

  @NonNull
  public final LinearLayout llDownCancel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NaviTextView tvContent;

  @NonNull
  public final NaviTextView tvDownCancel;

  @NonNull
  public final NaviTextView tvDownPercent;

  @NonNull
  public final NaviTextView tvLefttime;

  public AirMapDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout llDownArea,
      @NonNull LinearLayout llDownCancel, @NonNull ProgressBar progressBar,
      @NonNull NaviTextView tvContent, @NonNull NaviTextView tvDownCancel,
      @NonNull NaviTextView tvDownPercent, @NonNull NaviTextView tvLefttime) {
    this.rootView = rootView;
    this.container = container;
    this.llDownArea = llDownArea;
    this.llDownCancel = llDownCancel;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvDownCancel = tvDownCancel;
    this.tvDownPercent = tvDownPercent;
    this.tvLefttime = tvLefttime;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AirMapDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirMapDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching,
    // when asked, is done on the next line, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.air_mapdown_actymappredownload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirMapDownloadBinding bind(@NonNull View rootView) {
    // The cast comes before every lookup here, so a root of the wrong type fails with
    // ClassCastException before any missing child is checked.
    RelativeLayout container = (RelativeLayout) rootView;

    // On the first missing child, leave the block and report the id looked up last.
    int id;
    // For example, if llDownArea and tvLefttime are both absent, the block is left at llDownArea,
    // and only that id is reported.
    missingId: {
      id = R.id.llDownArea;
      LinearLayout llDownArea = ViewBindings.findChildViewById(rootView, id);
      if (llDownArea == null) {
        break missingId;
      }

      id = R.id.llDownCancel;
      LinearLayout llDownCancel = ViewBindings.findChildViewById(rootView, id);
      if (llDownCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      NaviTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDownCancel;
      NaviTextView tvDownCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownCancel == null) {
        break missingId;
      }

      id = R.id.tvDownPercent;
      NaviTextView tvDownPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDownPercent == null) {
        break missingId;
      }

      id = R.id.tvLefttime;
      NaviTextView tvLefttime = ViewBindings.findChildViewById(rootView, id);
      if (tvLefttime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast again, so rootView and
      // container are one object.
      return new AirMapDownloadBinding((RelativeLayout) rootView, container, llDownArea,
          llDownCancel, progressBar, tvContent, tvDownCancel, tvDownPercent, tvLefttime);
    }
    // getResourceName gives the failing id in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
