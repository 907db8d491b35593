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
