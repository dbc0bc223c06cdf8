/*
 * Two static helpers: one appends a value and a suffix to a builder, the other puts two id-to-name
 * pairs into a map.
 */
package util;

import java.util.Map;

public final class SharedUtils {
    public static String appendWithSuffix(StringBuilder builder, int value, char suffix) {
        // Returns the builder's whole content, not just the appended part: a builder holding "x"
        // with 5 and 'm' gives "x5m".
        return builder.append(value).append(suffix).toString();
    }

    public static void putPairs(int id, Map map, String name, int otherId, String otherName) {
        map.put(id, name);
        // When otherId equals id, otherName replaces name.
        map.put(otherId, otherName);
    }
}
