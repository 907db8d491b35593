package app.notification.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/** Download notifications: one progress notification per URL, tagged with the URL. */
public class NotificationHelper {
    public static final String CHANNEL_ID = "download";

    public static NotificationHelper instance;

    public Context context;
    public NotificationManager manager;
    public final Map<String, NotificationCompat.Builder> builders = new HashMap<>();
    public final Map<String, Integer> ids = new HashMap<>();

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public long computeHash(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    public synchronized void show(String title, String text, String url, int id, int max) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setProgress(max, 0, false);
        builders.put(url, builder);
        ids.put(url, id);
        manager.notify(url, id, builder.build());
    }

    public synchronized void updateProgress(int progress, String url) {
        NotificationCompat.Builder builder = builders.get(url);
        if (builder != null) {
            builder.setProgress(100, progress, false);
            manager.notify(url, ids.get(url), builder.build());
        }
    }

    public synchronized void onDownloadComplete(File file, String url) {
        NotificationCompat.Builder builder = builders.remove(url);
        if (builder != null) {
            builder.setProgress(0, 0, false).setContentText(file.getName()).setAutoCancel(true);
            manager.notify(url, ids.get(url), builder.build());
        }
    }

    public synchronized void cancelByTag(String url) {
        builders.remove(url);
        Integer id = ids.remove(url);
        if (id != null) {
            manager.cancel(url, id);
        }
    }
}
