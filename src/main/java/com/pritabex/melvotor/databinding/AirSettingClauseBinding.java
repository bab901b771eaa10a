/*
 * Gives typed access to the views of the acty_air_setting_clause layout through final fields, so
 * callers need no lookups of their own. Both inflate methods end in bind, and a caller that
 * already has an inflated root can call bind directly. bind resolves each required id in a fixed
 * order, wraps the six clause rows in SettingMainRowItemBinding and the progress include in
 * ProgressAreaBinding, and constructs the object only once every view has been found. After
 * construction the object holds no other state, and its fields never change.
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

public final class AirSettingClauseBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot and getRootLayout both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSettingClauseType;

  /**
   * Not found by a lookup: bind assigns the root itself here, so this field and rootView point to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cvClauseAgePanel;

  /**
   * Each clause field holds a nested binding for one included row, not a bare view. The
   * constructor parameters keep the ids' names, so itemClause14Age is stored in ageClause,
   * itemClause3rdOffer in thirdPartyOfferClause, and so on.
   */
  @NonNull
  public final SettingMainRowItemBinding ageClause;

  @NonNull
  public final SettingMainRowItemBinding thirdPartyOfferClause;

  @NonNull
  public final SettingMainRowItemBinding privateInfoClause;

  @NonNull
  public final SettingMainRowItemBinding infoAdClause;

  @NonNull
  public final SettingMainRowItemBinding locationClause;

  @NonNull
  public final SettingMainRowItemBinding privateInfoProcessClause;

  /**
   * Found under the llSearchBar id even though the field is named searchBar.
   */
  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final View vDivideTop;

  /**
   * Stores every argument as given, without checks. Several parameters share the
   * SettingMainRowItemBinding type, so swapping two of them in the call at the end of bind would
   * still compile but would bind the wrong row.
   */
  public AirSettingClauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingClauseType, @NonNull ConstraintLayout cvClauseAgePanel,
      @NonNull SettingMainRowItemBinding itemClause14Age, @NonNull SettingMainRowItemBinding itemClause3rdOffer,
      @NonNull SettingMainRowItemBinding itemClauseCollectPrivateInfo, @NonNull SettingMainRowItemBinding itemClauseInfoAd,
      @NonNull SettingMainRowItemBinding itemClauseLocation, @NonNull SettingMainRowItemBinding itemClausePrivateInfoProcess,
      @NonNull TitleView llSearchBar, @NonNull ProgressAreaBinding progressArea,
      @NonNull ScrollView svScroll, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.clSettingClauseType = clSettingClauseType;
    this.cvClauseAgePanel = cvClauseAgePanel;
    this.ageClause = itemClause14Age;
    this.thirdPartyOfferClause = itemClause3rdOffer;
    this.privateInfoClause = itemClauseCollectPrivateInfo;
    this.infoAdClause = itemClauseInfoAd;
    this.locationClause = itemClauseLocation;
    this.privateInfoProcessClause = itemClausePrivateInfoProcess;
    this.searchBar = llSearchBar;
    this.progressArea = progressArea;
    this.svScroll = svScroll;
    this.vDivideTop = vDivideTop;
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
  public static AirSettingClauseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirSettingClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though the inflater is told not to attach, so layout params for the
    // root can be built from it. Attaching is done by hand below, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acty_air_setting_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree always goes through bind, so inflate throws the same missing-view
    // error as bind does.
    return bind(root);
  }

  @NonNull
  public static AirSettingClauseBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Every failed lookup breaks out of this labelled block. That skips the return and falls
    // through to the throw, so only a complete pass ever builds the binding.
    missingId: {
      id = R.id.cl_setting_clause_type;
      ConstraintLayout clSettingClauseType = ViewBindings.findChildViewById(rootView, id);
      if (clSettingClauseType == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out of the block. It does require the
      // root to be a ConstraintLayout, or the cast throws ClassCastException.
      ConstraintLayout cvClauseAgePanel = (ConstraintLayout) rootView;

      id = R.id.item_clause_14_age;
      // An included layout is first found as a plain View and only then handed to
      // SettingMainRowItemBinding.bind. A missing include is reported here with this id.
      View itemClause14Age = ViewBindings.findChildViewById(rootView, id);
      if (itemClause14Age == null) {
        break missingId;
      }
      // The row is wrapped right after its include is found, before any later id in this method is
      // checked.
      SettingMainRowItemBinding binditemClause14Age = SettingMainRowItemBinding.bind(itemClause14Age);

      id = R.id.item_clause_3rd_offer;
      View itemClause3rdOffer = ViewBindings.findChildViewById(rootView, id);
      if (itemClause3rdOffer == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemClause3rdOffer = SettingMainRowItemBinding.bind(itemClause3rdOffer);

      id = R.id.item_clause_collect_private_info;
      View itemClauseCollectPrivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemClauseCollectPrivateInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemClauseCollectPrivateInfo = SettingMainRowItemBinding.bind(itemClauseCollectPrivateInfo);

      id = R.id.item_clause_info_ad;
      View itemClauseInfoAd = ViewBindings.findChildViewById(rootView, id);
      if (itemClauseInfoAd == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemClauseInfoAd = SettingMainRowItemBinding.bind(itemClauseInfoAd);

      id = R.id.item_clause_location;
      View itemClauseLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemClauseLocation == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemClauseLocation = SettingMainRowItemBinding.bind(itemClauseLocation);

      id = R.id.item_clause_private_info_process;
      View itemClausePrivateInfoProcess = ViewBindings.findChildViewById(rootView, id);
      if (itemClausePrivateInfoProcess == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemClausePrivateInfoProcess = SettingMainRowItemBinding.bind(itemClausePrivateInfoProcess);

      id = R.id.llSearchBar;
      // The result is typed as TitleView. A view with this id but of another class fails with
      // ClassCastException here instead of being reported as missing.
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding bindprogressArea = ProgressAreaBinding.bind(progressArea);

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

      return new AirSettingClauseBinding((ConstraintLayout) rootView, clSettingClauseType,
          cvClauseAgePanel, binditemClause14Age, binditemClause3rdOffer,
          binditemClauseCollectPrivateInfo, binditemClauseInfoAd, binditemClauseLocation,
          binditemClausePrivateInfoProcess, llSearchBar, bindprogressArea, svScroll, vDivideTop);
    }
    // getResourceName turns the numeric id into its full package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
