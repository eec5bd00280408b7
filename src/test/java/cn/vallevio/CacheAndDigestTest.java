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
        BitmapCache cache = new BitmapCache(1);
        cache.put("/a.png", first);
        assertSame(first, cache.get("/a.png"));
        cache.put("/b.png", second);
        assertNull(cache.get("/a.png"));
        cache.clear();
        assertNull(cache.get("/b.png"));

        BitmapCache.getInstance().put("/c.png", first);
        assertSame(first, BitmapCache.getInstance().get("/c.png"));
    }

    @Test
    public void md5MainPrintsUppercaseHex() {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            Md5Utils.main(new String[0]);
        } finally {
            System.setOut(original);
        }
        assertTrue(out.toString().startsWith("1F69B3D54C2F95A014EA3CC131A34D5B"));
    }
}
