/*
 * Passes the natively upcast pointer and the ownership flag to NativeObject.
 */
package spatial.audio.engine;

import com.twobigears.audio360.Audio360JNI;

public class Object3D extends NativeObject {
	public Object3D(long cPtr, boolean cMemoryOwn) {
		super(Audio360JNI.Object3D_SWIGUpcast(cPtr), cMemoryOwn);
	}
}
