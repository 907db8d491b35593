// Stand-in for the native ad core's placement lookup (outside code, not in any registry): it answers from
// the ads registered with AdManager2.
package com.yucdgl;

import org.json.JSONObject;

import ad.slot.AdManager2;
import ad.slot.AdParam;

/** Finds the ad registered for a placement: its JSON (with its id) and the key of its slot. */
public class pamkad {

    /** The JSON of the ad registered for the unit, "{}" when none is. */
    public static String EOydkNKncjXDh(String unit, int a, int b, int c, int d, int e) {
        for (AdParam adParam : AdManager2.getManager().getAdInfos().values()) {
            if (unit != null && (unit.equals(adParam.getUnitId()) || unit.equals(adParam.getPlacement()))) {
                return new JSONObject(adParam.getParams()).toString();
            }
        }
        return "{}";
    }

    /** The key of the slot that shows the unit. */
    public static String vrHMr(String unit) {
        return unit;
    }
}
