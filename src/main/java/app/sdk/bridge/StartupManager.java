/*
 * Runs app start-up from an activity. In the main process only, it shows the splash screen, then
 * after a short pause on a background thread posts openMain through ThreadUtils.post. When
 * AppConfig reports enabled, openMain asks the shared RemoteConfig to select its configuration.
 * That happens at once, or after AppConfig's start delay, in which case the call is still made
 * through MainThreadRunner on the main thread.
 */
package app.sdk.bridge;

import android.app.Activity;

import app.strings.SecondaryStringLookup;
import app.strings.StringLookup;
import ad.slot.RemoteConfig;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.config.ProcessUtils;
import app.config.ThreadUtils;
import app.task2.TaskExecutor;
import app.config.remote.AppConfig;

public class StartupManager {
    public static StartupManager instance;

    public static StartupManager getInstance() {
        if (instance == null) {
            instance = new StartupManager();
        }
        return instance;
    }

    public  void start2(final Activity activity) {

        // 仅在主进程中执行
        if (!ProcessUtils.isMainProcess(activity)) {
            return;
        }

        Logger.debugTrace(SecondaryStringLookup.decode(new byte[] {}, 166),
                StringLookup.decode(new byte[] {}, 230));

        SplashManager.getInstance().showSplashScreen(activity);


        // 短暂延迟后在主线程继续
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }

                ThreadUtils.post(new Runnable() { // 主线程运行
                    @Override
                    public void run() {
                        openMain();
                    }
                });
            }
        }.start();
    }

    public void openMain() {
        Logger.debugTrace(StringLookup.decode(new byte[] {}, 244),
                StringLookup.decode(new byte[] {}, 12));

        // When AppConfig is not enabled, openMain does nothing beyond the trace log.
        if (AppConfig.getInstance().isEnabled()) {
            // 配置了延迟时先延迟再在主线程执行
            if (AppConfig.getInstance().getStartDelay() > 0) {
                TaskExecutor.getInstance().executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadRunner.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                RemoteConfig.getShared().selectConfig();
                            }
                        });
                    }
                }, AppConfig.getInstance().getStartDelay());

            } else {
                RemoteConfig.getShared().selectConfig();
            }
        }
    }
}
