/*
 * Builds an offer-list screen inside a host activity, either as a ViewPager2 with tabs or as a
 * single list page, and reports user activity and closing through an EltetecCloseImpl. getView
 * stores the close callback and activity context, inflates the subclass's layout, and init wires
 * views, listeners and view-model observers. It then either sends the tracking request directly,
 * when privacy consent is already stored, or asks the server for the agreement state first.
 * LiveData observers drive the rest: the agreement result leads to the consent dialog or the
 * tracking request, success leads to refreshOfferwall, and that requests the offer list and CPC
 * list. Once both lists have arrived, listLayout builds the pager. Fragments call back through
 * tabImpl, and offerwallItems, cpcOfferwallItems and offerwallSimple are shared mutable state
 * between the observers, the item filters and those callbacks.
 */
package com.eltetec.offerwall.ui.base;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.eltetec.offerwall.R;
import com.eltetec.offerwall.contact.AdIdDialogListener;
import com.eltetec.offerwall.contact.AlertDialogHelper;
import com.eltetec.offerwall.contact.AppIds;
import com.eltetec.offerwall.contact.CheckInItem;
import com.eltetec.offerwall.contact.EndlessBannerTimer;
import com.eltetec.offerwall.contact.HeaderCallback;
import com.eltetec.offerwall.contact.InitResult;
import com.eltetec.offerwall.contact.Logger;
import com.eltetec.offerwall.contact.MessageDialogFactory;
import com.eltetec.offerwall.contact.OfferItem;
import com.eltetec.offerwall.contact.OfferwallCallback;
import com.eltetec.offerwall.contact.OfferwallListFragment;
import com.eltetec.offerwall.contact.OfferwallPagerAdapter;
import com.eltetec.offerwall.contact.OfferwallPreferences;
import com.eltetec.offerwall.contact.OfferwallTab;
import com.eltetec.offerwall.contact.OfferwallUtils;
import com.eltetec.offerwall.contact.OfferwallViewModel2;
import com.eltetec.offerwall.contact.SafeClickListener;
import com.eltetec.offerwall.contact.SimpleOfferwall;
import com.eltetec.offerwall.contact.SimpleOfferwallFragment;
import com.eltetec.offerwall.contact.TrackPoint;
import com.eltetec.offerwall.contact.UserInfo;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.contact.EltetecContactLandscapeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * abstract class 여러 탭을 처리할 때 사용하는 클래스
 */
public abstract class EltetecBaseTabView {

    /**
     * logger tag
     */
    protected final String TAG = "EltetecBaseTabView";
    /**
     * Set by getView to the host activity and null before that, so every method that touches
     * views, preferences or dialogs assumes getView has run.
     */
    protected Context context;
    private ViewPager2 eltetecViewPager;
    private TabLayout eltetecTabLayout;
    private LinearLayoutCompat eltetecTabDummy;
    private AppCompatImageButton eltetecScrollTop;
    private RelativeLayout eltetecScrollTopContainer;
    private RelativeLayout eltetecFooter;
    protected RelativeLayout eltetecFooterContainer;
    private FrameLayout eltetecContact;
    private AppCompatTextView eltetecFooterContact;
    private AppCompatTextView eltetecFooterLogo;
    /**
     * A non-null adapter marks the pager as built; initViewPager creates fragments only while this
     * is null.
     */
    private OfferwallPagerAdapter pageAdapter;
    /**
     * Index equals pager and tab position; slot 0 holds a SimpleOfferwallFragment when
     * AppIds.canShowOfferwall is true, and every other slot holds an OfferwallListFragment.
     */
    protected ArrayList<Fragment> eltetecFragmentArray;
    private OfferwallViewModel2 listViewModel;
    private Dialog progress;
    /**
     * Starts as an empty InitResult in init and is replaced by the agreement-check observer;
     * showAdvIdDialog reads its agree content, so it must not be null when the dialog opens.
     */
    private InitResult offerwallAgree;
    /**
     * Null means the CPC list has not arrived yet. requestCPCList asks only while it is null, and
     * addCPCItem sets it to an empty list after merging, so its items are merged at most once.
     */
    private ArrayList<OfferItem> cpcOfferwallItems;
    /**
     * Null until the first offer-list result; listLayout runs only after both this and
     * cpcOfferwallItems are non-null.
     */
    private ArrayList<OfferItem> offerwallItems;
    private SimpleOfferwall offerwallSimple;
    /**
     * Set once the tracking request answers or the consent flow starts; destroyView clears the ad
     * popup only when this is true.
     */
    private boolean isAdPopup = false;
    private EltetecCloseImpl closeImpl;
    private HeaderCallback headerImpl;
    private Dialog adidDialog;
    /**
     * Supplied by a fragment through tabImpl.setBannerTimer and stopped in destroyView.
     */
    private EndlessBannerTimer stopEndlessBannerTimerImpl;
    /**
     * The consent dialog's agree button works only when this and isAgreeCheckdService are both
     * true.
     */
    private boolean isAgreeChecked = false;
    /**
     * Preset to true in init for apps without the service agreement, so only the privacy checkbox
     * then gates the agree button.
     */
    private boolean isAgreeCheckdService = false;
    /**
     * Time of the last activity report; onActionScroll sends at most one report per 5 seconds
     * measured from this value.
     */
    private long onActionScrollEventTime = System.currentTimeMillis();

    /**
     * Duration in milliseconds of the footer slide-in and slide-out animations.
     */
    private static final long ANIMATION_DURATION = 170L;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * True while a show animation runs, so a second showView call does not restart it.
     */
    private boolean isShowing;
    /**
     * True while a hide animation runs, so a second hideView call does not restart it.
     */
    private boolean isHiding;

    /**
     * @return 각 탭별로 표시해야 될 item list
     */

    public abstract ArrayList<OfferItem> getItems(ArrayList<OfferItem> offerwallItems, int position);

    /**
     * @return 설정된 userInfo
     */
    public abstract UserInfo getUserInfo();

    /**
     * @return 현재 View 가 붙어있는 activity
     */
    public abstract FragmentActivity getFragmentActivity();

    /**
     * @return 탭에 표시될 리스트
     */
    public abstract List<Integer> getTabList();

    /**
     * @return 목록 하단 footer 영역에 추가될 View
     */
    public abstract View getListFooter(LayoutInflater inflater);

    /**
     * @return TabLayout, 그리고 문의하기, 로고, 스크롤 탑 등이 포함된 View를 inflate 하여 리턴한다
     */
    public abstract View getTabView(Context context);

    /**
     * @return 선택된 탭 인디케이터 색
     */
    public abstract int getSelectedTabIndicatorColor();

    /**
     * @return 선택되지 않은 탭 텍스트 색
     */
    public abstract int getUnselectedTabTextColor();

    /**
     * @return 첫번째 선택되어야 하는 Tab 의 index
     */
    public abstract int getFirstTabPosition();

    /**
     * @return 기본 탭 UI 사용 여부
     */
    public abstract boolean isDefaultUITab();

    /**
     * Defaults to false; subclasses may override it.
     */
    public boolean isDefaultScrollUp(){
        return false;
    }

    /**
     * When true, selecting the tab at position 1 hides the footer and the scroll-top button.
     */
    public abstract boolean isScrollUp();

    /**
     * Receives the value that fragments pass to tabImpl.onFirstItemVisible.
     */
    public abstract void wasFirstItemVisible(boolean wasFirstItemVisible);

    /**
     * @return 탭 형태 사용 여부
     */
    private boolean isTabType() {
        // Without options the screen falls back to a single list page.
        if (OfferwallUtils.hasOptions(getUserInfo())) {
            return getUserInfo().getOptions().isTabType();
        }
        return false;
    }

    /**
     * 스크롤 탑 버튼 사용 여부
     */
    private boolean isScrollButton() {
        // False when the user info carries no options.
        return OfferwallUtils.hasOptions(getUserInfo()) && getUserInfo().getOptions().isScrollButton();
    }

    /**
     * Inflate 한 View find id
     *
     * @param view Inflate 해온 탭 View
     */
    private void findId(View view) {
        // Every view lookup must finish before clickAction and initViewPager run, since those
        // dereference these fields.
        eltetecViewPager = view.findViewById(R.id.eltetec_pager);
        eltetecTabLayout = view.findViewById(R.id.eltetec_tab);
        eltetecTabDummy = view.findViewById(R.id.layout_tab_dummy);
        eltetecScrollTopContainer = view.findViewById(R.id.eltetec_scroll_top_container);
        eltetecScrollTop = view.findViewById(R.id.eltetec_scroll_top);
        eltetecFooter = view.findViewById(R.id.eltetec_footer);
        // eltetecFooter must be found before the list footer can be added to it.
        addFooterView();
        // The footer container is the view that showFooter and hideFooter slide in and out.
        eltetecFooterContainer = view.findViewById(R.id.eltetec_footer_container);
        eltetecContact = view.findViewById(R.id.eltetec_contact);
        eltetecFooterContact = view.findViewById(R.id.eltetec_footer_contact);
        eltetecFooterLogo = view.findViewById(R.id.eltetec_footer_logo);

        setFooterContactText();

        // The view model is created here, so observe and the request methods only work after
        // findId has run; init keeps that order.
        listViewModel = new OfferwallViewModel2(context);
        // This dialog is shared with the fragments through tabImpl.getProgress and toggled by the
        // loading observer.
        progress = AlertDialogHelper.createProgress(context);

        // Stores an empty app key in preferences each time the views are set up.
        OfferwallPreferences.getInstance().setAttpAppKey(context, "");
    }

    private void addFooterView() {
        // Inflater for the subclass footer, which becomes a child of eltetecFooter.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        eltetecFooter.addView(getListFooter(inflater));
    }

    private void setFooterContactText() {
        // The service-agreement text is checked first, so it wins if both app checks are true;
        // with neither, the layout's own text stays.
        if (AppIds.usesServiceAgreement(context)) {
            eltetecFooterContact.setText(R.string.eltetec_offerwall_contact_spc);
        } else if (AppIds.usesAlternateContact(context)) {
            eltetecFooterContact.setText(R.string.eltetec_offerwall_contact_naverpay);
            eltetecFooterContact.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_naver_color));
        }
    }

    /**
     * 다크 모드 설정 적용
     */

    private void darkMode() {
        OfferwallUtils.applyDarkMode(context, getUserInfo());
    }

    /**
     * Listener 처리
     */
    private void clickAction() {
        // Scrolls the page that is currently shown and hides the button until showFooter makes it
        // visible again.
        eltetecScrollTop.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (eltetecViewPager != null) {
                    scrollToTop(eltetecViewPager.getCurrentItem());
                    eltetecScrollTopContainer.setVisibility(View.GONE);
                }
            }
        });
        // Opens whatever intent the subclass builds and then reports user activity.
        eltetecContact.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                context.startActivity(intentContactActivity(context));
                onAction();
            }
        });
        if (eltetecFooterContainer != null) {
            // Drops any click listener on the footer container.
            eltetecFooterContainer.setOnClickListener(null);
        }
        if(eltetecFooterLogo != null) {
            eltetecFooterLogo.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // A tap opens the link only when a footer logo is configured and its link
                    // passes isValidUrl; otherwise nothing happens.
                    if (OfferwallUtils.hasFooterLogo(getUserInfo()) && OfferwallUtils.isValidUrl(getUserInfo().getFooterLogo().getLink())) {
                        OfferwallUtils.openUrl(context, getUserInfo().getFooterLogo().getLink());
                        onAction();
                    }
                }
            });
        }
    }

    /**
     * Shows a server message whose button closes the whole view; an exception while building or
     * showing it is printed and the screen stays open.
     */
    private void serverDialogFinish(String msg) {
        try {
            AlertDialogHelper.createMessageDialog(context, msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    di.dismiss();
                    closeView();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 초기 셋팅 처리
     */
    private void init(View view) {
        // Without user info nothing is wired up and the screen closes right after the notice.
        if (getUserInfo() == null) {
            infoNotFound();
        } else {
            // Apps that do not use the service agreement have no service checkbox, so that check
            // counts as passed from the start.
            if(!AppIds.usesServiceAgreement(context)){
                isAgreeCheckdService = true;
            }
            // Placeholder result so the consent dialog has content to read before the server
            // answers.
            offerwallAgree = new InitResult();
            darkMode();
            findId(view);
            clickAction();
            observe();
            // Stored consent skips the agreement check and goes straight to the tracking request.
            if (OfferwallPreferences.getInstance().isPrivacyAgreed(context)) {
                startThread();
            } else {
                requestAgreeCheck();
            }
        }
    }

    private void requestAgreeCheck() {
        if (listViewModel != null) {
            listViewModel.requestAgreeCheck(context, getUserInfo());
        }
    }

    private void startThread() {
        // Both outcomes set isAdPopup; failure closes the view and success continues to
        // refreshOfferwall.
        TrackPoint trackPoint = new TrackPoint();
        trackPoint.request(context, getUserInfo(), new OfferwallCallback() {
            @Override
            public void onFailure() {
                isAdPopup = true;
                closeView();
            }

            @Override
            public void onSuccess() {
                isAdPopup = true;
                refreshOfferwall();
            }
        });
    }

    /**
     * 상품 목록 API 호출하기
     */
    private void requestList() {
        // Passes the current offerwallSimple, which is still null on the first request.
        if (listViewModel != null) {
            listViewModel.requestList(context, getUserInfo(), offerwallSimple);
        }
    }

    /**
     * CPC 상품 목록 API 호출하기
     */
    private void requestCPCList() {
        // Once the CPC observer has stored a list, even an empty one, no further CPC request is
        // sent.
        if (listViewModel != null && cpcOfferwallItems == null) {
            listViewModel.requestCpcList(context, getUserInfo());
        }
    }

    private void infoNotFound() {
        // Shows the missing-info notice before closing, so the user sees why the screen went away.
        OfferwallUtils.showInfoNotFound(context);
        closeView();
    }

    /**
     * View 생성 후 ViewPager2 처리
     */
    private void initViewPager() {
        // Runs the build only on the first call; later calls, for example from a new list result,
        // only reapply the logo text and tab colors below.
        if (pageAdapter == null) {
            // Done before the adapter is set, on the pager's first child if it already exists.
            overScrollNever();
            eltetecFragmentArray = new ArrayList<>();
            // The adapter gets the fragment list reference, which tabSetting or the single-list
            // branch fills after this line.
            pageAdapter = new OfferwallPagerAdapter(getFragmentActivity(), eltetecFragmentArray);
            eltetecViewPager.setAdapter(pageAdapter);

            // Tab mode: one fragment per title from getTabList, optional default tab styling, then
            // the first selected tab from the subclass.
            if (isTabType()) {
                eltetecTabLayout.setVisibility(View.VISIBLE);
                tabSetting();
                if (isDefaultUITab()) {
                    setupTabLayout(eltetecTabLayout);
                }
                // Called after tabSetting attached the mediator, so the tab strip follows this
                // initial page.
                eltetecViewPager.setCurrentItem(getFirstTabPosition());
                // Keeps one page on each side of the current page alive.
                eltetecViewPager.setOffscreenPageLimit(1);
                eltetecTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        /*
                         * 탭이 선택 되었을 때 처리하는 부분
                         */
                        eltetecViewPager.setCurrentItem(tab.getPosition());

                        // With isScrollUp, switching to the second tab hides the footer and
                        // scroll-top button through the same path fragments use.
                        if(isScrollUp() && tab.getPosition() == 1){
                            tabImpl.hideFooter();
                        }

                        if (isDefaultUITab()) {
                            // Style 1 equals Typeface.BOLD, so the selected title turns bold in
                            // the selected color; unselected tabs get 0, Typeface.NORMAL, and
                            // gray.
                            setDefaultTabLayoutStyle(tab, 1);
                        }

                        // Asks the newly selected fragment to update its contents.
                        refreshTab(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        if (isDefaultUITab()) {
                            setDefaultTabLayoutStyle(tab, 0);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Each page change scrolls the new page to the top, which also reports user
                // activity through scrollToTop.
                eltetecViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        scrollToTop(position);
                    }
                });
            } else {
                // Single-list mode: the tab strip and its placeholder are hidden and one list
                // fragment occupies position 0.
                if(eltetecTabDummy!=null) {
                    eltetecTabDummy.setVisibility(View.GONE);
                }
                eltetecTabLayout.setVisibility(View.GONE);
                eltetecFragmentArray.add(OfferwallListFragment.newInstance(getUserInfo(), tabImpl));
                if(eltetecFragmentArray.size() - 1 >= 0 && (eltetecFragmentArray.get(eltetecFragmentArray.size() - 1) instanceof OfferwallListFragment)) {
                    // For the alternate-contact app with offerwall type 6, the list shown comes
                    // from the simple offerwall result instead of the plain item list.
                    if (AppIds.usesAlternateContact(context)) {
                        if (getUserInfo().getOfferwallType() == 6 && offerwallSimple != null) {
                            offerwallItems.clear();
                            offerwallItems = offerwallSimple.getItems();
                        }
                    }
                    ((OfferwallListFragment) eltetecFragmentArray.get(eltetecFragmentArray.size() - 1)).setItems(getItems(offerwallItems, 0));
                }
            }
            // Decides fixed or scrollable tabs from the number of pages just created.
            overScrollTab(eltetecFragmentArray.size());
            // Runs after the tabs exist so each tab view can get the long-press handler.
            removeTooltipText();
            // The footer is revealed only once the pager has been built.
            if (eltetecFooter != null) {
                if (eltetecFooter.getVisibility() == View.GONE) {
                    eltetecFooter.setVisibility(View.VISIBLE);
                }
            }
        }
        footerLogoText();
        // Colors change only when an indicator color is configured; point-color apps use fixed
        // resource colors, others the subclass values, and setTabTextColors takes the unselected
        // color first and the selected one second.
        if (OfferwallUtils.getTabIndicatorColor(getUserInfo()) != 0) { //탭 인디케이터 색이 지정된 경우에만 적용
            if (AppIds.usesPointColor(context) || AppIds.usesPointTabs(context)) {
                eltetecTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_point_color));
                eltetecTabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04), ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_point_color));
            } else {
                eltetecTabLayout.setSelectedTabIndicatorColor(getSelectedTabIndicatorColor());
                eltetecTabLayout.setTabTextColors(getUnselectedTabTextColor(), getSelectedTabIndicatorColor());
            }
        }
    }

    private void footerLogoText() {
        // An empty title keeps the layout's default logo text.
        if (eltetecFooterLogo != null && OfferwallUtils.hasFooterLogo(getUserInfo())) {
            if (!TextUtils.isEmpty(getUserInfo().getFooterLogo().getTitle())) {
                eltetecFooterLogo.setText(getUserInfo().getFooterLogo().getTitle());
            }
        }
    }

    private void removeTooltipText() {
        // getTabCount is 0 in single-list mode, so nothing happens there.
        for (int i = 0; i < eltetecTabLayout.getTabCount(); i++) {
            if (eltetecTabLayout.getTabAt(i) != null) {
                try {
                    TabLayout.Tab tab = eltetecTabLayout.getTabAt(i);
                    // 길게 눌렀을 때 툴팁이 뜨지 않도록 이벤트를 소비한다
                    Objects.requireNonNull(tab).view.setOnLongClickListener(v -> true);
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void tabSetting() {
        // Fragments are appended in tab order to a list that initViewPager has just created empty,
        // so fragment index i always matches tab index i.
        for (int i = 0; i < getTabList().size(); i++) {
            // Only position 0 can become the simple offerwall page, and only when the app may show
            // it.
            if (AppIds.canShowOfferwall(context, getUserInfo()) && i == 0) {
                eltetecFragmentArray.add(SimpleOfferwallFragment.newInstance(i, getUserInfo(), tabImpl));
                if (eltetecFragmentArray.get(i) instanceof SimpleOfferwallFragment) {
                    ((SimpleOfferwallFragment) eltetecFragmentArray.get(i)).setSimpleOfferwall(offerwallSimple);
                }
            } else {
                // Every other position gets a list fragment fed by getItems with its own position.
                eltetecFragmentArray.add(OfferwallListFragment.newTabInstance(i, getUserInfo(), tabImpl));
                if (eltetecFragmentArray.get(i) instanceof OfferwallListFragment) {
                    ((OfferwallListFragment) eltetecFragmentArray.get(i)).setItems(getItems(offerwallItems, i));
                }
            }
        }

        // Tab titles are string resource ids, taken from getTabList by position.
        new TabLayoutMediator(eltetecTabLayout, eltetecViewPager, (tab, position) -> tab.setText(getTabList().get(position))).attach();
    }

    /**
     * Only tabs with a custom view containing android.R.id.text1 are restyled; a normal style gets
     * gray text and any other style the selected indicator color.
     */
    private void setDefaultTabLayoutStyle(TabLayout.Tab tab, int style) {
        if (tab != null && tab.getCustomView() != null) {
            TextView title = tab.getCustomView().findViewById(android.R.id.text1);
            if (title != null) {
                title.setTypeface(null, style);
                if (style == Typeface.NORMAL) {
                    title.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04));
                } else {
                    title.setTextColor(getSelectedTabIndicatorColor());
                }
            }
        }
    }

    private void setupTabLayout(TabLayout tabLayout) {
        // Installs the default custom view on every tab and bolds tab 0 as the initial selection.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.eltetec_tab_view_default_item);
                setDefaultTabLayoutStyle(tab, i == 0 ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    /**
     * 여러 개 탭이 있을 경우, window size 가 작을 경우 한 화면에 보이는 탭 개수 처리
     */
    private void overScrollTab(int count) {
        // Example on a normal screen: 5 tabs give isOver true, and on a tall window (height/width
        // 1.2 or more) the tabs scroll; on a wide window they stay fixed unless there are at least
        // 7. Large screens raise the first limit to more than 8 tabs.
        boolean isOver = count > 4;
        if(OfferwallUtils.hasOptions(getUserInfo()) && getUserInfo().getOptions().isLargeScreen()){
            isOver = count > 8;
        }
        // The && parts bind before ||, so the test reads (isOver and not a wide window) or (isOver
        // and 7 or more tabs).
        if (isOver && !isFoldPhone() || isOver && count >= 7) {
            eltetecTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            eltetecTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        } else {
            eltetecTabLayout.setTabMode(TabLayout.MODE_FIXED);
            eltetecTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }

    /**
     * @return device 접힌 Phone 여부 window size 기준
     */
    private boolean isFoldPhone() {
        // Measures the default display size, which includes the current orientation.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // Example: 1800 by 2000 pixels gives 2000/1800 ≈ 1.11, below 1.2, so it counts as a fold
        // phone; any landscape window also counts because y/x is below 1.
        if (((float) outPoint.y / (float) outPoint.x) < 1.2F) {
            return true;
        }
        return false;
    }

    /**
     * 기기 overscroll never 처리
     */
    private void overScrollNever() {
        // ViewPager2's first child is its internal list view; the null check covers a pager that
        // has no child yet.
        if (eltetecViewPager != null && eltetecViewPager.getChildAt(0) != null) {
            eltetecViewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Slides the view back to translationY 0; it becomes visible when the animation starts, and a
     * cancelled show turns into a hide.
     */
    private void showView(View view) {
        if (!isShowing && view.getVisibility() != View.VISIBLE) {
            ViewPropertyAnimator animator =
                    view.animate()
                            .translationY(0)
                            .setInterpolator(INTERPOLATOR)
                            .setDuration(ANIMATION_DURATION);
            animator.setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animation) {
                            isShowing = true;
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            isShowing = false;
                        }

                        @Override
                        public void onAnimationCancel(@NonNull Animator animation) {
                            isShowing = false;
                            hideView(view);
                        }

                        @Override
                        public void onAnimationRepeat(@NonNull Animator animation) {
                        }
                    });
            animator.start();
        }
    }

    private void hideView(View view) {
        // Slides the view down by its own height and makes it INVISIBLE at the end, so it keeps
        // its layout space; a cancelled hide turns back into a show.
        if (!isHiding && view.getVisibility() == View.VISIBLE) {
            ViewPropertyAnimator animator =
                    view.animate().translationY(view.getHeight())
                            .setInterpolator(INTERPOLATOR)
                            .setDuration(ANIMATION_DURATION);
            animator.setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animation) {
                            isHiding = true;
                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            isHiding = false;
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(@NonNull Animator animation) {
                            isHiding = false;
                            showView(view);
                        }

                        @Override
                        public void onAnimationRepeat(@NonNull Animator animation) {
                        }
                    });
            animator.start();
        }
    }

    /**
     * The one callback object handed to every fragment; it routes fragment events such as
     * scrolling, reloads, check-ins and close requests back to this view.
     */
    private final OfferwallTab tabImpl = new OfferwallTab() {
        /**
         * footer 와 스크롤 탑 버튼 표시
         */
        @Override
        public void showFooter() {
            // Also brings back the scroll-top button when that option is on, and reports activity
            // at most once every 5 seconds.
            showView(eltetecFooterContainer);
            if (isScrollButton()) {
                eltetecScrollTopContainer.setVisibility(View.VISIBLE);
            }
            onActionScroll();
        }

        /**
         * footer 와 스크롤 탑 버튼 숨김
         */
        @Override
        public void hideFooter() {
            // Each part is hidden only if it is currently visible, so repeated scroll events do
            // not restart the animation.
            if (eltetecFooterContainer != null && eltetecFooterContainer.getVisibility() == View.VISIBLE) {
                hideView(eltetecFooterContainer);
            }
            if (isScrollButton() && eltetecScrollTopContainer != null && eltetecScrollTopContainer.getVisibility() == View.VISIBLE) {
                eltetecScrollTopContainer.setVisibility(View.GONE);
            }
            onActionScroll();
        }

        /**
         * 상품 목록 다시 가져오기
         */
        @Override
        public void reloadList() {
            // Requests the offer list again with the current offerwallSimple.
            requestList();
        }

        @Override
        public void onAction() {
            EltetecBaseTabView.this.onAction();
        }

        /**
         * 출석부 적립 시 SimpleOfferwallFragment 출석 정보 갱신
         */
        @Override
        public void onCheckIn(CheckInItem checkList) {
            //checkInItem refresh
            if (checkList != null) {
                // The new check-in data is written into the shared offerwallSimple and pushed to
                // the page at index 0 when that page is the simple offerwall.
                if (AppIds.canShowOfferwall(context, getUserInfo())) {
                    offerwallSimple.setCheckIn(checkList);
                    if (eltetecFragmentArray != null && eltetecFragmentArray.get(0) != null && eltetecFragmentArray.get(0) instanceof SimpleOfferwallFragment) {
                        ((SimpleOfferwallFragment) eltetecFragmentArray.get(0)).setSimpleOfferwall(offerwallSimple);
                        ((SimpleOfferwallFragment) eltetecFragmentArray.get(0)).update();
                    }
                }
            }
        }

        /**
         * fragment 에서 넘겨 받은 banner timer stop 인터페이스
         */
        @Override
        public void setBannerTimer(EndlessBannerTimer impl) {
            // Kept so destroyView can stop the banner timer.
            stopEndlessBannerTimerImpl = impl;
        }

        /**
         * 탭 or Activity 닫기
         */
        @Override
        public void close() {
            closeView();
        }

        /**
         * progress dialog
         */
        @Override
        public Dialog getProgress() {
            // The same dialog the loading observer shows and hides.
            return progress;
        }

        @Override
        public ArrayList<String> getRemoveItems() {
            // Returns the same list instance on every call, so all fragments share it.
            return removeItem;
        }

        @Override
        public void onFirstItemVisible(boolean wasFirstItemVisible) {
            Logger.debug(TAG, ">>>>>>>> wasFirstItemVisible : "+wasFirstItemVisible);
            EltetecBaseTabView.this.wasFirstItemVisible(wasFirstItemVisible);
        }
    };

    private final ArrayList<String> removeItem = new ArrayList<>();

    private void listLayout() {
        // The progress dialog is closed and the header told the list has loaded before the pager
        // is built or refreshed.
        closeProgress();

        if (headerImpl != null) {
            headerImpl.onListLoaded();
        }

        initViewPager();
    }

    /**
     * @param isEmpty true 일 때만 cpcOfferwallItems 를 offerwallItems 에 추가한다
     */
    public void addCPCItem(boolean isEmpty) {
        // Example with offerwallItems [A,B,C] and CPC items [X,Y]: X goes to index 0, giving
        // [X,A,B,C], then Y goes to 1 + nextInt(3), index 1 to 3. Later items never land at 0, so
        // X stays first. If the list starts empty, X gives one item and Y is appended at index 1.
        if(isEmpty) {
            if (cpcOfferwallItems != null && !cpcOfferwallItems.isEmpty()) {
                if(offerwallItems == null) {
                    offerwallItems = new ArrayList<>();
                }
                for(int i=0; i<cpcOfferwallItems.size(); i++) {
                    if(i == 0) {
                        offerwallItems.add(0, cpcOfferwallItems.get(0));
                    } else {
                        Random random = new Random();
                        // 목록에 항목이 하나뿐이면 끝에 추가한다
                        int randomNum = offerwallItems.size() > 1
                                ? 1 + random.nextInt(offerwallItems.size()-1)
                                : offerwallItems.size();
                        offerwallItems.add(randomNum, cpcOfferwallItems.get(i));
                    }
                }
            }
            // Replacing the CPC list with an empty one makes repeated calls merge nothing, since
            // getDefaultItems and getScrollTabItems call this each time they build a page.
            cpcOfferwallItems = new ArrayList<>();
        }
    }

    private void closeProgress() {
        // Delegates dismissal of the shared progress dialog to OfferwallUtils.
        OfferwallUtils.dismissDialog(progress);
    }

    /**
     * 탭 또는 단일 탭 Activity 를 닫을 시
     */
    private void closeView() {
        // Does nothing until getView has stored a close callback.
        if (closeImpl != null) {
            closeImpl.onClose();
        }
    }

    /**
     * viewPager 의 item position 값에 맞는 fragment 의 ui 를 refresh 시켜준다
     * @param position ViewPager2 의 현재 item position
     */
    public void refreshOfferwallItems(int position) {
        // Positions outside the fragment list are ignored; position 0 on an offerwall-capable app
        // refreshes the simple page only if it is one, and any other position is cast to a list
        // fragment.
        if (eltetecFragmentArray.size() > position) {
            if (AppIds.canShowOfferwall(context, getUserInfo()) && position == 0) { //출석부인 경우
                if (eltetecFragmentArray.get(position) instanceof SimpleOfferwallFragment) {
                    ((SimpleOfferwallFragment) eltetecFragmentArray.get(position)).refresh();
                }
            } else {
                ((OfferwallListFragment) eltetecFragmentArray.get(position)).refresh();
            }
        }
    }

    public void refreshTab(int position) {
        // Same routing as refreshOfferwallItems but calls update, and it also tolerates a fragment
        // list that has not been created yet.
        if(eltetecFragmentArray!=null && eltetecFragmentArray.size() > position) {
            if (AppIds.canShowOfferwall(context, getUserInfo()) && position == 0) { //출석부인 경우
                if (eltetecFragmentArray.get(position) instanceof SimpleOfferwallFragment) {
                    ((SimpleOfferwallFragment) eltetecFragmentArray.get(position)).update();
                }
            } else {
                ((OfferwallListFragment) eltetecFragmentArray.get(position)).update();
            }
        }
    }

    public void scrollToTop(int position) {
        // Same position routing as refreshOfferwallItems, calling scrollToTop on the fragment.
        if (eltetecFragmentArray.size() > position) {
            if (AppIds.canShowOfferwall(context, getUserInfo()) && position == 0) { //출석부인 경우
                if (eltetecFragmentArray.get(position) instanceof SimpleOfferwallFragment) {
                    ((SimpleOfferwallFragment) eltetecFragmentArray.get(position)).scrollToTop();
                }
            } else {
                ((OfferwallListFragment) eltetecFragmentArray.get(position)).scrollToTop();
            }
        }
        // Activity is reported even when the position has no fragment.
        onAction();
    }

    public void refreshOfferwall() {
        // Steps: stop while the consent dialog is up, close if the list was marked closed, load or
        // refresh when the advertising ID is enabled, otherwise show consent or close.
        boolean isShowingDialog = false;
        if (adidDialog != null) {
            if (adidDialog.isShowing()) {
                isShowingDialog = true;
            }
        }
        // Returns only when a consent dialog exists and is either showing or the context is
        // missing; without a dialog the method always continues.
        if (adidDialog != null && (isShowingDialog || context == null)) {
            return;
        } else {
            // A stored closed flag ends the screen through the permission-denied callback instead
            // of loading.
            if (OfferwallPreferences.getInstance().isOfferwallListClosed(context)) {
                closeImpl.onPermissionDenied();
            } else {
                if (isAdvId()) {
                    // With items already loaded, only the current page is refreshed; otherwise the
                    // list is fetched, and the CPC list is requested in both cases until it has
                    // arrived.
                    requestCPCList();
                    if (offerwallItems != null && !offerwallItems.isEmpty()) {
                        if (eltetecViewPager != null) {
                            refreshOfferwallItems(eltetecViewPager.getCurrentItem());
                        }
                        onAction();
                    } else {
                        requestList();
                    }
                    // Dark mode is applied again after each refresh that has an advertising ID.
                    OfferwallUtils.applyDarkMode(context, getUserInfo());
                } else {
                    // Without an advertising ID, the consent dialog appears only when agreement is
                    // required and not yet stored; every other case closes the view.
                    if (offerwallAgree != null && offerwallAgree.isAgreeRequired()) {
                        if (!OfferwallPreferences.getInstance().isPrivacyAgreed(context)) {
                            showAdvIdDialog();
                        } else {
                            closeView();
                        }
                    } else {
                        closeView();
                    }
                }
            }
        }
    }

    /**
     * @return Device 의 Advertising ID 사용 여부
     */
    private boolean isAdvId() {
        // Reads a flag from preferences rather than the device.
        return OfferwallPreferences.getInstance().isAdvIdEnabled(context);
    }

    /**
     * 개인정보보호정책 관련 팝업 처리
     */
    private void getAdvID() {
        // Marks the popup flag, then shows the consent popup when agreement is required and not
        // stored, otherwise sends the tracking request.
        isAdPopup = true;
        if (offerwallAgree != null && offerwallAgree.isAgreeRequired()) {
            if (!OfferwallPreferences.getInstance().isPrivacyAgreed(context)) {
                getAdvIdPopup();
            } else {
                startThread();
            }
        } else {
            startThread();
        }
    }

    private void observe() {
        // All observers use the host activity as lifecycle owner; a null agreement result becomes
        // an empty InitResult before the consent flow continues.
        listViewModel.getAgreeCheckResult().observe(getFragmentActivity(), offerwallAgree -> {
            if (offerwallAgree != null) {
                this.offerwallAgree = offerwallAgree;
            } else {
                this.offerwallAgree = new InitResult();
            }
            getAdvID();
        });

        // After the server records the agreement, the consent dialog is closed and the tracking
        // request starts.
        listViewModel.getAgreeUpdateResult().observe(getFragmentActivity(), value -> {
            if (adidDialog != null) {
                if (adidDialog.isShowing()) {
                    adidDialog.dismiss();
                }
            }
            startThread();
        });

        // A null result becomes an empty list and an empty SimpleOfferwall, so later code has
        // non-null values.
        listViewModel.getOfferwallResult().observe(getFragmentActivity(), result -> {
            if (result == null) {
                offerwallItems = new ArrayList<>();
                offerwallSimple = new SimpleOfferwall();
            } else {
                offerwallItems = result.getItems();
                offerwallSimple = result.getSimpleOfferwall();
            }
            // Whichever of the list and CPC observers fires second builds the layout; a later list
            // result lays out again, and initViewPager then only refreshes text and colors.
            if (cpcOfferwallItems != null) {
                listLayout();
            }
            if (offerwallSimple != null) {
                Logger.info(TAG, "offerwall simple : " + offerwallSimple.toString());
            }
        });

        listViewModel.getCpcItems().observe(getFragmentActivity(), items -> {
            // A null or empty CPC answer still leaves a non-null empty list, which marks the CPC
            // data as received.
            cpcOfferwallItems = new ArrayList<>();
            if (items != null && !items.isEmpty()) {
                cpcOfferwallItems = items;
            }
            // This side lays out once the offerwall result has arrived, even when its list is
            // empty.
            if (offerwallItems != null) {
                listLayout();
            }
        });

        listViewModel.getErrorMessage().observe(getFragmentActivity(), httpMsgResult -> {
            if (httpMsgResult != null && !TextUtils.isEmpty(httpMsgResult.getMessage())) {
                // Codes 9999 and 71 show the message and close the view when it is confirmed; any
                // other code shows a plain message dialog.
                if (httpMsgResult.getCode() == 9999 || httpMsgResult.getCode() == 71) {
                    serverDialogFinish(httpMsgResult.getMessage());
                } else {
                    MessageDialogFactory.create(context, httpMsgResult.getMessage()).show();
                }
            }
        });

        listViewModel.getLoading().observe(getFragmentActivity(), loading -> {
            // The loading value drives the shared progress dialog directly.
            if (loading) {
                OfferwallUtils.showDialog(progress);
            } else {
                closeProgress();
            }
        });
    }

    /**
     * 동의 정보 업데이트 요청
     */
    private void requestAgreeUpdate() {
        if (listViewModel != null) {
            // Its result arrives through the agreement-update observer in observe.
            listViewModel.requestAgreeUpdate(context, getUserInfo());
        }
    }

    private void getAdvIdPopup() {
        try {
            // Any exception while dismissing an old dialog is printed so the new dialog can still
            // be shown.
            if (adidDialog != null && adidDialog.isShowing()) {
                adidDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showAdvIdDialog();
    }

    private void showAdvIdDialog() {
        if (adidDialog != null && adidDialog.isShowing()) {
            adidDialog.dismiss();
        }

        // This call uses offerwallAgree, so it must be non-null when the dialog is built. The
        // options are read only when they are set.
        adidDialog = AlertDialogHelper.createAdIdDialog(context, OfferwallUtils.hasOptions(getUserInfo()) && getUserInfo().getOptions().isLargeScreen(), offerwallAgree.getAgreeContent(), new AdIdDialogListener() {
            @Override
            public void onDeny() {
                // Denial stores consent as false and ends through the permission-denied callback,
                // if one is set.
                adidDialog.dismiss();
                OfferwallPreferences.getInstance().setPrivacyAgreed(context, false);
                if (closeImpl != null) {
                    closeImpl.onPermissionDenied();
                }
            }

            @Override
            public void onAgree() {
                Logger.info(TAG, "[ELTETEC] isAgreeChecked=" + isAgreeChecked + ", isAgreeCheckdService=" + isAgreeCheckdService);
                // Taps while either checkbox is unchecked are ignored and the dialog stays open.
                if (isAgreeChecked && isAgreeCheckdService) {
                    adidDialog.dismiss();
                    // The agreement id is stored only for apps that use the service agreement.
                    if(AppIds.usesServiceAgreement(context)) {
                        OfferwallPreferences.getInstance().setPrivacyAgreeId(context, getUserInfo().getAgreeId());
                    }
                    OfferwallPreferences.getInstance().setPrivacyAgreed(context, true);
                    // The update result dismisses any open dialog and starts the tracking request
                    // in the observer.
                    requestAgreeUpdate();
                }
            }

            @Override
            public void onServiceAgreeChecked(boolean isAgree) {
                // Updated by the dialog whenever the service checkbox changes.
                isAgreeCheckdService = isAgree;
            }

            @Override
            public void onAgreeChecked(boolean isAgree) {
                // Updated by the dialog whenever the privacy checkbox changes.
                isAgreeChecked = isAgree;
            }
        });
        adidDialog.show();
    }

    public void destroyView() {
        // Clears the ad popup state only if this view set it, then empties both item lists in
        // place, stops the banner timer and closes the consent dialog.
        if(isAdPopup) {
            OfferwallUtils.clearAdPopup(getUserInfo());
        }
        if (offerwallItems != null) {
            offerwallItems.clear();
        }
        if (cpcOfferwallItems != null) {
            cpcOfferwallItems.clear();
        }
        if (stopEndlessBannerTimerImpl != null) {
            stopEndlessBannerTimerImpl.stop();
        }
        if (adidDialog != null) {
            if (adidDialog.isShowing()) {
                adidDialog.dismiss();
            }
        }
    }

    private void onAction() {
        // Reporting activity also restarts the 5-second window used by onActionScroll.
        if (closeImpl != null) {
            onActionScrollEventTime = System.currentTimeMillis();
            closeImpl.onAction();
        }
    }

    private void onActionScroll() {
        if (closeImpl != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: with the last report at 0 ms, a scroll at 3000 ms is dropped and one at
            // 6000 ms is reported and becomes the new reference time.
            if (currentTimeMillis - onActionScrollEventTime > 5 * 1000) {
                onActionScrollEventTime = currentTimeMillis;
                closeImpl.onAction();
            }
        }
    }

    public void setHeaderImpl(HeaderCallback impl) {
        this.headerImpl = impl;
    }

    /**
     * 기본 문의하기 Activity 실행 intent
     */
    public Intent intentDefaultContactActivity(Context context) {
        Intent intent;
        // Picks the landscape or portrait contact activity from the user info and passes the user
        // info along as an extra.
        if (OfferwallUtils.isLandscape(getUserInfo())) {
            intent = new Intent(context, EltetecContactLandscapeActivity.class);
        } else {
            intent = new Intent(context, EltetecContactActivity.class);
        }
        intent.putExtra(UserInfo.EXTRA_NAME, getUserInfo());
        return intent;
    }

    /**
     * 문의하기 클릭 시 실행할 intent
     */
    public abstract Intent intentContactActivity(Context context);

    /**
     * 기본 커스텀 탭 레이아웃 inflate
     */
    public View getInflateBaseCustomtTabView(Context context){
        // Inflated without a parent, so the root's layout parameters from XML are not applied
        // until the caller adds it to a container.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.eltetec_tab_view_base_custom, null, false);
        return view;
    }

    /**
     * 기본 탭 레이아웃 inflate
     */
    public View getInflateDefaultTabView(Context context){
        View view = LayoutInflater.from(context)
                .inflate(R.layout.eltetec_tab_view_default, null, false);
        return view;
    }

    /**
     * 탭 View 를 생성하고 초기화하여 리턴한다
     */
    public View getView(EltetecCloseImpl impl) {
        // Returns null without an activity, and in that case stores neither the callback nor the
        // context, so nothing else in the view is set up.
        if(getFragmentActivity()!=null) {
            closeImpl = impl;
            context = getFragmentActivity();
            View view = getTabView(context);
            init(view);
            return view;
        } else {
            return null;
        }
    }

    public int getDefaultSelectedTabIndicatorColor() {
        return OfferwallUtils.getTabIndicatorColor(getUserInfo());
    }

    /**
     * 기본 탭 제목 리스트
     */
    public List<Integer> getDefaultTabList() {
        List<Integer> tabList = new ArrayList<>();
        // Point-tab apps always get two tabs; the second title depends on whether CPS is disabled.
        if (AppIds.usesPointTabs(context)) {
            tabList.add(R.string.eltetec_offerwall_lpoint_tab_1);
            tabList.add(isDisableCPS() ? R.string.eltetec_offerwall_lpoint_tab_3 : R.string.eltetec_offerwall_lpoint_tab_2);
        } else {
            // Other apps get an extra first tab for check-in or the simple offerwall when it may
            // be shown, so the list has 2 or 3 titles.
            if (AppIds.canShowOfferwall(context, getUserInfo())) { //출석부
                if (AppIds.usesCheckInTab(context)) {
                    tabList.add(R.string.eltetec_offerwall_tab_checkin);
                } else {
                    tabList.add(R.string.eltetec_offerwall_tab_simple);
                }
            }
            tabList.add(R.string.eltetec_offerwall_tab_1);
            tabList.add(isDisableCPS() ? R.string.eltetec_offerwall_tab_3 : R.string.eltetec_offerwall_tab_2);
        }
        return tabList;
    }

    public List<Integer> getScrollTabList() {
        List<Integer> categoryList = new ArrayList<>();
        // Without user info the list is empty, which gives no tabs.
        if (getUserInfo() == null) {
            return categoryList;
        }

        // Index 0 is always the all category, and the index of every other title is the category
        // number getScrollTabItems filters on; type 4 yields 7 titles, enough to make
        // overScrollTab use scrollable tabs on a normal screen.
        switch (getUserInfo().getOfferwallType()) {
            case 5: {
                categoryList.add(R.string.eltetec_offerwall_category_main_all);
                categoryList.add(R.string.eltetec_offerwall_category_main5_1);
                categoryList.add(R.string.eltetec_offerwall_category_main5_2);
                break;
            }
            case 4: {
                categoryList.add(R.string.eltetec_offerwall_category_main_all);
                categoryList.add(R.string.eltetec_offerwall_category_main4_1);
                categoryList.add(R.string.eltetec_offerwall_category_main4_2);
                categoryList.add(R.string.eltetec_offerwall_category_main4_3);
                categoryList.add(R.string.eltetec_offerwall_category_main4_4);
                categoryList.add(R.string.eltetec_offerwall_category_main4_5);
                categoryList.add(R.string.eltetec_offerwall_category_main4_6);
                break;
            }
            case 3: {
                categoryList.add(R.string.eltetec_offerwall_category_main_all);
                categoryList.add(R.string.eltetec_offerwall_category_main3_1);
                categoryList.add(R.string.eltetec_offerwall_category_main3_2);
                categoryList.add(R.string.eltetec_offerwall_category_main3_3);
                break;
            }
            case 2: {
                categoryList.add(R.string.eltetec_offerwall_category_main_all);
                categoryList.add(R.string.eltetec_offerwall_category_main2_1);
                categoryList.add(R.string.eltetec_offerwall_category_main2_2);
                break;
            }
            default: {
                categoryList.add(R.string.eltetec_offerwall_category_main_all);
                categoryList.add(R.string.eltetec_offerwall_category_main1_1);
                categoryList.add(R.string.eltetec_offerwall_category_main1_2);
                // Point-color apps drop the third category, leaving 3 titles.
                if (!AppIds.usesPointColor(context)) {
                    categoryList.add(R.string.eltetec_offerwall_category_main1_3);
                }
                break;
            }
        }
        return categoryList;
    }

    /**
     * @return tab view 의 리스트, offerItem 실제 데이터 리스트 filter 관련 함수를 별도로 사용하고 싶을 경우
     */
    public ArrayList<OfferItem> getDefaultItems(ArrayList<OfferItem> offerwallItems, int position) {

        // Index of the first list tab: 1 when tab 0 is the simple offerwall page, otherwise 0.
        int index = AppIds.canShowOfferwall(context, getUserInfo()) ? 1 : 0;

        // The simple offerwall page gets no items here.
        if (AppIds.canShowOfferwall(context, getUserInfo()) && position == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<OfferItem> tabList = new ArrayList<>();
            if (offerwallItems != null && !offerwallItems.isEmpty()) {
                // CPC items are merged into the passed list in place before filtering, when CPC is
                // enabled for the user.
                addCPCItem(OfferwallUtils.isCpcEnabled(getUserInfo()));

                if(!isTabType()){
                    // Single-list mode returns the whole list instance, not a filtered copy.
                    return offerwallItems;
                }

                // Example with the simple page present: position 1 takes items whose adType is not
                // 1 and position 2 those whose adType is 1 when CPS is disabled; otherwise
                // position 1 takes non-CPS items and position 2 CPS items.
                if (isDisableCPS()) {
                    for (OfferItem item : offerwallItems) {
                        if (position == index) {//2tab
                            if (item.getInfo().getAdType() != 1) tabList.add(item);
                        } else {//3tab
                            if (item.getInfo().getAdType() == 1) tabList.add(item);
                        }
                    }
                } else {
                    for (OfferItem item : offerwallItems) {
                        if (position == index) {//2tab
                            if (!item.getInfo().isCps()) tabList.add(item);
                        } else {//3tab
                            if (item.getInfo().isCps()) tabList.add(item);
                        }
                    }
                }
            }
            return tabList;
        }
    }

    /**
     * @return tab view 의 리스트, offerItem 실제 데이터 리스트 filter 관련 함수를 별도로 사용하고 싶을 경우
     */
    public ArrayList<OfferItem> getScrollTabItems(ArrayList<OfferItem> offerwallItems, int position) {

        // Position 0 returns the whole list, CPC items included; any other position keeps only
        // items whose category equals that position, skipping null entries.
        ArrayList<OfferItem> tabList = new ArrayList<>();
        if (offerwallItems != null && !offerwallItems.isEmpty()) {
            // CPC items are merged only for offerwall type 2.
            addCPCItem(getUserInfo()!=null && getUserInfo().getOfferwallType() == 2);
            if(position == 0){
                return offerwallItems;
            }
            for (int i=0; i<offerwallItems.size(); i++) {
                OfferItem item = offerwallItems.get(i);
                if (item != null && item.getInfo().getCategory() == position) {
                    tabList.add(item);
                }
            }
        }
        return tabList;
    }

    /**
     * 기본 footer view inflate
     */
    public View getDefaultFooterView(LayoutInflater inflater) {
        // Inflated without a parent; addFooterView attaches the result to the footer area.
        return inflater.inflate(R.layout.eltetec_footer_default, null, false);
    }

    /**
     * CPS 비활성 여부
     */
    private boolean isDisableCPS() {
        // False when the user info carries no options.
        return OfferwallUtils.hasOptions(getUserInfo()) && getUserInfo().getOptions().isDisableCps();
    }

}
