package app.items;

/**
 * An ad placement handler registered with the key-behaviour recorder (ActivityTracker.registerModule).
 */
public interface LoadCallback {
}
