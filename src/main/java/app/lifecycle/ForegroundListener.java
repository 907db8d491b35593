package app.lifecycle;

/**
 * 前后台监听接口
 */
public interface ForegroundListener {

    /**
     * 当前台变更时触发
     *
     * @param isBackground 是否进入后台
     */
    void onForegroundChanged(boolean isBackground);
}
