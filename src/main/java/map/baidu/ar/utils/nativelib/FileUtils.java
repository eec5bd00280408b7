/*
 * Copies native library files between directories and prepares target folders. installNativeLibs
 * looks in an app-private "libs" directory for a file whose name contains libopencv_java.so. If
 * there is none, it walks sourceDir recursively with copySoLibs, which hands every file whose name
 * contains ".so" to copyFile. Both copy methods return 0 on success and -1 on a failure, and they
 * stop at the first error.
 */
package map.baidu.ar.utils.nativelib;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {
    private static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ArData";

    /**
     * 判断外存是否挂载
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }


    /**
     * Creates fileDir and any missing parents, then returns a File for fileName inside it; the
     * file itself is only a path here and is not created.
     */
    public static File getOrCreateFile(String fileDir, String fileName) throws Exception {
       File files = new File(fileDir);
        if (!files.exists()){
            files.mkdirs();
        }
        return new File(fileDir, fileName);
    }

    public static void installNativeLibs(Context context, String sourceDir) {
        File libDir = context.getDir("libs", Context.MODE_PRIVATE);
        // 判断函数库是否存在
        boolean hasLib = hasOpenCvLib(libDir);

        if (!hasLib) {
            // 如果不存在，所找到解压目录中的so文件复制到应用程序的内部存储空间
            copySoLibs(sourceDir, libDir.getAbsolutePath());
        }

    }

    public static boolean hasOpenCvLib(File libDir) {
        boolean hasLib = false;
        // 获取目录下的所有文件
        File[] files = libDir.listFiles();
        // listFiles gives null when libDir is not a directory or cannot be read, and that counts
        // as the library being absent.
        if (files == null) {
            hasLib = false;
        } else {
            for (int i = 0; i < files.length; i++) {
                String name = files[i].getName();
                if (name.contains("libopencv_java.so")) {
                    hasLib = true;
                }
            }
        }
        return hasLib;
    }


    public static int copySoLibs(String oldPath, String newPath) {
        File parent = new File(oldPath);
        if (!parent.exists()) {
            return -1;
        }
        File[] files = parent.listFiles(); // 读取文件夹下文件列表
        File dir = new File(newPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // 迭代调用
                if (copySoLibs(files[i].getPath() + "/", newPath + File.separator + files[i].getName() + "/") != 0) { // 递归
                    return -1;
                }
            } else {
                // Matches any name containing ".so", so libfoo.so.1 is copied too.
                if (files[i].getName().contains(".so")) {
                    if (copyFile(files[i].getPath(), newPath + File.separator + files[i].getName()) != 0) {
                        return -1;
                    }
                }
            }
        }
        return 0;
    }

    public static int copyFile(String oldPath, String newPath) {
        InputStream inputStream = null;
        FileOutputStream fs = null;
        try {
            inputStream = new FileInputStream(oldPath);
            fs = new FileOutputStream(newPath);

            byte[] buffer = new byte[1024];

            int length;
            // The whole source is buffered in memory and then written to the destination in a
            // single write.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((length = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            fs.write(bos.toByteArray());
            bos.close();
            fs.close();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(fs);
        }
        return 0;
    }
}
