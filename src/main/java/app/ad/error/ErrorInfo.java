/*
 * Holds an ad error as a mutable code and message pair, defaulting to -1 and an empty string, or
 * copied from a MimoAdError's code and message fields.
 */
package app.ad.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class ErrorInfo {

    public int errorCode = -1;
    public String errorMessage = "";

    public ErrorInfo() {

    }

    public ErrorInfo(MimoAdError error) {
        errorCode = error.ERROR_CODE;
        errorMessage = error.ERROR_MSG;
    }

    public void setErrorCode(int code) {
        this.errorCode = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

}
