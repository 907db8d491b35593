/*
 * Base type for modules that ModuleLoader creates by class name; isEnabled decides whether the
 * loader keeps the instance.
 */
package app.startup2;

import android.content.Context;

public abstract class AppModule {
    public abstract boolean isEnabled(Context ctx);
}
