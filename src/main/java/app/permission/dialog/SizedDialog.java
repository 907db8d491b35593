package app.permission.dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog of the given theme and layout, its width and height in dp (negative: a layout constant). */
public class SizedDialog extends Dialog {

    public SizedDialog(Context context, float widthDp, float heightDp, int layoutId, int themeResId) {
        super(context, themeResId);
        setContentView(layoutId);
        float density = context.getResources().getDisplayMetrics().density;
        getWindow().setLayout(widthDp < 0 ? (int) widthDp : (int) (widthDp * density),
                heightDp < 0 ? (int) heightDp : (int) (heightDp * density));
    }
}
