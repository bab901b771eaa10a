package com.eltetec.offerwall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.contact.BaseTabProvider;
import com.eltetec.offerwall.contact.OfferwallPreferences;
import com.eltetec.offerwall.contact.UserInfo;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;

/**
 * Entry point of the offerwall: the host sets it up with its app id and user key, then asks for
 * the offerwall view to put on its screen. One offerwall view is shown at a time.
 */
public class EltetecOfferwall {

    private static EltetecOfferwall instance;

    private UserInfo userInfo;
    private EltetecBaseTabView tabView;

    private EltetecOfferwall() {
    }

    public static synchronized EltetecOfferwall getInstance() {
        if (instance == null) {
            instance = new EltetecOfferwall();
        }
        return instance;
    }

    /**
     * appId names the host app to the offerwall server, privateKey the user the offers are
     * credited to.
     */
    public void init(Context context, String appId, String privateKey) {
        userInfo = new UserInfo(appId, privateKey);
        OfferwallPreferences.getInstance().setPubKey(context, appId);
        OfferwallPreferences.getInstance().setUserKey(context, privateKey);
    }

    public void setOfferwallType(int offerwallType) {
        if (userInfo != null) {
            userInfo.setOfferwallType(offerwallType);
        }
    }

    public void setOrientationLandscape(boolean isLandscape) {
        if (userInfo != null) {
            userInfo.setLandscape(isLandscape);
        }
    }

    /**
     * Builds the offerwall view for the activity, filling the container the host adds it to; null
     * before init.
     */
    public View getEltetecOfferwallView(FragmentActivity activity, EltetecCloseImpl closeImpl) {
        if (userInfo == null) {
            return null;
        }
        tabView = new BaseTabProvider(activity, userInfo);
        View view = tabView.getView(closeImpl);
        if (view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public void refreshOfferwall() {
        if (tabView != null) {
            tabView.refreshOfferwall();
        }
    }

    public void destroyView() {
        if (tabView != null) {
            tabView.destroyView();
            tabView = null;
        }
    }
}
