/*
 * Binds acty_air_setting_laboratory to typed references: six ConstraintLayout sections, four
 * ImageViews, a ScrollView, two NaviTextViews, and seven nested bindings (six InfoItemBinding rows
 * and one ProgressAreaBinding), each built from an included sub-layout. inflate creates the tree
 * and delegates to bind. bind resolves every ID in a fixed order, binds each included view as soon
 * as it is found, and throws on the first ID that is absent. The resulting object holds only final
 * references; the root appears both as rootView and as contentRoot.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class LaboratoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomInfo;

  @NonNull
  public final ConstraintLayout clContents;

  @NonNull
  public final ConstraintLayout clLabIcon;

  @NonNull
  public final ConstraintLayout clLabIntro;

  @NonNull
  public final ConstraintLayout clLabItems;

  @NonNull
  public final ConstraintLayout clLabTitle;

  /**
   * This is the same object as rootView. bind assigns it from the root cast, not from a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Each InfoItemBinding field wraps one included row, created in bind by passing the found view
   * to InfoItemBinding.bind. The field names drop the item prefix that the IDs and constructor
   * parameters carry.
   */
  @NonNull
  public final InfoItemBinding camOnlyInfo;

  @NonNull
  public final InfoItemBinding changeRouteOptInfo;

  @NonNull
  public final InfoItemBinding chatGptInfo;

  @NonNull
  public final InfoItemBinding mainCardRecent;

  @NonNull
  public final InfoItemBinding onAirInfo;

  @NonNull
  public final InfoItemBinding signalInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLabIcon;

  @NonNull
  public final ImageView ivLabIntroContent;

  @NonNull
  public final ImageView ivLabIntroImage;

  /**
   * The progress area comes from an included layout and is bound through ProgressAreaBinding.bind
   * inside bind.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final NaviTextView tvBottomInfoMsg;

  @NonNull
  public final NaviTextView tvLabDescription;

  /**
   * Parameters come in the same order that bind resolves them. itemCamOnlyInfo through
   * itemSignalInfo are stored in the fields without the item prefix.
   */
  public LaboratoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomInfo, @NonNull ConstraintLayout clContents,
      @NonNull ConstraintLayout clLabIcon, @NonNull ConstraintLayout clLabIntro,
      @NonNull ConstraintLayout clLabItems, @NonNull ConstraintLayout clLabTitle,
      @NonNull ConstraintLayout contentRoot, @NonNull InfoItemBinding itemCamOnlyInfo,
      @NonNull InfoItemBinding itemChangeRouteOptInfo, @NonNull InfoItemBinding itemChatGptInfo,
      @NonNull InfoItemBinding itemMainCardRecent, @NonNull InfoItemBinding itemOnAirInfo,
      @NonNull InfoItemBinding itemSignalInfo, @NonNull ImageView ivBack,
      @NonNull ImageView ivLabIcon, @NonNull ImageView ivLabIntroContent,
      @NonNull ImageView ivLabIntroImage, @NonNull ProgressAreaBinding progressArea,
      @NonNull ScrollView svScroll, @NonNull NaviTextView tvBottomInfoMsg,
      @NonNull NaviTextView tvLabDescription) {
    this.rootView = rootView;
    this.clBottomInfo = clBottomInfo;
    this.clContents = clContents;
    this.clLabIcon = clLabIcon;
    this.clLabIntro = clLabIntro;
    this.clLabItems = clLabItems;
    this.clLabTitle = clLabTitle;
    this.contentRoot = contentRoot;
    this.camOnlyInfo = itemCamOnlyInfo;
    this.changeRouteOptInfo = itemChangeRouteOptInfo;
    this.chatGptInfo = itemChatGptInfo;
    this.mainCardRecent = itemMainCardRecent;
    this.onAirInfo = itemOnAirInfo;
    this.signalInfo = itemSignalInfo;
    this.ivBack = ivBack;
    this.ivLabIcon = ivLabIcon;
    this.ivLabIntroContent = ivLabIntroContent;
    this.ivLabIntroImage = ivLabIntroImage;
    this.progressArea = progressArea;
    this.svScroll = svScroll;
    this.tvBottomInfoMsg = tvBottomInfoMsg;
    this.tvLabDescription = tvLabDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that contentRoot refers to.
    return rootView;
  }

  @NonNull
  public static LaboratoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaboratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, and parent only
    // supplies layout params. Attaching happens below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.acty_air_setting_laboratory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaboratoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_bottom_info;
      // Each typed lookup casts on assignment. If the ID exists but sits on a view of another
      // class, ClassCastException is thrown instead of the missing-ID exception.
      ConstraintLayout clBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBottomInfo == null) {
        break missingId;
      }

      id = R.id.cl_contents;
      ConstraintLayout clContents = ViewBindings.findChildViewById(rootView, id);
      if (clContents == null) {
        break missingId;
      }

      id = R.id.cl_lab_icon;
      ConstraintLayout clLabIcon = ViewBindings.findChildViewById(rootView, id);
      if (clLabIcon == null) {
        break missingId;
      }

      id = R.id.cl_lab_intro;
      ConstraintLayout clLabIntro = ViewBindings.findChildViewById(rootView, id);
      if (clLabIntro == null) {
        break missingId;
      }

      id = R.id.cl_lab_items;
      ConstraintLayout clLabItems = ViewBindings.findChildViewById(rootView, id);
      if (clLabItems == null) {
        break missingId;
      }

      id = R.id.cl_lab_title;
      ConstraintLayout clLabTitle = ViewBindings.findChildViewById(rootView, id);
      if (clLabTitle == null) {
        break missingId;
      }

      // The root is not looked up; it is reused as contentRoot. The cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout, before any included row is checked.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.item_cam_only_info;
      // Included layouts are found as plain View and then bound. The nested bind runs right away,
      // so its own lookups happen before the remaining IDs here are checked.
      View itemCamOnlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemCamOnlyInfo == null) {
        break missingId;
      }
      InfoItemBinding binditemCamOnlyInfo = InfoItemBinding.bind(itemCamOnlyInfo);

      id = R.id.item_change_route_opt_info;
      View itemChangeRouteOptInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeRouteOptInfo == null) {
        break missingId;
      }
      InfoItemBinding binditemChangeRouteOptInfo = InfoItemBinding.bind(itemChangeRouteOptInfo);

      id = R.id.item_chat_gpt_info;
      View itemChatGptInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemChatGptInfo == null) {
        break missingId;
      }
      InfoItemBinding binditemChatGptInfo = InfoItemBinding.bind(itemChatGptInfo);

      id = R.id.item_main_card_recent;
      View itemMainCardRecent = ViewBindings.findChildViewById(rootView, id);
      if (itemMainCardRecent == null) {
        break missingId;
      }
      InfoItemBinding binditemMainCardRecent = InfoItemBinding.bind(itemMainCardRecent);

      id = R.id.item_on_air_info;
      View itemOnAirInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemOnAirInfo == null) {
        break missingId;
      }
      InfoItemBinding binditemOnAirInfo = InfoItemBinding.bind(itemOnAirInfo);

      id = R.id.item_signal_info;
      View itemSignalInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemSignalInfo == null) {
        break missingId;
      }
      InfoItemBinding binditemSignalInfo = InfoItemBinding.bind(itemSignalInfo);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_lab_icon;
      ImageView ivLabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabIcon == null) {
        break missingId;
      }

      id = R.id.iv_lab_intro_content;
      ImageView ivLabIntroContent = ViewBindings.findChildViewById(rootView, id);
      if (ivLabIntroContent == null) {
        break missingId;
      }

      id = R.id.iv_lab_intro_image;
      ImageView ivLabIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLabIntroImage == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // As with the info rows, a missing progressArea is reported before sv_scroll,
      // tv_bottom_info_msg and tv_lab_description are looked up at all.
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

      id = R.id.tv_bottom_info_msg;
      NaviTextView tvBottomInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomInfoMsg == null) {
        break missingId;
      }

      id = R.id.tv_lab_description;
      NaviTextView tvLabDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLabDescription == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentRoot, so both fields refer
      // to the same ConstraintLayout.
      return new LaboratoryBinding((ConstraintLayout) rootView, clBottomInfo, clContents, clLabIcon,
          clLabIntro, clLabItems, clLabTitle, contentRoot, binditemCamOnlyInfo,
          binditemChangeRouteOptInfo, binditemChatGptInfo, binditemMainCardRecent,
          binditemOnAirInfo, binditemSignalInfo, ivBack, ivLabIcon, ivLabIntroContent,
          ivLabIntroImage, bindprogressArea, svScroll, tvBottomInfoMsg, tvLabDescription);
    }
    // Example: if cl_lab_title and iv_back are both missing, the break happens at cl_lab_title. id
    // then holds R.id.cl_lab_title, and getResourceName turns it into its package:id/cl_lab_title
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
