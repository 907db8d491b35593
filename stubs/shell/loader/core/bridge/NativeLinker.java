// Stand-in for the native shell loader's linker (outside code, no Java source or library here):
// dispatch is where pblk.b hands its calls; with no native part loaded there is nothing to call, so it gives null.
package shell.loader.core.bridge;

public final class NativeLinker {

    private NativeLinker() {
    }

    public static Object dispatch(int handleId, int method, long poolId, String journey, Object args) {
        return null;
    }
}
