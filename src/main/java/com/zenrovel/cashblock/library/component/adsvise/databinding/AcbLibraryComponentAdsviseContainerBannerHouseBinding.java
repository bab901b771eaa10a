/*
 * Wraps the banner house layout in a view binding. inflate builds the layout's views and passes
 * the root to bind, which finds the required ImageView and stores it beside the FrameLayout root.
 * bind can also be called on a view tree already inflated from this layout.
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

public final class AcbLibraryComponentAdsviseContainerBannerHouseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerHouseContent;

  private AcbLibraryComponentAdsviseContainerBannerHouseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bannerHouseContent) {
    this.rootView = rootView;
    this.bannerHouseContent = bannerHouseContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerBannerHouseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerBannerHouseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so bind always gets
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_banner_house, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerBannerHouseBinding bind(@NonNull View rootView) {
    ImageView bannerHouseContent;

    int id;
    // Breaking out of this block skips the return and reaches the throw, with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.banner_house_content;
      bannerHouseContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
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
