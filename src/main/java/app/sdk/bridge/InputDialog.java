/*
 * Shows a custom layout with a text field, a confirm button and a close button, and passes
 * non-empty text to an InputListener. onCreate builds the view through initView, sizes the window
 * to 90% of the screen width and lets outside taps cancel it. initView fills the widget fields, so
 * onClick depends on onCreate having run first. The dialog handles both button clicks itself but
 * dismisses only on close, so after a confirmed input the listener decides whether to close it.
 */
package app.sdk.bridge;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.yh.gwhcq.mig.R;

import app.strings.StringLookup;

public class InputDialog extends Dialog implements View.OnClickListener {
    // 输入框实例
    public EditText inputField;
    // 确认按钮与关闭按钮实例
    public ImageView confirmButton, closeButton;

    public LayoutInflater layoutInflater;
    // 确认点击事件回调实例
    public InputListener callback;

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallback(InputListener callback) {
        this.callback = callback;
    }

    /**
     * Inflates the layout with no parent and sends clicks on both buttons to this dialog's
     * onClick. It then makes the window background transparent so that only the layout's own
     * drawing shows.
     */
    public void initView() {
        String packageName = this.getContext().getPackageName();

        // 获取系统默认布局加载器
        layoutInflater = (LayoutInflater) this.getContext()
                .getSystemService(StringLookup.decode(new byte[] {}, 140));

        // 获取自定义布局文件实例view
        ViewGroup layout = (ViewGroup)layoutInflater.inflate(
                R.layout.ge_,null);

        // 获取关闭按钮实例
        closeButton = layout.findViewById(R.id.iak);

        // 获取输入框实例
        inputField = layout.findViewById(R.id.i8o);

        // 获取确认按钮实例
        confirmButton = layout.findViewById(R.id.v8f);
        // 设置点击事件
        confirmButton.setOnClickListener(this);

        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(this);


        //  将自定义布局文件的layout添加显示到对话框中
        this.setContentView(layout);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 设置宽度百分比
     */
    public void setWidthPercent(float percentage) {
        // 设置对话框的大小
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        // Example: on a screen 1080 pixels wide with percentage 0.9, the width becomes (int) 972.0
        // = 972, while the height follows the content.
        double screenWidth = displayMetrics.widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置为百分比
        lp.width = (int) (screenWidth * percentage);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Each click fades the tapped view from fully transparent back to opaque over 300 ms as
        // touch feedback, before the handling for that button.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
        objectAnimator.setDuration(300);
        objectAnimator.start();

        if (v.getId() == R.id.v8f) {
            String input = inputField.getText().toString();

            // Empty text shows a short toast and returns without calling the listener; text made
            // only of spaces is not empty and is passed on.
            if (TextUtils.isEmpty(input)) {
                Toast.makeText(this.getContext(), StringLookup.decode(new byte[] {}, 13), Toast.LENGTH_SHORT).show();
                return;
            }

            if (callback != null) {
                callback.onInput(input);
            }

        } else if (v.getId() == R.id.iak) {
            this.dismiss();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        setWidthPercent(0.9f);
        // Besides the close button, a tap outside the dialog also cancels it.
        setCanceledOnTouchOutside(true);
    }

    public interface InputListener {
        void onInput(String content);
    }
}
