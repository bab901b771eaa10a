/*
 * Holds typed references to the views of the cash history layout so callers can reach them without
 * doing their own lookups. inflate builds the hierarchy, optionally attaches it to a parent, and
 * always hands the root to bind. bind finds each required child by resource ID in a fixed order,
 * and wraps the progress and ad sub-layouts in their own nested bindings. It then builds the
 * object through the constructor. The first missing child aborts the whole bind with an exception,
 * so a returned binding always has every field set.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

/**
 * All fields are final and set once in the constructor, and bind is the only shown path that
 * checks each one exists.
 */
public final class ActyCashHistoryBinding implements ViewBinding 
{
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ConstraintLayout cashHistoryContents;
	@NonNull
	public final ConstraintLayout emptyHistory;
	@NonNull
	public final ConstraintLayout historyUseableInfo;
	@NonNull
	public final ConstraintLayout historyRemoveInfo;
	@NonNull
	public final ConstraintLayout removeTitle;
	@NonNull
	public final ConstraintLayout totalCashInfo;
	/**
	 * bind passes the root view itself here, so container and rootLayout are the same object.
	 */
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final ImageView emptyHistoryImage;
	@NonNull
	public final ImageView removeCoinImage;
	@NonNull
	public final ImageView removeInfoIcon;
	@NonNull
	public final ImageView useableCoinImage;
	@NonNull
	public final TitleView searchBar;
	/**
	 * A nested binding, created by ProgressAreaBinding.bind over the view found under the
	 * progressArea ID, rather than a plain view.
	 */
	@NonNull
	public final ProgressAreaBinding progressArea;
	@NonNull
	public final RecyclerView cashHistoryList;
	/**
	 * Also a nested binding, wrapping the view found under the skp_ad_native_layout ID.
	 */
	@NonNull
	public final SkpAdNativeBinding adNativeLayout;
	@NonNull
	public final NaviTextView emptyHistoryMessage;
	@NonNull
	public final NaviTextView removeCashText;
	@NonNull
	public final NaviTextView removeTitleText;
	@NonNull
	public final NaviTextView useableCashText;
	@NonNull
	public final NaviTextView useableTitleText;
	@NonNull
	public final View dividerTop;

	/**
	 * Only stores references and checks nothing, so any caller other than bind must supply every
	 * view itself. The argument order must match the call in bind exactly.
	 */
	public ActyCashHistoryBinding(@NonNull ConstraintLayout rootLayout, 
			@NonNull ConstraintLayout cashHistoryContents, 
			@NonNull ConstraintLayout emptyHistory, 
			@NonNull ConstraintLayout historyUseableInfo, 
			@NonNull ConstraintLayout historyRemoveInfo, 
			@NonNull ConstraintLayout removeTitle, 
			@NonNull ConstraintLayout totalCashInfo, 
			@NonNull ConstraintLayout container, 
			@NonNull ImageView emptyHistoryImage, 
			@NonNull ImageView removeCoinImage,
			@NonNull ImageView removeInfoIcon, 
			@NonNull ImageView useableCoinImage, 
			@NonNull TitleView searchBar, 
			@NonNull ProgressAreaBinding progressArea,
			@NonNull RecyclerView cashHistoryList,
			@NonNull SkpAdNativeBinding adNativeLayout,
			@NonNull NaviTextView emptyHistoryMessage,
			@NonNull NaviTextView removeCashText,
			@NonNull NaviTextView removeTitleText,
			@NonNull NaviTextView useableCashText,
			@NonNull NaviTextView useableTitleText,
			@NonNull View dividerTop) 
	{
		this.rootLayout = rootLayout;
		this.cashHistoryContents = cashHistoryContents;
		this.emptyHistory = emptyHistory;
		this.historyUseableInfo = historyUseableInfo;
		this.historyRemoveInfo = historyRemoveInfo;
		this.removeTitle =removeTitle;
		this.totalCashInfo = totalCashInfo;
		this.container =container;
		this.emptyHistoryImage =emptyHistoryImage;
		this.removeCoinImage = removeCoinImage;
		this.removeInfoIcon =removeInfoIcon;
		this.useableCoinImage =useableCoinImage;
		this.searchBar= searchBar;
		this.progressArea=progressArea;
		this.cashHistoryList =cashHistoryList;
		this.adNativeLayout =adNativeLayout;
		this.emptyHistoryMessage=emptyHistoryMessage;
		this.removeCashText =removeCashText;
		this.removeTitleText =removeTitleText;
		this.useableCashText =useableCashText;
		this.useableTitleText =useableTitleText;
		this.dividerTop =dividerTop;
	}
	
	@NonNull
	  public ConstraintLayout getRootLayout() {
	    return rootLayout;
	  }

	/**
	 * Returns the same object as getRootLayout, but typed as View to satisfy the ViewBinding
	 * interface.
	 */
	@NonNull
	  @Override
	  public View getRoot() {
	    return rootLayout;
	  }

	  @NonNull
	  public static ActyCashHistoryBinding inflate(@NonNull LayoutInflater inflater) {
	    // Produces a detached hierarchy with no parent and no attachment.
	    return inflate(inflater, null, false);
	  }

	  @NonNull
	  public static ActyCashHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
	    // Passing false makes the inflater use parent only for layout parameters. As a result, the
	    // returned root is the inflated layout itself and not the parent, which is what bind
	    // expects.
	    View root = inflater.inflate(R.layout.acty_cash_history, parent, false);
	    if (attachToParent) {
	      // parent must be non-null whenever attachToParent is true; otherwise this call throws.
	      parent.addView(root);
	    }
	    return bind(root);
	  }

	  @NonNull
	  public static ActyCashHistoryBinding bind(@NonNull View rootView) {
	    // Each required child is looked up in turn; the first missing one is reported by its resource name.
	    int id;
	    // A failed lookup breaks out of this labeled block while id still holds the failing ID,
	    // and the code after the block turns that ID into the error. Reaching the return inside
	    // the block means every lookup succeeded.
	    missingId: {
	      id = R.id.cl_cash_history_contents;
	      ConstraintLayout clCashHistoryContents = ViewBindings.findChildViewById(rootView, id);
	      if (clCashHistoryContents == null) {
	        break missingId;
	      }

	      id = R.id.cl_empty_histroy;
	      ConstraintLayout clEmptyHistroy = ViewBindings.findChildViewById(rootView, id);
	      if (clEmptyHistroy == null) {
	        break missingId;
	      }

	      id = R.id.cl_history_useable_info;
	      ConstraintLayout clHistoryUseableInfo = ViewBindings.findChildViewById(rootView, id);
	      if (clHistoryUseableInfo == null) {
	        break missingId;
	      }

	      id = R.id.cl_histroy_remove_info;
	      ConstraintLayout clHistroyRemoveInfo = ViewBindings.findChildViewById(rootView, id);
	      if (clHistroyRemoveInfo == null) {
	        break missingId;
	      }

	      id = R.id.cl_remove_title;
	      ConstraintLayout clRemoveTitle = ViewBindings.findChildViewById(rootView, id);
	      if (clRemoveTitle == null) {
	        break missingId;
	      }

	      id = R.id.cl_total_cash_info;
	      ConstraintLayout clTotalCashInfo = ViewBindings.findChildViewById(rootView, id);
	      if (clTotalCashInfo == null) {
	        break missingId;
	      }

	      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
	      // ClassCastException here, before the remaining children are checked.
	      ConstraintLayout root = (ConstraintLayout) rootView;

	      id = R.id.iv_empty_history_image;
	      ImageView ivEmptyHistoryImage = ViewBindings.findChildViewById(rootView, id);
	      if (ivEmptyHistoryImage == null) {
	        break missingId;
	      }

	      id = R.id.iv_remove_coin_image;
	      ImageView ivRemoveCoinImage = ViewBindings.findChildViewById(rootView, id);
	      if (ivRemoveCoinImage == null) {
	        break missingId;
	      }

	      id = R.id.iv_remove_info_icon;
	      ImageView ivRemoveInfoIcon = ViewBindings.findChildViewById(rootView, id);
	      if (ivRemoveInfoIcon == null) {
	        break missingId;
	      }

	      id = R.id.iv_useable_coin_image;
	      ImageView ivUseableCoinImage = ViewBindings.findChildViewById(rootView, id);
	      if (ivUseableCoinImage == null) {
	        break missingId;
	      }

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
	      // The nested binding does its own child lookups over the found view, so this step
	      // depends on that layout's contents too.
	      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

	      id = R.id.rv_cash_history;
	      RecyclerView rvCashHistory = ViewBindings.findChildViewById(rootView, id);
	      if (rvCashHistory == null) {
	        break missingId;
	      }

	      id = R.id.skp_ad_native_layout;
	      View skpAdNativeLayout = ViewBindings.findChildViewById(rootView, id);
	      if (skpAdNativeLayout == null) {
	        break missingId;
	      }
	      // Built the same way as the progress area: a plain View lookup, then a nested bind over
	      // that view.
	      SkpAdNativeBinding binding_SkpAdNativeBinding = SkpAdNativeBinding.bind(skpAdNativeLayout);

	      id = R.id.tv_empty_history_msg;
	      NaviTextView tvEmptyHistoryMsg = ViewBindings.findChildViewById(rootView, id);
	      if (tvEmptyHistoryMsg == null) {
	        break missingId;
	      }

	      id = R.id.tv_remove_cash;
	      NaviTextView tvRemoveCash = ViewBindings.findChildViewById(rootView, id);
	      if (tvRemoveCash == null) {
	        break missingId;
	      }

	      id = R.id.tv_remove_title;
	      NaviTextView tvRemoveTitle = ViewBindings.findChildViewById(rootView, id);
	      if (tvRemoveTitle == null) {
	        break missingId;
	      }

	      id = R.id.tv_useable_cash;
	      NaviTextView tvUseableCash = ViewBindings.findChildViewById(rootView, id);
	      if (tvUseableCash == null) {
	        break missingId;
	      }

	      id = R.id.tv_useable_title;
	      NaviTextView tvUseableTitle = ViewBindings.findChildViewById(rootView, id);
	      if (tvUseableTitle == null) {
	        break missingId;
	      }

	      id = R.id.vDivideTop;
	      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
	      if (vDivideTop == null) {
	        break missingId;
	      }

	      // Arguments follow the constructor's parameter order. The cast rootView and root are the
	      // same object, filling both rootLayout and container.
	      return new ActyCashHistoryBinding((ConstraintLayout) rootView, clCashHistoryContents,
	          clEmptyHistroy, clHistoryUseableInfo, clHistroyRemoveInfo, clRemoveTitle,
	          clTotalCashInfo, root, ivEmptyHistoryImage, ivRemoveCoinImage, ivRemoveInfoIcon,
	          ivUseableCoinImage, llSearchBar, binding_progressArea, rvCashHistory,
	          binding_SkpAdNativeBinding, tvEmptyHistoryMsg, tvRemoveCash, tvRemoveTitle,
	          tvUseableCash, tvUseableTitle,vDivideTop);
	    }
	    // Turns the failing ID into its full resource name, for example
	    // com.pritabex.melvotor:id/tv_remove_cash, so the message names the exact view.
	    String missingId = rootView.getResources().getResourceName(id);
	    // bind throws here instead of returning null, so callers never receive a partly filled
	    // binding.
	    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	  }
}
