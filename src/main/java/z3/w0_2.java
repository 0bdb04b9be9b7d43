package z3;

import androidx.room.RoomDatabase;

/** Room's RoomDatabase under the short name the app's DAO uses, with its transaction calls. */
public abstract class w0_2 extends RoomDatabase {
    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void n() {
        setTransactionSuccessful();
    }

    public final void f() {
        endTransaction();
    }
}
