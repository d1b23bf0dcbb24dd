/*
 * Static file helpers: copying assets into the app cache, deleting files and media-store rows,
 * choosing and creating the collect and work folders, listing audio files in them, and clearing or
 * measuring folders. The collect and work getters create their folder on each call. The listing
 * methods use them both as the folder to scan and as the path prefix of each entry. Above Android
 * 10 (Q) both folders sit under the app's internal files folder; otherwise they sit under the
 * external storage root.
 */
package app.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.model.StringPair;

import com.tordevik.voice.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FileUtils {
    /**
     * Set when the class loads, so MyApplication.getInstance() must already return the application
     * by then; the trailing separator lets a file name be appended directly.
     */
    public static String cacheDirPath = MyApplication.getInstance().getCacheDir().getPath() + File.separator; // 缓存目录 data/data/包名/cache/

    /**
     * 文件不存在时创建
     *
     * @param path
     * @return false 路径为空  true 其它情况
     */
    public static boolean ensureFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            try {
                // A failed create, e.g. from a missing parent folder, is only printed; the method
                // still returns true, so true means only that the path was non-empty.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * copy assets文件到缓存cache目录下
     *
     * @param assetPath Assets的资源文件
     * @param cachePath 缓存目录 + 文件名
     * @return 缓存文件的绝对路径
     */
    public static String copyAssetToCache(Context context, String assetPath, String cachePath) {
        // ensureFile makes sure the file exists and deleteMedia then removes it and any matching
        // media-store row before the copy writes it again.
        if (ensureFile(cachePath)) {
            deleteMedia(cachePath);
        }
        File tmpFile = new File(cachePath);
        try (InputStream is = context.getAssets().open(assetPath);
             FileOutputStream fos = new FileOutputStream(tmpFile)) {
            int byteCount;
            byte[] buffers = new byte[1024];
            // Copies in 1024-byte chunks; read returns -1 at end of stream, and the loop also
            // stops on a 0-byte read.
            while ((byteCount = is.read(buffers)) > 0) {
                fos.write(buffers, 0, byteCount);
            }
        } catch (IOException e) {
            // A failed open or read is only printed and the path is still returned, so the file at
            // that path may be missing or partial.
            e.printStackTrace();
        }
        return tmpFile.getAbsolutePath();
    }

    /**
     * A null path or an absent file counts as success; only a failed delete of an existing file
     * returns false.
     */
    public static boolean deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                return file.delete();
            } else {
                return true;
            }
        } else
            return true;
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteMedia(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                // Removes rows in the external video collection whose data column equals the path,
                // then the file; true is returned whatever either delete did, and a folder is left
                // alone with false.
                MyApplication.getInstance().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA + "=?", new String[]{path});
                file.delete();
                return true;
            }
            return false;
        }
    }

    public static String getCollectDir(Context context) {
        String collectDir;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { //安卓10之上的系统，存在分区存储,所以选择内置存储空间
            collectDir = context.getFilesDir().getPath() + File.separator + "collect/";
        } else {
            collectDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VoiceChanger/collect/";
        }
        File file = new File(collectDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return collectDir;
    }

    public static ArrayList<StringPair> listCollectFiles(Context context) {
        File root = new File(getCollectDir(context));
        File[] files = root.listFiles();
        // Null when the folder cannot be listed; an empty list when it holds no audio files.
        if (files == null) return null;
        ArrayList<StringPair> list = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            // The test uses contains, not endsWith, so a name such as "a.mp3.tmp" is listed too;
            // each entry pairs the file name with its full path.
            if (!(name.contains(".mp3") || name.contains(".wav") || name.contains(".m4a"))) continue;
            StringPair pair = new StringPair(name, getCollectDir(context) + name);
            list.add(pair);
        }
        return list;
    }

    public static ArrayList<StringPair> listWorkFiles(Context context) {
        File root = new File(getWorkDir(context));
        File[] files = root.listFiles();
        // Same null and filter rules as listCollectFiles, applied to the work folder.
        if (files == null) return null;
        ArrayList<StringPair> list = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            if (!(name.contains(".mp3") || name.contains(".wav") || name.contains(".m4a"))) continue;
            StringPair pair = new StringPair(name, getWorkDir(context) + name);
            list.add(pair);
        }
        return list;
    }

    /**
     * 用户工作目录
     * @param context
     * @return String
     */
    public static String getWorkDir(Context context) {
        String workDir;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { //安卓10之上的系统，存在分区存储,所以选择内置存储空间
            workDir = context.getFilesDir().getPath() + File.separator + "work/";
        } else {
            workDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VoiceChanger/";
        }
        File file = new File(workDir);
        if (!file.exists()) file.mkdirs();
        return workDir;
    }

    /**
     * Deletes everything inside dir, sub-folders included. dir itself stays, so paths such as
     * cacheDirPath keep working after a cache clear.
     */
    public static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Recurses first so a sub-folder is already empty when its own delete runs; failed
            // deletes are ignored.
            if (child.isDirectory()) deleteDir(child);
            child.delete();
        }
    }

    /**
     * Total size in bytes of the files under dir, sub-folders included; 0 for a missing folder.
     */
    public static long getFolderSize(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return 0;
        long size = 0;
        for (File child : children) {
            // Example: a folder with a 100-byte file and a sub-folder holding a 50-byte file gives
            // 150.
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }
}
