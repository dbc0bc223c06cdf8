/*
 * Static table filled once with two entries, each mapping a numeric layout id to a layout name
 * string, through SharedUtils.putPairs.
 */
package app.layout;

import util.SharedUtils;

import java.util.HashMap;

public abstract class LayoutIds {
    public static final HashMap INSTANCE = new HashMap(2);

    static {
        SharedUtils.putPairs(2131558440, INSTANCE, "layout/athletics_fragment_0", 2131558441, "layout/athletics_list_item_0");
    }
}
