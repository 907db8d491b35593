package ms.bd.c.Pgl;

import shell.loader.core.bridge.NativeLinker;

/**
 * Native entry point and its Java-side counterpart, which forwards to the linker.
 */
public class pblk {
    public static native Object a(int handleId, int method, long poolId, String journey, Object args);

    /**
     * Takes the same arguments as the native method and passes them unchanged to the linker.
     */
    public static Object b(int handleId, int method, long poolId, String journey, Object args) {
        return NativeLinker.dispatch(handleId, method, poolId, journey, args);
    }
}
