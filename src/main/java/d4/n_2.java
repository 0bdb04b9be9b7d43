package d4;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A SupportSQLiteStatement under the short names the app's DAO and adapters call. */
public final class n_2 {
    public final SupportSQLiteStatement statement;

    public n_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void l(int index, long value) {
        statement.bindLong(index, value);
    }

    public void o(int index) {
        statement.bindNull(index);
    }

    public void j(int index, String value) {
        statement.bindString(index, value);
    }

    public int D() {
        return statement.executeUpdateDelete();
    }

    public long K() {
        return statement.executeInsert();
    }
}
