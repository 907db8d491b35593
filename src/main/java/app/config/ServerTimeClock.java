package app.config;

import android.os.SystemClock;

import java.util.Date;

/**
 * Server time from an SNTP answer: the network time at the answer plus the time elapsed since.
 * Until a request has been answered the current date is the epoch (time 0).
 */
public class ServerTimeClock {

    public static final String TAG = ServerTimeClock.class.getSimpleName();

    private static final ServerTimeClock INSTANCE = new ServerTimeClock();

    private long networkTime;
    private long responseElapsedRealtime;

    public static ServerTimeClock getInstance() {
        return INSTANCE;
    }

    public boolean requestTime(String ntpHost, int timeout) {
        SntpClient client = new SntpClient();
        if (!client.requestTime(ntpHost, timeout)) {
            return false;
        }
        synchronized (this) {
            networkTime = client.getNetworkTime();
            responseElapsedRealtime = client.getResponseElapsedRealtime();
        }
        return true;
    }

    public synchronized Date getCurrentDate() {
        if (networkTime == 0) {
            return new Date(0);
        }
        return new Date(networkTime + SystemClock.elapsedRealtime() - responseElapsedRealtime);
    }
}
