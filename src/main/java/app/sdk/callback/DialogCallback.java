/*
 * Declares dialog, toast and message display operations; a dialog takes a type code and a
 * TextCallback.
 */
package app.sdk.callback;

import android.content.Context;

import app.net.callback.TextCallback;

public interface DialogCallback {

    /**
     * 显示对话框
     */
    void showDialog(int type, TextCallback callback);
    /**
     * 显示土司
     */

    void showToast(Context context, String msg);

    void showMessage(boolean isShow, String code);
}
