/*
 * Exercises StatementTask in its two modes. With 0 and an AppDatabase, it writes the key of the
 * row whose id it is given. A failing write must leave no transaction open and the row unchanged.
 * With 1 and a Session, it records the key and id in the owner's KeyStore unless the session's
 * token is cancelled. Robolectric supplies a real SQLite database.
 */
package app.db.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import sync.CancelToken;
import sync.Session;
import sync.SessionOwner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatementTaskTest {
    private AppDatabase appDatabase;

    /**
     * Reads one row's key. The id is passed as a string because the query helper takes string
     * arguments, and a SQL NULL key comes back as null.
     */
    private String key(long id) {
        return DatabaseUtils.stringForQuery(appDatabase.database, "SELECT key FROM entries WHERE id = ?", new String[] {"" + id});
    }

    @Test
    public void updateChangesTheRowNullKeyIsNullAndFailureRollsBack() {
        appDatabase = new AppDatabase(RuntimeEnvironment.getApplication());
        // Seeds rows 1 to 3 with "old", so each case starts from a known value.
        for (long id = 1; id <= 3; id++) {
            appDatabase.database.execSQL("INSERT INTO entries (id, key) VALUES (?, ?)", new Object[] {id, "old"});
        }
        new StatementTask(0, 1, appDatabase, "new").call();
        // A null key must be stored as SQL NULL rather than as text.
        new StatementTask(0, 2, appDatabase, null).call();
        assertEquals("new", key(1));
        assertNull(key(2));
        // The trigger aborts any update that would set the key to 'bad', forcing the task's write
        // to fail.
        appDatabase.database.execSQL("CREATE TRIGGER refuse BEFORE UPDATE ON entries WHEN NEW.key = 'bad' BEGIN SELECT RAISE(ABORT, 'refused'); END");
        try {
            // The task must let the SQLite exception propagate; reaching fail means the failure
            // was swallowed.
            new StatementTask(0, 3, appDatabase, "bad").call();
            fail();
        } catch (SQLiteException expected) {
        }
        // No transaction may be left open after the failure, or later writes would run inside it.
        assertFalse(appDatabase.database.inTransaction());
        // Row 3 keeps "old", so the failed update was rolled back.
        assertEquals("old", key(3));
        // A fresh update on the same row succeeds, so the failure left the database usable.
        new StatementTask(0, 3, appDatabase, "again").call();
        assertEquals("again", key(3));
    }

    @Test
    public void sessionRecordsTheKeyUnlessCancelled() {
        Session session = new Session(new SessionOwner(), new CancelToken());
        // With a live token, id 5 is stored under "k".
        new StatementTask(1, 5, session, "k").call();
        assertEquals(Long.valueOf(5), session.owner.store.ids.get("k"));
        Session cancelled = new Session(new SessionOwner(), new CancelToken());
        // Setting the flag before call makes the task skip recording entirely.
        cancelled.cancelToken.cancelled.set(true);
        new StatementTask(1, 5, cancelled, "k").call();
        assertTrue(cancelled.owner.store.ids.isEmpty());
    }
}
