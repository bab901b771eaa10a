package unnamed;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import tws.air.component.NaviWebViewDialog;

/**
 * The dialog's pages may use geolocation (enabled in its web settings): the request is granted
 * for the page, not remembered.
 */
public class WebChromeHandler extends WebChromeClient {

    private final NaviWebViewDialog dialog;

    public WebChromeHandler(NaviWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
