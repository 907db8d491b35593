/*
 * Asks the native library how many channels a layout carries, keyed by its index.
 */
package spatial.audio.engine;

import com.twobigears.audio360.Audio360JNI;

public class ChannelLayoutCount {
    public static int getChannelCount(ChannelLayout layout) {
        return Audio360JNI.getNumChannelsForMap(layout.getIndex());
    }
}
