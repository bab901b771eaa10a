/*
 * Binds the acty_traffic_map layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind casts the root, which also serves as containerLayout, and then looks up a
 * favorite icon and its row, an OK/cancel row, a search bar, a progress area, an error text, a
 * divider and a WebView by id. The included progress area is wrapped in ProgressAreaBinding. The
 * first child not found ends the lookups with an exception that names its id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TrafficMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView ivTrafficFavorite;

  @NonNull
  public final LinearLayout llOkCancel;

  /**
   * Unlike the other LinearLayout fields, this one named ll is a TitleView, found by the id
   * llSearchBar.
   */
  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final LinearLayout llTrafficFavorite;

  /**
   * Wraps the included view with id progressArea; its children are reached through
   * ProgressAreaBinding.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final NaviTextView tvWebViewError;

  @NonNull
  public final View vDivideTop;

  /**
   * The WebView found by the id wvTrafficMap; tvWebViewError above is a separate text view found
   * by its own id.
   */
  @NonNull
  public final WebView wvTrafficMap;

  public TrafficMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView ivTrafficFavorite,
      @NonNull LinearLayout llOkCancel, @NonNull TitleView llSearchBar,
      @NonNull LinearLayout llTrafficFavorite, @NonNull ProgressAreaBinding progressArea,
      @NonNull NaviTextView tvWebViewError, @NonNull View vDivideTop,
      @NonNull WebView wvTrafficMap) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivTrafficFavorite = ivTrafficFavorite;
    this.llOkCancel = llOkCancel;
    this.llSearchBar = llSearchBar;
    this.llTrafficFavorite = llTrafficFavorite;
    this.progressArea = progressArea;
    this.tvWebViewError = tvWebViewError;
    this.vDivideTop = vDivideTop;
    this.wvTrafficMap = wvTrafficMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when a parent is given and attaches by hand below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.acty_traffic_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and reaches the throw, with id
    // holding the failed lookup; later lookups are not attempted.
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked, and id is still unassigned at this point.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.ivTrafficFavorite;
      ImageView ivTrafficFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficFavorite == null) {
        break missingId;
      }

      id = R.id.llOkCancel;
      LinearLayout llOkCancel = ViewBindings.findChildViewById(rootView, id);
      if (llOkCancel == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.llTrafficFavorite;
      LinearLayout llTrafficFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llTrafficFavorite == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Found as plain View and only then wrapped, so a missing include is reported by the id
      // progressArea; anything ProgressAreaBinding.bind throws ends this method before the
      // remaining lookups.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.tvWebViewError;
      NaviTextView tvWebViewError = ViewBindings.findChildViewById(rootView, id);
      if (tvWebViewError == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      id = R.id.wvTrafficMap;
      WebView wvTrafficMap = ViewBindings.findChildViewById(rootView, id);
      if (wvTrafficMap == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as containerLayout.
      return new TrafficMapBinding((RelativeLayout) rootView, containerLayout, ivTrafficFavorite,
          llOkCancel, llSearchBar, llTrafficFavorite, binding_progressArea, tvWebViewError,
          vDivideTop, wvTrafficMap);
    }
    // Example: if wvTrafficMap is absent, every earlier lookup succeeds, id equals
    // R.id.wvTrafficMap, and the message ends with a name of the form package:id/wvTrafficMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
