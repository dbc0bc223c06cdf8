/*
 * Checks the collection preconditions. A null in either argument of checkEntryNotNull throws
 * NullPointerException, and checkNonnegative rejects -1 with IllegalArgumentException.
 */
package app.di;

import static org.junit.Assert.assertThrows;

import collect.CollectPreconditions;
import org.junit.Test;

public class EntryChecksTest {
    @Test
    public void rejectsNullEntriesAndNegativeSize() {
        // The first argument alone is null here, and the second alone on the next line, so each
        // side is checked on its own.
        assertThrows(NullPointerException.class, () -> CollectPreconditions.checkEntryNotNull(null, "provider"));
        assertThrows(NullPointerException.class, () -> CollectPreconditions.checkEntryNotNull("name", null));
        assertThrows(IllegalArgumentException.class, () -> CollectPreconditions.checkNonnegative(-1, "expectedSize"));
    }
}
