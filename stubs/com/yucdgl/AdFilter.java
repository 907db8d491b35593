// Stand-in for the native ad core's ad filter (outside code, not in any registry): a set of filtered ad keys,
// and auto-position opening through the slot registry.
package com.yucdgl;

import java.util.HashSet;
import java.util.Set;

import ad.slot.AdManager;

/** The ad keys the game may not open, and the opening of an ad at an automatic position. */
public class AdFilter {
    public static final Set<String> filtered = new HashSet<>();

    public static boolean isFiltered(String adKey) {
        return filtered.contains(adKey);
    }

    public static boolean openAutoPos(String adKey) {
        return !isFiltered(adKey) && AdManager.getInstance().tryShow(adKey);
    }
}
