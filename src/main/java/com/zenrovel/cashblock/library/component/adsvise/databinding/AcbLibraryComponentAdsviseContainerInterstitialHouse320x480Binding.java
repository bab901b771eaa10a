/*
 * Wraps the 320x480 interstitial house layout in a view binding. inflate creates the views from
 * the layout resource and passes the root to bind, which requires an ImageView with id
 * interstitial_house_content under the FrameLayout root. A view missing from the tree stops
 * binding with an exception rather than leaving a null field, so interstitialHouseContent is
 * non-null on every binding returned.
 */
package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrovel.cashblock.library.component.adsvise.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView interstitialHouseContent;

  private AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding(
      @NonNull FrameLayout rootView, @NonNull ImageView interstitialHouseContent) {
    this.rootView = rootView;
    this.interstitialHouseContent = interstitialHouseContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater so bind receives the layout's root. The
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_interstitial_house_320x480, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding bind(
      @NonNull View rootView) {
    ImageView interstitialHouseContent;

    int id;
    missingId: {
      id = R.id.interstitial_house_content;
      interstitialHouseContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialHouseContent == null) {
        break missingId;
      }

      return new AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding((FrameLayout) rootView,
          interstitialHouseContent);
    }
    // getResourceName turns the failed id into its full resource name, so the message identifies
    // which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
