/*
 * A reusable Room shared statement whose SQL is fixed by the type code. Types 0 and 1 take the new
 * value first and the id second; for example, binding (1, 5) to type 0 sets fav to 1 on row 5.
 * Types 3 and 4 clear a whole table, and any higher code deletes scheduled rows starting before
 * the bound time.
 */
package app.recording;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecordingUpdateQuery extends SharedSQLiteStatement {
    public final int type;

    public RecordingUpdateQuery(RoomDatabase database, int type) {
        super(database);
        this.type = type;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                return "UPDATE saved_recordings SET fav = ? WHERE id =?";
            case 1:
                return "UPDATE saved_recordings SET isChecked = ? WHERE id =?";
            case 2:
                return "UPDATE saved_recordings SET isChecked = ?";
            case 3:
                return "DELETE FROM saved_recordings";
            case 4:
                return "DELETE FROM scheduled_recordings";
            default:
                return "DELETE FROM scheduled_recordings WHERE start_time < ?";
        }
    }
}
