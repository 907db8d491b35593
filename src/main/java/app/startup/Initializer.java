/*
 * Contract for startup steps: isAsync chooses whether InitializerRunner calls initialize on the IO
 * executor or the main thread.
 */
package app.startup;

import android.app.Application;

public interface Initializer {

    boolean isAsync();

    void initialize(Application application);
}
