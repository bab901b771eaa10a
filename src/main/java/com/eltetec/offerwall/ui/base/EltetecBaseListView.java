/*
 * Builds an offer list inside a fragment and keeps it in step with view-model events. getView
 * takes the fragment's context and view lifecycle owner, inflates the subclass layout, and init
 * chooses one of four outcomes: close, show the simple offerwall, show a not-found message, or
 * show the full list. Only the list path wires the adapter, layout manager, scroll listener,
 * activity-result launcher and LiveData observers. Observers and click handlers find a row by app
 * key in the active list, then remove or refresh the same index in both that list and the adapter.
 * Calls into the attached OfferwallTab are guarded by null checks.
 */
package com.eltetec.offerwall.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.contact.AlertDialogHelper;
import com.eltetec.offerwall.contact.ApiError2;
import com.eltetec.offerwall.contact.AppIds;
import com.eltetec.offerwall.contact.CheckInItem;
import com.eltetec.offerwall.contact.CheckInViewModel;
import com.eltetec.offerwall.contact.ListEntry;
import com.eltetec.offerwall.contact.ListInterface;
import com.eltetec.offerwall.contact.Logger;
import com.eltetec.offerwall.contact.MessageDialogFactory;
import com.eltetec.offerwall.contact.OfferAdapter;
import com.eltetec.offerwall.contact.OfferItem;
import com.eltetec.offerwall.contact.OfferwallAction;
import com.eltetec.offerwall.contact.OfferwallItemEvent;
import com.eltetec.offerwall.contact.OfferwallPreferences;
import com.eltetec.offerwall.contact.OfferwallTab;
import com.eltetec.offerwall.contact.OfferwallUtils;
import com.eltetec.offerwall.contact.OfferwallViewModel;
import com.eltetec.offerwall.contact.SimpleOfferwall;
import com.eltetec.offerwall.contact.UserInfo;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;
import com.eltetec.offerwall.ui.custom.basic_category.EltetecCateroryWrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

abstract public class EltetecBaseListView {
    protected static final String TAG = EltetecBaseListView.class.getSimpleName();
    /**
     * Assigned only in getView from the fragment, so every method that touches views, dialogs or
     * preferences needs getView to have run first.
     */
    protected Context context;
    protected RecyclerView eltetecRecycler;
    private OfferAdapter eltetecAdapter;
    protected AppCompatTextView eltetecAdNotFound;
    /**
     * findId creates a new instance on each call, and observe subscribes to whichever instance is
     * current.
     */
    private OfferwallViewModel viewModel;
    private CheckInViewModel checkInViewModel;
    private LifecycleOwner lifecycleOwner;
    /**
     * Registered only on the list path in initListView. It stays null on the not-found path, and
     * defaultSelectItem then hands null to startDetailActivity.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    protected OfferwallTab tabImpl;
    /**
     * 0 means the list is in its original order, 1 means ascending by reward point and 2 means
     * descending. defaultSortList changes it, and getDefaultSortText maps it to a label.
     */
    protected int sortState;
    /**
     * Stays false until firstLastVisibleListViewItem gets past its guards. Until then, every
     * onScrolled callback retries the impression pass.
     */
    private boolean isFirstListItem = false;

    /**
     * The returned layout must contain eltetec_recycler, because findId looks it up and the show
     * and initialization steps use it without a null check. getDefaultListView supplies a stock
     * layout.
     */
    abstract public View getListVew(Context context);

    public abstract Fragment getFragment();

    public abstract List<OfferItem> getOfferItems();

    abstract public UserInfo getUserInfo();

    abstract public SimpleOfferwall getOfferwallSimple();

    abstract public boolean isSimpleOfferwallTab();

    abstract public int getTabPosition();

    /**
     * Returns null when there is no fragment. The observers registered later are bound to the
     * fragment's view lifecycle owner, so LiveData stops delivering to them once that view is
     * destroyed.
     */
    public View getView() {
        if (getFragment() != null) {
            context = getFragment().getContext();
            lifecycleOwner = getFragment().getViewLifecycleOwner();
            View view = getListVew(context);
            init(view);
            return view;
        } else {
            return null;
        }
    }

    private void init(View view) {
        // Without user info, the user is told so and the tab is closed.
        if (getUserInfo() == null) {
            // None of findId, the adapter or the observers are set up on this path, so the view
            // fields stay null.
            infoNotFound();
        } else if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
            // When no known app is installed and the tab is a simple tab but getOfferwallSimple is
            // null, nothing is initialized and the raw inflated view is returned. In the simple
            // case, an empty getOfferItems is ignored.
            if (getOfferwallSimple() != null) {
                initListView(view);
            }
        } else if (getOfferItems() == null || getOfferItems().isEmpty()) {
            // Only the views and view models are found here, so an empty list gets no launcher and
            // no observers, and later events for this tab are not handled.
            findId(view);
            showAdNotFoundView();
        } else {
            initListView(view);
        }
    }

    /**
     * eltetecAdNotFound may be absent from a custom layout, which is why the two show methods
     * null-check it but not the recycler.
     */
    private void findId(View view) {
        eltetecRecycler = view.findViewById(R.id.eltetec_recycler);
        eltetecAdNotFound = view.findViewById(R.id.eltetec_ad_not_found);
        viewModel = new OfferwallViewModel(context);
        checkInViewModel = new CheckInViewModel(context);
    }

    /**
     * findId must come first, because every later step reads eltetecRecycler or viewModel. observe
     * comes last, since it needs the view models and lifecycleOwner already set.
     */
    private void initListView(View view) {
        findId(view);
        showAdListView();
        setRecyclerBackgroundColor();
        initRecyclerView();
        resultLauncher();
        observe();
    }

    private void showAdListView() {
        eltetecRecycler.setVisibility(View.VISIBLE);

        if (eltetecAdNotFound != null) {
            eltetecAdNotFound.setVisibility(View.GONE);
        }
    }

    private void showAdNotFoundView() {
        eltetecRecycler.setVisibility(View.GONE);

        if (eltetecAdNotFound != null) {
            eltetecAdNotFound.setVisibility(View.VISIBLE);
        }
    }

    private void infoNotFound() {
        OfferwallUtils.showInfoNotFound(context);
        closeView();
    }

    /**
     * Takes a color resource id and resolves it against context. Zero or a negative id, for
     * example 0, leaves the background unchanged.
     */
    public void setRecyclerBackgroundColor(int backgroundBaseColorResId) {
        if (backgroundBaseColorResId > 0) {
            eltetecRecycler.setBackgroundColor(ContextCompat.getColor(context, backgroundBaseColorResId));
        }
    }

    abstract public void setRecyclerBackgroundColor();

    /**
     * Two columns, where view type 0 takes both spans and every other type takes one. The lookup
     * reads eltetecAdapter when layout runs, which is after initRecyclerView has assigned it.
     */
    private GridLayoutManager getGridLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // the simple offerwall row spans the whole grid width
                if (eltetecAdapter.getItemViewType(position) != 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        return manager;
    }

    private void initRecyclerView() {

        // The first call for each RecyclerView builds the adapter and layout manager and adds the
        // scroll listener. Later calls push the current data into the existing adapter, so
        // listeners are not stacked.
        if (eltetecAdapter == null || eltetecRecycler.getAdapter() == null) {
            // Uses the same test as every lookup and removal in this class, so adapter indexes
            // line up with the list those methods edit. Only this branch hands tabImpl to the
            // adapter, so setEltetecTabImpl must run before getView for the adapter to get it.
            if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                eltetecAdapter = new OfferAdapter(context, getUserInfo(), OfferwallUtils.getListTypes(getUserInfo()), getOfferwallSimple(), getListInterface(), getTabPosition());
                eltetecAdapter.setTabImpl(tabImpl);
            } else {
                eltetecAdapter = new OfferAdapter(context, getUserInfo(), OfferwallUtils.getListTypes(getUserInfo()), getOfferItems(), getListInterface(), getTabPosition());
            }

            // Grid mode gets the two-span manager. Otherwise a vertical wrap-content linear
            // manager is used.
            if (isGrid()) {
                GridLayoutManager gridLayoutManager = getGridLayoutManager();
                eltetecRecycler.setLayoutManager(gridLayoutManager);
            } else {
                EltetecCateroryWrapContentLinearLayoutManager linearLayoutManager = new EltetecCateroryWrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                eltetecRecycler.setLayoutManager(linearLayoutManager);
            }

            eltetecRecycler.setAdapter(eltetecAdapter);
            // Attaches the impression, footer and first-item scroll logic once for each newly
            // built adapter.
            viewVisibleAnimation();
        } else {

            // Reuses the adapter and pushes the active data source into it, choosing the source
            // with the same test used when it was built.
            if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                eltetecAdapter.updateSimpleOfferwall(getOfferwallSimple());
            } else {
                eltetecAdapter.updateItems(getOfferItems());
            }
        }
    }

    private boolean isGrid() {
        // Because of the short-circuit, getDisplaySettings is read only when OfferwallUtils
        // reports grid as enabled.
        return OfferwallUtils.isGridEnabled(getUserInfo()) && getUserInfo().getDisplaySettings().isGridMode();
    }

    private void observe() {
        // An item event opens its URL first, then marks the matching row when its ad type is
        // "CPI".
        viewModel.getItemEvents().observe(lifecycleOwner, new Observer<OfferwallItemEvent>() {
            @Override
            public void onChanged(OfferwallItemEvent offerwallItemEvent) {
                // An empty event is ignored without opening anything.
                if (offerwallItemEvent == null) return;
                OfferwallUtils.openUrl(context, offerwallItemEvent.getUrl());

                int index;
                if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                    index = getSimpleOfferwallItemIndex(offerwallItemEvent.getAppKey());
                } else {
                    index = getOfferwallItemIndex(offerwallItemEvent.getAppKey());
                }
                if (index > -1) {
                    OfferItem item;
                    if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                        item = getOfferwallSimple().getItems().get(index);
                    } else {
                        item = getOfferItems().get(index);
                    }
                    if (item == null) return;
                    // Only "CPI" rows get tracking status 1 and a single-row refresh. Rows of any
                    // other type, or with a null ad type, are left as they are.
                    if (item.getAdType() != null && item.getAdType().getTypeName().equals("CPI")) {
                        item.getTracking().setStatus(1);
                        if (eltetecAdapter != null) {
                            eltetecAdapter.refreshItem(index);
                        }
                    }
                }
            }
        });

        // A result shows its message, if it has one, as a dialog. If the key matches a row, that
        // row's package is launched. If not, for example with index -1, the tab reloads its list
        // through refresh.
        viewModel.getItemResults().observe(lifecycleOwner, new Observer<OfferwallItemEvent>() {
            @Override
            public void onChanged(OfferwallItemEvent offerwallItemResults) {
                if (offerwallItemResults == null) return;
                String message = offerwallItemResults.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    MessageDialogFactory.create(context, message).show();
                }

                int index;
                if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                    index = getSimpleOfferwallItemIndex(offerwallItemResults.getAppKey());
                } else {
                    index = getOfferwallItemIndex(offerwallItemResults.getAppKey());
                }

                if (index > -1) {
                    OfferItem item;
                    if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                        item = getOfferwallSimple().getItems().get(index);
                    } else {
                        item = getOfferItems().get(index);
                    }
                    if (item == null) return;
                    OfferwallUtils.launchApp(context, item.getPackageInfo().getPackageName());
                } else {
                    refresh();
                }
            }
        });

        // An error whose message is empty is dropped entirely, so none of the removal, preference
        // writes or dialogs below happen for it.
        viewModel.getApiErrors().observe(lifecycleOwner, new Observer<ApiError2>() {
            @Override
            public void onChanged(ApiError2 apiError) {
                if (apiError != null) {
                    String message = apiError.getMessage();
                    if (TextUtils.isEmpty(message)) return;

                    int code = apiError.getCode();

                    if (apiError.isKnownCode(code)) {
                        int index;
                        if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                            index = getSimpleOfferwallItemIndex(apiError.getExtra());
                        } else {
                            index = getOfferwallItemIndex(apiError.getExtra());
                        }

                        // The row is taken out of the backing list before the adapter, and both
                        // use the same index found above, so they stay aligned.
                        if (index > -1) {
                            if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                                getOfferwallSimple().getItems().remove(index);
                            } else {
                                getOfferItems().remove(index);
                            }
                            if (eltetecAdapter != null) {
                                eltetecAdapter.removeItemAt(index);
                            }
                        }

                        // The app key from getExtra is stored as completed when isCode11 matches,
                        // or as daily when isCode21To23 matches. Other known codes only remove the
                        // row and show the message.
                        if (apiError.isCode11(code)) {
                            OfferwallPreferences.getInstance().addCompletedAppKey(context, apiError.getExtra());
                        } else if (apiError.isCode21To23(code)) {
                            OfferwallPreferences.getInstance().addDailyAppKey(context, apiError.getExtra());
                        }

                        MessageDialogFactory.create(context, apiError.getMessage()).show();
                    } else if (code == 9999) {
                        AlertDialogHelper.createMessageDialog(context, apiError.getMessage(), (dialog, which) -> {
                            dialog.dismiss();
                            closeView();
                        }).show();
                    } else {
                        MessageDialogFactory.create(context, apiError.getMessage()).show();
                    }
                }
            }
        });

        // Delegates to removeItem, which ignores empty keys and keys that are not in the list.
        viewModel.getRemovedKeys().observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(String removedKey) {
                removeItem(removedKey);
            }
        });

        // Shows or hides the tab's progress dialog. Nothing happens while no tab is attached.
        viewModel.getLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (tabImpl == null) {
                    return;
                }

                if (loading == true) {
                    OfferwallUtils.showDialog(tabImpl.getProgress());
                } else {
                    OfferwallUtils.dismissDialog(tabImpl.getProgress());
                }
            }
        });

        checkInViewModel.getCheckInItems().observe(lifecycleOwner, new Observer<CheckInItem>() {
            @Override
            public void onChanged(CheckInItem checkInItem) {
                if (tabImpl == null) {
                    return;
                }

                // onCheckIn is forwarded before the excluded-app check, so the tab is told even
                // when no dialog is shown.
                tabImpl.onCheckIn(checkInItem);
                //  dialogInfo 내 dialogMessage가 있을 경우 얼럿 팝업창을 표시합니다.
                if (!AppIds.isExcludedApp(context)) {
                    if (!TextUtils.isEmpty(checkInItem.getDialogInfo().getDialogMessage())) {
                        MessageDialogFactory.create(context, checkInItem.getDialogInfo().getDialogMessage()).show();
                    }
                }
            }
        });

        // Check-in errors only surface their message, and an empty message is ignored. The list is
        // not changed.
        checkInViewModel.getCheckInErrors().observe(lifecycleOwner, new Observer<ApiError2>() {
            @Override
            public void onChanged(ApiError2 checkInError) {
                if (checkInError == null) {
                    return;
                }

                if (!TextUtils.isEmpty(checkInError.getMessage())) {
                    MessageDialogFactory.create(context, checkInError.getMessage()).show();
                }
            }
        });

        // Drives the same tab progress accessor as the offer loading observer above.
        checkInViewModel.getCheckInLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (tabImpl == null) {
                    return;
                }

                if (loading == true) {
                    OfferwallUtils.showDialog(tabImpl.getProgress());
                } else {
                    OfferwallUtils.dismissDialog(tabImpl.getProgress());
                }
            }
        });

    }

    /**
     * Reloading is delegated to the tab, and nothing happens when none is attached.
     */
    private void refresh() {
        if (tabImpl != null) {
            tabImpl.reloadList();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshTab() {
        // Passes the current fields to the subclass overload. Before getView has run, context and
        // the adapter are null.
        refreshTab(context, eltetecAdapter, tabImpl);
    }

    public void refreshOfferwallItems() {
        // Looks for the stored attp app key in the active list. If that item is listed and its ad
        // type is not completed, requestSuc runs once for it and the loop stops. For example, a
        // stored key "k" with an uncompleted "k" row sends one success request.
        String attpAppKey = OfferwallPreferences.getInstance().getAttpAppKey(context);

        List<OfferItem> items = new ArrayList<>();

        if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
            items = getOfferwallSimple().getItems();
        } else {
            items = getOfferItems();
        }

        // With no list to search, no request is sent.
        if (items == null) return;

        for (OfferItem item : items) {
            if (TextUtils.equals(attpAppKey, item.getAppKey()) && !item.getAdType().isCompleted()) {
                requestSuc(attpAppKey);
                break;
            }
        }
    }

    abstract public void refreshTab(Context context, OfferAdapter offerAdapter, OfferwallTab tabImpl);

    public void scrollToTop() {
        // Assumes findId has run. The recycler is null on paths that never call it.
        eltetecRecycler.scrollToPosition(0);
    }

    public OfferAdapter getEltetecAdapter() {
        return eltetecAdapter;
    }


    public View getDefaultListView(Context context) {
        // Inflated with no parent, so the root view's layout_ attributes from the XML are not
        // applied.
        return LayoutInflater.from(context).inflate(R.layout.eltetec_list_view, null, false);
    }

    /**
     * Works like removeItem, and is used after a "CPC" row is clicked so that the row disappears
     * once opened.
     */
    private void removeCPCItem(String cpcAppkey) {
        if (TextUtils.isEmpty(cpcAppkey)) {
            return;
        }

        // The lookup runs against the same list that the row is removed from.
        int index;
        if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
            index = getSimpleOfferwallItemIndex(cpcAppkey);
        } else {
            index = getOfferwallItemIndex(cpcAppkey);
        }
        if (index > -1) {
            try {
                // The key is recorded with the tab before the list edit, so it stays recorded even
                // if the removal below throws and is swallowed.
                addRemoveItem(cpcAppkey);
                if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                    getOfferwallSimple().getItems().remove(index);
                } else {
                    getOfferItems().remove(index);
                }
                if (eltetecAdapter != null) {
                    eltetecAdapter.removeItemAt(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addRemoveItem(String appKey) {
        // Removed keys are recorded only when a tab has been attached through setEltetecTabImpl.
        if (tabImpl != null) {
            tabImpl.getRemoveItems().add(appKey);
        }
    }

    /**
     * Entry point for the removed-keys observer and for the detail activity result. Empty or
     * unknown keys leave the list untouched.
     */
    private void removeItem(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return;
        }

        int index;
        if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
            index = getSimpleOfferwallItemIndex(appKey);
        } else {
            index = getOfferwallItemIndex(appKey);
        }
        if (index > -1) {
            try {
                addRemoveItem(appKey);
                if (!AppIds.isAnyKnownAppInstalled(context) && isSimpleOfferwallTab()) {
                    getOfferwallSimple().getItems().remove(index);
                } else {
                    getOfferItems().remove(index);
                }
                if (eltetecAdapter != null) {
                    eltetecAdapter.removeItemAt(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing is delegated to the tab. Without a tab, this does nothing.
     */
    private void closeView() {
        if (tabImpl != null) {
            tabImpl.close();
        }
    }

    /**
     * A linear search that returns the first match, so with duplicate keys only the earliest row
     * is found. It returns -1 for an empty key or a null or empty list. getOfferItems is called on
     * every step, so it should keep returning the same list.
     */
    private int getOfferwallItemIndex(String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            if (getOfferItems() != null && getOfferItems().size() > 0) {
                for (int i = 0; i < getOfferItems().size(); i++) {
                    if (getOfferItems().get(i).getAppKey().equals(appKey)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Mirrors getOfferwallItemIndex for the simple offerwall items, with the same first-match and
     * -1 rules.
     */
    private int getSimpleOfferwallItemIndex(String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            if (getOfferwallSimple() != null && !getOfferwallSimple().getItems().isEmpty()) {
                for (int i = 0; i < getOfferwallSimple().getItems().size(); i++) {
                    if (getOfferwallSimple().getItems().get(i).getAppKey().equals(appKey)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Sends one request for each stored impression URL, then clears the list. Later calls for the
     * same item object send nothing. For example, two URLs produce two requests and then none.
     */
    private void requestCPCImpressionUrl(OfferItem item) {
        if (item.getTracking() == null) {
            return;
        }

        List<String> impressionUrls = item.getTracking().getImpressionUrls();
        if (impressionUrls != null && !impressionUrls.isEmpty()) {
            for (String impressionUrl : impressionUrls) {
                viewModel.requestImpression(impressionUrl);
            }
        }
        item.getTracking().setImpressionUrls(null);
    }

    /**
     * Starts true because a new list opens scrolled to the top.
     */
    private boolean wasFirstVisible = true;

    /**
     * Installs a scroll listener that handles impression tracking, footer show and hide, and
     * first-item visibility callbacks.
     */
    private void viewVisibleAnimation() {
        eltetecRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        firstLastVisibleListViewItem(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Movement of 2 pixels or less either way, for example dy of 1, leaves the footer
                // as it is. This keeps tiny scrolls from toggling it.
                if (dy > 2) {
                    if (tabImpl != null) {
                        tabImpl.hideFooter();
                    }
                } else if (dy < -2) {
                    if (tabImpl != null) {
                        tabImpl.showFooter();
                    }
                }

                if (isFirstListItem == false) {
                    firstLastVisibleListViewItem(recyclerView);
                }

                // First-item tracking runs only when a known app is installed. GridLayoutManager
                // extends LinearLayoutManager, so the cast also holds in grid mode.
                if (AppIds.isAnyKnownAppInstalled(context)) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return; // LayoutManager가 설정되지 않은 경우 처리
                    }

                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();


                    // wasFirstVisible makes the callbacks edge-triggered: onFirstItemVisible
                    // fires only when the first item leaves or returns, not on every scroll event.
                    if (firstVisiblePosition > 0 && wasFirstVisible) {
                        // 첫 번째 아이템이 사라짐
                        wasFirstVisible = false;
                        if (tabImpl != null) {
                            tabImpl.onFirstItemVisible(false);
                        }


                        Logger.info("RecyclerView", "첫 번째 아이템이 사라짐");
                    } else if (firstVisiblePosition == 0 && !wasFirstVisible) {
                        // 첫 번째 아이템이 다시 나타남
                        wasFirstVisible = true;
                        Logger.info("RecyclerView", "첫 번째 아이템이 다시 나타남");
                        if (tabImpl != null) {
                            tabImpl.onFirstItemVisible(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends impressions for "CPC" rows currently on screen, in list mode only. Adapter positions
     * are shifted down by one and clamped at 0 to get item indexes. For example, visible positions
     * 3 to 7 check items 2 to 6, and 0 to 4 check items 0 to 3. Exceptions are caught and printed.
     */
    public void firstLastVisibleListViewItem(RecyclerView recyclerView) {
        try {
            if (isGrid() || recyclerView == null) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null || recyclerView.getAdapter() == null || eltetecAdapter == null) {
                return;
            }

            // Set before the loop, so even a pass that finds no "CPC" rows stops the onScrolled
            // retries. After that, only the scroll-idle state triggers new passes.
            isFirstListItem = true;

            int firstVisibleItem = Math.max(layoutManager.findFirstVisibleItemPosition() - 1, 0);
            int lastVisibleItem = Math.max(layoutManager.findLastVisibleItemPosition() - 1, 0);
            for (int index = firstVisibleItem; index <= lastVisibleItem; index++) {
                if (eltetecAdapter.getItem(index) != null && TextUtils.equals(eltetecAdapter.getItem(index).getAdType().getTypeName(), "CPC")) {
                    requestCPCImpressionUrl(eltetecAdapter.getItem(index));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestSuc(String currentAttpAppKey) {
        // Sends the success request through the view model that findId created, so findId must
        // have run first.
        viewModel.requestSuccess(context, getUserInfo(), currentAttpAppKey);
    }

    /**
     * On RESULT_OK with extras, the returned force-close flag closes the tab. Otherwise, the row
     * for the returned app key is removed. Other result codes, or missing data or extras, are
     * ignored.
     */
    private void resultLauncher() {
        resultLauncher = getFragment().registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                            Intent returnIntent = result.getData();
                            if (returnIntent != null) {
                                if (returnIntent.getExtras() == null) {
                                    return;
                                }

                                String appKey = returnIntent.getExtras().getString("ELTETEC_OFFERWALL_APP_KEY");

                                if (returnIntent.getBooleanExtra("ELTETEC_OFFERWALL_FORECE_CLOSE", false) == true) {
                                    closeView();
                                } else {
                                    removeItem(appKey);
                                }
                            }
                        }
                    }
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateSortList(int listSortState) {
        try {
            if (listSortState == 1) {
                if (getOfferItems() != null) {
                    Collections.sort(getOfferItems(), sortByPoint);
                }
            } else {
                if (getOfferItems() != null) {
                    Collections.sort(getOfferItems(), sortByPointReverse);
                }
            }

            if (eltetecAdapter != null) {
                eltetecAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Integer.compare avoids the overflow that subtracting points could cause. Collections.sort is
     * stable, so items with equal points keep their relative order.
     */
    protected final Comparator<OfferItem> sortByPoint = (h1, h2) -> Integer.compare(h1.getReward().getPoint(), h2.getReward().getPoint()); //오름차순 비교

    protected final Comparator<OfferItem> sortByPointReverse = (h1, h2) -> Integer.compare(h2.getReward().getPoint(), h1.getReward().getPoint());  //내림차순 비교

    public Intent intentDefaultDetailActivity() {
        // Always targets the stock detail screen. Subclasses can return this from
        // intentDetailActivity.
        return new Intent(context, EltetecDefaultDetailActivity.class);
    }

    public abstract Intent intentDetailActivity();

    public abstract void startDetailActivity(ActivityResultLauncher<Intent> result, OfferItem offerItem);

    /**
     * Builds on the subclass's intentDetailActivity rather than the stock one. The result comes
     * back to resultLauncher's callback when that launcher is the one passed in.
     */
    public void startDefaultDetailActivity(ActivityResultLauncher<Intent> result, OfferItem offerItem) {
        Intent intent = intentDetailActivity();
        intent.putExtra(UserInfo.EXTRA_NAME, getUserInfo());
        intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", offerItem.getAppKey());
        result.launch(intent);
    }

    public abstract View getListHeader(ViewGroup parent);

    /**
     * Inflated against the parent without attaching, so the XML layout params apply while the
     * adapter decides when to attach.
     */
    public View getDefaultHeaderView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_sort, parent, false);
    }

    // ListItemView
    public abstract View getListItemVew(ViewGroup parent);

    // ListItemView
    public View getDefaultListItemView(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return getDefaultListItemPremiumView(parent);
        } else if (viewType == 2) {
            return getDefaultListItemBarPremiumView(parent);
        }
        return getDefaultListItemBarView(parent);
    }

    // ListItemView
    public View getDefaultListItemBarView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_default, parent, false);
    }

    public View getDefaultListItemBarPremiumView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_bar_premium, parent, false);
    }

    public View getDefaultListItemPremiumView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_premium, parent, false);
    }

    public abstract ListInterface getListInterface();

    /**
     * Routes the adapter's item creation, selection, header and sort callbacks to this class's
     * abstract methods. The check-in, list entry and action callbacks do nothing here.
     */
    public ListInterface getDefaultlistInterface() {
        return new ListInterface() {
            @Override
            public View createListItemView(ViewGroup parent) {
                return getListItemVew(parent);
            }

            @Override
            public void onItemSelected(OfferItem offerItem) {
                selectItem(offerItem);
            }

            @Override
            public View createHeaderView(ViewGroup parent) {
                return getListHeader(parent);
            }

            @Override
            public void onSortClick(AppCompatTextView sortTextView) {
                sortList(sortTextView);
            }

            @Override
            public void onCheckIn(CheckInItem selectedItem) {

            }

            @Override
            public void onListEntry(ListEntry selectedItem) {

            }

            @Override
            public void onAction(OfferwallAction selectedItem) {

            }
        };
    }

    public abstract void selectItem(OfferItem selectBaseItem);

    public abstract void sortList(AppCompatTextView sortBaseTextView);

    public abstract int getSortText();

    /**
     * Kind 2 opens a banner link. Kind 0 opens the stock detail screen, using action as the app
     * key, and does nothing when action is empty. Any other kind opens extra as a URL. It uses
     * startActivity, so no result returns to resultLauncher.
     */
    public void selectBannerDefaultAction(String action, String extra, int kind, String welcomeImage) {
        if (kind == 2) {
            OfferwallUtils.openBannerLink(context, getUserInfo(), action, extra, welcomeImage);
        } else if (kind == 0) {
            if (!TextUtils.isEmpty(action)) {
                Intent intent = new Intent(context, EltetecDefaultDetailActivity.class);
                intent.putExtra(UserInfo.EXTRA_NAME, getUserInfo());
                intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", action);
                context.startActivity(intent);
            }
        } else {
            OfferwallUtils.openUrl(context, extra);
        }
    }

    /**
     * "CPC" rows open their tracking URL and are then removed. In point mode for non-premium
     * users, an item is either confirmed and then sent as an attp request, or sent as attp or
     * complete depending on install state. Every other case opens the detail screen. A non-null
     * item always ends with tabImpl.onAction when a tab is attached.
     */
    public void defaultSelectItem(OfferItem offerItem) {
        if (offerItem != null) {
            if (offerItem.getAdType() != null && offerItem.getAdType().getTypeName().equals("CPC")) {
                if (OfferwallUtils.isValidUrl(offerItem.getTracking().getUrl())) {
                    requestCPCImpressionUrl(offerItem);
                    OfferwallUtils.openUrl(context, offerItem.getTracking().getUrl());
                }
                // Runs even when the tracking URL is invalid, so a "CPC" row is removed on every
                // click.
                removeCPCItem(offerItem.getAppKey());
            } else if (OfferwallUtils.isPointMode(getUserInfo()) && !OfferwallUtils.isPremiumUser(getUserInfo())) {
                // Tracking kind 0 asks for confirmation before requestAttp. Cancelling only
                // dismisses the dialog.
                if (offerItem.getTracking() != null && offerItem.getTracking().getKind() == 0) {
                    AlertDialogHelper.createConfirmDialog(context, offerItem.getTracking().getDialogMessage(), (dialog, which) -> {
                        dialog.dismiss();
                        requestAttp(offerItem);
                    }, (dialog, which) -> dialog.dismiss()).show();
                } else {
                    if (offerItem.getAdType() != null) {
                        // A "CPI" item whose package is not installed shows a notice and sends
                        // attp. An installed "CPI" item, or any other ad type, sends complete. A
                        // null ad type sends nothing.
                        if (offerItem.getAdType().getTypeName().equals("CPI") && !OfferwallUtils.isInstalled(context, offerItem.getPackageInfo().getPackageName())) {
                            MessageDialogFactory.create(context, R.string.eltetec_offerwall_not_installed).show();
                            requestAttp(offerItem);
                        } else {
                            requestComp(offerItem);
                        }
                    }
                }
            } else {
                startDetailActivity(resultLauncher, offerItem);
            }

            if (tabImpl != null) {
                tabImpl.onAction();
            }
        }

    }

    /**
     * States 0 and 1 go to 2, and 2 goes to 1. The first tap from the original order sorts highest
     * points first, and the next tap sorts ascending. Afterwards, impressions are re-sent for the
     * "CPC" rows that are now visible.
     */
    public void defaultSortList(AppCompatTextView textView) {
        if (sortState == 0 || sortState == 1) {
            sortState = 2;
        } else {
            sortState = 1;
        }

        // Read after the state change, so the label matches the new order. A zero id keeps the old
        // text.
        if (getSortText() > 0) {
            textView.setText(getSortText());
        }

        updateSortList(sortState);
        firstLastVisibleListViewItem(eltetecRecycler);
        if (tabImpl != null) {
            tabImpl.onAction();
        }
    }

    public int getDefaultSortText() {
        // State 0 gives the normal label and 2 gives the high label. Every other value, in
        // practice 1, gives the low label.
        if (sortState == 0) {
            return R.string.eltetec_offerwall_sort_normal;
        } else if (sortState == 2) {
            return R.string.eltetec_offerwall_sort_high;
        } else {
            return R.string.eltetec_offerwall_sort_low;
        }
    }

    private void requestCheckIn(CheckInItem item) {
        Logger.debug(TAG, "requestCheckIn");
        // checkInViewModel is null until findId runs, and in that case the request is skipped.
        if (checkInViewModel != null) {
            checkInViewModel.requestCheckIn(context, getUserInfo(), item);
        }
    }

    public void selectCheckInSimpleOfferwallAction(CheckInItem item) {
        if (item == null) {
            return;
        }
        Logger.debug(TAG, "selectCheckInSimpleOfferwallAction : " + item.toString());
        // Status 2 sends a check-in. Statuses 1, 3 and 4 show the popup, reward or fail text when
        // it is not empty. Any other status does nothing.
        int status = item.getStatus();
        if (status == 2) {
            requestCheckIn(item);
        } else if (status == 1) {
            if (!TextUtils.isEmpty(item.getDialogInfo().getPopupText())) {
                MessageDialogFactory.create(context, item.getDialogInfo().getPopupText()).show();
            }
        } else if (status == 3) {
            if (!TextUtils.isEmpty(item.getDialogInfo().getRewardText())) {
                MessageDialogFactory.create(context, item.getDialogInfo().getRewardText()).show();
            }
        } else if (status == 4) {
            if (!TextUtils.isEmpty(item.getDialogInfo().getFailText())) {
                MessageDialogFactory.create(context, item.getDialogInfo().getFailText()).show();
            }
        }
    }

    public void requestAttp(@NonNull OfferItem item) {
        // Uses viewModel, so it needs findId to have run.
        OfferwallUtils.requestAttp(viewModel, context, getUserInfo(), item.getAppKey());
    }

    private void requestComp(OfferItem item) {
        OfferwallUtils.requestComplete(viewModel, context, getUserInfo(), item.getAppKey());
    }

    public void setEltetecTabImpl(OfferwallTab tabImpl) {
        // The observers and click handlers read this field when an event arrives, so setting it
        // later still reaches them. The simple offerwall adapter only receives the value that was
        // set when it was built.
        this.tabImpl = tabImpl;
    }
}
