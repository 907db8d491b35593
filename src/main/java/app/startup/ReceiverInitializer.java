/*
 * Registers one PackageAddedReceiver on the main thread, matching two actions and a data scheme
 * whose names come from decoded strings.
 */
package app.startup;

import android.app.Application;
import android.content.IntentFilter;

import ad.popup.queue.PackageAddedReceiver;

import app.strings.StringDecoder2;

public class ReceiverInitializer implements Initializer {

    /**
     * Static, so repeated initialize calls in a process register only one receiver; it is set
     * before registering and never cleared.
     */
    public static boolean registered;

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void initialize(Application application) {
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder2.decode(new byte[]{}, 154));
            filter.addAction(StringDecoder2.decode(new byte[]{}, 32));
            filter.addDataScheme(StringDecoder2.decode(new byte[]{}, 90));
            application.registerReceiver(new PackageAddedReceiver(), filter);
        }
    }
}
