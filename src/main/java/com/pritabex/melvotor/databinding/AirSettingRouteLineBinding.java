/*
 * Binds the acty_air_setting_route_line layout to typed fields so callers can reach its views
 * without searching for them. Both inflate overloads build the layout and hand the root to bind.
 * bind looks up each required child by id in a fixed order and wraps the seven line rows and the
 * progress area in their own bindings. It then passes everything to the constructor, which only
 * stores the references. The first id that cannot be found stops the lookup and raises a
 * NullPointerException naming that id. The root must be a ConstraintLayout, because bind casts it.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class AirSettingRouteLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSettingRouteLine;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind passes the root for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SettingMainRowItemBinding blueLine;

  @NonNull
  public final SettingMainRowItemBinding greenLine;

  @NonNull
  public final SettingMainRowItemBinding indigoLine;

  @NonNull
  public final SettingMainRowItemBinding liveLine;

  @NonNull
  public final SettingMainRowItemBinding orangeLine;

  @NonNull
  public final SettingMainRowItemBinding redLine;

  @NonNull
  public final SettingMainRowItemBinding yellowLine;

  /**
   * Holds the TitleView found under the id llSearchBar, which arrives through the constructor
   * parameter of that name.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final View vDivideTop;

  public AirSettingRouteLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingRouteLine, @NonNull ConstraintLayout container,
      @NonNull SettingMainRowItemBinding blueLine, @NonNull SettingMainRowItemBinding greenLine,
      @NonNull SettingMainRowItemBinding indigoLine, @NonNull SettingMainRowItemBinding liveLine,
      @NonNull SettingMainRowItemBinding orangeLine, @NonNull SettingMainRowItemBinding redLine,
      @NonNull SettingMainRowItemBinding yellowLine, @NonNull TitleView llSearchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull ScrollView svScroll,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.clSettingRouteLine = clSettingRouteLine;
    this.container = container;
    this.blueLine = blueLine;
    this.greenLine = greenLine;
    this.indigoLine = indigoLine;
    this.liveLine = liveLine;
    this.orangeLine = orangeLine;
    this.redLine = redLine;
    this.yellowLine = yellowLine;
    // The llSearchBar parameter is stored under the name titleView, so callers use titleView to
    // reach the search bar view.
    this.titleView = llSearchBar;
    this.progressArea = progressArea;
    this.svScroll = svScroll;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirSettingRouteLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirSettingRouteLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so parent
    // only supplies layout params here; parent must be non-null whenever attachToParent is true,
    // or addView fails.
    View root = inflater.inflate(R.layout.acty_air_setting_route_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child missing from the inflated layout makes this call throw instead of
    // returning.
    return bind(root);
  }

  @NonNull
  public static AirSettingRouteLineBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break this variable names the
    // view that was not found.
    int id;
    // A missing view breaks out of this labeled block to the throw below, so the return is reached
    // only when every lookup succeeded.
    missingId: {
      id = R.id.cl_setting_route_line;
      ConstraintLayout clSettingRouteLine = ViewBindings.findChildViewById(rootView, id);
      if (clSettingRouteLine == null) {
        break missingId;
      }

      // The root itself serves as the container; a root of any other type fails here with a
      // ClassCastException rather than the missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.item_line_blue;
      View itemLineBlue = ViewBindings.findChildViewById(rootView, id);
      if (itemLineBlue == null) {
        break missingId;
      }
      // Wraps the found row in its own binding; the green, indigo, live, orange, red and yellow
      // rows repeat this same find, check and bind step.
      SettingMainRowItemBinding blue = SettingMainRowItemBinding.bind(itemLineBlue);

      id = R.id.item_line_green;
      View itemLineGreen = ViewBindings.findChildViewById(rootView, id);
      if (itemLineGreen == null) {
        break missingId;
      }
      SettingMainRowItemBinding green = SettingMainRowItemBinding.bind(itemLineGreen);

      id = R.id.item_line_indigo;
      View itemLineIndigo = ViewBindings.findChildViewById(rootView, id);
      if (itemLineIndigo == null) {
        break missingId;
      }
      SettingMainRowItemBinding indigo = SettingMainRowItemBinding.bind(itemLineIndigo);

      id = R.id.item_line_live;
      View itemLineLive = ViewBindings.findChildViewById(rootView, id);
      if (itemLineLive == null) {
        break missingId;
      }
      SettingMainRowItemBinding live = SettingMainRowItemBinding.bind(itemLineLive);

      id = R.id.item_line_orange;
      View itemLineOrange = ViewBindings.findChildViewById(rootView, id);
      if (itemLineOrange == null) {
        break missingId;
      }
      SettingMainRowItemBinding orange = SettingMainRowItemBinding.bind(itemLineOrange);

      id = R.id.item_line_red;
      View itemLineRed = ViewBindings.findChildViewById(rootView, id);
      if (itemLineRed == null) {
        break missingId;
      }
      SettingMainRowItemBinding red = SettingMainRowItemBinding.bind(itemLineRed);

      id = R.id.item_line_yellow;
      View itemLineYellow = ViewBindings.findChildViewById(rootView, id);
      if (itemLineYellow == null) {
        break missingId;
      }
      SettingMainRowItemBinding yellow = SettingMainRowItemBinding.bind(itemLineYellow);

      // This view is found by the id llSearchBar and ends up in the titleView field.
      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // The progress area is a nested layout, so it is exposed as a ProgressAreaBinding rather
      // than as a plain View.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.sv_scroll;
      ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // The root goes into both the rootView and container parameters, so the two fields share one
      // object.
      return new AirSettingRouteLineBinding(container, clSettingRouteLine, container, blue,
          green, indigo, live, orange, red, yellow, llSearchBar, binding_progressArea, svScroll,
          vDivideTop);
    }
    // Turns the failing numeric id into its resource name, a string of the form
    // package:id/item_line_red when the red row is absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
