/*
 * Reads and writes long values in SharedPreferences files chosen by an optional scope.
 * resolvePrefs picks the scope, getPrefs opens the file through the app-wide context, and
 * applyOrCommit saves edits. Edits are saved asynchronously on the main thread and synchronously
 * on any other thread.
 */
package storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.util.AppContext;

public class PrefsHelper {

    /**
     * Each constant pairs a preferences file name with a process mode; DEFAULT is single-process.
     */
    public enum PrefsScope {
        DEFAULT("", false);

        public final String fileName;
        public boolean multiProcess;

        PrefsScope(String fileName, boolean multiProcess) {
            this.fileName = fileName;
            this.multiProcess = multiProcess;
        }
    }

    public static SharedPreferences getPrefs(PrefsScope scope) {
        Context ctx = AppContext.getContext();
        String fileName = scope.fileName;
        // MODE_MULTI_PROCESS applies only when the scope's flag is set; otherwise the file is
        // opened MODE_PRIVATE.
        int mode = scope.multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        return ctx.getSharedPreferences(fileName, mode);
    }

    public static SharedPreferences resolvePrefs(PrefsScope[] scopes) {
        // An empty varargs array falls back to DEFAULT; only the first scope is used and any
        // extras are ignored.
        PrefsScope scope = scopes.length == 0 ? PrefsScope.DEFAULT : scopes[0];
        return getPrefs(scope);
    }

    // 主线程异步提交，其他线程同步提交
    public static void applyOrCommit(final SharedPreferences.Editor editor) {
        // apply avoids blocking the UI thread on disk I/O, while commit returns only after the
        // write finishes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    // ===== 基础类型读写 =====

    public static long getLong2(String key, PrefsHelper.PrefsScope... scopes) {
        SharedPreferences prefs = resolvePrefs(scopes);
        // A missing key yields 0, so a stored 0 and an absent key cannot be told apart.
        return prefs.getLong(key, 0L);
    }

    public static void putLong(String key, long value, PrefsHelper.PrefsScope... scopes) {
        SharedPreferences prefs = resolvePrefs(scopes);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        applyOrCommit(editor);
    }
}
