/*
 * Wraps a native three-component vector, used as the start position for
 * AudioEngine.enablePositionalTracking. The x, y, z constructor allocates and owns it, and release
 * deletes it at most once.
 */
package spatial.audio.engine;

import com.twobigears.audio360.Audio360JNI;

public class TBVector {
	public transient long nativePtr;
	public transient boolean owned;

	public TBVector(long cPtr, boolean cMemoryOwn) {
		owned = cMemoryOwn;
		nativePtr = cPtr;
	}

	public static long getCPtr(TBVector vector) {
		// Null becomes 0 for native calls.
		return (vector == null) ? 0 : vector.nativePtr;
	}

	@Override
	public void finalize() {
		release();
	}

	public synchronized void release() {
		if (nativePtr != 0) {
			if (owned) {
				owned = false;
				Audio360JNI.delete_TBVector(nativePtr);
			}
			nativePtr = 0;
		}
	}

	public TBVector(float x, float y, float z) {
		this(Audio360JNI.new_TBVector__SWIG_1(x, y, z), true);
	}

	@Override
	public String toString() {
		return Audio360JNI.TBVector_toString__SWIG_1(nativePtr, this);
	}

}
