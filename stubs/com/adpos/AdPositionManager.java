// Stand-in for the vendor ad SDK's ad positions (auto positions, position lookup and parameters). No
// position config is loaded here, so no position is found ("").
package com.adpos;

public class AdPositionManager {

    public static void closeAutoPos(String pos) {
    }

    public static String findAdPosition(String pos, int x, int y, int width, int height, int type) {
        return "";
    }

    public static String getAdPositionParam(String pos, String cashType) {
        return "";
    }
}
