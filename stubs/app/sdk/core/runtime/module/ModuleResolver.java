// Stand-in for the dynamic-module loader of the vendor SDK; no dynamic modules are installed here, so
// no module name resolves ("") and the bridge looks for the module among the assets.
package app.sdk.core.runtime.module;

public class ModuleResolver {

    private static final ModuleResolver INSTANCE = new ModuleResolver();

    public static ModuleResolver getInstance() {
        return INSTANCE;
    }

    public String resolveModuleName(String name, boolean withVersion) {
        return "";
    }
}
