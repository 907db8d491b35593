package app.tracking;

/**
 * A module that follows the game activity (kept in ActivityTracker.modules).
 */
public interface AdManager {

    void resume();

    void pause();

    void stop();

    void onResumed();
}
