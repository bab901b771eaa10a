/*
 * Holds typed references to the views of the search_common_result_frag layout, so callers do not
 * have to look each one up by id. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or from bind directly on a root that is already inflated. bind finds
 * each required child by id in a fixed order, stops at the first one that is absent, and runs the
 * constructor only after all lookups succeed, so every field of a returned instance is non-null.
 * The root is stored twice, as rootLayout and rootContainer, and the included progress area is
 * exposed through its own nested binding rather than as a plain view.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.search.view.FilterTableLayout;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.pritabex.melvotor.R;

import air.component.NaviEditText;
import air.component.NaviTextView;

/**
 * Instances never change after construction: every field is final and set once by the constructor,
 * which bind calls only after all lookups have passed.
 */
public final class SearchCommonResultBinding2 implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot and getRootLayout both return this object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NaviEditText searchEditText;

  @NonNull
  public final FrameLayout fragmentFrame;

  /**
   * Same object as rootLayout: bind gets it by casting rootView, not by an id lookup, so it never
   * refers to a separate child view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ImageView filterArrow;

  @NonNull
  public final LinearLayout brandArea;

  @NonNull
  public final LinearLayout radioButtonArea;

  @NonNull
  public final LinearLayout reSearchLayout;

  @NonNull
  public final LinearLayout reSearchArea;

  @NonNull
  public final LinearLayout regionArea;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ListView brandList;

  /**
   * Nested binding built by ProgressAreaBinding.bind over the view found under R.id.progressArea,
   * so the children of that included layout are reached through this object.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout bottomSearchBar;

  @NonNull
  public final TWRelativeLayout filterButton;

  @NonNull
  public final RelativeLayout filterContent;

  @NonNull
  public final RelativeLayout emptyViews;

  @NonNull
  public final RelativeLayout noResultTopArea;

  @NonNull
  public final TWRelativeLayout radioSortAccuracy;

  @NonNull
  public final TWRelativeLayout radioSortDistance;

  @NonNull
  public final FilterTableLayout regionList;

  @NonNull
  public final NaviTextView alikeSearchText;

  @NonNull
  public final NaviTextView commentText;

  @NonNull
  public final NaviTextView customerCenterText;

  @NonNull
  public final NaviTextView customerGuideText;

  @NonNull
  public final NaviTextView emptyText;

  @NonNull
  public final NaviTextView exitText;

  @NonNull
  public final NaviTextView filterNameText;

  @NonNull
  public final NaviTextView radioSortAccuracyText;

  @NonNull
  public final NaviTextView radioSortDistanceText;

  @NonNull
  public final NaviTextView reSearchButton;

  @NonNull
  public final NaviTextView reSearchCommentText;

  @NonNull
  public final NaviTextView reSearchSecondButton;

  @NonNull
  public final View divideTop;

  @NonNull
  public final View dividerBrandList;

  @NonNull
  public final View dividerFilterArea;

  @NonNull
  public final View dividerRegionList;

  @NonNull
  public final View dimView;

  /**
   * Refers to the ViewStub as it was found at bind time; inflating a ViewStub replaces it in its
   * parent, so after that this field no longer points at a view in the hierarchy.
   */
  @NonNull
  public final ViewStub tutorialStub;

  public SearchCommonResultBinding2(@NonNull RelativeLayout rootView,
      @NonNull NaviEditText searchEditText, @NonNull FrameLayout fragmentFrame,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView backButton,
      @NonNull ImageView exitButton, @NonNull ImageView filterArrow, @NonNull LinearLayout brandArea,
      @NonNull LinearLayout radioButtonArea, @NonNull LinearLayout reSearchLayout,
      @NonNull LinearLayout reSearchArea, @NonNull LinearLayout regionArea,
      @NonNull LinearLayout searchBar, @NonNull ListView brandList,
      @NonNull ProgressAreaBinding progressArea, @NonNull RelativeLayout bottomSearchBar,
      @NonNull TWRelativeLayout filterButton, @NonNull RelativeLayout filterContent,
      @NonNull RelativeLayout emptyViews, @NonNull RelativeLayout noResultTopArea,
      @NonNull TWRelativeLayout radioSortAccuracy, @NonNull TWRelativeLayout radioSortDistance,
      @NonNull FilterTableLayout regionList, @NonNull NaviTextView alikeSearchText,
      @NonNull NaviTextView commentText, @NonNull NaviTextView customerCenterText,
      @NonNull NaviTextView customerGuideText, @NonNull NaviTextView emptyText,
      @NonNull NaviTextView exitText, @NonNull NaviTextView filterNameText,
      @NonNull NaviTextView radioSortAccuracyText, @NonNull NaviTextView radioSortDistanceText,
      @NonNull NaviTextView reSearchButton, @NonNull NaviTextView reSearchCommentText,
      @NonNull NaviTextView reSearchSecondButton, @NonNull View divideTop,
      @NonNull View dividerBrandList, @NonNull View dividerFilterArea,
      @NonNull View dividerRegionList, @NonNull View dimView, @NonNull ViewStub tutorialStub) {
    this.rootLayout = rootView;
    this.searchEditText = searchEditText;
    this.fragmentFrame = fragmentFrame;
    this.rootContainer = rootContainer;
    this.backButton = backButton;
    this.exitButton = exitButton;
    this.filterArrow = filterArrow;
    this.brandArea = brandArea;
    this.radioButtonArea = radioButtonArea;
    this.reSearchLayout = reSearchLayout;
    this.reSearchArea = reSearchArea;
    this.regionArea = regionArea;
    this.searchBar = searchBar;
    this.brandList = brandList;
    this.progressArea = progressArea;
    this.bottomSearchBar = bottomSearchBar;
    this.filterButton = filterButton;
    this.filterContent = filterContent;
    this.emptyViews = emptyViews;
    this.noResultTopArea = noResultTopArea;
    this.radioSortAccuracy = radioSortAccuracy;
    this.radioSortDistance = radioSortDistance;
    this.regionList = regionList;
    this.alikeSearchText = alikeSearchText;
    this.commentText = commentText;
    this.customerCenterText = customerCenterText;
    this.customerGuideText = customerGuideText;
    this.emptyText = emptyText;
    this.exitText = exitText;
    this.filterNameText = filterNameText;
    this.radioSortAccuracyText = radioSortAccuracyText;
    this.radioSortDistanceText = radioSortDistanceText;
    this.reSearchButton = reSearchButton;
    this.reSearchCommentText = reSearchCommentText;
    this.reSearchSecondButton = reSearchSecondButton;
    this.divideTop = divideTop;
    this.dividerBrandList = dividerBrandList;
    this.dividerFilterArea = dividerFilterArea;
    this.dividerRegionList = dividerRegionList;
    this.dimView = dimView;
    this.tutorialStub = tutorialStub;
  }

  /**
   * Typed alternative to getRoot, so callers that need RelativeLayout methods avoid a cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Satisfies ViewBinding with the same root object, widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Form without a parent: the inflater has no parent to build layout params from, so the layout
   * root's layout attributes get no params, and the root is not attached anywhere; the caller must
   * add it to a container itself.
   */
  @NonNull
  public static SearchCommonResultBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCommonResultBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true: with attaching enabled,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // the wrong view. Passing parent still lets the inflater create layout params for the root.
    View root = inflater.inflate(R.layout.search_common_result_frag, parent, false);
    // Attaching is done by hand so that the inflated root, not parent, is what reaches bind; when
    // attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is checked before the next one starts, so a root that lacks both ivBack and tvExit
   * reports only ivBack, the earlier of the two in this order. findChildViewById returning null is
   * the only failure this method turns into its own error.
   */
  @NonNull
  public static SearchCommonResultBinding2 bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id always holds the id of the lookup in progress, so when a break leaves this block, the
    // code after it can name exactly the view that was absent.
    missingId: {
      id = R.id.etKeyword;
      // findChildViewById is generic, so the result takes the variable's type with no cast
      // written; if the view with this id has another type, that implicit cast throws
      // ClassCastException instead of taking the missing-view path.
      NaviEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.flFragment;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If rootView is not a RelativeLayout, this throws
      // ClassCastException here, but only after etKeyword and flFragment were found, so a wrong
      // root that also lacks etKeyword still ends in the missing-view error.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.ivFilterArrow;
      ImageView filterArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterArrow == null) {
        break missingId;
      }

      id = R.id.llBrandArea;
      LinearLayout brandArea = ViewBindings.findChildViewById(rootView, id);
      if (brandArea == null) {
        break missingId;
      }

      id = R.id.llRadioButton;
      LinearLayout radioButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonArea == null) {
        break missingId;
      }

      id = R.id.llReSearch;
      LinearLayout reSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (reSearchLayout == null) {
        break missingId;
      }

      id = R.id.llReSearchArea;
      LinearLayout reSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (reSearchArea == null) {
        break missingId;
      }

      id = R.id.llRegionArea;
      LinearLayout regionArea = ViewBindings.findChildViewById(rootView, id);
      if (regionArea == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.lvBrand;
      ListView brandList = ViewBindings.findChildViewById(rootView, id);
      if (brandList == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Found as a plain View, and the nested binding is built only after the null check, so
      // ProgressAreaBinding.bind never receives null.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // Exceptions from this call are not caught here; they escape bind directly rather than
      // through the missing-view message below.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlBottomSearchBar;
      RelativeLayout bottomSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSearchBar == null) {
        break missingId;
      }

      id = R.id.rlFilterBtn;
      TWRelativeLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.rlFilterContent;
      RelativeLayout filterContent = ViewBindings.findChildViewById(rootView, id);
      if (filterContent == null) {
        break missingId;
      }

      id = R.id.rlMyEmptyViews;
      RelativeLayout emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = R.id.rlNoResultTopArea;
      RelativeLayout noResultTopArea = ViewBindings.findChildViewById(rootView, id);
      if (noResultTopArea == null) {
        break missingId;
      }

      id = R.id.rlRadioSortAccuracy;
      TWRelativeLayout radioSortAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (radioSortAccuracy == null) {
        break missingId;
      }

      id = R.id.rlRadioSortDistance;
      TWRelativeLayout radioSortDistance = ViewBindings.findChildViewById(rootView, id);
      if (radioSortDistance == null) {
        break missingId;
      }

      id = R.id.tlRegionList;
      FilterTableLayout regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = R.id.tvAlikeSearch;
      NaviTextView alikeSearchText = ViewBindings.findChildViewById(rootView, id);
      if (alikeSearchText == null) {
        break missingId;
      }

      id = R.id.tvComment;
      NaviTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tvCustomerCenter;
      NaviTextView customerCenterText = ViewBindings.findChildViewById(rootView, id);
      if (customerCenterText == null) {
        break missingId;
      }

      id = R.id.tvCustomerGuideText;
      NaviTextView customerGuideText = ViewBindings.findChildViewById(rootView, id);
      if (customerGuideText == null) {
        break missingId;
      }

      id = R.id.tvEmptyText;
      NaviTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tvExit;
      NaviTextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.tvFilterName;
      NaviTextView filterNameText = ViewBindings.findChildViewById(rootView, id);
      if (filterNameText == null) {
        break missingId;
      }

      id = R.id.tvRadioSortAccuracy;
      NaviTextView radioSortAccuracyText = ViewBindings.findChildViewById(rootView, id);
      if (radioSortAccuracyText == null) {
        break missingId;
      }

      id = R.id.tvRadioSortDistance;
      NaviTextView radioSortDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (radioSortDistanceText == null) {
        break missingId;
      }

      id = R.id.tvReSearchButton;
      NaviTextView reSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (reSearchButton == null) {
        break missingId;
      }

      id = R.id.tvReSearchComment;
      NaviTextView reSearchCommentText = ViewBindings.findChildViewById(rootView, id);
      if (reSearchCommentText == null) {
        break missingId;
      }

      id = R.id.tvReSearchSecondButton;
      NaviTextView reSearchSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (reSearchSecondButton == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View divideTop = ViewBindings.findChildViewById(rootView, id);
      if (divideTop == null) {
        break missingId;
      }

      id = R.id.vDividerBrandList;
      View dividerBrandList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBrandList == null) {
        break missingId;
      }

      id = R.id.vDividerFilterArea;
      View dividerFilterArea = ViewBindings.findChildViewById(rootView, id);
      if (dividerFilterArea == null) {
        break missingId;
      }

      id = R.id.vDividerRegionList;
      View dividerRegionList = ViewBindings.findChildViewById(rootView, id);
      if (dividerRegionList == null) {
        break missingId;
      }

      id = R.id.vForDim;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.vsTutorialSearch;
      // This lookup expects the stub to be still in place. Once the stub has been inflated it is
      // gone from the hierarchy, so unless another view carries the same id, the lookup returns
      // null and bind fails on vsTutorialSearch.
      ViewStub tutorialStub = ViewBindings.findChildViewById(rootView, id);
      if (tutorialStub == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as the root and
      // once as rootContainer.
      return new SearchCommonResultBinding2((RelativeLayout) rootView, searchEditText, fragmentFrame,
          rootContainer, backButton, exitButton, filterArrow, brandArea, radioButtonArea,
          reSearchLayout, reSearchArea, regionArea, searchBar, brandList, binding_progressArea,
          bottomSearchBar, filterButton, filterContent, emptyViews, noResultTopArea,
          radioSortAccuracy, radioSortDistance, regionList, alikeSearchText, commentText,
          customerCenterText, customerGuideText, emptyText, exitText, filterNameText,
          radioSortAccuracyText, radioSortDistanceText, reSearchButton, reSearchCommentText,
          reSearchSecondButton, divideTop, dividerBrandList, dividerFilterArea, dividerRegionList,
          dimView, tutorialStub);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name,
    // so when the first lookup fails the message names a resource ending in id/etKeyword.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object; no lookup
    // after the failing one is attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
