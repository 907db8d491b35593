/*
 * Computes four boolean flags once, in the static initializer, from android.os.Build fields and
 * from system property values read through ReflectiveCaller, comparing each against strings
 * produced by StringDecoder or StringDecoder2. Because the flags are final static fields, every
 * read after class loading sees the same values.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import app.device.info.ReflectiveCaller;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class BuildChecks extends Build {
    public static final boolean incrementalMatches;
    public static final boolean typeMatches;
    public static final boolean propertySuffixMatches;
    public static final boolean propertyContainsMarker;

    static {
        // The isEmpty guard keeps a null or empty incremental string from reaching matches(),
        // which would throw on null; a match must cover the whole string.
        incrementalMatches = !TextUtils.isEmpty(VERSION.INCREMENTAL)
                && VERSION.INCREMENTAL.matches(StringDecoder.decode(new byte[]{}, 197));
        final String buildType = Build.TYPE;
        // Depends on incrementalMatches having been assigned on the line above: it is true only
        // for an equal build type when that flag is false.
        typeMatches = StringDecoder2.decode(new byte[]{}, 180).equals(buildType) && !incrementalMatches;
        final String firstValue = ReflectiveCaller.getOrDefault(StringDecoder.decode(new byte[]{}, 151), "");
        // getOrDefault with an empty default turns a missing property into a plain non-match
        // instead of a null.
        propertySuffixMatches = firstValue.endsWith(StringDecoder2.decode(new byte[]{}, 150))
                || ReflectiveCaller.getOrDefault(StringDecoder2.decode(new byte[]{}, 160), "")
                .endsWith(StringDecoder2.decode(new byte[]{}, 81));
        final String propertyValue = ReflectiveCaller.get(StringDecoder2.decode(new byte[]{}, 20));
        // result is not used
        StringDecoder.decode(new byte[]{}, 246).equals(propertyValue);
        propertyContainsMarker = ReflectiveCaller.getOrDefault(StringDecoder.decode(new byte[]{}, 230), "")
                .contains(StringDecoder.decode(new byte[]{}, 241));
        checkSystemProperty();
    }

    public static boolean checkSystemProperty() {
        return ReflectiveCaller.get(StringDecoder.decode(new byte[]{}, 222)).contains(StringDecoder.decode(new byte[]{}, 246));
    }

}
