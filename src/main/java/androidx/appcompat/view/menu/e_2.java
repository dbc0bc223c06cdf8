package androidx.appcompat.view.menu;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * One shared compiled statement: c() hands it out, o() takes it back; while it is out, c() compiles
 * another for the caller, which o() closes.
 */
public final class e_2 {
    public final SQLiteDatabase database;
    public final String sql;
    private final SQLiteStatement statement;
    private boolean inUse;

    public e_2(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
        this.statement = database.compileStatement(sql);
    }

    public final synchronized SQLiteStatement c() {
        if (this.inUse) {
            return this.database.compileStatement(this.sql);
        }
        this.inUse = true;
        return this.statement;
    }

    public final synchronized void o(SQLiteStatement statement) {
        if (statement == this.statement) {
            this.inUse = false;
        } else {
            statement.close();
        }
    }
}
