/*
 * Runs a two-step report chain that ends in an AdStateCallback. The first report must be non-null
 * with type 1; then AgentManager updates the user info for the stored flag, and the nested handler
 * inspects that second report. Every failure path reports false with an empty string, while
 * success passes true with the second report's fields as a map string. A null callback silently
 * drops the outcome.
 */
package app.sdk.bridge;

import android.text.TextUtils;

import com.us.agent.AgentManager;

import app.strings.StringCipher;
import app.tracking.report.ReportCallback;
import app.tracking.report.ReportParams;

import java.util.HashMap;

public class UserInfoLoader implements ReportCallback {
    public final int flag;
    public final SdkBridge.AdStateCallback callback;
    public UserInfoLoader(SdkBridge outer, int flag, SdkBridge.AdStateCallback callback) {
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void onReport(ReportParams params) {
        if(params==null||params.getType()!=1){
            if(callback!=null) {
                callback.onResult(false, "");
            }
            return;
        }
        AgentManager.getInstance().updateUserInfo(flag, new UserInfoResultHandler(this));
    }

    public class UserInfoResultHandler implements ReportCallback {
        public final UserInfoLoader loader;

        public UserInfoResultHandler(UserInfoLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onReport(ReportParams params) {
            SdkBridge.AdStateCallback callback = this.loader.callback;
            if(callback!=null){
                if(params!=null){
                    HashMap<String,String> map = new HashMap<String, String>();
                    params.fillMap(map);
                    // Success requires one specific field in the filled map to be non-empty, and
                    // the whole map, not just that field, is then passed on as a string.
                    if(!TextUtils.isEmpty(map.get(StringCipher.decode(new byte[]{}, 133)))){
                        loader.callback.onResult(true,map.toString());
                    }else{
                        loader.callback.onResult(false,"");
                    }
                }else{
                    callback.onResult(false,"");
                }
            }
        }
    }
}
