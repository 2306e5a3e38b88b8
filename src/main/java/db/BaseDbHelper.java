package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the table of saved PDFs. LedgerDbHelper reads its rows by column index, so the column
 * order is fixed: id, name, dist, tah, vil, type, photo.
 */
public class BaseDbHelper extends SQLiteOpenHelper {
    public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table saved(id integer primary key autoincrement, name text, dist text, tah text, vil text, type text, photo text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
