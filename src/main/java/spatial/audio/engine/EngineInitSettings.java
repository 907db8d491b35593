/*
 * Owning holder for engine start-up settings. The no-arg constructor allocates the native
 * settings, and getAudioSettings and getMemorySettings return non-owning views for setting fields.
 * AudioEngine.create then reads the filled settings through getCPtr.
 */
package spatial.audio.engine;

import com.twobigears.audio360.Audio360JNI;

public class EngineInitSettings {
  public transient long nativePtr;
  public transient boolean owned;

  public EngineInitSettings(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public static long getCPtr(EngineInitSettings settings) {
    // Null maps to a zero address for native calls.
    return (settings == null) ? 0 : settings.nativePtr;
  }

  @Override
  public void finalize() {
    release();
  }

  public EngineInitSettings() {
    this(Audio360JNI.new_EngineInitSettings(), true);
  }

  public AudioSettings getAudioSettings() {
    long cPtr = Audio360JNI.EngineInitSettings_audioSettings_get(nativePtr, this);
    // Each call wraps a fresh non-owning view; releasing it only zeroes that view's pointer and
    // leaves these settings intact.
    return (cPtr == 0) ? null : new AudioSettings(cPtr, false);
  }

  public MemorySettings getMemorySettings() {
    long cPtr = Audio360JNI.EngineInitSettings_memorySettings_get(nativePtr, this);
    return (cPtr == 0) ? null : new MemorySettings(cPtr, false);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_EngineInitSettings(nativePtr);
      }
      nativePtr = 0;
    }
  }

}
