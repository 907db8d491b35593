/*
 * Maps short string keys to pixel sizes, screen sides, yes/no flags and resource ids. Each public
 * method hashes its argument and confirms the hit with equals against a decoded name. It turns the
 * match into a small index held in a char, then derives its result from that index. Pixel sizes
 * come from BitmapUtils.dpToPx with a Context, screen sides from DeviceInfo, and ids from
 * ResourceResolver.resolve. The methods share no state and can be called in any order. Several
 * methods give an empty key its own return value, while others call hashCode directly and so need
 * a non-null key.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.device.info.DeviceInfo;
import app.ad.util.BitmapUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * Stateless holder of static lookups; every method is static and the class has no fields, so it
 * never needs an instance.
 */
public class LayoutSizes {

    // Returns {width, height} at a 16:9 ratio, raising the leading side to a minimum first.
    public static int[] computeDimensions(String str, int width, int height) {
        char c;
        // Each switch in this class follows one pattern: the hash picks a case label, equals
        // confirms the exact string, and c gets a small index. A hash hit whose equals fails, or
        // no hit at all, leaves c at 65535, the char value used as "no match". Because different
        // strings can share a hash, the equals check is what keeps a colliding key from being
        // taken as a match.
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(StringDecoder.decode(new byte[0], 234))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(StringDecoder.decode(new byte[0], 203))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(StringDecoder.decode(new byte[0], 82))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(StringDecoder.decode(new byte[0], 83))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(StringDecoder.decode(new byte[0], 72))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(StringDecoder2.decode(new byte[0], 150))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(StringDecoder.decode(new byte[0], 87))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(StringDecoder.decode(new byte[0], 138))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Indexes 0 to 3 (hash labels 1733928085, 1733928086, -791633789 and -791633788) take the
        // width-led path in the else branch; every other index, including the no-match value,
        // takes the height-led path.
        if (c != 0 && c != 1 && c != 2 && c != 3) {
            if (c != 4 && c != 5) {
                // Indexes 6, 7 and no match floor the height at 1000; for example a height of 800
                // becomes 1000, and width becomes 9000/16 = 562 because integer division drops the
                // .5.
                if (height < 1000) {
                    height = 1000;
                }
            } else if (height < 650) {
                height = 650;
            }
            // On this path the caller's width is discarded and recomputed from the height, so the
            // result is taller than wide. The int product height*9 overflows only for heights
            // above about 238 million.
            width = (height * 9) / 16;
        } else {
            // On the width-led path the caller's height is discarded; a width of 400 is raised to
            // 650 and gives height 365, while 1920 stays and gives 1080.
            if (width < 650) {
                width = 650;
            }
            height = (width * 9) / 16;
        }
        // A new two-element array is returned on every call, width at index 0 and height at index
        // 1.
        return new int[]{width, height};
    }

    /**
     * Chooses between the device's shorter and longer screen side. Hash labels 1733928085 to
     * 1733928088, once confirmed by equals, give index 0 to 3 and the shorter side from
     * DeviceInfo.getMinScreenSide. Labels -791633789 to -791633786 and any unmatched key give the
     * longer side. A null key throws NullPointerException from hashCode, since no empty check runs
     * first.
     */
    public static int getBorderWidth(Context context, String str) {
        char c;
        // The index numbers are local to each method: here they follow the labels in order, while
        // computeDimensions numbers the same labels differently.
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(StringDecoder2.decode(new byte[0], 56))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(StringDecoder2.decode(new byte[0], 26))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(StringDecoder2.decode(new byte[0], 131))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(StringDecoder.decode(new byte[0], 168))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(StringDecoder2.decode(new byte[0], 192))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(StringDecoder2.decode(new byte[0], 93))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(StringDecoder2.decode(new byte[0], 115))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(StringDecoder.decode(new byte[0], 34))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Only indexes 0 to 3 choose the shorter side; indexes 4 to 7 and the 65535 no-match value
        // all get the longer side, so an unknown key is never an error here.
        return (c == 0 || c == 1 || c == 2 || c == 3) ? DeviceInfo.getMinScreenSide(context) : DeviceInfo.getMaxScreenSide(context);
    }

    /**
     * Returns true only for a non-empty key that matches none of the five names behind hash labels
     * -336959851 to -336959847; a confirmed match returns false.
     */
    public static boolean isUnknownMode(String str) {
        // TextUtils.isEmpty covers both null and empty, so neither reaches hashCode, and both
        // return false rather than being reported like an unmatched key.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // c starts at the no-match value and is overwritten only when equals confirms a name, so a
        // hash hit with different text still ends as no match.
        char c = 65535;
        switch (str.hashCode()) {
            case -336959851:
                if (str.equals(StringDecoder2.decode(new byte[0], 130))) {
                    c = 0;
                    break;
                }
                break;
            case -336959850:
                if (str.equals(StringDecoder2.decode(new byte[0], 68))) {
                    c = 1;
                    break;
                }
                break;
            case -336959849:
                if (str.equals(StringDecoder.decode(new byte[0], 200))) {
                    c = 2;
                    break;
                }
                break;
            case -336959848:
                if (str.equals(StringDecoder2.decode(new byte[0], 44))) {
                    c = 3;
                    break;
                }
                break;
            case -336959847:
                if (str.equals(StringDecoder2.decode(new byte[0], 201))) {
                    c = 4;
                    break;
                }
                break;
        }
        // Any of indexes 0 to 4 gives false; only the 65535 default gives true.
        return (c == 0 || c == 1 || c == 2 || c == 3 || c == 4) ? false : true;
    }

    /**
     * Same shape as isUnknownMode over a wider set. Sixteen hash labels, eight counting up from
     * -791633793 and eight from 1733928081, each confirmed by equals, return false. A non-empty
     * key matching none of them returns true.
     */
    public static boolean isUnsupportedType(String str) {
        // Null or empty returns false before any hashing, so neither counts as unsupported.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        char c = 65535;
        switch (str.hashCode()) {
            case -791633793:
                if (str.equals(StringDecoder2.decode(new byte[0], 222))) {
                    c = 0;
                    break;
                }
                break;
            case -791633792:
                if (str.equals(StringDecoder2.decode(new byte[0], 159))) {
                    c = 1;
                    break;
                }
                break;
            case -791633791:
                if (str.equals(StringDecoder2.decode(new byte[0], 134))) {
                    c = 2;
                    break;
                }
                break;
            case -791633790:
                if (str.equals(StringDecoder.decode(new byte[0], 124))) {
                    c = 3;
                    break;
                }
                break;
            case -791633789:
                if (str.equals(StringDecoder2.decode(new byte[0], 170))) {
                    c = 4;
                    break;
                }
                break;
            case -791633788:
                if (str.equals(StringDecoder.decode(new byte[0], 11))) {
                    c = 5;
                    break;
                }
                break;
            case -791633787:
                if (str.equals(StringDecoder.decode(new byte[0], 81))) {
                    c = 6;
                    break;
                }
                break;
            case -791633786:
                if (str.equals(StringDecoder.decode(new byte[0], 112))) {
                    c = 7;
                    break;
                }
                break;
            case 1733928081:
                if (str.equals(StringDecoder.decode(new byte[0], 65))) {
                    c = '\b';
                    break;
                }
                break;
            case 1733928082:
                if (str.equals(StringDecoder2.decode(new byte[0], 133))) {
                    c = '\t';
                    break;
                }
                break;
            case 1733928083:
                if (str.equals(StringDecoder.decode(new byte[0], 32))) {
                    c = '\n';
                    break;
                }
                break;
            case 1733928084:
                if (str.equals(StringDecoder.decode(new byte[0], 160))) {
                    c = 11;
                    break;
                }
                break;
            case 1733928085:
                if (str.equals(StringDecoder.decode(new byte[0], 235))) {
                    c = '\f';
                    break;
                }
                break;
            case 1733928086:
                if (str.equals(StringDecoder.decode(new byte[0], 101))) {
                    c = '\r';
                    break;
                }
                break;
            case 1733928087:
                if (str.equals(StringDecoder2.decode(new byte[0], 119))) {
                    c = 14;
                    break;
                }
                break;
            case 1733928088:
                if (str.equals(StringDecoder2.decode(new byte[0], 222))) {
                    c = 15;
                    break;
                }
                break;
        }
        // All sixteen assigned indexes share the false branch, so the value of c matters only in
        // differing from 65535. Adding a key needs both a new hash case and its index listed here,
        // or it will be reported as unsupported.
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case '\b':
            case '\t':
            case '\n':
            case 11:
            case '\f':
            case '\r':
            case 14:
            case 15:
                return false;
            default:
                return true;
        }
    }

    /**
     * Mirrors getBorderWidth with the sides swapped. Confirmed labels 1733928085 to 1733928088
     * (index 0 to 3) give the longer screen side, while labels -791633789 to -791633786 and any
     * unmatched key give the shorter side. A null key throws from hashCode, because no empty check
     * comes before it.
     */
    public static int getDeviceSpacing(Context context, String str) {
        char c;
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(StringDecoder.decode(new byte[0], 149))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(StringDecoder2.decode(new byte[0], 21))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(StringDecoder2.decode(new byte[0], 196))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(StringDecoder.decode(new byte[0], 57))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(StringDecoder2.decode(new byte[0], 215))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(StringDecoder.decode(new byte[0], 40))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(StringDecoder2.decode(new byte[0], 120))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(StringDecoder.decode(new byte[0], 75))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Indexes 4 to 7 and 65535 fall to getMinScreenSide, so an unrecognised key always yields
        // the shorter side here.
        return (c == 0 || c == 1 || c == 2 || c == 3) ? DeviceInfo.getMaxScreenSide(context) : DeviceInfo.getMinScreenSide(context);
    }

    /**
     * Returns twice a dp-derived length chosen by pairs of keys, or 0. For instance, if dpToPx
     * turns 60 dp into 120 px on a given device, a key matched at hash label 1733928085 returns
     * 240.
     */
    public static int getPaddingSize(Context context, String str) {
        int size = 0;
        // Null or empty returns 0 before hashing, the same result an unmatched key gets from the
        // switch below.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        char c = 65535;
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(StringDecoder.decode(new byte[0], 51))) {
                    c = 0;
                    break;
                }
                break;
            case -791633788:
                if (str.equals(StringDecoder2.decode(new byte[0], 41))) {
                    c = 1;
                    break;
                }
                break;
            case -791633787:
                if (str.equals(StringDecoder2.decode(new byte[0], 68))) {
                    c = 2;
                    break;
                }
                break;
            case -791633786:
                if (str.equals(StringDecoder.decode(new byte[0], 73))) {
                    c = 3;
                    break;
                }
                break;
            case 1733928085:
                if (str.equals(StringDecoder.decode(new byte[0], 73))) {
                    c = 4;
                    break;
                }
                break;
            case 1733928086:
                if (str.equals(StringDecoder2.decode(new byte[0], 243))) {
                    c = 5;
                    break;
                }
                break;
            case 1733928087:
                if (str.equals(StringDecoder2.decode(new byte[0], 202))) {
                    c = 6;
                    break;
                }
                break;
            case 1733928088:
                if (str.equals(StringDecoder2.decode(new byte[0], 199))) {
                    c = 7;
                    break;
                }
                break;
        }
        // Pairs of indexes share a size: 0 and 1 (labels -791633789 and -791633788) use 295 dp, 2
        // and 3 use 190 dp, 4 and 5 (labels 1733928085 and 1733928086) use 60 dp, 6 and 7 use 12
        // dp. There is no default branch, so an unmatched key keeps size at its starting 0.
        switch (c) {
            case 0:
            case 1:
                size = BitmapUtils.dpToPx(context, 295);
                break;
            case 2:
            case 3:
                size = BitmapUtils.dpToPx(context, 190);
                break;
            case 4:
            case 5:
                size = BitmapUtils.dpToPx(context, 60);
                break;
            case 6:
            case 7:
                size = BitmapUtils.dpToPx(context, 12);
                break;
        }
        // Doubling happens after the pixel conversion, so whatever rounding dpToPx applies is
        // doubled as well; 0 stays 0.
        return size * 2;
    }

    /**
     * Resolves one of three names through ResourceResolver and returns its int result. Indexes 0
     * and 1 share one name and index 2 gets its own. Indexes 3 to 5, although matched, fall to the
     * same name as an unmatched key.
     */
    public static int getMarginFor(String str) {
        char c;
        if (TextUtils.isEmpty(str)) {
            // Null or empty keys skip the hash lookup and resolve the name from a separate decode
            // call.
            return ResourceResolver.resolve(StringDecoder.decode(new byte[0], 194));
        }
        switch (str.hashCode()) {
            case -158236773:
                if (str.equals(StringDecoder2.decode(new byte[0], 0))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -158236772:
                if (str.equals(StringDecoder.decode(new byte[0], 249))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -158236771:
                if (str.equals(StringDecoder.decode(new byte[0], 176))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 543108269:
                if (str.equals(StringDecoder2.decode(new byte[0], 76))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 543108270:
                if (str.equals(StringDecoder2.decode(new byte[0], 29))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 543108271:
                if (str.equals(StringDecoder.decode(new byte[0], 249))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The nested conditional reads as follows. Index 0 or 1 (labels -158236773 and -158236772)
        // picks the last name. Index 2 (label -158236771) picks the middle one. Everything else,
        // including 65535, picks the first.
        return ResourceResolver.resolve((c != 0 && c != 1) ? (c != 2 ? StringDecoder.decode(new byte[0], 200) : StringDecoder2.decode(new byte[0], 134)) : StringDecoder.decode(new byte[0], 38));
    }

    /**
     * Returns true for a non-empty key that matches none of the six names behind hash labels
     * -158236773 to -158236771 and 543108269 to 543108271; matched keys and null or empty keys
     * return false.
     */
    public static boolean isUnlistedKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        char c = 65535;
        switch (str.hashCode()) {
            case -158236773:
                if (str.equals(StringDecoder2.decode(new byte[0], 96))) {
                    c = 0;
                    break;
                }
                break;
            case -158236772:
                if (str.equals(StringDecoder.decode(new byte[0], 150))) {
                    c = 1;
                    break;
                }
                break;
            case -158236771:
                if (str.equals(StringDecoder2.decode(new byte[0], 26))) {
                    c = 2;
                    break;
                }
                break;
            case 543108269:
                if (str.equals(StringDecoder2.decode(new byte[0], 171))) {
                    c = 3;
                    break;
                }
                break;
            case 543108270:
                if (str.equals(StringDecoder2.decode(new byte[0], 152))) {
                    c = 4;
                    break;
                }
                break;
            case 543108271:
                if (str.equals(StringDecoder.decode(new byte[0], 139))) {
                    c = 5;
                    break;
                }
                break;
        }
        // Indexes 0 to 5 are every value the switch can set other than 65535, so this is true
        // exactly when no name matched.
        return (c == 0 || c == 1 || c == 2 || c == 3 || c == 4 || c == 5) ? false : true;
    }

    /**
     * Picks between two resource names. Indexes 0 and 1 (hash labels -791633791 and -791633790)
     * resolve one name. Indexes 2 and 3 (labels 1733928083 and 1733928084) resolve the same name
     * as an unmatched key.
     */
    public static int getDefaultTitleResId(String str) {
        char c = 65535;
        if (TextUtils.isEmpty(str)) {
            // Null or empty keys resolve a third name before any hashing.
            return ResourceResolver.resolve(StringDecoder.decode(new byte[0], 73));
        }
        // An if chain does the work of a switch here; c keeps 65535 unless both the hash and
        // equals agree, as in the other methods.
        int hashCode = str.hashCode();
        if (hashCode != -791633791) {
            if (hashCode != -791633790) {
                if (hashCode != 1733928083) {
                    if (hashCode == 1733928084 && str.equals(StringDecoder.decode(new byte[0], 172))) {
                        c = 3;
                    }
                } else if (str.equals(StringDecoder2.decode(new byte[0], 64))) {
                    c = 2;
                }
            } else if (str.equals(StringDecoder2.decode(new byte[0], 42))) {
                c = 1;
            }
        } else if (str.equals(StringDecoder2.decode(new byte[0], 58))) {
            c = 0;
        }
        // The test c != 0 && c != 1 is true for indexes 2, 3 and 65535, so those three outcomes
        // share the StringDecoder2 name.
        return ResourceResolver.resolve((c != 0 && c != 1) ? StringDecoder2.decode(new byte[0], 129) : StringDecoder.decode(new byte[0], 186));
    }

    /**
     * Uses the same pairing and doubling as getPaddingSize, but with other dp amounts in the
     * opposite order: here the pair at labels -791633789 and -791633788 gets the smallest value.
     */
    public static int getScaledSize(Context context, String str) {
        char c;
        if (TextUtils.isEmpty(str)) {
            // Null or empty returns 0, as does an unmatched key through the final 0 branch of the
            // conditional below.
            return 0;
        }
        switch (str.hashCode()) {
            case -791633789:
                if (str.equals(StringDecoder.decode(new byte[0], 76))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(StringDecoder.decode(new byte[0], 67))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(StringDecoder2.decode(new byte[0], 37))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(StringDecoder.decode(new byte[0], 137))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(StringDecoder2.decode(new byte[0], 196))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(StringDecoder2.decode(new byte[0], 68))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(StringDecoder2.decode(new byte[0], 69))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(StringDecoder.decode(new byte[0], 60))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Index 0 or 1 uses 10 dp, 2 or 3 uses 60 dp, 4 or 5 (labels 1733928085 and 1733928086)
        // uses 177 dp, and 6 or 7 uses 270 dp. For example, 270 dp at 2 px per dp is 540, doubled
        // on return to 1080.
        int size = (c == 0 || c == 1) ? BitmapUtils.dpToPx(context, 10) : (c == 2 || c == 3) ? BitmapUtils.dpToPx(context, 60) : (c == 4 || c == 5) ? BitmapUtils.dpToPx(context, 177) : (c == 6 || c == 7) ? BitmapUtils.dpToPx(context, 270) : 0;
        return size * 2;
    }

    /**
     * Resolves one of five names. Labels 1733928085 to 1733928088 and -791633789 to -791633786
     * interleave as indexes 0 to 7, so 1733928085 and -791633789 share a name, 1733928086 and
     * -791633788 share the next, and so on. The other eight labels get indexes 8 to 15, which no
     * branch below tests, so they resolve the same name as an unmatched key.
     */
    public static int getLabelResId(String str) {
        char c;
        if (TextUtils.isEmpty(str)) {
            // Null or empty keys resolve a name from a separate decode call and never reach the
            // switch.
            return ResourceResolver.resolve(StringDecoder.decode(new byte[0], 140));
        }
        switch (str.hashCode()) {
            case -791633793:
                if (str.equals(StringDecoder2.decode(new byte[0], 103))) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            case -791633792:
                if (str.equals(StringDecoder.decode(new byte[0], 252))) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case -791633791:
                if (str.equals(StringDecoder.decode(new byte[0], 168))) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case -791633790:
                if (str.equals(StringDecoder2.decode(new byte[0], 229))) {
                    c = 15;
                    break;
                }
                c = 65535;
                break;
            case -791633789:
                if (str.equals(StringDecoder.decode(new byte[0], 241))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(StringDecoder.decode(new byte[0], 92))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(StringDecoder2.decode(new byte[0], 108))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(StringDecoder.decode(new byte[0], 120))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928081:
                if (str.equals(StringDecoder2.decode(new byte[0], 109))) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case 1733928082:
                if (str.equals(StringDecoder2.decode(new byte[0], 114))) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 1733928083:
                if (str.equals(StringDecoder2.decode(new byte[0], 255))) {
                    c = '\f';
                    break;
                }
                c = 65535;
                break;
            case 1733928084:
                if (str.equals(StringDecoder.decode(new byte[0], 199))) {
                    c = '\r';
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(StringDecoder.decode(new byte[0], 199))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(StringDecoder.decode(new byte[0], 89))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(StringDecoder2.decode(new byte[0], 84))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(StringDecoder.decode(new byte[0], 156))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The conditional tests the pairs in order and ends with the fallback name, which serves
        // indexes 8 to 15 as well as 65535.
        return ResourceResolver.resolve((c == 0 || c == 1) ? StringDecoder.decode(new byte[0], 48) : (c == 2 || c == 3) ? StringDecoder2.decode(new byte[0], 93) : (c == 4 || c == 5) ? StringDecoder2.decode(new byte[0], 138) : (c == 6 || c == 7) ? StringDecoder2.decode(new byte[0], 91) : StringDecoder.decode(new byte[0], 27));
    }

    /**
     * Maps a key to one of five resource names: three single keys get names of their own, twelve
     * keys share one name, and everything else falls to a default.
     */
    public static int getStringResId(String str) {
        char c;
        if (TextUtils.isEmpty(str)) {
            // Null or empty returns early with its own name and never reaches either switch.
            return ResourceResolver.resolve(StringDecoder.decode(new byte[0], 123));
        }
        String name;
        switch (str.hashCode()) {
            case -791633793:
                if (str.equals(StringDecoder.decode(new byte[0], 251))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633792:
                if (str.equals(StringDecoder.decode(new byte[0], 23))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633791:
                if (str.equals(StringDecoder.decode(new byte[0], 211))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633790:
                if (str.equals(StringDecoder.decode(new byte[0], 141))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633789:
                if (str.equals(StringDecoder.decode(new byte[0], 44))) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (str.equals(StringDecoder2.decode(new byte[0], 10))) {
                    c = '\f';
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (str.equals(StringDecoder.decode(new byte[0], 117))) {
                    c = '\r';
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (str.equals(StringDecoder.decode(new byte[0], 221))) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case 1733928081:
                if (str.equals(StringDecoder2.decode(new byte[0], 64))) {
                    c = 15;
                    break;
                }
                c = 65535;
                break;
            case 1733928082:
                if (str.equals(StringDecoder2.decode(new byte[0], 225))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1733928083:
                if (str.equals(StringDecoder2.decode(new byte[0], 173))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1733928084:
                if (str.equals(StringDecoder.decode(new byte[0], 68))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1733928085:
                if (str.equals(StringDecoder2.decode(new byte[0], 200))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1733928086:
                if (str.equals(StringDecoder.decode(new byte[0], 172))) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case 1733928087:
                if (str.equals(StringDecoder2.decode(new byte[0], 84))) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 1733928088:
                if (str.equals(StringDecoder.decode(new byte[0], 222))) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Index 0 (label 1733928082), index 1 (label -791633793) and index 2 (label -791633792)
        // each pick a separate name.
        switch (c) {
            case 0:
                name = StringDecoder.decode(new byte[0], 253);
                break;
            case 1:
                name = StringDecoder2.decode(new byte[0], 124);
                break;
            case 2:
                name = StringDecoder.decode(new byte[0], 138);
                break;
            // Indexes 3 to 14 come from the twelve labels 1733928083 to 1733928088 and -791633791
            // to -791633786, and all share one name.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case '\b':
            case '\t':
            case '\n':
            case 11:
            case '\f':
            case '\r':
            case 14:
                name = StringDecoder2.decode(new byte[0], 231);
                break;
            // Index 15, set for hash label 1733928081, has no case of its own, so that matched key
            // lands here beside 65535 and resolves the default name.
            default:
                name = StringDecoder.decode(new byte[0], 241);
                break;
        }
        // Every branch assigns name, so resolve always receives the result of one of the decode
        // calls above.
        return ResourceResolver.resolve(name);
    }

    /**
     * Picks among four resource names for the five keys under hash labels -336959851 to
     * -336959847, and uses a separate decode call for null or empty input.
     */
    public static int getFontSizeFor(String str) {
        char c;
        if (TextUtils.isEmpty(str)) {
            return ResourceResolver.resolve(StringDecoder.decode(new byte[0], 199));
        }
        switch (str.hashCode()) {
            case -336959851:
                if (str.equals(StringDecoder.decode(new byte[0], 233))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -336959850:
                if (str.equals(StringDecoder2.decode(new byte[0], 115))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -336959849:
                if (str.equals(StringDecoder2.decode(new byte[0], 49))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -336959848:
                if (str.equals(StringDecoder2.decode(new byte[0], 50))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -336959847:
                if (str.equals(StringDecoder2.decode(new byte[0], 164))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Index 0 (label -336959850) and index 3 (label -336959848) each have a name of their own,
        // while indexes 1 and 2 (labels -336959849 and -336959847) share one.
        switch (c) {
            case 0:
                return ResourceResolver.resolve(StringDecoder.decode(new byte[0], 43));
            case 1:
            case 2:
                return ResourceResolver.resolve(StringDecoder.decode(new byte[0], 137));
            case 3:
                return ResourceResolver.resolve(StringDecoder.decode(new byte[0], 208));
            // Index 4, set for label -336959851, has no case in this switch, so that matched key
            // resolves the same name as an unmatched one.
            default:
                return ResourceResolver.resolve(StringDecoder.decode(new byte[0], 65));
        }
    }
}
