/*
 * Lets callers on several threads borrow one compiled statement without binding it at the same
 * moment. The inUse flag, guarded by the object's lock, records whether the cached statement is
 * handed out. Every acquire must be paired with a release of the very object it returned.
 */
package app.db.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * One shared compiled statement: acquire() hands it out, release() takes it back; while it is out,
 * acquire() compiles another for the caller, which release() closes.
 */
public final class SharedStatement {
    public final SQLiteDatabase database;
    public final String sql;
    private final SQLiteStatement statement;
    /**
     * True from the acquire that hands out the cached statement until its release; read and
     * written only under the object's monitor.
     */
    private boolean inUse;

    public SharedStatement(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
        this.statement = database.compileStatement(sql);
    }

    public final synchronized SQLiteStatement acquire() {
        // While the cached statement is out, a second caller gets a freshly compiled one, so two
        // callers never bind the same statement.
        if (this.inUse) {
            return this.database.compileStatement(this.sql);
        }
        this.inUse = true;
        return this.statement;
    }

    public final synchronized void release(SQLiteStatement statement) {
        // Identity comparison: only the cached statement clears the flag; any other came from
        // acquire's fallback and is closed here.
        if (statement == this.statement) {
            this.inUse = false;
        } else {
            statement.close();
        }
    }
}
