/*
 * Reads and writes the saved table of a local SQLite database file. Each method opens the
 * database, runs one statement and closes it again, so no connection is held between calls. Rows
 * map to SavedEntry by column position: id, name, district, tahsil, village, type, photo.
 */
package app.main;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import db.BaseDbHelper;

import java.util.ArrayList;

public class LedgerDbHelper extends BaseDbHelper {
    public LedgerDbHelper(Context context) {
        super(context, "apnakhata.db", null, 1);
    }

    public String findIdByName(String name)
    {
        // Returned unchanged when no row matches. Otherwise the last row the cursor visits wins;
        // for example, matching rows with ids 3 then 7 give "7".
        String id="N";
        final String q = "select * from saved where name=?";

        SQLiteDatabase db = getWritableDatabase();

        // The name is bound as an argument rather than spliced into the SQL; String.valueOf turns
        // a null name into the text "null".
        Cursor cursor = db.rawQuery(q, new String[]{String.valueOf(name)});

        while (cursor.moveToNext()) {
           id= ""+ cursor.getInt(0);
        }

        cursor.close();

        db.close();

      return id;
    }


    public  ArrayList<SavedEntry> getAllEntries()
    {
        ArrayList<SavedEntry> entries = new ArrayList<SavedEntry>();
        // Highest id first, so the list reflects descending id order.
        final String q = "select * from saved order by id desc";

        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery(q, null);

        while (cursor.moveToNext()) {
            SavedEntry entry = new SavedEntry();
            // Column indexes rely on select * returning the table's columns in this order.
            entry.setId(cursor.getInt(0));
            entry.setName(cursor.getString(1));
            entry.setDistrict(cursor.getString(2));
            entry.setTahsil(cursor.getString(3));
            entry.setVillage(cursor.getString(4));
            entry.setType(cursor.getString(5));
            entry.setPhoto(cursor.getString(6));
            entries.add(entry);
        }

        cursor.close();

        db.close();

        return entries;
    }

    /**
     * Runs the caller's statement text as is, with no bound arguments and no result.
     */
    public void execSql(String q) {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL(q);

        db.close();

    }
}
