/*
 * A Handler bound to the main looper, kept as one lazily created instance, that hands each
 * incoming message to registered listeners. Listeners are added and removed under the instance
 * lock, and dispatch works on a snapshot array. Runnables posted to it run directly and never
 * reach handleMessage.
 */
package app.core.base.util;

import app.strings.StringDecoder2;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Vector;

public class MessageDispatcher extends Handler {
    public interface Listener {
        void onMessage(Message message);
    }

    public Vector<Listener> listeners = new Vector<>();

    public static final String TAG = MessageDispatcher.class.getSimpleName();

    public MessageDispatcher() {
        super(Looper.getMainLooper());
        Log.e(TAG, StringDecoder2.decode(new byte[]{}, 213));
    }

    public static class InstanceHolder {
        public static final MessageDispatcher INSTANCE = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static MessageDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // With no listeners the message is only logged and dropped.
        if (getListenerCount() > 0) {
            dispatch(message);
        } else {
            Log.e(TAG, StringDecoder2.decode(new byte[]{}, 206));
        }
    }

    /**
     * Rejects null and ignores a listener already present by equals.
     */
    public synchronized void addListener(Listener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }

        if (!listeners.contains(listener)) {
            // Add the listener.
            listeners.addElement(listener);
        }
    }

    public synchronized int getListenerCount() {
        return listeners.size();
    }

    public final void dispatch(Message message) {
        // Copying first lets listeners add or remove themselves during delivery; the reverse loop
        // calls the most recently added listener first.
        Object[] list = listeners.toArray();

        // Deliver the message to all listeners.
        for (int i = list.length - 1; i >= 0; i--) {
            ((Listener) list[i]).onMessage(message);
        }
    }

    public synchronized void removeAllListeners() {
        listeners.clear();
    }

    public synchronized void removeListener(Listener listener) {
        listeners.removeElement(listener);
    }
}
