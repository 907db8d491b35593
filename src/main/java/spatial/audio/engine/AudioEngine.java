/*
 * Wraps a native audio engine handle. create builds the engine from an EngineInitSettings and an
 * optional Android context, and every other method forwards nativePtr plus this wrapper to
 * Audio360JNI. Integer results pass through ErrorCode.fromValue. Decoder queues are obtained from
 * this engine and handed back to it by destroySpatDecoderQueue.
 */
package spatial.audio.engine;

import android.content.Context;

import com.twobigears.audio360.Audio360JNI;

public class AudioEngine {
  /**
   * Native engine address; zero once release has run.
   */
  public transient long nativePtr;
  /**
   * True only when this wrapper must delete the native engine; create sets it.
   */
  public transient boolean owned;

  public AudioEngine(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  @Override
  public void finalize() {
    release();
  }

  /**
   * Can be called more than once. It deletes only when owned, and it clears owned before deleting
   * so a second call cannot delete again. The pointer is zeroed even for non-owned wrappers.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_AudioEngine(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public static AudioEngine create(EngineInitSettings settings, Context context) {
      // A null context sends null assets instead of throwing, and a zero native result becomes a
      // null return rather than an exception.
      long cPtr = Audio360JNI.AudioEngine_create__SWIG_0(EngineInitSettings.getCPtr(settings), settings, context != null ? context.getAssets() : null);
      return (cPtr != 0) ? new AudioEngine(cPtr, true) : null;
  }

  public ErrorCode start() {
    return ErrorCode.fromValue(Audio360JNI.AudioEngine_start(nativePtr, this));
  }

  public ErrorCode suspend() {
    return ErrorCode.fromValue(Audio360JNI.AudioEngine_suspend(nativePtr, this));
  }

    public double getOutputLatencyMs() {
    return  Audio360JNI.AudioEngine_getOutputLatencyMs(nativePtr, this);
    }

  public SpatDecoderQueue createSpatDecoderQueue() {
    // The false flag means the wrapper claims no ownership; destroySpatDecoderQueue is the call
    // here that disposes of the queue.
    long cPtr = Audio360JNI.AudioEngine_createSpatDecoderQueue(nativePtr, this);
    return (cPtr == 0) ? null : new SpatDecoderQueue(cPtr, false);
  }

  public void destroySpatDecoderQueue(SpatDecoderQueue decoderQueue) {
    Audio360JNI.AudioEngine_destroySpatDecoderQueue(nativePtr, this, SpatDecoderQueue.getCPtr(decoderQueue), decoderQueue);
  }

  public ErrorCode enablePositionalTracking(boolean state, TBVector startPos) {
    return ErrorCode.fromValue(Audio360JNI.AudioEngine_enablePositionalTracking(nativePtr, this, state, TBVector.getCPtr(startPos), startPos));
  }

  public void setListenerRotation(Quat quat) {
    Audio360JNI.AudioEngine_setListenerRotation__SWIG_1(nativePtr, this, Quat.getCPtr(quat), quat);
  }
}
