// Stand-in for the anti-addiction notice module (holiday rules, forced close), which is served by the
// vendor's server; that module is not part of this build, so getInstance() answers null, as the
// bridge expects from an app without it.
package app.idcard;

public class NoticeManager {

    public static NoticeManager getInstance() {
        return null;
    }

    public void setUpdatePending(boolean forceClose) {
    }

    public void fetchRemoteInfo() {
    }
}
