/*
 * Seven public string keys, each declared null.
 */
package app.inject;

public class Tags {

    public static final String keyOne = null;

    public static final String keyTwo = null;

    public static final String keyThree = null;

    public static final String keyFour = null;

    public static final String keyFive = null;

    public static final String keySix = null;

    public static final String keySeven = null;

}
