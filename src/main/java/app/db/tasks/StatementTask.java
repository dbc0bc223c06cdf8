package app.db.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import kotlin.Unit;

import sync.CancelToken;
import sync.Session;

import java.util.concurrent.Callable;

public final class StatementTask implements Callable {
    public final int kind;
    public final Object target;
    public final long id;
    public final String key;

    public StatementTask(int kind, long id, Object target, String key) {
        this.kind = kind;
        this.target = target;
        this.id = id;
        this.key = key;
    }

    // Kind 0 runs the database's shared update statement in a transaction;
    // any other kind records the key on the session unless it was cancelled.
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                AppDatabase appDatabase = (AppDatabase) this.target;
                SharedStatement sharedStatement = appDatabase.updateStatement;
                SQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, this.id);
                // A null key is bound as SQL NULL in parameter 2.
                if (this.key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, this.key);
                }
                SQLiteDatabase database = appDatabase.database;
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on failure, so the transaction is always ended and
                    // sharedStatement.release always gets the statement back.
                    database.endTransaction();
                    sharedStatement.release(statement);
                }
            default:
                Session session = (Session) this.target;
                CancelToken cancelToken = session.cancelToken;
                // A session without a cancel token is never treated as cancelled, so its key is
                // always recorded.
                if (cancelToken == null || !cancelToken.cancelled.get()) {
                    session.owner.store.record(this.key, this.id);
                    return null;
                }
                return null;
        }
    }
}
