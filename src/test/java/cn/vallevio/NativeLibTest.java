/*
 * Tests downloading, installing and loading a native library, with the files fetched from a small
 * HTTP server started in this class. The static block starts that server before any test and
 * publishes its base URL in the vallevio.libUrl system property. download wraps the two listener
 * callbacks in a latch so a test can wait for the outcome, and find searches a directory tree for
 * an installed file. The payload is plain bytes, so copies can be compared byte for byte while
 * loading it is expected to fail.
 */
package cn.vallevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import map.baidu.ar.utils.nativelib.FileUtils;
import map.baidu.ar.utils.nativelib.LibDownloader;
import map.baidu.ar.utils.nativelib.NativeLibLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NativeLibTest extends AppTestBase {
    private static final byte[] LIB = "not really a shared object".getBytes();
    private static final HttpServer files;

    static {
        try {
            // Port 0 lets the system pick a free port, read back later through getAddress.
            files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.createContext("/", exchange -> {
            // Paths starting with /libzds get the payload with its exact length; any other path
            // gets 404, and -1 tells the server that no body follows.
            boolean found = exchange.getRequestURI().getPath().startsWith("/libzds");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? LIB.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(LIB);
                }
            }
        });
        files.start();
        System.setProperty("vallevio.libUrl", "http://127.0.0.1:" + files.getAddress().getPort() + "/");
    }

    private static boolean download(String url, String dir) throws InterruptedException {
        // One count suffices because each callback counts down once; if neither arrives within 10
        // seconds the assertion fails instead of the test hanging.
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean success = new AtomicBoolean();
        LibDownloader.DownloadListener listener = new LibDownloader.DownloadListener() {
            @Override
            public void onSuccess() {
                success.set(true);
                done.countDown();
            }

            @Override
            public void onFailure() {
                done.countDown();
            }
        };
        // A null url goes through the loader's own download entry point; otherwise the downloader
        // is called directly with url, dir and the file name x.so.
        if (url == null) {
            NativeLibLoader.downloadLib(listener);
        } else {
            LibDownloader.download(url, dir, "x.so", listener);
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return success.get();
    }

    private static File find(File dir, String name) {
        File[] children = dir.listFiles();
        // listFiles returns null for a missing or unreadable directory, treated here as empty; the
        // search is depth first and returns the first match.
        for (File child : children == null ? new File[0] : children) {
            File hit = child.isDirectory() ? find(child, name) : child.getName().equals(name) ? child : null;
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    @Test
    public void downloadsInstallsAndTriesToLoadTheLibrary() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NativeLibLoader.initPaths(context);
        File libDir = new File(context.getApplicationInfo().dataDir, NativeLibLoader.LIB_DIR_NAME);
        assertTrue(NativeLibLoader.isLibMissing());
        // Asked again before any download, the library is still missing.
        assertTrue(NativeLibLoader.isLibMissing());

        assertTrue(download(null, null));
        assertTrue(LibDownloader.isSucceeded());
        assertTrue(NativeLibLoader.installLib());
        assertArrayEquals(LIB, Files.readAllBytes(find(libDir, NativeLibLoader.LIB_NAME).toPath()));
        assertFalse(NativeLibLoader.isLibMissing());
        // Not a real shared object: loading fails and nothing counts as loaded.
        assertFalse(NativeLibLoader.loadOpenCv());
        assertFalse(NativeLibLoader.isLoaded());
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        assertFalse(download("http://127.0.0.1:" + files.getAddress().getPort() + "/missing.so", dir));
        assertFalse(LibDownloader.isSucceeded());
    }

    @Test
    public void installCopiesOnlySharedObjectsOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File source = new File(context.getCacheDir(), "unzipped/armeabi");
        source.mkdirs();
        Files.write(new File(source, "libopencv_java.so").toPath(), LIB);
        Files.write(new File(source, "readme.txt").toPath(), LIB);
        // The folder "none" is never created, so copySoLibs reports -1.
        assertEquals(-1, FileUtils.copySoLibs(new File(context.getCacheDir(), "none").getPath(), source.getPath()));

        // Installing from the parent of armeabi is expected to create an armeabi folder under the
        // app's private libs dir holding the .so, while the text file is not copied.
        FileUtils.installNativeLibs(context, source.getParent());
        File libs = context.getDir("libs", Context.MODE_PRIVATE);
        assertTrue(FileUtils.hasOpenCvLib(new File(libs, "armeabi")));
        assertFalse(new File(libs, "armeabi/readme.txt").exists());
    }
}
