/*
 * Turns an inflated air_setting_car_type tree into typed references. inflate builds the tree. bind
 * looks up each child by id in a fixed order, wraps each included row in its own binding, and
 * constructs this object only after every lookup succeeds, so bind never returns a binding with a
 * missing view. The first id that is absent stops bind with a NullPointerException naming that id.
 * The fields are final and set once in the constructor; the binding holds only these references.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

/**
 * Binding for air_setting_car_type, the car type screen: the title bar, the progress overlay
 * (mainRow) and seven type rows. Rows 0 to 5 are two-line rows, row 6 a single-line row.
 */
public final class AirSettingCarTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.llSearchBar, an id that does not match the field name.
   */
  @NonNull
  public final TitleView headerLayout;

  /**
   * Wraps the view found under R.id.progressArea.
   */
  @NonNull
  public final ProgressAreaBinding mainRow;

  /**
   * itemType0 to itemType5 come from R.id.item_type_0 to item_type_5, and each needs its own icon
   * and toggle child, or bind fails.
   */
  @NonNull
  public final ExtremeMapStyleItemBinding itemType0;

  @NonNull
  public final ExtremeMapStyleItemBinding itemType1;

  @NonNull
  public final ExtremeMapStyleItemBinding itemType2;

  @NonNull
  public final ExtremeMapStyleItemBinding itemType3;

  @NonNull
  public final ExtremeMapStyleItemBinding itemType4;

  @NonNull
  public final ExtremeMapStyleItemBinding itemType5;

  /**
   * Bound as a SettingMainRowItemBinding, unlike the six rows above.
   */
  @NonNull
  public final SettingMainRowItemBinding itemType6;

  /**
   * The NonNull marks are not checked at run time, so a caller other than bind must supply every
   * view itself.
   */
  public AirSettingCarTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView headerLayout, @NonNull ProgressAreaBinding mainRow,
      @NonNull ExtremeMapStyleItemBinding itemType0, @NonNull ExtremeMapStyleItemBinding itemType1,
      @NonNull ExtremeMapStyleItemBinding itemType2, @NonNull ExtremeMapStyleItemBinding itemType3,
      @NonNull ExtremeMapStyleItemBinding itemType4, @NonNull ExtremeMapStyleItemBinding itemType5,
      @NonNull SettingMainRowItemBinding itemType6) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.mainRow = mainRow;
    this.itemType0 = itemType0;
    this.itemType1 = itemType1;
    this.itemType2 = itemType2;
    this.itemType3 = itemType3;
    this.itemType4 = itemType4;
    this.itemType5 = itemType5;
    this.itemType6 = itemType6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static AirSettingCarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirSettingCarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only supplies the root's layout params, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.air_setting_car_type, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before any
    // binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirSettingCarTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path after this block; the block's end
    // returns, so that path is reached only by break.
    missingId: {
      id = R.id.llSearchBar;
      TitleView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View mainRow = ViewBindings.findChildViewById(rootView, id);
      if (mainRow == null) {
        break missingId;
      }
      // The nested bind runs only once its view is found; anything it throws escapes this method
      // unchanged.
      ProgressAreaBinding binding_mainRow = ProgressAreaBinding.bind(mainRow);

      id = R.id.item_type_0;
      View itemType0 = ViewBindings.findChildViewById(rootView, id);
      if (itemType0 == null) {
        break missingId;
      }
      // Example: if item_type_0 lacks its sw_two_line_item_onoff child, the exception comes from
      // ExtremeMapStyleItemBinding.bind and names that child's id, not item_type_0.
      ExtremeMapStyleItemBinding binding_itemType0 = ExtremeMapStyleItemBinding.bind(itemType0);

      id = R.id.item_type_1;
      View itemType1 = ViewBindings.findChildViewById(rootView, id);
      if (itemType1 == null) {
        break missingId;
      }
      ExtremeMapStyleItemBinding binding_itemType1 = ExtremeMapStyleItemBinding.bind(itemType1);

      id = R.id.item_type_2;
      View itemType2 = ViewBindings.findChildViewById(rootView, id);
      if (itemType2 == null) {
        break missingId;
      }
      ExtremeMapStyleItemBinding binding_itemType2 = ExtremeMapStyleItemBinding.bind(itemType2);

      id = R.id.item_type_3;
      View itemType3 = ViewBindings.findChildViewById(rootView, id);
      if (itemType3 == null) {
        break missingId;
      }
      ExtremeMapStyleItemBinding binding_itemType3 = ExtremeMapStyleItemBinding.bind(itemType3);

      id = R.id.item_type_4;
      View itemType4 = ViewBindings.findChildViewById(rootView, id);
      if (itemType4 == null) {
        break missingId;
      }
      ExtremeMapStyleItemBinding binding_itemType4 = ExtremeMapStyleItemBinding.bind(itemType4);

      id = R.id.item_type_5;
      View itemType5 = ViewBindings.findChildViewById(rootView, id);
      if (itemType5 == null) {
        break missingId;
      }
      ExtremeMapStyleItemBinding binding_itemType5 = ExtremeMapStyleItemBinding.bind(itemType5);

      id = R.id.item_type_6;
      View itemType6 = ViewBindings.findChildViewById(rootView, id);
      if (itemType6 == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemType6 = SettingMainRowItemBinding.bind(itemType6);

      // The cast needs a ConstraintLayout root; any other root throws ClassCastException, even
      // after all lookups have succeeded.
      return new AirSettingCarTypeBinding((ConstraintLayout) rootView, headerLayout,
          binding_mainRow, binding_itemType0, binding_itemType1, binding_itemType2,
          binding_itemType3, binding_itemType4, binding_itemType5, binding_itemType6);
    }
    // id still holds the id that failed; for example, a missing item_type_4 gives a message that
    // ends in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
