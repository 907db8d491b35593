/*
 * View onto native memory settings exposing the per-channel spatial queue size setter;
 * EngineInitSettings.getMemorySettings returns it non-owning.
 */
package spatial.audio.engine;

import com.twobigears.audio360.Audio360JNI;

public class MemorySettings {
  public transient long nativePtr;
  public transient boolean owned;

  public MemorySettings(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  @Override
  public void finalize() {
    release();
  }

  public void setSpatQueueSizePerChannel(int value) {
    Audio360JNI.MemorySettings_spatQueueSizePerChannel_set(nativePtr, this, value);
  }

  public synchronized void release() {
    // Deletes only if owned, then zeroes the pointer regardless.
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_MemorySettings(nativePtr);
      }
      nativePtr = 0;
    }
  }

}
