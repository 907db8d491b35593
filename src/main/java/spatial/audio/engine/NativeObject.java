/*
 * Root of the decoder wrapper chain; its constructor stores neither argument.
 */
package spatial.audio.engine;

public class NativeObject {
	public NativeObject(long cPtr, boolean cMemoryOwn) {
	}
}
