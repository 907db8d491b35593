package app.loader.reflect;

import android.content.Context;

import data.provider.OuidLookup;

/** Looks the advertising device id up off the main thread and hands it to the callback. */
public class ModuleLoader {
    public interface ResultCallback {
        void onResult(String id);
    }

    public void loadModules(final Context context, final ResultCallback callback) {
        new Thread() {
            @Override
            public void run() {
                String id = "";
                try {
                    id = OuidLookup.getOuid(context.getApplicationContext());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                callback.onResult(id == null ? "" : id);
            }
        }.start();
    }
}
