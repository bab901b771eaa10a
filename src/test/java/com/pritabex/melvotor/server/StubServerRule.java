package com.pritabex.melvotor.server;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs stubs/server/server.py (this machine's stand-in for the app's server and the SDK servers)
 * for one test class: starts it on a free port, waits for its ready line, points the app at it
 * through the system property melvotor.server (read by ServerSelector and the SDK base URLs), and
 * stops it afterwards, restoring the property.
 *
 * <pre>
 * &#64;ClassRule public static final StubServerRule server = new StubServerRule();
 * </pre>
 */
public class StubServerRule extends ExternalResource {

    public static final String SERVER_PROPERTY = "melvotor.server";

    private static final Pattern READY = Pattern.compile("melvotor-stub-server ready on (http://\\S+)");
    private static final long START_TIMEOUT_SECONDS = 30;

    private Process process;
    private String url;
    private String previousSetting;

    /** The server's base URL, e.g. http://127.0.0.1:40123 (set while the rule runs). */
    public String url() {
        return url;
    }

    /** Posts to the server's test-only token switch (stubs/server/README.md) and returns its reply. */
    public String tokenExpiry(String body) throws IOException {
        HttpURLConnection request = (HttpURLConnection) new URL(url + "/stub/token-expiry").openConnection();
        request.setDoOutput(true);
        request.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Override
    protected void before() throws Throwable {
        File script = findScript();
        // Port 0: the system picks a free port and the ready line names it.
        ProcessBuilder builder = new ProcessBuilder("python3", script.getPath(), "--port", "0");
        builder.redirectErrorStream(true);
        process = builder.start();
        url = awaitReadyLine(new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)));
        previousSetting = System.getProperty(SERVER_PROPERTY);
        System.setProperty(SERVER_PROPERTY, url);
    }

    @Override
    protected void after() {
        if (previousSetting == null) {
            System.clearProperty(SERVER_PROPERTY);
        } else {
            System.setProperty(SERVER_PROPERTY, previousSetting);
        }
        if (process != null) {
            process.destroy();
            try {
                if (!process.waitFor(5, TimeUnit.SECONDS)) {
                    process.destroyForcibly();
                }
            } catch (InterruptedException e) {
                process.destroyForcibly();
                Thread.currentThread().interrupt();
            }
            process = null;
        }
        url = null;
    }

    private String awaitReadyLine(BufferedReader output) throws IOException, InterruptedException {
        final String[] found = new String[1];
        final StringBuilder seen = new StringBuilder();
        Thread reader = new Thread(() -> {
            try {
                String line;
                while ((line = output.readLine()) != null) {
                    synchronized (found) {
                        if (found[0] == null) {
                            Matcher m = READY.matcher(line);
                            if (m.find()) {
                                found[0] = m.group(1);
                                found.notifyAll();
                            } else {
                                seen.append(line).append('\n');
                            }
                        }
                    }
                }
            } catch (IOException ignored) {
                // the process ended
            }
            synchronized (found) {
                found.notifyAll();
            }
        }, "stub-server-output");
        reader.setDaemon(true);
        reader.start();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(START_TIMEOUT_SECONDS);
        synchronized (found) {
            while (found[0] == null && process.isAlive()) {
                long left = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime());
                if (left <= 0) {
                    break;
                }
                found.wait(Math.min(left, 200));
            }
            if (found[0] == null) {
                process.destroyForcibly();
                throw new IllegalStateException("stub server did not start:\n" + seen);
            }
            return found[0];
        }
    }

    private static File findScript() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File script = new File(dir, "stubs/server/server.py");
            if (script.isFile()) {
                return script;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/server.py not found above " + System.getProperty("user.dir"));
    }
}
