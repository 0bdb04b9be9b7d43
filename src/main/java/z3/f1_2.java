package z3;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

/** Room's SharedSQLiteStatement under the short name the app's update queries use. */
public abstract class f1_2 extends SharedSQLiteStatement {
    public f1_2(w0_2 database) {
        super(database);
    }

    public abstract String b();

    @NonNull
    @Override
    protected final String createQuery() {
        return b();
    }
}
