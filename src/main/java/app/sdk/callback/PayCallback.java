/*
 * Extends BaseCallback with a single setter registering an ErrorCallback as the pay listener.
 */
package app.sdk.callback;

import app.net.callback.status.ErrorCallback;
import app.sdk.callback.base.BaseCallback;

public interface PayCallback extends BaseCallback {

    /**
     * 支付Listener
     *
     * @param errorCb 错误cb
     */
    void setPayListener(ErrorCallback errorCb);
}
