/*
 * Subclasses set up a module against the Application and report with a boolean whether it
 * succeeded.
 */
package app.tracking;

import android.app.Application;

public abstract class ModuleInitializer {

    public abstract boolean initialize(Application app);
}
