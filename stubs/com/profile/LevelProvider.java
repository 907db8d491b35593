package com.profile;

/**
 * Stand-in for the identity service's age level of the signed-in player: "0", not verified, so the
 * real-name and minor-protection rules apply.
 */
public class LevelProvider {
    public static String level() {
        return "0";
    }
}
