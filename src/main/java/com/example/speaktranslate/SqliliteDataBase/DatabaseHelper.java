/*
 * Stores word and meaning pairs in the single table keyboardamharic of the database keyboards.sql.
 * insertNotes writes rows from a DataSave. Rows come back as DataSave lists from AllNotes and
 * getFavorites, as one meaning from offlineList, or as a yes/no from Exists. Schema version 4 is
 * fixed in the constructor, and onUpgrade drops and recreates the table, so stored rows are lost
 * when the version changes. AllNotes, offlineList and getFavorites close the database handle once
 * they have read the cursor.
 */
package com.example.speaktranslate.SqliliteDataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "keyboards.sql";
    public static final String NOTES_TABLE_NAME = "keyboardamharic";
    public static final String NOTES_COLUMN_NAME = "word";
    public static final String NOTES_COLUMN_MEANING = "meaning";
    public static final String NOTES_COLUMN_ID = "id";
    public ArrayList<String> desc;

    public DatabaseHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing installs.
        super(context, DATABASE_NAME, null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An integer primary key is SQLite's rowid alias, so rows inserted without an id get the
        // next rowid as their id.
        db.execSQL(
                "create table keyboardamharic" +
                        "(id integer primary key unique, word text,meaning text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table must be dropped before onCreate runs, because onCreate's plain create table
        // would fail on an existing table.
        db.execSQL("DROP TABLE IF EXISTS keyboardamharic");
        onCreate(db);
    }

    public boolean insertNotes(DataSave dataSave)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // No id is put, so SQLite assigns it; the word comes from getword, which reads DataSave's
        // date field.
        contentValues.put(NOTES_COLUMN_NAME, dataSave.getword());
        contentValues.put(NOTES_COLUMN_MEANING, dataSave.getDescipton());
        Log.d("contentValu",contentValues.toString());
        db.insert("keyboardamharic", null, contentValues);
        return true;
    }

    public ArrayList<DataSave> AllNotes()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from " + NOTES_TABLE_NAME, null );
        ArrayList<DataSave> array_list = new ArrayList<DataSave>();

        // On an empty table moveToFirst is false, so the method returns an empty list, not null.
        if (res != null && res.moveToFirst()) {
            do {
                DataSave dataSave = new DataSave();
                // The id is read as text and parsed back, so a stored id of 7 comes back as the
                // string "7" and then the int 7.
                dataSave.setId(Integer.parseInt(res.getString(res.getColumnIndex(NOTES_COLUMN_ID))));
                dataSave.setword(res.getString(res.getColumnIndex(NOTES_COLUMN_NAME)));
                dataSave.setDescipton(res.getString(res.getColumnIndex(NOTES_COLUMN_MEANING)));
                array_list.add(dataSave);
            }
            while (res.moveToNext());
        }
        res.close();
        db.close();
        return array_list;
    }

    /**
     * Reports whether any row's word equals searchItem exactly; the ? placeholder binds the value.
     * SQLite's default text comparison is case-sensitive, so "Selam" does not match "selam".
     */
    public boolean Exists(String searchItem) {
        String[] columns = {
                NOTES_COLUMN_NAME
        };
        String selection = NOTES_COLUMN_NAME + " =?";
        String[] selectionArgs = {searchItem};
        String limit = "1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("keyboardamharic", columns, selection, selectionArgs, null, null, null, limit);
        // Because of the limit of "1" the count is either 0 or 1.
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }



    /**
     * Returns the meaning for word, or null when no row matches. Each matching row overwrites
     * descipton in the loop, so when a word is stored twice the meaning from the last row the
     * cursor yields is returned.
     */
    public String offlineList(String word) {
        String selectQuery = "select * from " + NOTES_TABLE_NAME + " where word=?";



        SQLiteDatabase db = this.getReadableDatabase();

        // String.valueOf turns a null word into the text "null", so a null argument searches for
        // that literal word.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(word)});
        String descipton = null;
        if (c != null && c.moveToFirst()) {
            do {
                descipton=c.getString(c.getColumnIndex(NOTES_COLUMN_MEANING));

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return  descipton;
    }

    /**
     * Runs the same query as offlineList but returns every matching row as a DataSave; the list is
     * empty when nothing matches.
     */
    public ArrayList<DataSave> getFavorites(String word) {
        String selectQuery = "select * from " + NOTES_TABLE_NAME + " where word=?";



        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(word)});
        ArrayList<DataSave> dataSaves = new ArrayList<DataSave>();
        if (c != null && c.moveToFirst()) {
            do {
                DataSave dataSave = new DataSave();
                dataSave.setId(Integer.parseInt(c.getString(c.getColumnIndex(NOTES_COLUMN_ID))));
                dataSave.setword(c.getString(c.getColumnIndex(NOTES_COLUMN_NAME)));
                dataSave.setDescipton(c.getString(c.getColumnIndex(NOTES_COLUMN_MEANING)));

                dataSaves.add(dataSave);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return dataSaves;
    }
}
