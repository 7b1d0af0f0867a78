/*
 * Keeps the app's saved translation data in one SQLite database file with five tables: bookmarks,
 * saved text translations, recent voice translations, saved voice translations and saved voice
 * typing entries. Table and column names live in public static strings that both the CREATE
 * statements in onCreate and the insert, read and delete methods use. Renaming a constant
 * therefore changes the schema only for new database files and can break reads on existing ones.
 * Each insert method opens the writable database, fills ContentValues and adds one row. Each
 * getAll method reads a whole table into BookMarksModelClass objects, and each delete method
 * removes one row by _id and then closes the helper's connection.
 */
package com.example.speaktranslate.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * The database file name; checkDataBase also probes this name under DB_PATH, and copyDataBase
     * reads an asset with the same name.
     */
    public static String DataBaseName = "bookmarks";
    public static String TableName = "bookmarks_table";
    public static String TableSaved = "saved_table";
    public static String TableVoiceTranslationSaved = "table_vt_saved";
    public static String TableVoiceTranslationRecent = "table_vt_recent";
    public static String TableVoiceTypingSaved = "table_vtyping_saved";


    /**
     * Several id constants hold the same "_id" string, so the delete methods can use SAVED_ID
     * against every table's primary key.
     */
    public static String SAVED_ID = "_id";
    public static String BOOKMARK_ID = "_id";
    public static String BOOKMARK_TITLE = "bookmark_title";
    public static String BOOKMARK_URL = "bookmark_url";
    public static String Outputlanguage = "output_language";
    public static String Outputword = "llll";
    public static String InputFlagPos = "inputflag_pos";
    public static String OutputFlagPos = "outputflag_pos";
    public static String LANGUAGE_OUTPUT = "language_output";
    public static String LANGIAGE_INPUT = "languge_input";
    public static String InputText = "input_text";
    public static String OutputText = "output_text";

    public static String vtrecent_ID = "_id";
    public static String vt_LANGUAGE_OUTPUT = "vt_language_output";
    public static String vt_LANGIAGE_INPUT = "vt_languge_input";
    public static String vt_InputText = "vt_input_text";
    public static String vt_OutputText = "vt_output_text";

    /**
     * These strings equal the vt_ ones above, so the recent and saved voice translation tables
     * have identical column layouts.
     */
    public static String vtsaved_ID = "_id";
    public static String vtsaved_LANGUAGE_OUTPUT = "vt_language_output";
    public static String vtsaved_LANGIAGE_INPUT = "vt_languge_input";
    public static String vtsaved_InputText = "vt_input_text";
    public static String vtsaved_OutputText = "vt_output_text";

    /**
     * The voice typing columns reuse "vt_languge_input" and "vt_input_text", which is why
     * insertVTypingSaved can key its values with the vtsaved_ constants.
     */
    public static String voicetyping_ID = "_id";
    public static String voicetyping_LANGIAGE_INPUT = "vt_languge_input";
    public static String voicetyping_InputText = "vt_input_text";


    /**
     * Held for the Toast in insertVTypingSaved and the asset access in copyDataBase.
     */
    Context k_context = null;
    Boolean openDb = true;
    String DB_PATH = null;
    private SQLiteDatabase myDataBase;

    public DBHelper(Context context) {
        // Version 1: onCreate runs when the file does not exist yet, and onUpgrade runs only if
        // this number is raised above the one stored in the file.
        super(context, DataBaseName, null, 1);
        // The app's private databases directory, built from the package name; only checkDataBase
        // and copyDataBase use it.
        DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        this.k_context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes _id an alias for the rowid, so inserts that leave it out get
        // an auto-assigned id, which the delete methods later match.
        db.execSQL("CREATE TABLE " + TableName + "("
                + BOOKMARK_ID + " INTEGER PRIMARY KEY," + BOOKMARK_TITLE
                + " TEXT," + BOOKMARK_URL + " TEXT," + Outputlanguage + " TEXT," + Outputword + " TEXT," + InputFlagPos + " TEXT," + OutputFlagPos + " TEXT);");
        db.execSQL("CREATE TABLE " + TableSaved + "("
                + SAVED_ID + " INTEGER PRIMARY KEY," + LANGIAGE_INPUT
                + " TEXT," + LANGUAGE_OUTPUT + " TEXT," + InputText + " TEXT," + OutputText + " TEXT);");

        db.execSQL("CREATE TABLE " + TableVoiceTranslationRecent + "("+ vtrecent_ID + " INTEGER PRIMARY KEY,"
                + vt_LANGIAGE_INPUT + " TEXT," + vt_LANGUAGE_OUTPUT + " TEXT," + vt_InputText + " TEXT," + vt_OutputText + " TEXT);");

        db.execSQL("CREATE TABLE " + TableVoiceTranslationSaved + "("
                + vtsaved_ID + " INTEGER PRIMARY KEY," + vtsaved_LANGIAGE_INPUT
                + " TEXT," + vtsaved_LANGUAGE_OUTPUT + " TEXT," + vtsaved_InputText + " TEXT," + vtsaved_OutputText + " TEXT);");

        db.execSQL("CREATE TABLE " + TableVoiceTypingSaved + "("
                + voicetyping_ID + " INTEGER PRIMARY KEY," + voicetyping_LANGIAGE_INPUT
                + " TEXT," + voicetyping_InputText+ " TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops a table named contacts if present and then reruns the CREATE statements from
        // onCreate on the same connection.
        db.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(db);
    }

    /**
     * The first getWritableDatabase call creates the file and runs onCreate. insert's row id, or
     * -1 on failure, is discarded, so the method returns true whatever happens.
     */
    public boolean insertBookmark(String title, String url, String language, String word, String inflag, String outflag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BOOKMARK_TITLE, title);
        contentValues.put(BOOKMARK_URL, url);
        contentValues.put(Outputlanguage, language);
        contentValues.put(Outputword, word);
        contentValues.put(InputFlagPos, inflag);
        contentValues.put(OutputFlagPos, outflag);
        db.insert(TableName, null, contentValues);
        return true;
    }

    public boolean saveTranslation(String lginput, String lgoutput, String text, String output) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(LANGIAGE_INPUT, lginput);
        contentValues.put(LANGUAGE_OUTPUT, lgoutput);
        contentValues.put(InputText, text);
        contentValues.put(OutputText, output);
        db.insert(TableSaved, null, contentValues);
        return true;
    }

    public boolean insertVTRecent(String lginput, String lgoutput, String text, String output) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(vt_LANGIAGE_INPUT, lginput);
        contentValues.put(vt_LANGUAGE_OUTPUT, lgoutput);
        contentValues.put(vt_InputText, text);
        contentValues.put(vt_OutputText, output);
        db.insert(TableVoiceTranslationRecent, null, contentValues);
        return true;
    }
    public boolean insertVTSaved(String lginput, String lgoutput, String text, String output) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(vtsaved_LANGIAGE_INPUT, lginput);
        contentValues.put(vtsaved_LANGUAGE_OUTPUT, lgoutput);
        contentValues.put(vtsaved_InputText, text);
        contentValues.put(vtsaved_OutputText, output);
        db.insert(TableVoiceTranslationSaved, null, contentValues);
        return true;
    }
    /**
     * The row goes into the voice typing table with only language and text. The Toast needs a
     * thread with a Looper, normally the main thread, and k_context must be non-null.
     */
    public boolean insertVTypingSaved(String lginput, String text) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(vtsaved_LANGIAGE_INPUT, lginput);
        contentValues.put(vtsaved_InputText, text);
        db.insert(TableVoiceTypingSaved, null, contentValues);
        Toast.makeText(k_context, "saved", Toast.LENGTH_SHORT).show();
        return true;
    }



    /**
     * Reads the rows in whatever order SQLite returns them, since there is no ORDER BY. On an
     * empty table, moveToFirst fails and isAfterLast is already true, so the loop is skipped and
     * an empty list is returned. The cursor is closed, but the database connection stays open.
     */
    public ArrayList<BookMarksModelClass> getAllCotacts() {
        ArrayList<BookMarksModelClass> array_list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TableName, null);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            BookMarksModelClass obj = new BookMarksModelClass();
            obj.setiD(res.getInt(res.getColumnIndex(BOOKMARK_ID)));
            obj.setTitle(res.getString(res.getColumnIndex(BOOKMARK_TITLE)));
            obj.setUrl(res.getString(res.getColumnIndex(BOOKMARK_URL)));
            obj.setOutputlanguage(res.getString(res.getColumnIndex(Outputlanguage)));
            obj.setOutputword(res.getString(res.getColumnIndex(Outputword)));
            obj.setInputflagpos(res.getString(res.getColumnIndex(InputFlagPos)));
            obj.setOutputflagpos(res.getString(res.getColumnIndex(OutputFlagPos)));
            array_list.add(obj);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Same cursor walk as getAllCotacts, but it fills the saved* fields of each model object
     * instead of the bookmark fields.
     */
    public ArrayList<BookMarksModelClass> getAllSavedTranslations() {
        ArrayList<BookMarksModelClass> array_list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TableSaved, null);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            BookMarksModelClass obj = new BookMarksModelClass();
            obj.setsavediD(res.getInt(res.getColumnIndex(SAVED_ID)));
            obj.setSavedinputlanguage(res.getString(res.getColumnIndex(LANGIAGE_INPUT)));
            obj.setSavedoutputlanguage(res.getString(res.getColumnIndex(LANGUAGE_OUTPUT)));
            obj.setsavedinputxt(res.getString(res.getColumnIndex(InputText)));
            obj.setSavedoutputxt(res.getString(res.getColumnIndex(OutputText)));
            array_list.add(obj);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Fills the same saved* fields as getAllSavedTranslations, so callers can treat text and voice
     * translation rows alike.
     */
    public ArrayList<BookMarksModelClass> getAllRecentVoiceTranslations() {
        ArrayList<BookMarksModelClass> array_list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TableVoiceTranslationRecent, null);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            BookMarksModelClass obj = new BookMarksModelClass();
            obj.setsavediD(res.getInt(res.getColumnIndex(vtrecent_ID)));
            obj.setSavedinputlanguage(res.getString(res.getColumnIndex(vt_LANGIAGE_INPUT)));
            obj.setSavedoutputlanguage(res.getString(res.getColumnIndex(vt_LANGUAGE_OUTPUT)));
            obj.setsavedinputxt(res.getString(res.getColumnIndex(vt_InputText)));
            obj.setSavedoutputxt(res.getString(res.getColumnIndex(vt_OutputText)));
            array_list.add(obj);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
    public ArrayList<BookMarksModelClass> getAllSavedVoiceTranslations() {
        ArrayList<BookMarksModelClass> array_list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TableVoiceTranslationSaved, null);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            BookMarksModelClass obj = new BookMarksModelClass();
            obj.setsavediD(res.getInt(res.getColumnIndex(vtsaved_ID)));
            obj.setSavedinputlanguage(res.getString(res.getColumnIndex(vtsaved_LANGIAGE_INPUT)));
            obj.setSavedoutputlanguage(res.getString(res.getColumnIndex(vtsaved_LANGUAGE_OUTPUT)));
            obj.setsavedinputxt(res.getString(res.getColumnIndex(vtsaved_InputText)));
            obj.setSavedoutputxt(res.getString(res.getColumnIndex(vtsaved_OutputText)));
            array_list.add(obj);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
    /**
     * Only the id and two text columns exist in this table, so each object gets three values.
     */
    public ArrayList<BookMarksModelClass> getAllSavedVoiceTyping() {
        ArrayList<BookMarksModelClass> array_list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TableVoiceTypingSaved, null);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            BookMarksModelClass obj = new BookMarksModelClass();
            obj.setsavediD(res.getInt(res.getColumnIndex(voicetyping_ID)));
            obj.setSavedinputlanguage(res.getString(res.getColumnIndex(voicetyping_LANGIAGE_INPUT)));
            obj.setSavedoutputlanguage(res.getString(res.getColumnIndex(voicetyping_InputText)));
            array_list.add(obj);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }


    /**
     * The int id is concatenated into the SQL. For example, id 7 gives "delete from
     * bookmarks_table where _id=7". An id with no row deletes nothing and raises no error.
     */
    public void deleteBookmark(int id) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from " + TableName + " where " + BOOKMARK_ID + "=" + id);

        // Closes the helper's shared connection; the next getReadableDatabase or
        // getWritableDatabase call on this helper reopens it.
        db.close();

    }

    public void deleteSavedTranslation(int id) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from " + TableSaved + " where " + SAVED_ID + "=" + id);

        db.close();

    }

    public void deleteSavedVtRecent(int id) {

        SQLiteDatabase db = this.getWritableDatabase();

        // SAVED_ID is "_id", the same string as vtrecent_ID, so this matches the recent table's
        // key.
        db.execSQL("delete from " + TableVoiceTranslationRecent + " where " + SAVED_ID + "=" + id);

        db.close();

    }
    public void deleteVoiceTranslationSaved(int id) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from " + TableVoiceTranslationSaved + " where " + SAVED_ID + "=" + id);

        db.close();

    }
    public void deleteVoiceTyping(int id) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from " + TableVoiceTypingSaved + " where " + SAVED_ID + "=" + id);

        db.close();

    }


    /**
     * Tries a read-only open of DB_PATH plus the file name. A SQLiteException leaves checkDB null,
     * so a missing or unreadable file yields false. Otherwise the probe connection is closed and
     * true is returned.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DataBaseName;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Streams the asset named DataBaseName into the file at DB_PATH, overwriting it, in 1024-byte
     * chunks. It does nothing when k_context is null, and an IOException from opening, reading or
     * writing propagates to the caller.
     */
    private void copyDataBase() throws IOException {
        if (k_context != null) {
            InputStream myInput = k_context.getAssets().open(DataBaseName);
            String outFileName = DB_PATH + DataBaseName;
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // length bytes actually read, so a short final chunk is not padded.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
    }


}
