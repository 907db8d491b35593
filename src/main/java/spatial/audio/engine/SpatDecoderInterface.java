/*
 * Playback and focus controls for a spatial decoder. Each call forwards nativePtr to native code.
 * Play, pause and play-state results go through ErrorCode.fromValue and PlayState.fromValue, which
 * throw on unknown values.
 */
package spatial.audio.engine;

import com.twobigears.audio360.Audio360JNI;

public class SpatDecoderInterface extends Object3D {
  /**
   * Holds the pointer this constructor received, separate from what the superclasses get after
   * another upcast; every method here uses it.
   */
  public transient long nativePtr;

  public SpatDecoderInterface(long cPtr, boolean cMemoryOwn) {
    super(Audio360JNI.SpatDecoderInterface_SWIGUpcast(cPtr), cMemoryOwn);
    nativePtr = cPtr;
  }

  public ErrorCode play() {
    return ErrorCode.fromValue(Audio360JNI.SpatDecoderInterface_play(nativePtr, this));
  }

  public ErrorCode pause() {
    return ErrorCode.fromValue(Audio360JNI.SpatDecoderInterface_pause(nativePtr, this));
  }

  public PlayState getPlayState() {
    return PlayState.fromValue(Audio360JNI.SpatDecoderInterface_getPlayState(nativePtr, this));
  }

  public void setVolume(float volume, float transitionTimeSamps) {
    Audio360JNI.SpatDecoderInterface_setVolume__SWIG_1(nativePtr, this, volume, transitionTimeSamps);
  }

  public void enableFocus(boolean enable, boolean attenuateRestOfScene) {
    Audio360JNI.SpatDecoderInterface_enableFocus(nativePtr, this, enable, attenuateRestOfScene);
  }

  public void setFocusProperties(float width, float attenuationAmount) {
    Audio360JNI.SpatDecoderInterface_setFocusProperties(nativePtr, this, width, attenuationAmount);
  }

  public void setFocusOrientationQuat(Quat quat) {
    // A null quat is sent as address 0.
    Audio360JNI.SpatDecoderInterface_setFocusOrientationQuat(nativePtr, this, Quat.getCPtr(quat), quat);
  }

}
