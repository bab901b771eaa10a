package com.eltetec.offerwall.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer list of a tab: the tab's header row at position 0, then one row per offer, so offer
 * index = adapter position - 1. The views come from the tab's ListInterface (a view it leaves out
 * shows as an empty row) and selecting an offer row hands the offer to it. The simple tab's list
 * shows the offers of its SimpleOfferwall.
 */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.RowHolder> {

    /**
     * View type of the header row; the grid gives it the whole width.
     */
    private static final int TYPE_HEADER = 0;

    private final int listType;
    private final ListInterface listInterface;
    private List<OfferItem> items;
    private OfferwallTab tabImpl;

    /**
     * The simple tab's list, over the offers of its SimpleOfferwall.
     */
    public OfferAdapter(Context context, UserInfo userInfo, int listType, SimpleOfferwall simpleOfferwall, ListInterface listInterface, int tabPosition) {
        this(context, userInfo, listType, simpleOfferwall != null ? simpleOfferwall.getItems() : null, listInterface, tabPosition);
    }

    /**
     * A list tab's list; listType is the view type of the offer rows.
     */
    public OfferAdapter(Context context, UserInfo userInfo, int listType, List<OfferItem> items, ListInterface listInterface, int tabPosition) {
        this.listType = listType;
        this.items = items != null ? items : new ArrayList<>();
        this.listInterface = listInterface;
    }

    /**
     * The tab view the simple tab's rows report user actions to.
     */
    public void setTabImpl(OfferwallTab tabImpl) {
        this.tabImpl = tabImpl;
    }

    public void updateItems(List<OfferItem> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void updateSimpleOfferwall(SimpleOfferwall simpleOfferwall) {
        updateItems(simpleOfferwall != null ? simpleOfferwall.getItems() : null);
    }

    /**
     * The offer at this offer index, or null outside the list.
     */
    public OfferItem getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    /**
     * Redraws the row of the offer at this offer index.
     */
    public void refreshItem(int index) {
        notifyItemChanged(index + 1);
    }

    /**
     * Takes the row of the offer at this offer index off the screen. The caller has already
     * removed the offer from the list this adapter shows, so only the row goes here.
     */
    public void removeItemAt(int index) {
        notifyItemRemoved(index + 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : listType;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (listInterface != null) {
            view = viewType == TYPE_HEADER ? listInterface.createHeaderView(parent) : listInterface.createListItemView(parent);
        }
        if (view == null) {
            view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        if (position == 0) {
            return;
        }
        OfferItem item = getItem(position - 1);
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listInterface != null) {
                    listInterface.onItemSelected(item);
                }
                if (tabImpl != null) {
                    tabImpl.onAction();
                }
            }
        });
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
