/*
 * Schedules file downloads as WorkManager jobs and routes their progress events back to
 * per-download listeners. A caller builds a TaskInfo with chained setters and passes it to
 * enqueue, which records per-URL flags and hands off to startTask. startTask derives a target
 * file, computes a numeric id from the URL hash, remembers the TaskInfo under that id and enqueues
 * a unique DownloadWorker request tagged with the id. Listeners registered with setListener under
 * the same id receive Task events posted on the EventBus, delivered on the main thread. cancelTask
 * and removeTask undo this state by id or by URL.
 */
package app.download.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.config.Logger;
import app.config.PrefsHelper;
import app.notification.helper.NotificationHelper;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager2 {
    /**
     * Created lazily by getInstance; the Context passed on the first call is the one kept for all
     * later work.
     */
    public static DownloadManager2 instance;
    public Context context;
    /**
     * Keyed by the work id returned from startTask, the same key used by listeners, while
     * resumeFlags and wifiOnlyFlags are keyed by URL string.
     */
    public HashMap<Long, TaskInfo> taskInfos;
    public HashMap<String, Boolean> resumeFlags;
    /**
     * Holds the TaskInfo allowMobile value per URL; removeTask reads it to decide whether to
     * cancel the notification tagged with that URL.
     */
    public HashMap<String, Boolean> wifiOnlyFlags;
    public HashMap<Long, DownloadListener2> listeners;

    public DownloadManager2(Context context) {
        this.context = context;
        this.taskInfos = new HashMap<>();
        this.resumeFlags = new HashMap<>();
        this.wifiOnlyFlags = new HashMap<>();
        this.listeners = new HashMap<>();
        // Registering here lets onMessageEvent receive every Task posted to the default EventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * Later calls return the same object and ignore their context argument.
     */
    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager2(context);
        }
        return instance;
    }

    /**
     * Returns 0 for a null taskInfo, otherwise the work id from startTask; an empty task id is
     * replaced by the current time in milliseconds, so a clock value of 12345 gives the id
     * "12345".
     */
    public long enqueue(TaskInfo taskInfo) {
        long id = 0;
        if (taskInfo != null) {

            final String url = TaskInfo.getUrl(taskInfo);
            // Flags are stored by URL so removeTask can find them by the same URL; a second
            // enqueue of the same URL overwrites them.
            this.resumeFlags.put(url, TaskInfo.isResumable(taskInfo));
            this.wifiOnlyFlags.put(url, TaskInfo.isAllowMobile(taskInfo));
            if (TextUtils.isEmpty(TaskInfo.getTaskId(taskInfo))) {
                taskInfo.setTaskId(String.valueOf(System.currentTimeMillis()));
            }
            id = startTask(taskInfo);
        }
        return id;
    }

    /**
     * Prefers the external cache directory and falls back to the internal cache directory when
     * getExternalCacheDir returns null; a fixed suffix from StringDecoder is appended to the path.
     */
    public final String getDownloadDir(Context context) {
        StringBuilder sb = new StringBuilder();
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        sb.append(externalCacheDir.getPath());
        sb.append(StringDecoder.decode(new byte[]{}, 109));
        return sb.toString();
    }

    public void setListener(long id, DownloadListener2 downloadListener) {
        this.listeners.put(Long.valueOf(id), downloadListener);
    }


    /**
     * Builder-style description of one download whose setters return this for chaining, while the
     * static getters read fields from a given instance. Priority and retry count default to 1, and
     * savePath and extra start as empty strings.
     */
    public static class TaskInfo {

        public String taskId;
        public int priority = 1;
        public int retryCount = 1;
        public boolean resumable;
        public String url;
        public boolean allowMobile;
        public String savePath = "";

        public static String getExtra(TaskInfo taskInfo) {
            return taskInfo.extra;
        }

        public static int getPriority(TaskInfo taskInfo) {
            return taskInfo.priority;
        }

        public String extra = "";

        public TaskInfo(String url) {
            this.url = url;
        }



        public TaskInfo setPriority(int priority) {
            this.priority = priority;
            return this;
        }



        public TaskInfo setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public TaskInfo setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public TaskInfo setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public static boolean isResumable(TaskInfo taskInfo) {
            return taskInfo.resumable;
        }

        public static int getRetryCount(TaskInfo taskInfo) {
            return taskInfo.retryCount;
        }

        public TaskInfo setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public static String getTaskId(TaskInfo taskInfo) {
            return taskInfo.taskId;
        }

        public static String getUrl(TaskInfo taskInfo) {
            return taskInfo.url;
        }

        public TaskInfo setAllowMobile(boolean allowMobile) {
            this.allowMobile = allowMobile;
            return this;
        }

        public TaskInfo setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public static boolean isAllowMobile(TaskInfo taskInfo) {
            return taskInfo.allowMobile;
        }

        public static String getSavePath(TaskInfo taskInfo) {
            return taskInfo.savePath;
        }
    }


    /**
     * Has no null check on taskInfo; enqueue guards that. Returns the id that serves as both the
     * WorkManager tag and the unique-work name.
     */
    public final long startTask(TaskInfo taskInfo) {

        String taskId = TaskInfo.getTaskId(taskInfo);
        String savePath = TaskInfo.getSavePath(taskInfo);
        String url = TaskInfo.getUrl(taskInfo);
        File targetFile = null;

        // The file name stays empty unless the URL contains a decoded marker, in which case it is
        // everything after the last occurrence of a decoded separator.
        String name = "";
        if (url.indexOf(StringDecoder2.decode(new byte[]{}, 130)) != -1) {
            name = url.substring(url.lastIndexOf(StringDecoder.decode(new byte[]{}, 11)) + 1);
        }
        StringBuilder sb;
        // When the name contains a decoded substring, every match of a decoded pattern is removed;
        // replaceAll treats its first argument as a regular expression.
        if (name.contains(StringDecoder.decode(new byte[]{}, 50))) {
            name = name.replaceAll(StringDecoder2.decode(new byte[]{}, 39), "");
        }
        final String fileName = name;

        sb = new StringBuilder();
        sb.append(StringDecoder2.decode(new byte[]{}, 233));
        sb.append(fileName);
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 195), sb.toString());
        // An empty savePath places the file under getDownloadDir; otherwise it goes under
        // savePath.
        if (TextUtils.isEmpty(savePath)) {
            targetFile = new File(getDownloadDir(this.context), fileName);
        } else {
            File saveDir = new File(savePath);
            targetFile = new File(saveDir, fileName);
        }
        // Creates any missing parent directories before the worker writes the file.
        if (!targetFile.exists()) {
            targetFile.getParentFile().mkdirs();
        }
        // The work id is the URL hash truncated to an int
        final long workId = (int) (NotificationHelper.getInstance(this.context).computeHash(url.getBytes()) & 0xFFFFFFFFL);
        // Re-enqueuing a tracked id cancels its earlier work and drops its listener first;
        // cancelled work counts as finished, so the KEEP policy below accepts the new request.
        if (this.taskInfos.containsKey(workId)) {
            cancelTask(workId);
        }
        this.taskInfos.put(Long.valueOf(workId), taskInfo);
        // Passes the URL, target path, id, mobile-data flag, priority, retry count, resumable
        // flag, task id and extra to DownloadWorker as input data under decoded keys.
        final Data inputData = new Data.Builder().putString(StringDecoder2.decode(new byte[]{}, 147), url).putString(StringDecoder.decode(new byte[]{}, 95), targetFile.getPath()).putLong(StringDecoder.decode(new byte[]{}, 201), workId).putBoolean(StringDecoder2.decode(new byte[]{}, 8), TaskInfo.isAllowMobile(taskInfo)).putInt(StringDecoder.decode(new byte[]{}, 197), TaskInfo.getPriority(taskInfo)).putInt(StringDecoder.decode(new byte[]{}, 239), TaskInfo.getRetryCount(taskInfo)).putBoolean(StringDecoder.decode(new byte[]{}, 53), TaskInfo.isResumable(taskInfo)).putString(StringDecoder.decode(new byte[]{}, 231), taskId).putString(StringDecoder2.decode(new byte[]{}, 241), TaskInfo.getExtra(taskInfo)).build();
        final OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .addTag(String.valueOf(workId))
                .setInputData(inputData)
                .build();
        // With KEEP, if unfinished work with this name already exists, this request is dropped and
        // the existing one continues.
        WorkManager.getInstance(this.context).enqueueUniqueWork(String.valueOf(workId), ExistingWorkPolicy.KEEP, workRequest);
        // Stores the latest work id as a string through PrefsHelper.
        PrefsHelper.putString2(
                StringDecoder.decode(new byte[]{}, 203),
                StringDecoder.decode(new byte[]{}, 137),
                String.valueOf(workId)
        );
        return workId;
    }

    /**
     * Cancels by tag, which startTask sets equal to the id string; the TaskInfo entry stays in
     * taskInfos, and a later startTask for the same URL overwrites it.
     */
    public final void cancelTask(long id) {
        WorkManager.getInstance(this.context).cancelAllWorkByTag(String.valueOf(id));
        HashMap<Long, DownloadListener2> listenerMap = this.listeners;
        if (listenerMap != null && listenerMap.containsKey(Long.valueOf(id))) {
            this.listeners.remove(Long.valueOf(id));
        }
    }

    public void removeTask(String url) {
        // An IllegalArgumentException anywhere below is swallowed, leaving any maps not yet
        // cleared as they were.
        try {
            // The id comes from a linear scan of taskInfos for an entry whose URL equals url; if
            // none matches, id stays 0 and the cancellation and removals below act on key 0.
            long id = 0;
            HashMap<Long, TaskInfo> taskMap = this.taskInfos;
            if (taskMap != null) {
                Iterator<Long> it = taskMap.keySet().iterator();
                while (true) {
                    if (it.hasNext()) {
                        long key = it.next().longValue();
                        String taskUrl = TaskInfo.getUrl(this.taskInfos.get(Long.valueOf(key)));
                        if (!TextUtils.isEmpty(taskUrl) && url.equals(taskUrl)) {
                            id = key;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            HashMap<String, Boolean> allowMobileMap = this.wifiOnlyFlags;
            // The URL's notification is cancelled only when its stored flag is true; a missing
            // entry skips this step.
            if (allowMobileMap != null && allowMobileMap.containsKey(url) && this.wifiOnlyFlags.get(url).booleanValue()) {
                NotificationHelper.getInstance(this.context).cancelByTag(url);
            }
            WorkManager.getInstance(this.context).cancelAllWorkByTag(String.valueOf(id));
            HashMap<Long, DownloadListener2> listenerMap = this.listeners;
            if (listenerMap != null && listenerMap.containsKey(Long.valueOf(id))) {
                this.listeners.remove(Long.valueOf(id));
            }
            HashMap<Long, TaskInfo> taskInfoMap = this.taskInfos;
            if (taskInfoMap != null && taskInfoMap.containsKey(Long.valueOf(id))) {
                this.taskInfos.remove(Long.valueOf(id));
            }
            HashMap<String, Boolean> resumeMap = this.resumeFlags;
            if (resumeMap != null && resumeMap.containsKey(url)) {
                this.resumeFlags.remove(url);
            }
            HashMap<String, Boolean> wifiOnlyMap = this.wifiOnlyFlags;
            if (wifiOnlyMap != null && wifiOnlyMap.containsKey(url)) {
                this.wifiOnlyFlags.remove(url);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Callback for Task events of one download, called on the main thread by onMessageEvent.
     */
    public interface DownloadListener2 {
        void onEvent(Task task);
    }

    /**
     * EventBus calls this on the main thread for each posted Task; the event reaches only the
     * listener stored under task.getId() and is ignored when none is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Task task) {
        if (task != null) {
            DownloadListener2 downloadListener = this.listeners.get(task.getId());
            if (downloadListener != null) {
                downloadListener.onEvent(task);
            }
        }
    }
}
