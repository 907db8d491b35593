/*
 * Keeps foreground/background listeners as weak references and broadcasts state changes to them;
 * register and notifyListeners both prune cleared entries through cleanup before acting. Because
 * only weak references are held, a listener must be strongly referenced elsewhere or it may be
 * dropped without notice.
 */
package app.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 监听器注册类
 */
public final class ListenerRegistry {


    public final List<WeakReference<ForegroundListener>> listeners = new ArrayList<>();

    public ListenerRegistry() {
    }

    public static class Holder {
        public static final ListenerRegistry INSTANCE = new ListenerRegistry();

        public static ListenerRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static ListenerRegistry getInstance() {
        return Holder.getInstance();
    }

    /**
     * 注册监听器
     * @param listener 监听器
     */
    public void register(ForegroundListener listener) {
        cleanup();
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * 清理已被回收的监听器及空引用
     */
    public final void cleanup() {
        List<WeakReference<ForegroundListener>> cleaner = new ArrayList<>();
        // Seeding the removal list with null makes removeAll also strip null slots, besides the
        // references whose listener has been collected.
        cleaner.add(null);

        for (int i = 0; i < listeners.size(); ++i) {
            WeakReference<ForegroundListener> weakRef = listeners.get(i);
            if (weakRef == null) {
                continue;
            }

            ForegroundListener listener = weakRef.get();
            if (listener == null) {
                cleaner.add(weakRef);
                continue;
            }
        }
        listeners.removeAll(cleaner);
    }


    public void notifyListeners(boolean isBackground) {
        cleanup();
        // Listeners are called in registration order, with true when the app went to the
        // background and false when it came back.
        for (int i = 0; i < listeners.size(); ++i) {
            WeakReference<ForegroundListener> weakRef = listeners.get(i);
            if (weakRef == null) {
                continue;
            }

            ForegroundListener listener = weakRef.get();
            if (listener == null) {
                continue;
            }

            listener.onForegroundChanged(isBackground);
        }
    }
}
