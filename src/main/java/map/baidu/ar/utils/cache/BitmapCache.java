package map.baidu.ar.utils.cache;

import android.graphics.Bitmap;
import android.support.v4.util.j;

public class BitmapCache {
    private static BitmapCache instance;

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    private j<String, Bitmap> cache;

    private BitmapCache() {
        cache = new j<String, Bitmap>(8388608);
    }

    public BitmapCache(int maxSize) {
   
        cache = new j<String, Bitmap>(maxSize);
    }

    public Bitmap get(String filePath) {
     
        synchronized (cache) {
            return cache.a(filePath);
        }
    }

    public void put(String filePath, Bitmap bitmap) {
       
        synchronized (cache) {
           cache.a(filePath,bitmap);   
        }
    }

    public void clear() {
        
        synchronized (cache) {
            cache.a();
        }
    }
}
