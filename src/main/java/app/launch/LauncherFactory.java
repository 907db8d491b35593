/*
 * Supplies the Launcher implementation; each call returns a new IntentLauncher.
 */
package app.launch;

public class LauncherFactory {

    /**
     * 创建启动器
     */
    public static Launcher create() {
        return new IntentLauncher();
    }
}
