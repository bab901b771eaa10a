package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrovel.cashblock.library.component.adsvise.R;
import com.talrevia.mapsdk.if9;
import com.talrevia.mapsdk.jf9;
import com.talrevia.mapsdk.me5;
import com.talrevia.mapsdk.sk5;

/**
 * Typed holder for the banner house layout. bind either returns it with every field set or throws,
 * so callers never see a null child.
 */
public final class AcbLibraryComponentAdsviseContainerBannerHouseBinding implements if9 {
  @me5
  private final FrameLayout rootView;

  @me5
  public final ImageView bannerHouseContent;

  private AcbLibraryComponentAdsviseContainerBannerHouseBinding(@me5 FrameLayout rootView,
      @me5 ImageView bannerHouseContent) {
    this.rootView = rootView;
    this.bannerHouseContent = bannerHouseContent;
  }

  @Override
  @me5
  public FrameLayout getRoot() {
    return rootView;
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerBannerHouseBinding inflate(
      @me5 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerBannerHouseBinding inflate(
      @me5 LayoutInflater inflater, @sk5 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. The view is added
    // once, below, and only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_banner_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerBannerHouseBinding bind(@me5 View rootView) {
    ImageView bannerHouseContent;

    int id;
    // A failed lookup breaks out of this block to the shared throw below. id still holds the id
    // that failed, so the message names it.
    missingId: {
      id = R.id.banner_house_content;
      bannerHouseContent = (ImageView) jf9.a(rootView, id);
      if (bannerHouseContent == null) {
        break missingId;
      }

      return new AcbLibraryComponentAdsviseContainerBannerHouseBinding((FrameLayout) rootView,
          bannerHouseContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
