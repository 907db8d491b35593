/*
 * Builds a custom Android dialog that shows an optional amount given in hundredths and a message,
 * with a close control and two optional action buttons. The constructor runs initView. If a named
 * layout resource exists, initView inflates it, wires its views and sizes them for a landscape or
 * portrait screen; otherwise it uses a fallback layout in a centered, wrap-content window. Each
 * button's own click handler reads leftClickListener or rightClickListener through the static
 * accessors at click time, so listeners set later with setLeftClickListener or
 * setRightClickListener take effect without rewiring. titleText, percentText and percentIcon are
 * assigned only on the fallback path, so setTitle and setProgress change nothing after the primary
 * layout is used.
 */
package app.config.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yh.gwhcq.mig.R;

import app.config.Logger;
import app.config.PrefsHelper;
import app.core.base.util.DensityHelper.DensityUtil;
import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.text.DecimalFormat;

public class MessageDialog extends Dialog {
    public TextView messageText;
    public TextView progressText;
    public LinearLayout rootLayout;
    public TextView titleText;
    public LinearLayout topLayout;
    public LinearLayout buttonContainer;
    public ImageView iconView;
    public View leftButton;
    public View rightButton;
    /**
     * Resource ids of the two rows are kept as well as the views, because RelativeLayout rules
     * such as BELOW take an id rather than a view.
     */
    public int bottomLayoutId;
    public int topLayoutId;
    public ImageView closeButton;
    public TextView percentText;
    public ImageView percentIcon;
    /**
     * Called by the left button's handler when it is clicked; null means a click does nothing.
     */
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;
    /**
     * Read from preferences with default 0. Value 0 places buttonContainer below the top row and 1
     * places topLayout below the bottom row; any other value leaves both rows where the layout XML
     * puts them.
     */
    public int layoutMode;

    /**
     * priceInCents is in hundredths and is shown only when positive. message must be non-null,
     * since initView calls length() on it. All views are looked up and wired before the
     * constructor returns.
     */
    public MessageDialog(Context context, int priceInCents, String message) {
        super(context);

        this.leftClickListener = null;
        this.rightClickListener = null;

        initView(context, priceInCents, message);
    }

    /**
     * The anonymous click handlers use these accessors to read the current listener when a click
     * happens, not when the handler is created.
     */
    public static View.OnClickListener getRightClickListener(MessageDialog dialog) {
        return dialog.rightClickListener;
    }

    public static TextView getMessageText(MessageDialog dialog) {
        return dialog.messageText;
    }

    public static View.OnClickListener getLeftClickListener(MessageDialog dialog) {
        return dialog.leftClickListener;
    }

    /**
     * Button visibility follows the listener: null hides the button with GONE, so it takes no
     * space, and any other value shows it. leftButton must have been found in the inflated layout.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        if (listener == null) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
        }
        this.leftClickListener = listener;
    }

    /**
     * Same rule as the left button: a null listener hides the right button and a non-null one
     * shows it, with the listener read at click time.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        if (listener == null) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
        }

        this.rightClickListener = listener;
    }

    /**
     * 레이아웃 설정
     */
    public void initView(Context context, int priceInCents, String message) {
        LinearLayout targetLayout;
        // getIdentifier returns 0 when no resource matches, and that sends initView to the
        // fallback layout at the end of this method.
        int layoutId = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 187), TextDecoder.decode(new byte[]{}, 81), getContext().getPackageName());

        //레이아웃 모드 불러옴
        layoutMode = PrefsHelper.getInt(StringDecoder.decode(new byte[]{}, 143), TextDecoder.decode(new byte[]{}, 209), 0);
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 251) + layoutMode + StringDecoder.decode(new byte[]{}, 116) + priceInCents);

        // Primary path: every view below comes from the inflated RelativeLayout, and the method
        // returns before the fallback code runs.
        if (layoutId > 0) {
            // Inflated with a null parent, so the root's XML layout params are not applied;
            // setContentView supplies MATCH_PARENT params further down.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
            // These two ids are kept in locals because the icon and close-button rules below refer
            // to them.
            int rootLayoutId = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 77), getContext().getPackageName());
            int iconViewId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 182), getContext().getPackageName());

            //레이어 설정
            rootLayout = layout.findViewById(rootLayoutId);
            iconView = layout.findViewById(iconViewId);
            messageText = layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 77), getContext().getPackageName()));
            progressText = layout.findViewById(getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 99), TextDecoder.decode(new byte[]{}, 207), getContext().getPackageName()));
            leftButton = layout.findViewById(getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 209), TextDecoder.decode(new byte[]{}, 128), getContext().getPackageName()));
            rightButton = layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 60), TextDecoder.decode(new byte[]{}, 204), getContext().getPackageName()));
            closeButton = layout.findViewById(getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 250), getContext().getPackageName()));
            topLayoutId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 100), TextDecoder.decode(new byte[]{}, 208), getContext().getPackageName());
            bottomLayoutId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 149), TextDecoder.decode(new byte[]{}, 129), getContext().getPackageName());
            topLayout = (LinearLayout) layout.findViewById(topLayoutId);
            buttonContainer = layout.findViewById(bottomLayoutId);

            //모드에 따른 위치 조정
            if (layoutMode == 0) {
                RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rowParams.addRule(RelativeLayout.BELOW, topLayoutId);
                rowParams.topMargin = DensityUtil.dpToPx(context, 10.0f);
                targetLayout = buttonContainer;
                targetLayout.setLayoutParams(rowParams);
            } else if (layoutMode == 1) {
                RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rowParams.addRule(RelativeLayout.BELOW, bottomLayoutId);
                rowParams.topMargin = DensityUtil.dpToPx(context, 10.0f);
                targetLayout = topLayout;
                targetLayout.setLayoutParams(rowParams);
            }

            //값 텍스트 설정
            if (priceInCents > 0) {
                DecimalFormat decimalFormat = new DecimalFormat(TextDecoder.decode(new byte[]{}, 216));
                if (progressText != null) {
                    progressText.setText(decimalFormat.format(((double) priceInCents) / 100.0d) + StringDecoder.decode(new byte[]{}, 155));
                }
            }

            //메시지 설정
            if (message.length() > 0 && messageText != null) {
                // Horizontal scrolling, an unlimited marquee repeat (-1) and focus let a
                // single-line text scroll where the layout sets marquee ellipsizing. A marquee
                // runs only while its view is focused, so focus is requested here and again on
                // each click.
                messageText.setText(message);
                messageText.setHorizontallyScrolling(true);
                messageText.setMarqueeRepeatLimit(-1);
                messageText.setClickable(true);
                messageText.setFocusableInTouchMode(true);
                messageText.requestFocus();
                messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getMessageText(MessageDialog.this).setClickable(true);
                        getMessageText(MessageDialog.this).setFocusableInTouchMode(true);
                        getMessageText(MessageDialog.this).requestFocus();
                    }
                });
            }

            //닫기 버튼 설정
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageDialog.this.dismiss();
                }
            });

            //좌측 버튼 설정
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getLeftClickListener(MessageDialog.this) != null) {
                        getLeftClickListener(MessageDialog.this).onClick(view);
                    }
                }
            });

            //우측 버튼 설정
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getRightClickListener(MessageDialog.this) != null) {
                        getRightClickListener(MessageDialog.this).onClick(view);
                    }
                }
            });

            // Screen size is measured in pixels, and the 60dp icon height and 350dp cap are
            // converted to pixels so that they can be compared with it.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            int iconHeight = DensityUtil.dpToPx(getContext(), 60.0f);
            int maxSize = DensityUtil.dpToPx(getContext(), 350.0f);

            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 194) + maxSize + StringDecoder.decode(new byte[]{}, 72) + widthPixels + StringDecoder.decode(new byte[]{}, 109) + heightPixels);
            RelativeLayout.LayoutParams params;
            // Landscape: the usable height is capped at 350dp. For a 1080 px tall screen at
            // density 3, the cap is 1050 px, so heightPixels becomes 1050 and iconHeight is 180.
            if (widthPixels > heightPixels) {
                if (maxSize <= heightPixels) {
                    heightPixels = maxSize;
                }

                //높이 계산
                int rootWidth = heightPixels - iconHeight;
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(rootWidth, rootWidth - DensityUtil.dpToPx(getContext(), 10.0f));
                // A negative bottom margin equal to the icon height pushes the centered root down,
                // leaving room above it for the icon.
                rootParams.bottomMargin = iconHeight * -1;
                rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootLayout.setLayoutParams(rootParams);
                Logger.debugMessage(TextDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 169) + heightPixels);
                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 189), TextDecoder.decode(new byte[]{}, 34) + iconHeight);
                int iconSideMargin = DensityUtil.dpToPx(getContext(), 70.0f);

                //이미지 위치 조정
                params = new RelativeLayout.LayoutParams(heightPixels - (iconSideMargin * 2), iconHeight);
                params.bottomMargin = DensityUtil.dpToPx(getContext(), -34.0f);
                params.topMargin = DensityUtil.dpToPx(getContext(), 10.0f);
                params.addRule(RelativeLayout.ABOVE, rootLayoutId);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iconView.setLayoutParams(params);
                // A 40dp square close control sits to the right of the icon, 10dp from it and 18dp
                // below the top of the icon's row.
                int closeSize = DensityUtil.dpToPx(getContext(), 40.0f);
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
                closeParams.addRule(RelativeLayout.RIGHT_OF, iconViewId);
                closeParams.leftMargin = DensityUtil.dpToPx(getContext(), 10.0f);
                closeParams.topMargin = DensityUtil.dpToPx(getContext(), 18.0f);
                closeButton.setLayoutParams(closeParams);
            } else {
                // Portrait: the root fills the width minus 30dp on each side, is 350dp tall and
                // centered. The icon is inset 70dp on each side and overlaps the root's top edge
                // by its -22dp bottom margin.
                int rootSideMargin = DensityUtil.dpToPx(getContext(), 30.0f);
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, maxSize);
                params.rightMargin = rootSideMargin;
                params.leftMargin = rootSideMargin;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootLayout.setLayoutParams(params);
                int iconSideMargin = DensityUtil.dpToPx(getContext(), 70.0f);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iconHeight);
                iconParams.rightMargin = iconSideMargin;
                iconParams.leftMargin = iconSideMargin;
                iconParams.bottomMargin = DensityUtil.dpToPx(getContext(), -22.0f);
                iconParams.addRule(RelativeLayout.ABOVE, rootLayoutId);
                iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iconView.setLayoutParams(iconParams);
            }
            // Android requires window features to be requested before content is added, so this
            // must stay ahead of setContentView or it throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            // The window is made full screen, transparent and undimmed, so only the dialog's own
            // views are visible and their layout params above decide where they sit.
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0f);
                return;
            }
            return;
        }
        //기본 레이아웃이 없을 때 대체 레이아웃 사용
        String packageName = context.getPackageName();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        int fallbackLayoutId = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 152), context.getPackageName());
        ViewGroup fallbackLayout = (ViewGroup) LayoutInflater.from(context).inflate(fallbackLayoutId, null);
        ((TextView) fallbackLayout.findViewById(R.id.nlr)).setText(TextDecoder.decode(new byte[]{}, 36));
        setContentView(fallbackLayout);
        // The window background is set after the content, from a drawable also found by name.
        int backgroundId = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 42), TextDecoder.decode(new byte[]{}, 0), packageName);
        getWindow().setBackgroundDrawableResource(backgroundId);
        if (priceInCents > 0) {
            // Same hundredths-to-units formatting as the primary path, but the view is found
            // through the dialog's findViewById because the content is already set.
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, 134));
            int valueTextId = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 120), TextDecoder.decode(new byte[]{}, 44), context.getPackageName());
            TextView valueView = (TextView) findViewById(valueTextId);
            if (valueView != null) {
                valueView.setText(decimalFormat.format(((double) priceInCents) / 100.0d) + TextDecoder.decode(new byte[]{}, 142));
            }
        }
        if (message.length() > 0) {
            int messageTextId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 33), context.getPackageName());
            TextView messageView = (TextView) findViewById(messageTextId);
            if (messageView != null) {
                messageView.setHorizontallyScrolling(true);
                messageView.setMarqueeRepeatLimit(-1);
                messageView.setClickable(true);
                messageView.setFocusableInTouchMode(true);
                messageView.requestFocus();
                messageView.setText(message);
            }
        }
        // percentText and percentIcon are assigned only on this path; setProgress relies on both.
        percentText = findViewById(context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 127), TextDecoder.decode(new byte[]{}, 85), context.getPackageName()));
        percentIcon = findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 105), context.getPackageName()));
        ImageButton imageButton = findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 93), TextDecoder.decode(new byte[]{}, 41), context.getPackageName()));
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageDialog.this.dismiss();
                }
            });
        }
        // leftButton is replaced by the fallback view and then hidden, so in this layout it starts
        // hidden until setLeftClickListener receives a non-null listener. On the primary path the
        // starting visibility comes from the XML instead.
        View leftView = findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 154), TextDecoder.decode(new byte[]{}, 142), context.getPackageName()));
        leftButton = leftView;
        if (leftView != null) {
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getLeftClickListener(MessageDialog.this) != null) {
                        getLeftClickListener(MessageDialog.this).onClick(view);
                    }
                }
            });
        }
        leftButton.setVisibility(View.GONE);
        // The right button follows the same rule: it starts hidden and is shown only by a non-null
        // listener.
        View rightView = findViewById(context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 136), context.getPackageName()));
        rightButton = rightView;
        if (rightView != null) {
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getRightClickListener(MessageDialog.this) != null) {
                        getRightClickListener(MessageDialog.this).onClick(view);
                    }
                }
            });
        }
        rightButton.setVisibility(View.GONE);

        // titleText is looked up only here, which is why setTitle has an effect only with the
        // fallback layout.
        titleText = findViewById(context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 232), context.getPackageName()));

    }

    /**
     * 제목 설정
     */
    @Override
    public void setTitle(CharSequence title) {
        // Does not call the Dialog superclass, so the window title is never set. title must be
        // non-null, and an empty title is ignored.
        if (title.length() > 0 && titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 퍼센트 설정
     */
    public void setProgress(float progress) {
        // progress is a fraction scaled to a whole percent and truncated; for example 0.256f gives
        // 25.6, shown as 25 between the decoded prefix and suffix. Zero or negative values are
        // ignored, so the percent text and icon stay as they were.
        if (progress > 0.0f && percentText != null) {
            percentText.setText(TextDecoder.decode(new byte[]{}, 137) + ((int) (progress * 100.0f)) + TextDecoder.decode(new byte[]{}, 136));
            percentText.setVisibility(View.VISIBLE);
            percentIcon.setVisibility(View.VISIBLE);
        }
    }
}
