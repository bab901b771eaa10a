/*
 * Binds the main stub layout, a RelativeLayout root holding six sub-layouts and a MapAdapter view.
 * bind finds each sub-layout's root by id and hands it to that layout's own binding class, so most
 * fields are nested bindings rather than views, and their children are reached through them. The
 * MapAdapter is kept directly as a view. The flow matches the other bindings here: inflate from
 * main_stub, then bind, which either returns a fully populated instance or throws with the name of
 * the first id it could not find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.adapter.map.MapAdapter;
import com.pritabex.melvotor.R;

public final class MainStubBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AdvertisementLayoutBinding appExitAdLayer;

  @NonNull
  public final ImagePopupBinding imagePopupLayer;

  @NonNull
  public final TwMainLayerLayoutBinding mainLayer;

  /**
   * Held as the view itself and not wrapped in a binding, unlike every other field except
   * rootView.
   */
  @NonNull
  public final MapAdapter mapAdapter;

  @NonNull
  public final NoticeBottomLayerBinding noticeLayer;

  @NonNull
  public final MapGuideLayerBinding rlLayerGuide;

  @NonNull
  public final TopbarLayoutBinding topbarLayer;

  public MainStubBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvertisementLayoutBinding appExitAdLayer,
      @NonNull ImagePopupBinding imagePopupLayer, @NonNull TwMainLayerLayoutBinding mainLayer,
      @NonNull MapAdapter mapAdapter, @NonNull NoticeBottomLayerBinding noticeLayer,
      @NonNull MapGuideLayerBinding rlLayerGuide, @NonNull TopbarLayoutBinding topbarLayer) {
    this.rootView = rootView;
    this.appExitAdLayer = appExitAdLayer;
    this.imagePopupLayer = imagePopupLayer;
    this.mainLayer = mainLayer;
    this.mapAdapter = mapAdapter;
    this.noticeLayer = noticeLayer;
    this.rlLayerGuide = rlLayerGuide;
    this.topbarLayer = topbarLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the view is attached separately
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appExitAdLayer;
      // Found as a plain View because only its presence is checked here; the typed references come
      // from the nested binding built in the next step.
      View appExitAdLayer = ViewBindings.findChildViewById(rootView, id);
      if (appExitAdLayer == null) {
        break missingId;
      }
      // Each nested bind runs right after its own lookup, so the bindings for earlier layers are
      // already built when a later id turns out to be missing and the exception is thrown.
      AdvertisementLayoutBinding binding_appExitAdLayer = AdvertisementLayoutBinding.bind(appExitAdLayer);

      id = R.id.imagePopupLayer;
      View imagePopupLayer = ViewBindings.findChildViewById(rootView, id);
      if (imagePopupLayer == null) {
        break missingId;
      }
      ImagePopupBinding binding_imagePopupLayer = ImagePopupBinding.bind(imagePopupLayer);

      id = R.id.mainLayer;
      View mainLayer = ViewBindings.findChildViewById(rootView, id);
      if (mainLayer == null) {
        break missingId;
      }
      TwMainLayerLayoutBinding binding_mainLayer = TwMainLayerLayoutBinding.bind(mainLayer);

      id = R.id.mapAdapter;
      // Unlike the layers, this result is typed as MapAdapter, so a child with this id that is
      // some other class throws ClassCastException here.
      MapAdapter mapAdapter = ViewBindings.findChildViewById(rootView, id);
      if (mapAdapter == null) {
        break missingId;
      }

      id = R.id.noticeLayer;
      View noticeLayer = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayer == null) {
        break missingId;
      }
      NoticeBottomLayerBinding binding_noticeLayer = NoticeBottomLayerBinding.bind(noticeLayer);

      id = R.id.rlLayerGuide;
      View rlLayerGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlLayerGuide == null) {
        break missingId;
      }
      MapGuideLayerBinding binding_rlLayerGuide = MapGuideLayerBinding.bind(rlLayerGuide);

      id = R.id.topbarLayer;
      View topbarLayer = ViewBindings.findChildViewById(rootView, id);
      if (topbarLayer == null) {
        break missingId;
      }
      TopbarLayoutBinding binding_topbarLayer = TopbarLayoutBinding.bind(topbarLayer);

      return new MainStubBinding((RelativeLayout) rootView, binding_appExitAdLayer,
          binding_imagePopupLayer, binding_mainLayer, mapAdapter, binding_noticeLayer,
          binding_rlLayerGuide, binding_topbarLayer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
