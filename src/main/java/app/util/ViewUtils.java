/*
 * Helpers for inflating and finding views, tagging them with a click area type, shortening a
 * TextView's text to fit, and testing how much of a view is on screen. The find and inflate
 * variants funnel into findChildView, findActivityView, inflateInGroup or inflateLayoutTagged,
 * which store the ClickAreaType tag string under a keyed view tag through tagClickArea when a type
 * is given; getClickAreaType reads a keyed tag back into the enum.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import app.device.info.DeviceInfo;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ViewUtils {

    /**
     * When the text does not fit inside the padding, it becomes its first six characters plus a
     * decoded suffix, and the layout width is reset to the new text's width plus padding plus 6dp.
     * For example, a 12-character label too wide for its view keeps 6 characters and gains the
     * suffix; text of six characters or fewer keeps its text but still has its width reset.
     */
    public static void ellipsizeText(TextView textView) {
        CharSequence str = textView.getText();
        if (str == null) {
            return;
        }
        String text = str.toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextPaint paint = textView.getPaint();
        if (paint == null) {
            return;
        }
        int textWidth = (int) paint.measureText(text);
        int maxWidth = textView.getWidth() - textView.getPaddingLeft()
                - textView.getPaddingRight();
        // Equal widths count as not fitting and go on to truncation.
        if (maxWidth > textWidth) {
            return;
        }
        int shortText = 6;
        if (text.length() > shortText) {
            text = text.substring(0, shortText) + StringDecoder2.decode(new byte[]{}, 209);
        }
        int newWidth = (int) paint.measureText(text);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = newWidth + textView.getPaddingLeft()
                    + textView.getPaddingRight() + DeviceInfo.dpToPx(textView.getContext(), 6.0F);
        }
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
    }

    /**
     * The tag key is a resource id looked up by a decoded name; the value is the type's own tag
     * string.
     */
    public static <T extends View> void tagClickArea(T view, ClickAreaType type) {
        view.setTag(ResourceIds.getId(StringDecoder.decode(new byte[]{}, 240)), type.getTag());
    }

    public static <T extends View> T findTaggedView(View parent, int id, ClickAreaType type) {
        T view = findChildView(parent, id);
        if (view != null && type != null) {
            tagClickArea(view, type);
        }
        return view;
    }

    /**
     * Before layout the width is 0, so measuring against it is meaningless; the listener waits for
     * the first layout pass with a positive width and removes itself so it acts once.
     */
    public static void ellipsizeWhenLaidOut(final TextView textView) {
        if (textView.getWidth() > 0) {
            ellipsizeText(textView);
        } else {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (textView.getWidth() > 0) {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ellipsizeNow(textView);
                    }
                }
            });
        }
    }

    public static View createTaggedView(Context context, int resId, ClickAreaType type) {
        return inflateLayoutTagged(context, resId, null, type);
    }

    public static View inflateInGroup(ViewGroup group,
                                      int resId,
                                      boolean attachToGroup, ClickAreaType type) {
        View sub = LayoutInflater.from(group.getContext())
                .inflate(resId, group, attachToGroup);
        if (sub != null && type != null) {
            tagClickArea(sub, type);
        }
        return sub;
    }

    /**
     * True when the window is visible, the view is attached, part of it is on screen, and its
     * visible height is at least the given fraction of its measured height; width is only checked
     * for being positive. For example, a view 200px tall with fraction 0.5 needs at least 100
     * visible pixels.
     */
    public static boolean isViewVisible(View view, double visibilityPercentage) {
        if (view == null) {
            return false;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            if (view.getWindowVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                return false;
            }
        } else if (view.getWindowVisibility() != View.VISIBLE || !isAttached(view)) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int totalViewWidth = view.getMeasuredWidth();
        int totalViewHeight = view.getMeasuredHeight();
        if (totalViewHeight <= 0 || totalViewWidth <= 0) {
            return false;
        }
        int visibleViewHeight = rect.bottom - rect.top;
        if (visibleViewHeight >= totalViewHeight * visibilityPercentage) {
            return true;
        }
        return false;
    }

    public static <T extends View> T findTaggedActivityView(Activity activity,
                                                            int id,
                                                            ClickAreaType type) {
        T view = findActivityView(activity, id);
        if (view != null && type != null) {
            tagClickArea(view, type);
        }
        return view;
    }

    public static boolean isAttached(View view) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }

    public static View inflateWithAttach(ViewGroup group, int resId, boolean attachToGroup) {
        return inflateInGroup(group, resId, attachToGroup, null);
    }

    public static <T extends View> T findChildView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static View inflateIntoGroup(Context context, int resId, ViewGroup group) {
        return inflateLayoutTagged(context, resId, group, null);
    }

    public static <T extends View> T findActivityView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static View inflateLayout(Context context, int layoutRes) {
        return inflateLayoutTagged(context, layoutRes, null, null);
    }

    /**
     * With a non-null group, inflate attaches the layout and returns the group itself, so the tag
     * then lands on the group rather than on the new layout.
     */
    public static View inflateLayoutTagged(Context context, int resId, ViewGroup group, ClickAreaType type) {
        View sub = LayoutInflater.from(context).inflate(resId, group);
        if (sub != null && type != null) {
            tagClickArea(sub, type);
        }
        return sub;
    }

    /**
     * Returns null for a null view, a missing tag or a tag that is not a String; otherwise the
     * SDK's typeOf maps the string back to the enum.
     */
    public static <T extends View> ClickAreaType getClickAreaType(T view) {
        if (view == null) {
            return null;
        }
        ClickAreaType type = null;
        Object tag = view.getTag(ResourceIds.getId(StringDecoder.decode(new byte[]{}, 187)));
        if (tag instanceof String) {
            type = ClickAreaType.typeOf((String) tag);
        }
        return type;
    }

    public static void ellipsizeNow(TextView textView) {
        ellipsizeText(textView);
    }

    public static View inflateNoAttach(ViewGroup group, int resId) {
        return inflateInGroup(group, resId, false, null);
    }

}
