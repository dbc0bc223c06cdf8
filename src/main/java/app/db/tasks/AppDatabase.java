/*
 * Opens or creates the private database file and makes sure its entries table exists. It then
 * compiles one shared update statement against that table for callers to borrow.
 */
package app.db.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's SQLite database: one table of entries, each an id and a key.
 */
public final class AppDatabase {
    public final SQLiteDatabase database;
    public final SharedStatement updateStatement;

    public AppDatabase(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.database = context.openOrCreateDatabase("app.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets this run on every open without failing once the table is there.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS entries (id INTEGER PRIMARY KEY, key TEXT)");
        // Compiled after the CREATE so the table it names exists; bind the id at index 1 and the
        // new key at index 2.
        this.updateStatement = new SharedStatement(this.database, "UPDATE entries SET key = ?2 WHERE id = ?1");
    }
}
