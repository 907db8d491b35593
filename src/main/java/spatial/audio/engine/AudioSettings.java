/*
 * View onto native audio settings whose setters write buffer size and sample rate;
 * EngineInitSettings.getAudioSettings hands these out with owned false.
 */
package spatial.audio.engine;

import com.twobigears.audio360.Audio360JNI;

public class AudioSettings {
  public transient long nativePtr;
  public transient boolean owned;

  public AudioSettings(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  @Override
  public void finalize() {
    release();
  }

  public void setBufferSize(int value) {
    Audio360JNI.AudioSettings_bufferSize_set(nativePtr, this, value);
  }

  public void setSampleRate(float value) {
    Audio360JNI.AudioSettings_sampleRate_set(nativePtr, this, value);
  }

  /**
   * Deletes only when owned; the pointer is zeroed either way, so later setters pass 0 to native
   * code.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_AudioSettings(nativePtr);
      }
      nativePtr = 0;
    }
  }

}
