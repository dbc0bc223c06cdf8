package app.db.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's SQLite database: one table of entries, each an id and a key.
 */
public final class AppDatabase {
    public final SQLiteDatabase transactionRunner;
    public final androidx.appcompat.view.menu.e_2 updateStatement;

    public AppDatabase(Context context) {
        this.transactionRunner = context.openOrCreateDatabase("app.db", Context.MODE_PRIVATE, null);
        this.transactionRunner.execSQL("CREATE TABLE IF NOT EXISTS entries (id INTEGER PRIMARY KEY, key TEXT)");
        this.updateStatement = new androidx.appcompat.view.menu.e_2(this.transactionRunner, "UPDATE entries SET key = ?2 WHERE id = ?1");
    }
}
