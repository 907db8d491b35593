/*
 * Wraps a native quaternion. The x, y, z, w constructor allocates and owns one, getCPtr turns it
 * into a native argument with null as 0, and release or finalization deletes it at most once.
 */
package spatial.audio.engine;

import com.twobigears.audio360.Audio360JNI;

public class Quat {
	public transient long nativePtr;
	public transient boolean owned;

	public Quat(long cPtr, boolean cMemoryOwn) {
		owned = cMemoryOwn;
		nativePtr = cPtr;
	}

	public static long getCPtr(Quat quat) {
		return (quat == null) ? 0 : quat.nativePtr;
	}

	@Override
	public void finalize() {
		release();
	}

	public synchronized void release() {
		if (nativePtr != 0) {
			if (owned) {
				owned = false;
				Audio360JNI.delete_TBQuat(nativePtr);
			}
			nativePtr = 0;
		}
	}

	public Quat(float x, float y, float z, float w) {
		this(Audio360JNI.new_TBQuat__SWIG_1(x, y, z, w), true);
	}

	@Override
	public String toString() {
		return Audio360JNI.TBQuat_toString__SWIG_1(nativePtr, this);
	}

}
