/*
 * Hands Room's open helper the raw SQL for the two recording tables, so it can build them on a
 * fresh database file and drop them whenever it recreates the schema. The constructor forwards
 * only the version to the superclass.
 */
package delegates;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates and drops the recordings database's tables for RoomOpenHelper, which itself writes the
 * identity hash. The database needs nothing on create or open (no callbacks, no observers), and
 * schema kind 1 (saved and scheduled recordings) is the only one.
 */
public final class OpenDelegate extends RoomOpenHelper.Delegate {
    public OpenDelegate(RoomDatabase database, int version, int kind) {
        super(version);
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // SQLite has no boolean type, so fav and isChecked are INTEGER columns; AUTOINCREMENT
        // stops ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `fav` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL)");
        // Scheduled slots store only start and end times; IF NOT EXISTS makes a repeated create
        // leave existing data untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scheduled_recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL)");
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `saved_recordings`");
        db.execSQL("DROP TABLE IF EXISTS `scheduled_recordings`");
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
    }
}
