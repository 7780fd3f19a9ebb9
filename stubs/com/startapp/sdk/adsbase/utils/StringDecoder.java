/*
 * Stand-in for the StartApp SDK's StringDecoder (not served here). The SDK keeps some of its
 * strings encoded; this stand-in does not decode them: decode gives the codes back unchanged,
 * written out as text.
 */
package com.startapp.sdk.adsbase.utils;

import java.util.Arrays;

public class StringDecoder {
    public static String decode(int[] codes) {
        return Arrays.toString(codes);
    }
}
