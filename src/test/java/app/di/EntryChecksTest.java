package app.di;

import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.measurement.v1_2;
import org.junit.Test;

public class EntryChecksTest {
    @Test
    public void rejectsNullEntriesAndNegativeSize() {
        assertThrows(NullPointerException.class, () -> v1_2.f(null, "provider"));
        assertThrows(NullPointerException.class, () -> v1_2.f("name", null));
        assertThrows(IllegalArgumentException.class, () -> v1_2.g(-1, "expectedSize"));
    }
}
