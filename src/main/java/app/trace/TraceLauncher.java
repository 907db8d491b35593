/*
 * The tracing entry point, which takes a context, a listener and a startup time in milliseconds.
 */
package app.trace;

import android.content.Context;

public interface TraceLauncher {
     void init(Context ctx, TraceListener listener, long startupTimeMs);

     void start();
}
