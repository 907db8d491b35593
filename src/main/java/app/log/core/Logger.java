/*
 * Process-wide logger that sends each message to an optional custom sink and to a logcat sink. The
 * custom sink gets the message whole; the logcat sink gets it in pieces of up to 3000 characters.
 * getInstance creates the shared instance lazily under a lock.
 */
package app.log.core;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

public class Logger {

    public static volatile Logger instance;
    public static ReentrantLock lock = new ReentrantLock();

    public LogcatSink defaultSink = new LogcatSink();
    public LogSink sink;

    /**
     * Double-checked creation: the volatile field lets later calls skip the lock once the instance
     * exists.
     */
    public static Logger getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new Logger();
            }
            lock.unlock();
        }
        return instance;
    }

    public void log(int level, String tag, String message, Throwable tr) {
        // The custom sink is called first and receives null or empty messages too.
        if (sink != null) {
            sink.write(level, tag, message, tr);
        }
        // Empty or null messages never reach logcat.
        if (defaultSink != null && !TextUtils.isEmpty(message)) {
            int MAX_LENGTH = 3000;
            int length = message.length();
            // Example: 7500 characters gives count 2, writing 0-3000 and then 3000-7500; 2999
            // characters gives count 0 and a single write.
            int count = length / MAX_LENGTH;
            if (count >= 1) {
                for (int index = 0; index < count; index++) {
                    String msg;
                    // the last chunk also carries the remainder
                    if (index == count - 1) {
                        msg = message.substring(MAX_LENGTH * index);
                    } else {
                        msg = message.substring(MAX_LENGTH * index, MAX_LENGTH * (index + 1));
                    }
                    defaultSink.write(level, tag, msg, tr);
                }
            } else {
                defaultSink.write(level, tag, message, tr);
            }
        }
    }

    public String bytesToString(byte[] data, int length) {
        String result = null;
        // Null data or a length below 1 returns null.
        if (data == null || length < 1) {
        } else if (length >= data.length) {
            result = new String(data);
        } else {
            byte[] newData = Arrays.copyOf(data, length);
            result = new String(newData);
            // The last decoded character is dropped: "hello" with length 4 copies "hell" and
            // returns "hel".
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public void setEnabled(boolean enabled) {
        if (defaultSink != null) {
            defaultSink.setEnabled(enabled);
        }
    }

    public void setSink(LogSink sink) {
        this.sink = sink;
    }

}
