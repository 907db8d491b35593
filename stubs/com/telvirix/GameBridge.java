// Stand-in for the game engine's receiver of agent results (login, user info, permission answers),
// which the engine's native part provides; no engine is loaded here, so the results go nowhere.
package com.telvirix;

import java.util.HashMap;

public class GameBridge {

    public static void onLoginResult(int agentId, HashMap<String, String> result) {
    }

    public static void onUserInfoResult(int agentId, HashMap<String, String> result) {
    }

    public static void onAskResult(HashMap<String, String> result) {
    }
}
