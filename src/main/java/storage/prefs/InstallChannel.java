/*
 * Two install sources, declared in ordinal order: MARKET, then DOWNLOAD_MANAGER.
 */
package storage.prefs;

public enum InstallChannel {
    MARKET,        // 应用市场
    DOWNLOAD_MANAGER,    // 下载管理器
}
