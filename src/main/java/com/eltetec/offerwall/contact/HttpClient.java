/*
 * Each call to request builds the form body, opens a new connection and reads the whole reply on
 * its own new thread. Nothing is shared between calls except the timeout, so requests can overlap.
 */
package com.eltetec.offerwall.contact;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts form parameters to the offerwall server off the main thread and answers on the main
 * thread: the body for a 2xx status, else the status (or -1 when no answer came) and message.
 */
public class HttpClient {

    /**
     * Used for both connecting and reading. A stall longer than this throws, which ends in
     * onFailure(-1, ...).
     */
    private static final int TIMEOUT_MS = 15000;

    public void request(String url, Map<String, String> params, HttpCallback callback) {
        // Bound to the main looper, so every post below runs the callback on the main thread,
        // whichever thread called request.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // The separator goes only between pairs: {a=1, b=2} gives "a=1&b=2", in the
                    // map's own iteration order.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // A null value is sent as empty ("k="). A null key or a null map throws inside
                    // the try and comes back as onFailure(-1, ...).
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // Integer division keeps the hundreds digit: 204/100 is 2 and passes, 301/100 is 3
                // and fails. A failing reply's body is never read.
                if (status / 100 != 2) {
                    String message = connection.getResponseMessage();
                    main.post(() -> callback.onFailure(status, message));
                    return;
                }
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] chunk = new byte[4096];
                    int read;
                    while ((read = in.read(chunk)) != -1) {
                        buffer.write(chunk, 0, read);
                    }
                }
                String result = buffer.toString("UTF-8");
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                // -1 stands for "no HTTP status". String.valueOf turns a null exception message
                // into the text "null".
                main.post(() -> callback.onFailure(-1, String.valueOf(e.getMessage())));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
