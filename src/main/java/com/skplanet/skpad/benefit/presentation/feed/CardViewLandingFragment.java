/*
 * Shows a landing page inside a nested browser fragment, with a title bar, a back button and an
 * options menu. newInstance must supply the LandingInfo before the view is created. onViewCreated
 * then fetches the browser fragment for that URL, adds it as a child, and listens for deep-link
 * events until onDestroyView. Closing pops the host activity's back stack, and the back button
 * first lets the shared view model show a guide dialog. setTitle works before or after the view
 * exists, since the text is stored and applied in onViewCreated.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.skplanet.skpad.benefit.presentation.DefaultLauncher;
import com.skplanet.skpad.benefit.presentation.LaunchInfo;
import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.StringSharer;
import com.skplanet.skpad.browser.LandingInfo;
import com.skplanet.skpad.browser.SKPAdBrowser;
import com.skplanet.skpad.browser.SKPAdBrowserFragment;
import com.skplanet.skpad.browser.SKPAdBrowserViewModel;
import com.skplanet.skpad.browser.SKPAdBrowserViewModelFactory;

public class CardViewLandingFragment extends Fragment {

    /**
     * landingInfo is held only in the field, not in the argument Bundle; if it stays null,
     * onViewCreated closes the fragment at once.
     */
    public static CardViewLandingFragment newInstance(LandingInfo landingInfo) {
        CardViewLandingFragment fragment = new CardViewLandingFragment();
        fragment.landingInfo = landingInfo;
        return fragment;
    }

    public LandingInfo landingInfo;
    public Launcher launcher;
    public StringSharer stringSharer;
    public SKPAdBrowserViewModel viewModel;

    public TextView titleView;
    public View optionButtonView;
    public String title;
    public SKPAdBrowserFragment webViewFragment;
    /**
     * Kept so onDestroyView can unregister the same listener instance that onViewCreated
     * registered.
     */
    private SKPAdBrowser.OnBrowserEventListener browserEventListener;

    /**
     * Returns true when the view model showed a guide dialog and so consumed the back press.
     * Cancelling that dialog closes the fragment, and confirming leaves it open. Returns false
     * while viewModel is still unset.
     */
    public boolean onBackPressed() {
        return viewModel != null && viewModel.showGuideDialogIfNeeded(new SKPAdBrowserViewModel.OnDialogEventListener() {
            @Override
            public void onCancelClicked() {
                closeFragment();
            }

            @Override
            public void onConfirmClicked() {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stringSharer = new StringSharer();
        launcher = new DefaultLauncher();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.skpad_fragment_inapp_landing, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so fragments of the same activity get the same
        // SKPAdBrowserViewModel instance.
        viewModel = new ViewModelProvider(getActivity(), new SKPAdBrowserViewModelFactory())
                .get(SKPAdBrowserViewModel.class);
        if (landingInfo != null) {
            webViewFragment = SKPAdBrowser.getInstance(getContext()).getFragment(landingInfo.getLandingUrl());
            // A deep link opened from the page pops this fragment, until its view is destroyed.
            SKPAdBrowser.getInstance(getContext()).addBrowserEventListener(browserEventListener = new SKPAdBrowser.OnBrowserEventListener() {
                @Override
                public void onDeepLinkOpened() {
                    closeFragment();
                }
            });
            attachWebViewFragment();
        } else {
            // Without landing info there is nothing to show, so the fragment pops itself; the view
            // setup below still runs on the inflated view.
            closeFragment();
        }
        optionButtonView = view.findViewById(R.id.optionButton);
        titleView = view.findViewById(R.id.title);
        view.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A back press that the guide dialog does not consume closes the fragment.
                if (!onBackPressed()) {
                    closeFragment();
                }
            }
        });
        view.findViewById(R.id.optionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsMenu();
            }
        });
        // Applies a title that setTitle stored before the view existed.
        titleView.setText(title);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the deep-link listener so a later deep link no longer pops the back stack on
        // this fragment's behalf.
        SKPAdBrowser.getInstance(getContext()).removeBrowserEventListener(browserEventListener);
        super.onDestroyView();
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
        // Before onViewCreated, titleView is null, so the title is only stored here and applied
        // there.
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    private void showOptionsMenu() {
        Context context = new ContextThemeWrapper(getContext(), R.style.Theme_SKPAd_MenuDialog);
        PopupMenu popupMenu = new PopupMenu(context, optionButtonView);
        popupMenu.setGravity(Gravity.END);
        popupMenu.inflate(R.menu.skpad_inapp_landing_menu);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Without landing info there is no URL to open or share, so the click is reported
                // as unhandled.
                if (landingInfo == null) {
                    return false;
                }
                // Open browser hands the URL to the launcher and share passes it to StringSharer;
                // any other item is still reported as handled.
                if (menuItem.getItemId() == R.id.open_browser) {
                    launcher.launch(getContext(), new LaunchInfo.Builder(Uri.parse(landingInfo.getLandingUrl())).build());
                } else if (menuItem.getItemId() == R.id.share) {
                    stringSharer.open(getActivity(), landingInfo.getLandingUrl());
                }
                return true;
            }
        });
    }

    private void attachWebViewFragment() {
        // Adds the browser fragment to the container and to the child back stack.
        // commitAllowingStateLoss lets the commit run even after state was saved, but then this
        // change can be lost on restore.
        getChildFragmentManager().beginTransaction()
                .add(R.id.webViewFragmentContainer, webViewFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void closeFragment() {
        // getActivity is null once the fragment is detached, and closing then does nothing.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
