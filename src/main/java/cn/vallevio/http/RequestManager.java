/*
 * Builds a POST body on the calling thread, either from a parameter map or from text and file
 * maps, and passes it to execute, which sends it on a three-thread pool. execute reads the reply
 * and posts the outcome to the main thread. A 200 reply whose body parses as a JSON object goes to
 * onJsonResult. Otherwise onResult receives the HTTP status and body text, or -1 and the exception
 * text. All callers share one lazily created instance and its pool.
 */
package cn.vallevio.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.vallevio.callback.JsonCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求：在后台线程以POST发送，结果回到主线程交给JsonCallback
 */
public class RequestManager {

    private static final String TAG = "RequestManager";
    private static RequestManager instance;

    /**
     * At most three requests run at once; later ones wait in a queue in the order they were
     * submitted.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * 表单方式提交参数
     */
    public void request(Context context, final String url, final Map<String, ?> params, final JsonCallback callback) {
        final StringBuilder body = new StringBuilder();
        try {
            // Pairs are joined in the map's iteration order, which a HashMap leaves unspecified.
            // Example: username "u 1" and password "a&b" encode as username=u+1&password=a%26b,
            // and a null value is sent as the text null.
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            // URLEncoder throws UnsupportedEncodingException, a kind of IOException, only for an
            // unknown charset name, and UTF-8 is always available on the platform.
            throw new IllegalStateException(e);
        }
        // After percent-encoding the body is pure ASCII, so the default charset used by getBytes
        // gives the same bytes.
        execute(url, "application/x-www-form-urlencoded; charset=UTF-8", body.toString().getBytes(), callback);
    }

    /**
     * multipart方式提交文字和文件
     */
    public void postMultipart(Context context, String url, Map<String, String> textParams, Map<String, File> fileParams, JsonCallback callback) {
        String boundary = UUID.randomUUID().toString();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : textParams.entrySet()) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + entry.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // Each file is read fully into memory on the calling thread before the request is
                // queued. A read failure reports -1 through onResult, and nothing is sent.
                body.write(readAll(new FileInputStream(entry.getValue())));
                body.write("\r\n".getBytes());
            }
            body.write(("--" + boundary + "--\r\n").getBytes());
        } catch (IOException e) {
            deliverError(callback, -1, e.toString());
            return;
        }
        execute(url, "multipart/form-data; boundary=" + boundary, body.toByteArray(), callback);
    }

    private void execute(final String url, final String contentType, final byte[] body, final JsonCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // A connect taking over 10 s, or a read waiting over 30 s, throws an
                    // IOException, which becomes onResult with -1.
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(30 * 1000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", contentType);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                    final int status = conn.getResponseCode();
                    // Statuses of 400 and above carry their body on the error stream; if that
                    // stream is null, the text is empty.
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    final String text = in == null ? "" : new String(readAll(in), "UTF-8");
                    // Any status other than 200, including other 2xx codes such as 201 or 204,
                    // goes to onResult with the body text.
                    if (status != HttpURLConnection.HTTP_OK) {
                        deliverError(callback, status, text);
                        return;
                    }
                    final JSONObject json;
                    // A 200 reply whose body is not a JSON object goes to onResult with status 200
                    // and the raw text.
                    try {
                        json = new JSONObject(text);
                    } catch (JSONException e) {
                        deliverError(callback, status, text);
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onJsonResult(status, json);
                            } catch (JSONException e) {
                                // A JSONException thrown by the callback is only logged, with the
                                // URL as the message; it is not reported again.
                                Log.e(TAG, url, e);
                            }
                        }
                    });
                } catch (IOException e) {
                    deliverError(callback, -1, e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Posts even when called on the main thread, so onResult always runs later and never inside
     * the caller's own call.
     */
    private void deliverError(final JsonCallback callback, final int status, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(status, error);
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }
}
