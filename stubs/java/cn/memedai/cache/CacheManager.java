/*
 * Stand-in for the maker's cache library (cn.memedai.cache), which can't be had here: keeps each
 * Serializable value in a file of the app's private storage, so it survives restarts.
 */
package cn.memedai.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheManager {

    private static final String TAG = "CacheManager";
    private static CacheManager sInstance;

    private final File mDir;

    private CacheManager(File dir) {
        mDir = dir;
    }

    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "cache_manager");
        dir.mkdirs();
        sInstance = new CacheManager(dir);
    }

    public static CacheManager getsInstance() {
        return sInstance;
    }

    public boolean saveSerializable(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDir, key)))) {
            out.writeObject(value);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + key, e);
            return false;
        }
    }

    /** The value saved under key, or null when there is none or it can't be read. */
    public Serializable readSerializable(String key) {
        File file = new File(mDir, key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "cannot read " + key, e);
            return null;
        }
    }
}
