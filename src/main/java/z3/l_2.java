package z3;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import d4.n_2;

/** Room's EntityDeletionOrUpdateAdapter under the short name the app's delete/update adapter uses. */
public abstract class l_2 extends EntityDeletionOrUpdateAdapter<Object> {
    public l_2(w0_2 database) {
        super(database);
    }

    public abstract String b();

    public abstract void bindStatement(n_2 statement, Object entity);

    @NonNull
    @Override
    protected final String createQuery() {
        return b();
    }

    @Override
    protected final void bind(@NonNull SupportSQLiteStatement statement, Object entity) {
        bindStatement(new n_2(statement), entity);
    }

    public final n_2 a() {
        return new n_2(acquire());
    }

    public final void c(n_2 statement) {
        release(statement.statement);
    }
}
