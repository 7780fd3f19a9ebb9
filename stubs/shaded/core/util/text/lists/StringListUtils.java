/*
 * Stand-in for StringListUtils, shaded into the StartApp SDK (not served here).
 */
package shaded.core.util.text.lists;

import java.util.List;

public class StringListUtils {
    /** The strings joined with commas into one. */
    public static String combine(List<String> strings) {
        return String.join(",", strings);
    }
}
