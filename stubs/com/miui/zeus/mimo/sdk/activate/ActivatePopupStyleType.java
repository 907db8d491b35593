package com.miui.zeus.mimo.sdk.activate;

import app.popup.activate.ActivateDialogPresenter;
import app.popup.activate.ActivatePopupPresenter;
import app.popup.activate.PopupPresenter;

/**
 * Stand-in for the ad network SDK's "open the installed app" popup styles: A is the dialog, B the
 * floating popup; create() gives the tree's presenter for the style.
 */
public enum ActivatePopupStyleType {
    POPUP_A("A"),
    POPUP_B("B");

    private final String style;

    ActivatePopupStyleType(String style) {
        this.style = style;
    }

    public static ActivatePopupStyleType typeOf(String style) {
        return POPUP_B.style.equals(style) ? POPUP_B : POPUP_A;
    }

    public PopupPresenter create() {
        return this == POPUP_A ? new ActivateDialogPresenter() : new ActivatePopupPresenter();
    }
}
