/*
 * Keeps decoded bitmaps in memory keyed by file path and evicts the least recently used ones once
 * their combined byte count passes a limit. A lazily created shared instance and any directly
 * constructed one work the same way, and each access locks on the LruCache object.
 */
package map.baidu.ar.utils.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {
    private static BitmapCache instance;

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    private LruCache<String, Bitmap> cache;

    private BitmapCache() {
        // 8388608 is 8 x 1024 x 1024, so the shared instance holds about 8 MiB of bitmaps.
        this(8388608);
    }

    /** maxSize counts bytes: each bitmap weighs its byte count. */
    public BitmapCache(int maxSize) {
   
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String filePath, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public Bitmap get(String filePath) {
     
        synchronized (cache) {
            return cache.get(filePath);
        }
    }

    public void put(String filePath, Bitmap bitmap) {
       
        synchronized (cache) {
           cache.put(filePath,bitmap);   
        }
    }

    public void clear() {
        
        synchronized (cache) {
            cache.evictAll();
        }
    }
}
