/*
 * Checks two utilities: BitmapCache storing bitmaps by path, evicting an older entry once its byte
 * budget is exceeded and emptying on clear, for both a sized cache and its shared instance; and
 * Md5Utils.main writing an uppercase hex digest to standard output, which is captured by swapping
 * System.out.
 */
package cn.vallevio;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import cn.vallevio.utils.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import map.baidu.ar.utils.cache.BitmapCache;

import org.junit.Test;

public class CacheAndDigestTest extends AppTestBase {

    @Test
    public void bitmapCacheKeepsEvictsAndClears() {
        Bitmap first = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Room for one 2x2 ARGB bitmap: 16 bytes.
        BitmapCache cache = new BitmapCache(16);
        cache.put("/a.png", first);
        assertSame(first, cache.get("/a.png"));
        cache.put("/b.png", second);
        // A 2x2 ARGB_8888 bitmap takes 2*2*4 = 16 bytes, so adding the second brings the total to
        // 32 against a budget of 16, and the older /a.png entry is expected to be gone.
        assertNull(cache.get("/a.png"));
        cache.clear();
        assertNull(cache.get("/b.png"));

        BitmapCache.getInstance().put("/c.png", first);
        assertSame(first, BitmapCache.getInstance().get("/c.png"));
        // The shared cache keeps 8 MiB of pixels, so a third 4 MiB bitmap pushes out the first.
        Bitmap large = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        for (String path : new String[] {"/1.png", "/2.png", "/3.png"}) {
            BitmapCache.getInstance().put(path, large);
        }
        assertNull(BitmapCache.getInstance().get("/1.png"));
        assertSame(large, BitmapCache.getInstance().get("/3.png"));
    }

    @Test
    public void md5MainPrintsUppercaseHex() {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output goes to an in-memory buffer only while main runs, and the finally block restores
        // the real stream so a throwing main does not leave later tests writing into the buffer.
        System.setOut(new PrintStream(out));
        try {
            Md5Utils.main(new String[0]);
        } finally {
            System.setOut(original);
        }
        // startsWith lets a line separator follow the digest that main prints.
        assertTrue(out.toString().startsWith("1F69B3D54C2F95A014EA3CC131A34D5B"));
    }
}
