/*
 * Builds a full-screen, undimmed dialog from a layout whose resource and view ids are looked up by
 * name at runtime, then sizes its content panel, illustration and close button for landscape or
 * portrait. Two rows swap vertical order based on an integer mode read from preferences. Button
 * click handlers forward to listener fields read at click time through the static getters, so
 * listeners set after construction still take effect, and the close handler also dismisses the
 * dialog. The primary and secondary setters hide their button when given null.
 */
package app.config.util;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.strings.AltStringDecoder;
import app.strings.StringDecoder;
import app.config.Logger;
import app.config.PrefsHelper;
import app.core.base.util.DensityHelper.DensityUtil;

public class PromoDialog extends Dialog {

    /**
     * Views below are found in the inflated layout inside buildLayout and stay null if that body
     * is skipped.
     */
    public LinearLayout contentLayout = null;
    public ImageView illustrationView = null;
    public View primaryButton = null;
    public View secondaryButton = null;
    public ImageView closeButton = null;
    /**
     * Listeners are called only from the click handlers set in buildLayout, and a null one is
     * skipped.
     */
    public View.OnClickListener secondaryListener = null;
    public View.OnClickListener primaryListener = null;
    public View.OnClickListener closeListener = null;
    /**
     * Read from preferences with default 0: 0 puts bottomRow below topRow, 1 puts topRow below
     * bottomRow, and any other value leaves the rows where the layout file places them.
     */
    public int layoutMode = 0;
    public LinearLayout topRow = null;
    public LinearLayout bottomRow = null;
    /**
     * Resource ids of the two rows, kept because each can serve as the anchor of the other row's
     * BELOW rule.
     */
    public int topViewId = 0;
    public int bottomViewId = 0;

    /**
     * Building the layout in the constructor means the views exist before any setter is called on
     * a new instance.
     */
    public PromoDialog(Context context) {
        super(context);
        buildLayout(context);
    }

    /**
     * Static accessors used by the anonymous click handlers so each click reads the listener that
     * is current at that moment.
     */
    public static View.OnClickListener getSecondaryListener(PromoDialog dialog) {
        return dialog.secondaryListener;
    }

    public static View.OnClickListener getCloseListener(PromoDialog dialog) {
        return dialog.closeListener;
    }

    public static View.OnClickListener getPrimaryListener(PromoDialog dialog) {
        return dialog.primaryListener;
    }

    /**
     * Resolves the layout and each view id by name with getIdentifier against the app package,
     * taking the names from the string decoders. Everything after the layout lookup runs only when
     * layoutId is not -1.
     */
    public void buildLayout(final Context context) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        int layoutId = resources.getIdentifier(StringDecoder.decode(new byte[0], 193), AltStringDecoder.decode(new byte[0], 181), packageName);
        this.layoutMode = PrefsHelper.getInt(AltStringDecoder.decode(new byte[0], 157), StringDecoder.decode(new byte[0], 178), 0);
        if (layoutId != -1) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
            int contentId = context.getResources().getIdentifier(StringDecoder.decode(new byte[0], 143), AltStringDecoder.decode(new byte[0], 96), context.getPackageName());
            int illustrationId = context.getResources().getIdentifier(StringDecoder.decode(new byte[0], 112), AltStringDecoder.decode(new byte[0], 9), context.getPackageName());
            this.contentLayout = (LinearLayout) relativeLayout.findViewById(contentId);
            this.illustrationView = (ImageView) relativeLayout.findViewById(illustrationId);
            this.primaryButton = relativeLayout.findViewById(context.getResources().getIdentifier(AltStringDecoder.decode(new byte[0], 135), AltStringDecoder.decode(new byte[0], 158), context.getPackageName()));
            this.secondaryButton = relativeLayout.findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[0], 14), AltStringDecoder.decode(new byte[0], 216), context.getPackageName()));
            this.closeButton = (ImageView) relativeLayout.findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[0], 114), StringDecoder.decode(new byte[0], 13), context.getPackageName()));
            this.topViewId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[0], 62), StringDecoder.decode(new byte[0], 38), getContext().getPackageName());
            this.bottomViewId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[0], 182), AltStringDecoder.decode(new byte[0], 44), getContext().getPackageName());
            this.topRow = (LinearLayout) relativeLayout.findViewById(this.topViewId);
            this.bottomRow = (LinearLayout) relativeLayout.findViewById(this.bottomViewId);
            // The stored mode decides which row is placed below the other
            if (this.layoutMode == 0) {
                // Both mode branches give the moved row MATCH_PARENT width and a 20 dp top margin;
                // only which row moves and which id it anchors to differ.
                RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rowParams.addRule(RelativeLayout.BELOW, this.topViewId);
                rowParams.topMargin = DensityUtil.dpToPx(context, 20.0f);
                this.bottomRow.setLayoutParams(rowParams);
            } else if (this.layoutMode == 1) {
                RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rowParams.addRule(RelativeLayout.BELOW, this.bottomViewId);
                rowParams.topMargin = DensityUtil.dpToPx(context, 20.0f);
                this.topRow.setLayoutParams(rowParams);
            }
            // Fades the tapped view from alpha 0 to 1 over 300 ms, calls the close listener if one
            // is set, then dismisses. Dismissal happens even when no close listener was given.
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(300).start();
                    if (PromoDialog.getCloseListener(PromoDialog.this) != null) {
                        PromoDialog.getCloseListener(PromoDialog.this).onClick(v);
                    }
                    PromoDialog.this.dismiss();
                }
            });
            // Primary and secondary handlers only forward the click and never dismiss, so a
            // listener that should close the dialog must do so itself.
            this.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PromoDialog.getPrimaryListener(PromoDialog.this) != null) {
                        PromoDialog.getPrimaryListener(PromoDialog.this).onClick(v);
                    }
                }
            });
            this.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PromoDialog.getSecondaryListener(PromoDialog.this) != null) {
                        PromoDialog.getSecondaryListener(PromoDialog.this).onClick(v);
                    }
                }
            });
            // Orientation is judged by comparing pixel width and height; a square screen falls
            // into the portrait branch.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            int buttonHeight = DensityUtil.dpToPx(context, 60.0f);
            int contentHeight = DensityUtil.dpToPx(context, 340.0f);
            // Debug log of contentHeight, screenWidth and screenHeight, each joined to a decoded
            // label.
            Logger.debugMessage(StringDecoder.decode(new byte[0], 148), StringDecoder.decode(new byte[0], 86) + contentHeight + AltStringDecoder.decode(new byte[0], 236) + screenWidth + StringDecoder.decode(new byte[0], 28) + screenHeight);
            if (screenWidth > screenHeight) {
                int heightGap = DensityUtil.dpToPx(context, 10.0f);
                // In landscape the content is sized from the smaller of screen height and content height
                int availableHeight = screenHeight;
                if (contentHeight <= screenHeight) {
                    availableHeight = contentHeight;
                }
                // Example: with screenHeight 1080, contentHeight 680 and buttonHeight 120 px,
                // availableHeight is 680 and contentSize is 560. The panel is then 560 wide and
                // 560 minus heightGap high, so it is slightly wider than tall.
                int contentSize = availableHeight - buttonHeight;
                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(contentSize, contentSize - heightGap);
                contentParams.bottomMargin = buttonHeight * -1;
                contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                this.contentLayout.setLayoutParams(contentParams);
                Logger.debugMessage(AltStringDecoder.decode(new byte[0], 105), AltStringDecoder.decode(new byte[0], 54) + availableHeight);
                Logger.debugMessage(AltStringDecoder.decode(new byte[0], 67), StringDecoder.decode(new byte[0], 210) + buttonHeight);
                int sideMargin = DensityUtil.dpToPx(context, 70.0f);
                // Illustration width is availableHeight less sideMargin on each side, and its
                // height is buttonHeight. With availableHeight 680 and sideMargin 140 px this
                // gives 400 px, and the ABOVE rule places it over the content panel.
                RelativeLayout.LayoutParams miniPanelParams = new RelativeLayout.LayoutParams(availableHeight - (sideMargin * 2), buttonHeight);
                // The negative bottom margin lets the illustration, placed ABOVE the panel,
                // overlap the panel's top edge.
                miniPanelParams.bottomMargin = DensityUtil.dpToPx(context, -34.0f);
                miniPanelParams.topMargin = DensityUtil.dpToPx(context, 10.0f);
                miniPanelParams.addRule(RelativeLayout.ABOVE, contentId);
                miniPanelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                this.illustrationView.setLayoutParams(miniPanelParams);
                int closeSize = DensityUtil.dpToPx(context, 40.0f);
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
                // In landscape the close button is anchored to the right of the illustration with
                // fixed left and top margins. The portrait branch leaves it where the layout file
                // puts it.
                closeParams.addRule(RelativeLayout.RIGHT_OF, illustrationId);
                closeParams.leftMargin = DensityUtil.dpToPx(context, 10.0f);
                closeParams.topMargin = DensityUtil.dpToPx(context, 18.0f);
                this.closeButton.setLayoutParams(closeParams);
            } else {
                // In portrait the content panel spans the width less 30 dp on each side, at a
                // fixed contentHeight, centred in the parent.
                int horizontalMargin = DensityUtil.dpToPx(context, 30.0f);
                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, contentHeight);
                contentParams.rightMargin = horizontalMargin;
                contentParams.leftMargin = horizontalMargin;
                contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                this.contentLayout.setLayoutParams(contentParams);
                int panelMargin = DensityUtil.dpToPx(context, 70.0f);
                // The portrait illustration spans the width less 70 dp on each side at
                // buttonHeight tall. Its -22 dp bottom margin makes it overlap the panel it sits
                // above.
                RelativeLayout.LayoutParams miniPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
                miniPanelParams.rightMargin = panelMargin;
                miniPanelParams.leftMargin = panelMargin;
                miniPanelParams.bottomMargin = DensityUtil.dpToPx(context, -22.0f);
                miniPanelParams.addRule(RelativeLayout.ABOVE, contentId);
                miniPanelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                this.illustrationView.setLayoutParams(miniPanelParams);
            }
            // requestWindowFeature has to come before setContentView, because Android rejects
            // window features once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(relativeLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            // With no dim, zero decor padding, a transparent background and a full-screen window,
            // only the inflated layout's own drawing shows.
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0f);
            }
        }
    }

    /**
     * Visibility follows the listener: null hides the button with GONE and non-null shows it. This
     * relies on primaryButton having been found in buildLayout.
     */
    public void setPrimaryListener(View.OnClickListener listener) {
        this.primaryButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        this.primaryListener = listener;
    }

    /**
     * Same rule as the primary setter, applied to secondaryButton.
     */
    public void setSecondaryListener(View.OnClickListener listener) {
        this.secondaryButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        this.secondaryListener = listener;
    }

    /**
     * Unlike the other two setters, this one leaves the close button's visibility alone. With a
     * null listener the close button still dismisses the dialog.
     */
    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

}
