/*
 * Fetches a file with HTTP GET on a new background thread and streams it to fileDir/fileName,
 * creating the directory if needed. The caller learns the outcome through the optional listener,
 * which is called on that worker thread. It can also read a static succeeded flag shared by all
 * downloads, so isSucceeded reflects whichever download set it last.
 */
package map.baidu.ar.utils.nativelib;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LibDownloader {

    public interface DownloadListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Set true as soon as the server answers 200, before the body is written, and false on a
     * non-200 answer or on any exception.
     */
    private static boolean succeeded;

    public static void download(final String url, final String fileDir, final String fileName, final DownloadListener listener) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Both the connect and read timeouts are 5000 ms; a stall longer than that
                    // throws, which leads to onFailure.
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        succeeded = true;
                        is = conn.getInputStream();
                    } else {
                        succeeded = false;
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return;
                    }
                    if (is != null) {
                        fos = new FileOutputStream(FileUtils.getOrCreateFile(fileDir, fileName));
                        byte[] b = new byte[1024];
                        int len = 0;
                        // Copies in 1024-byte chunks straight to the file, so memory use does not
                        // grow with the download size.
                        while ((len = is.read(b)) != -1) {
                            fos.write(b, 0, len);
                        }
                        fos.flush();
                    }
                    // success is reported once the transfer has finished
                    if (listener != null) {
                        listener.onSuccess();
                    }

                } catch (Exception e) {
                    succeeded = false;
                    Log.e("devtagfull", e.toString() + "");
                    if (listener != null) {
                        listener.onFailure();
                    }
                    e.printStackTrace();
                }finally {
                    // The streams and the connection are released whether the download succeeded,
                    // failed or returned early on a bad status.
                    StreamUtils.closeQuietly(is);
                    StreamUtils.closeQuietly(fos);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    public static boolean isSucceeded() {
        return succeeded;
    }
}
