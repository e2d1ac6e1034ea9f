/*
 * Each presenter owns one instance. makeHttpRequest runs post() on a shared thread pool, turns any
 * exception into a failure reply through failure(), and posts exactly one callback to the owner on
 * the main thread. resolve lets the "webservice.url" system property replace everything up to and
 * including "/Webservice/". Several requests can be in flight at once and their replies may arrive
 * in any order, so the request code is what tells them apart.
 */
package com.app.haircutVendor.Loaders;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.app.haircutVendor.BaseClasses.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends form-encoded requests on a background thread and hands the reply body to the owning
 * presenter on the main thread. A failed request is reported as {"result":0,"message":...}.
 */
public class JSONFunctions {

    /**
     * resolve searches for this marker; only the text after its first occurrence is kept.
     */
    private static final String WEBSERVICE = "/Webservice/";
    /**
     * Static, so one pool serves every instance. A cached pool starts a thread per concurrent
     * request and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final BasePresenter owner;
    /**
     * Bound explicitly to the main looper, so owner callbacks run on the UI thread whichever
     * thread built this object.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JSONFunctions(BasePresenter owner) {
        this.owner = owner;
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network. It says nothing
     * about whether the server itself is reachable.
     */
    public static boolean isInternetOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void makeHttpRequest(String url, String method, int requestCode) {
        // An empty map gives a zero-length form body.
        makeHttpRequest(url, method, Collections.<String, String>emptyMap(), false, requestCode);
    }

    public void makeHttpRequest(final String url, final String method, final Map<String, String> params,
                                boolean flag, final int requestCode) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                // Any exception ends up in body, including timeouts and error statuses, because
                // getInputStream throws for 4xx/5xx responses. The owner therefore always gets a
                // callback.
                try {
                    body = post(resolve(url), method, params);
                } catch (Exception e) {
                    body = failure(e);
                }
                // A final copy is needed because the inner Runnable captures it.
                final String result = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        owner.getJSONResponseResult(result, requestCode);
                    }
                });
            }
        });
    }

    /**
     * With the property set to some base, ".../Webservice/login" becomes base + "login", so the
     * base should end in a slash. Without the property, or without the marker in url, the url is
     * used unchanged.
     */
    private static String resolve(String url) {
        String base = System.getProperty("webservice.url");
        int i = url.indexOf(WEBSERVICE);
        if (base == null || i < 0) {
            return url;
        }
        return base + url.substring(i + WEBSERVICE.length());
    }

    private static String post(String url, String method, Map<String, String> params) throws Exception {
        // Each key and value is URL-encoded as UTF-8 and joined with '&'. For example, {mobile="98
        // 76"} gives mobile=98+76. A null value makes URLEncoder throw, and the caller turns that
        // into a failure reply. HashMap order is not fixed.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        // Fixed-length streaming needs the byte count, which differs from the character count for
        // non-ASCII text.
        byte[] data = form.toString().getBytes("UTF-8");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting may take 15 s and each read 30 s. Beyond that a timeout exception reaches
            // the caller's catch.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Sets Content-Length and streams the body without buffering it a second time.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();

            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads to end of stream in 4 KB chunks and decodes the whole reply as UTF-8 at once,
            // so a multibyte character split across two chunks stays intact.
            while ((n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } finally {
            // Runs on success and on exception alike.
            conn.disconnect();
        }
    }

    /**
     * Prefers the exception's message and falls back to toString() when the message is null. The
     * output looks like {"result":0,"message":"Network error: ..."}, which SharedMethods.isSuccess
     * shows as a toast.
     */
    private static String failure(Exception e) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("result", 0);
            reply.put("message", "Network error: " + (e.getMessage() != null ? e.getMessage() : e.toString()));
        } catch (JSONException ignored) {
        }
        return reply.toString();
    }
}
