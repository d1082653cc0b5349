/*
 * HttpURLConnection client. fetch does the work: it sends a GET, or a form-encoded POST when a
 * parameter holder is given, puts the body into a one-slot array and returns the status, or -1 on
 * any exception. get, and post with a listener, run fetch on a new thread and post the result to
 * the main looper. getSync, and post without a listener, block and return the body only for status
 * 200.
 */
package com.waqu.android.framework.net;

import android.os.Handler;
import android.os.Looper;

import com.waqu.android.framework.lib.RequestListener;
import com.waqu.android.framework.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class NetworkService {
    public static final int STATUS_UNREACHABLE = -1;

    /**
     * Bound to the main looper, so listeners always run on the UI thread whichever thread called
     * get or post.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void get(final String url, final RequestListener listener) {
        request(url, null, listener);
    }

    public void post(final String url, final HttpRequester requester, final RequestListener listener) {
        // A null requester becomes an empty one, so the call is still sent as a POST with an empty
        // body rather than as a GET.
        request(url, requester == null ? new HttpRequester() : requester, listener);
    }

    private void request(final String url, final HttpRequester requester, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                // The one-element array lets fetch hand back the body alongside its int status.
                final String[] body = new String[1];
                final int status = fetch(url, requester, body);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null listener the request still runs, and its result is
                        // discarded.
                        if (listener != null) {
                            listener.onComplete(status, body[0]);
                        }
                    }
                });
            }
        }.start();
    }

    public String getSync(String url) {
        String[] body = new String[1];
        // Any status other than 200, such as 201, 404 or -1, gives null.
        return fetch(url, null, body) == 200 ? body[0] : null;
    }

    public String post(String url, HttpRequester requester) {
        String[] body = new String[1];
        return fetch(url, requester == null ? new HttpRequester() : requester, body) == 200 ? body[0] : null;
    }

    public int fetch(String url, HttpRequester requester, String[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 5 s to connect and 10 s per read. A timeout lands in the catch and returns -1.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            if (requester != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> e : requester.params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Example: put("cids", "1,2") then put("a", "x y") give "cids=1%2C2&a=x+y".
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            // Statuses of 400 and above read the error stream, which can be null, so the body may
            // be null even when a real status is returned.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            body[0] = in == null ? null : new String(readAll(in), "UTF-8");
            return status;
        } catch (Exception e) {
            LogUtil.e(e);
            return STATUS_UNREACHABLE;
        } finally {
            if (conn != null) {
                // Runs on both the success and the exception path.
                conn.disconnect();
            }
        }
    }

    public static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Loops until read signals end of stream. The stream is closed here, so callers must not
        // reuse it.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
