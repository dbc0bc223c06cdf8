/*
 * Checks that LayoutIds maps two numeric layout ids to their layout names, each ending in _0.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LayoutIdsTest {
    @Test
    public void mapGivesBothNames() {
        assertEquals("layout/athletics_fragment_0", LayoutIds.INSTANCE.get(2131558440));
        assertEquals("layout/athletics_list_item_0", LayoutIds.INSTANCE.get(2131558441));
    }
}
