/*
 * Gives typed access to the children of the tw_main_layer_card_poi_weather_content layout through
 * final fields: three constraint barriers, one nested ConstraintLayout, four ImageViews and six
 * NaviTextViews. Both inflate methods end in bind, and a caller holding an already inflated root
 * may call bind directly. bind resolves all fourteen ids in a fixed order and constructs the
 * binding only when every one was found; otherwise it throws, naming the first id that failed. The
 * resulting object adds no behaviour beyond handing out these views and the root.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class PoiWeatherCardBinding implements ViewBinding {
  /**
   * The card's root. getRoot and getRootLayout both return this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names keep the ids' own casing, so Barrier1 begins with a capital and matches
   * R.id.Barrier1.
   */
  @NonNull
  public final Barrier Barrier1;

  /**
   * The barriers are held like any other child even though, as ConstraintLayout helpers, they
   * position other views rather than draw content.
   */
  @NonNull
  public final Barrier Barrier2;

  /**
   * A nested container that is looked up from the card root like every other child, not through
   * some intermediate view.
   */
  @NonNull
  public final ConstraintLayout clMainLayerCardPoiWeatherWeatherUpdate;

  @NonNull
  public final ImageView ivMainLayerCardPoiWeatherIcon;

  @NonNull
  public final ImageView ivMainLayerCardPoiWeatherStatus;

  @NonNull
  public final ImageView ivMainLayerCardPoiWeatherWeatherDivider;

  @NonNull
  public final ImageView ivMainLayerCardPoiWeatherWeatherUpdate;

  /**
   * The third barrier. Its lookup sits between the image views and the text views, and that
   * placement decides which id is named when several are missing.
   */
  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final NaviTextView tvMainLayerCardPoiWeatherSubTitle;

  @NonNull
  public final NaviTextView tvMainLayerCardPoiWeatherTitle;

  @NonNull
  public final NaviTextView tvMainLayerCardPoiWeatherWeatherAdmin;

  @NonNull
  public final NaviTextView tvMainLayerCardPoiWeatherWeatherStatus;

  @NonNull
  public final NaviTextView tvMainLayerCardPoiWeatherWeatherTemperature;

  @NonNull
  public final NaviTextView tvMainLayerCardPoiWeatherWeatherUpdate;

  /**
   * Assigns each argument without checks. Three Barrier, four ImageView and six NaviTextView
   * parameters share types, so a reordering in the call at the end of bind would compile yet mix
   * up the fields.
   */
  public PoiWeatherCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier Barrier1,
      @NonNull Barrier Barrier2, @NonNull ConstraintLayout clMainLayerCardPoiWeatherWeatherUpdate,
      @NonNull ImageView ivMainLayerCardPoiWeatherIcon,
      @NonNull ImageView ivMainLayerCardPoiWeatherStatus,
      @NonNull ImageView ivMainLayerCardPoiWeatherWeatherDivider,
      @NonNull ImageView ivMainLayerCardPoiWeatherWeatherUpdate, @NonNull Barrier rightBarrier,
      @NonNull NaviTextView tvMainLayerCardPoiWeatherSubTitle,
      @NonNull NaviTextView tvMainLayerCardPoiWeatherTitle,
      @NonNull NaviTextView tvMainLayerCardPoiWeatherWeatherAdmin,
      @NonNull NaviTextView tvMainLayerCardPoiWeatherWeatherStatus,
      @NonNull NaviTextView tvMainLayerCardPoiWeatherWeatherTemperature,
      @NonNull NaviTextView tvMainLayerCardPoiWeatherWeatherUpdate) {
    this.rootView = rootView;
    this.Barrier1 = Barrier1;
    this.Barrier2 = Barrier2;
    this.clMainLayerCardPoiWeatherWeatherUpdate = clMainLayerCardPoiWeatherWeatherUpdate;
    this.ivMainLayerCardPoiWeatherIcon = ivMainLayerCardPoiWeatherIcon;
    this.ivMainLayerCardPoiWeatherStatus = ivMainLayerCardPoiWeatherStatus;
    this.ivMainLayerCardPoiWeatherWeatherDivider = ivMainLayerCardPoiWeatherWeatherDivider;
    this.ivMainLayerCardPoiWeatherWeatherUpdate = ivMainLayerCardPoiWeatherWeatherUpdate;
    this.rightBarrier = rightBarrier;
    this.tvMainLayerCardPoiWeatherSubTitle = tvMainLayerCardPoiWeatherSubTitle;
    this.tvMainLayerCardPoiWeatherTitle = tvMainLayerCardPoiWeatherTitle;
    this.tvMainLayerCardPoiWeatherWeatherAdmin = tvMainLayerCardPoiWeatherWeatherAdmin;
    this.tvMainLayerCardPoiWeatherWeatherStatus = tvMainLayerCardPoiWeatherWeatherStatus;
    this.tvMainLayerCardPoiWeatherWeatherTemperature = tvMainLayerCardPoiWeatherWeatherTemperature;
    this.tvMainLayerCardPoiWeatherWeatherUpdate = tvMainLayerCardPoiWeatherWeatherUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PoiWeatherCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiWeatherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so it can build layout params for the root. Attaching
    // is never left to the inflater and happens just below instead.
    View root = inflater.inflate(R.layout.tw_main_layer_card_poi_weather_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation always ends in bind, so a layout missing any required id makes inflate throw the
    // same exception bind does.
    return bind(root);
  }

  @NonNull
  public static PoiWeatherCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw, so a binding is built only after a full pass.
    missingId: {
      id = R.id.Barrier1;
      Barrier Barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (Barrier1 == null) {
        break missingId;
      }

      id = R.id.Barrier2;
      Barrier Barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (Barrier2 == null) {
        break missingId;
      }

      id = R.id.cl_main_layer_card_poi_weather_weather_update;
      ConstraintLayout clMainLayerCardPoiWeatherWeatherUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayerCardPoiWeatherWeatherUpdate == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_poi_weather_icon;
      // The target type comes from the variable, so a view with this id that is not an ImageView
      // fails here with ClassCastException rather than being reported as missing.
      ImageView ivMainLayerCardPoiWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardPoiWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_poi_weather_status;
      ImageView ivMainLayerCardPoiWeatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardPoiWeatherStatus == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_poi_weather_weather_divider;
      ImageView ivMainLayerCardPoiWeatherWeatherDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardPoiWeatherWeatherDivider == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_poi_weather_weather_update;
      ImageView ivMainLayerCardPoiWeatherWeatherUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardPoiWeatherWeatherUpdate == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_poi_weather_sub_title;
      // The six text fields are typed as NaviTextView. A plain TextView declared under one of
      // these ids in the layout would fail at its assignment.
      NaviTextView tvMainLayerCardPoiWeatherSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardPoiWeatherSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_poi_weather_title;
      NaviTextView tvMainLayerCardPoiWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardPoiWeatherTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_poi_weather_weather_admin;
      NaviTextView tvMainLayerCardPoiWeatherWeatherAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardPoiWeatherWeatherAdmin == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_poi_weather_weather_status;
      NaviTextView tvMainLayerCardPoiWeatherWeatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardPoiWeatherWeatherStatus == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_poi_weather_weather_temperature;
      NaviTextView tvMainLayerCardPoiWeatherWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardPoiWeatherWeatherTemperature == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_poi_weather_weather_update;
      NaviTextView tvMainLayerCardPoiWeatherWeatherUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardPoiWeatherWeatherUpdate == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root of the wrong class
      // therefore surfaces as ClassCastException, not as the missing-view message.
      return new PoiWeatherCardBinding((ConstraintLayout) rootView, Barrier1, Barrier2,
          clMainLayerCardPoiWeatherWeatherUpdate, ivMainLayerCardPoiWeatherIcon,
          ivMainLayerCardPoiWeatherStatus, ivMainLayerCardPoiWeatherWeatherDivider,
          ivMainLayerCardPoiWeatherWeatherUpdate, rightBarrier, tvMainLayerCardPoiWeatherSubTitle,
          tvMainLayerCardPoiWeatherTitle, tvMainLayerCardPoiWeatherWeatherAdmin,
          tvMainLayerCardPoiWeatherWeatherStatus, tvMainLayerCardPoiWeatherWeatherTemperature,
          tvMainLayerCardPoiWeatherWeatherUpdate);
    }
    // getResourceName expands the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not made to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
