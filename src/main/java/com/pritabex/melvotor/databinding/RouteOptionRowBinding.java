/*
 * Binds the rp_routeoption_row layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up a ListView, a RelativeLayout and two included rows, and wraps each
 * included row in an OptionListRowBinding. A missing child makes bind throw, naming the first id
 * not found.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class RouteOptionRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView lvSub;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Both this field and rlTop wrap included rows of the same binding class, told apart only by
   * their ids rlOpenClose and rlTop.
   */
  @NonNull
  public final OptionListRowBinding rlOpenClose;

  @NonNull
  public final OptionListRowBinding rlTop;

  /**
   * Same object as rootView; bind casts the root instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout routeOptionLayout;

  public RouteOptionRowBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvSub,
      @NonNull RelativeLayout rlBottom, @NonNull OptionListRowBinding rlOpenClose,
      @NonNull OptionListRowBinding rlTop, @NonNull RelativeLayout routeOptionLayout) {
    this.rootView = rootView;
    this.lvSub = lvSub;
    this.rlBottom = rlBottom;
    this.rlOpenClose = rlOpenClose;
    this.rlTop = rlTop;
    this.routeOptionLayout = routeOptionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when a parent is given and attaches by hand below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rp_routeoption_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteOptionRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps to the throw with id holding the failed lookup; later
    // lookups are not attempted.
    missingId: {
      id = R.id.lvSub;
      ListView lvSub = ViewBindings.findChildViewById(rootView, id);
      if (lvSub == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlOpenClose;
      // Found as plain View, then typed by OptionListRowBinding.bind, so a missing include is
      // reported by its own id before any of its children are checked.
      View rlOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenClose == null) {
        break missingId;
      }
      OptionListRowBinding binding_rlOpenClose = OptionListRowBinding.bind(rlOpenClose);

      id = R.id.rlTop;
      View rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }
      OptionListRowBinding binding_rlTop = OptionListRowBinding.bind(rlTop);

      // The cast runs only after every lookup has passed, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than a missing-view error.
      RelativeLayout routeOptionLayout = (RelativeLayout) rootView;

      return new RouteOptionRowBinding((RelativeLayout) rootView, lvSub, rlBottom,
          binding_rlOpenClose, binding_rlTop, routeOptionLayout);
    }
    // Example: if rlTop is absent, id equals R.id.rlTop, and the message ends with a name of the
    // form package:id/rlTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
