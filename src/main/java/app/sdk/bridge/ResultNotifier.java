/*
 * Lazily creates one shared notifier that holds a single listener and forwards boolean results to
 * it; the lazy creation is not synchronized.
 */
package app.sdk.bridge;

import app.strings.StringDecoder;

public class ResultNotifier {
    public static ResultNotifier instance;
    public ResultListener listener;
    public ResultNotifier(){
        // the decoded value is not used
        StringDecoder.decode(new byte[]{}, 79);
        listener = null;
    }

    public static ResultNotifier getInstance(){
        if(instance==null){
            instance = new ResultNotifier();
        }
        return instance;
    }

    public void setListener(ResultListener listener){
        this.listener = listener;
    }

    public void notifyResult(boolean result){
        // Calls the listener directly, so setListener must have been called first, because the
        // constructor leaves it null.
        listener.onResult(result);
    }

    public interface ResultListener{
        void onResult(boolean result);
    }
}
