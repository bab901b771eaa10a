package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.pritabex.melvotor.R;

import tws.air.component.NaviWebViewDialog;

/**
 * Reloads the page of the web view dialog (nothing when the web layout could not be used).
 */
public class ReloadClickListener implements View.OnClickListener {

    private final NaviWebViewDialog dialog;

    public ReloadClickListener(NaviWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WebView webView = dialog.findViewById(R.id.webView);
        if (webView != null)
            webView.reload();
    }
}
