package android.net.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * Stands in for the Android framework's android.net.http.AndroidHttpClient (removed from the
 * platform in API 23, so neither Robolectric's android-all nor any registry has it): an Apache
 * HttpClient (org.apache.httpcomponents:httpclient) with the members the app calls. The app's
 * network/module/SvrBridgeMgr keeps it as its second transport.
 */
public final class AndroidHttpClient {

    private final DefaultHttpClient delegate;

    private AndroidHttpClient(String userAgent) {
        delegate = new DefaultHttpClient();
        delegate.getParams().setParameter("http.useragent", userAgent);
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public HttpParams getParams() {
        return delegate.getParams();
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return delegate.execute(request);
    }

    public void close() {
        delegate.getConnectionManager().shutdown();
    }
}
