// Stand-in for the vendor's game service (word filter, ad-config session, feedback, game login
// details). No service is reachable here: no word list is loaded, so text passes unfiltered, and the
// other calls have nothing to reach.
package app.sdk.core.service.main;

public class GameService {

    private static final GameService DEFAULT = new GameService();

    public static GameService getDefault() {
        return DEFAULT;
    }

    public String queryValue(String text) {
        return text;
    }

    public void resetSession() {
    }

    public void refreshSession() {
    }

    public void reportCustomEvent(String text) {
    }

    public void configureSdk(int sex, String serverId, String userId, String token, String extra, int createTime,
                             int balance, int gameArea, int channelId, String adId, String openId,
                             String validateUrl, String name) {
    }
}
