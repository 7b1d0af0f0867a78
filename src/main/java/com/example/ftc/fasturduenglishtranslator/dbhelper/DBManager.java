/*
 * Stores translation history and favorites in a local SQLite file named "translation", which
 * starts as a copy of a bundled asset. createDataBase decides from a version number kept in
 * SettingsSharedPref whether to overwrite the file from assets. The recent and favorite tables are
 * created on first insert, checked through isTableExists against sqlite_master. Each data method
 * gets its own database from the shared DatabaseHelper and closes it after the operation; the
 * helper reopens it on the next call. Rows are returned as TranslationModel objects, and most
 * write failures are swallowed without reaching the caller.
 */
package com.example.ftc.fasturduenglishtranslator.dbhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import androidx.annotation.RequiresApi;

import com.example.speaktranslate.datamodel.TranslationModel;
import com.example.speaktranslate.preferences.SettingsSharedPref;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Wraps one SQLiteOpenHelper and maps rows of the two tables to and from TranslationModel.
 */
@SuppressLint("SimpleDateFormat")
public class DBManager {
    /**
     * Used both as the file name under the app's database directory and as the asset name read in
     * copyDataBase, so the two must stay identical.
     */
    private static final String DATABASE_NAME = "translation";
    /**
     * Given to the helper and compared with the version stored in preferences; createDataBase
     * stores this value plus one after a copy.
     */
    private static final int DATABASE_VERSION = 1;

    private SQLiteDatabase db;
    private final Context context;

    private DatabaseHelper DBHelper;

    /**
     * Both table names are concatenated directly into SQL, and neither table is created by the
     * helper.
     */
    private String TBL_FAVORITES = "fav_table";

    private String TBL_RECENTS = "recent_table";

    public static final String FLD_ID = "id";
    public static final String FLD_WORD = "word";

    public static final String FLD_DATE = "date";

    public static final String FLD_TIME = "time";
    public static final String FLD_TRANSLATION = "translation";
    public static final String FLD_LANGUAGETO = "language_to";
    public static final String FLD_LANGUAGEFROM = "language_from";

    /**
     * onCreate and onUpgrade do nothing, so the helper only opens the file; the schema comes from
     * the copied asset or from the CREATE TABLE statements in addRecent and addFavorite.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    //---opens the database---
    public DBManager open() throws SQLException {
        // Keeps the database in the field, but the data methods below fetch their own database
        // from the helper instead of using this one.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---
    public void close() {
        DBHelper.close();
    }

    /**
     * Only builds the helper; no database file is opened or created until a method asks for one.
     */
    public DBManager(Context context) {
        this.context = context;
        DBHelper = new DatabaseHelper(context);
    }

    // Copies the bundled database from assets when it is missing or its stored version is outdated.
    public void createDataBase() throws IOException {
        // Constructed with the context before the static chkDbVersion and setDbVersion calls
        // below.
        new SettingsSharedPref(context);
        boolean dbExist = checkDataBase();
        int dbVersion = SettingsSharedPref.chkDbVersion();
        if (dbExist) {
            // Example: with a stored version of 1 the asset is copied and 2 is stored, so a later
            // call finds the file present with version 2 and copies nothing.
            if (dbVersion <= DATABASE_VERSION) {
                copyDataBase();
                SettingsSharedPref.setDbVersion(DATABASE_VERSION + 1);
            } else if (DATABASE_VERSION > dbVersion) {
                SettingsSharedPref.setDbVersion(DATABASE_VERSION + 1);
            }
        } else {
            // Makes the helper create an empty database file and its directory, so the
            // FileOutputStream in copyDataBase has a path to write to; the copy then overwrites
            // that file.
            DBHelper.getReadableDatabase();
            try {
                copyDataBase();
                SettingsSharedPref.setDbVersion(DATABASE_VERSION + 1);
            } catch (IOException e) {
                // A failed copy on first install is rethrown as an Error rather than the declared
                // IOException.
                throw new Error("Error copying database");
            }
        }
    }


    /**
     * Treats the database as present only if it opens read-only; any SQLiteException, such as a
     * missing file, yields false.
     */
    private boolean checkDataBase() {
        SQLiteDatabase tempDB = null;
        try {
            tempDB = SQLiteDatabase.openDatabase(
                    context.getDatabasePath(DATABASE_NAME).getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException sqle) {
        }
        if (tempDB != null)
            tempDB.close();
        return tempDB != null;
    }

    public void copyDataBase() throws IOException {
        String dbPath = context.getDatabasePath(DATABASE_NAME).getPath();
        // Overwrites the database file with the bundled asset of the same name, replacing any rows
        // it held.
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        OutputStream myOutput = new FileOutputStream(dbPath);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns 0 or -1 at end of stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void addRecent(TranslationModel model) {

        // Creates the recent table on first use with an auto-increment id; a failed CREATE is
        // ignored and the insert below is still attempted.
        if (!isTableExists(TBL_RECENTS)) {
            try {
                String createRecentTable = "CREATE TABLE " + TBL_RECENTS + "(" + FLD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + FLD_WORD + " TEXT," + FLD_TRANSLATION + " TEXT," + FLD_LANGUAGETO + " TEXT," + FLD_LANGUAGEFROM + " TEXT)";
                SQLiteDatabase db = this.DBHelper.getWritableDatabase();
                db.execSQL(createRecentTable);
                db.close();
            } catch (Exception e) {
            }
        }
        try {
            // Parameters follow the column order written here (from, then to), not the order of
            // the table definition.
            String insert = "INSERT INTO " + TBL_RECENTS + "(" + FLD_WORD + "," + FLD_TRANSLATION + "," + FLD_LANGUAGEFROM + "," + FLD_LANGUAGETO + ") VALUES(?,?,?,?)";
            SQLiteDatabase db = this.DBHelper.getWritableDatabase();
            db.execSQL(insert, new Object[]{model.getWord(), model.getTranslation(),
                    String.valueOf(model.getLanguageFrom()), String.valueOf(model.getLanguageTo())});
            db.close();
        } catch (Exception e) {
        }
    }

    /**
     * Empties the table but keeps it; errors such as a missing table are caught and discarded.
     */
    public void clearRecent() {
        try {
            String delete = "delete from " + this.TBL_RECENTS;
            SQLiteDatabase db = this.DBHelper.getWritableDatabase();
            db.execSQL(delete);
            db.close();
        } catch (Exception e) {
            String es = e.toString();
        }
    }

    /**
     * Same as clearRecent, but for favorites, which also lose their time and date columns' data.
     */
    public void clearFavorite() {
        try {
            String delete = "delete from " + this.TBL_FAVORITES;
            SQLiteDatabase db = this.DBHelper.getWritableDatabase();
            db.execSQL(delete);
            db.close();
        } catch (Exception e) {
            String es = e.toString();

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void addFavorite(TranslationModel model) {
        // Favorites add time and date columns; deleteFavorite, update and getSingleFavorites use
        // them to pick out a row.
        if (!isTableExists(TBL_FAVORITES)) {
            try {
                String createFavTable = "CREATE TABLE " + TBL_FAVORITES + "(" + FLD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + FLD_WORD + " TEXT," + FLD_TRANSLATION + " TEXT," + FLD_LANGUAGETO + " TEXT," + FLD_LANGUAGEFROM + " TEXT," + FLD_TIME + " TEXT," + FLD_DATE + " TEXT)";
                SQLiteDatabase db = this.DBHelper.getWritableDatabase();
                db.execSQL(createFavTable);
                db.close();
            } catch (Exception e) {
            }
        }
        try {

            String insert = "INSERT INTO " + TBL_FAVORITES + "(" + FLD_WORD + "," + FLD_TRANSLATION + "," + FLD_LANGUAGEFROM + "," + FLD_LANGUAGETO + "," + FLD_TIME + "," + FLD_DATE + ") VALUES(?,?,?,?,?,?)";
            SQLiteDatabase db = this.DBHelper.getWritableDatabase();
            db.execSQL(insert, new Object[]{model.getWord(), model.getTranslation(),
                    String.valueOf(model.getLanguageFrom()), String.valueOf(model.getLanguageTo()),
                    String.valueOf(model.getTime()), String.valueOf(model.getDate())});
            db.close();
        } catch (Exception e) {
        }
    }

    /**
     * Removes only rows where word, date and time all match; date and time go through
     * String.valueOf just as addFavorite stored them, so the compared texts line up.
     */
    public void deleteFavorite(TranslationModel model) {
        try {
            String delete = "delete from " + TBL_FAVORITES + " where " +
                    FLD_WORD + "=?" + " and " +
                    FLD_DATE + " =?" + " and " +
                    FLD_TIME + " =?";
            SQLiteDatabase db = this.DBHelper.getWritableDatabase();
            db.execSQL(delete, new Object[]{model.getWord(),
                    String.valueOf(model.getDate()), String.valueOf(model.getTime())});
            db.close();
        } catch (Exception e) {
            String es = e.toString();
        }
    }

    /**
     * Unlike getAllFavorites, this does not call isTableExists first, so the recent table must
     * already have been created by addRecent.
     */
    public ArrayList<TranslationModel> getAllRecents() {
        String sql = "select * from " + this.TBL_RECENTS;
        SQLiteDatabase db = this.DBHelper.getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);

        ArrayList<TranslationModel> modelList = new ArrayList<>();
        if (c != null && c.moveToFirst()) {
            do {
                TranslationModel model = new TranslationModel();
                // The id is read as text and parsed back to an int.
                model.setId(Integer.parseInt(c.getString(c.getColumnIndex(FLD_ID))));
                model.setWord(c.getString(c.getColumnIndex(FLD_WORD)));
                model.setTranslation(c.getString(c.getColumnIndex(FLD_TRANSLATION)));
                model.setLanguageFrom(c.getString(c.getColumnIndex(FLD_LANGUAGEFROM)));
                model.setLanguageTo(c.getString(c.getColumnIndex(FLD_LANGUAGETO)));
                modelList.add(model);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return modelList;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public ArrayList<TranslationModel> getAllFavorites() {
        // Returns an empty list when the table is missing; an exception during reading returns the
        // rows gathered so far.
        if (isTableExists(TBL_FAVORITES)) {
            ArrayList<TranslationModel> modelList = new ArrayList<>();
            try {
                String sql = "select * from " + TBL_FAVORITES;
                SQLiteDatabase db = this.DBHelper.getReadableDatabase();
                Cursor c = db.rawQuery(sql, null);

                if (c != null && c.moveToFirst()) {
                    do {
                        TranslationModel model = new TranslationModel();
                        model.setId(Integer.parseInt(c.getString(c.getColumnIndex(FLD_ID))));
                        model.setWord(c.getString(c.getColumnIndex(FLD_WORD)));
                        model.setTranslation(c.getString(c.getColumnIndex(FLD_TRANSLATION)));
                        model.setLanguageFrom(c.getString(c.getColumnIndex(FLD_LANGUAGEFROM)));
                        model.setLanguageTo(c.getString(c.getColumnIndex(FLD_LANGUAGETO)));
                        model.setTime(c.getString(c.getColumnIndex(FLD_TIME)));
                        model.setDate(c.getString(c.getColumnIndex(FLD_DATE)));
                        modelList.add(model);
                    } while (c.moveToNext());
                }
                c.close();
                db.close();
            } catch (Exception e) {
            }
            return modelList;
        }
        return new ArrayList<>();
    }

    /**
     * Loops over all matches, keeping only the last, and returns an empty TranslationModel when
     * none match.
     */
    public TranslationModel getSingleFavorites(String date, String time) {
        String sql = "select * from " + TBL_FAVORITES + " where " +
                FLD_DATE + " =?" + " and " +
                FLD_TIME + " =?";
        SQLiteDatabase db = this.DBHelper.getReadableDatabase();
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(date), String.valueOf(time)});
        TranslationModel model = new TranslationModel();

        if (c != null && c.moveToFirst()) {
            do {
                model = new TranslationModel();
                model.setId(Integer.parseInt(c.getString(c.getColumnIndex(FLD_ID))));
                model.setWord(c.getString(c.getColumnIndex(FLD_WORD)));
                model.setTranslation(c.getString(c.getColumnIndex(FLD_TRANSLATION)));
                model.setLanguageFrom(c.getString(c.getColumnIndex(FLD_LANGUAGEFROM)));
                model.setLanguageTo(c.getString(c.getColumnIndex(FLD_LANGUAGETO)));
                model.setTime(c.getString(c.getColumnIndex(FLD_TIME)));
                model.setDate(c.getString(c.getColumnIndex(FLD_DATE)));
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return model;
    }

    /**
     * Rewrites the word of the favorite found by time and date, then re-queries to report whether
     * a row with that word, time and date now exists.
     */
    public boolean update(TranslationModel model) {
        boolean isUpdated = false;

        String word = model.getWord();
        String time = String.valueOf(model.getTime());
        String date = String.valueOf(model.getDate());

        String query = "UPDATE " + TBL_FAVORITES + " SET " +
                FLD_WORD + "=? " +
                "WHERE " + FLD_TIME + "=?" + " and " +
                FLD_DATE + "=?";

        SQLiteDatabase db = this.DBHelper.getWritableDatabase();
        db.execSQL(query, new Object[]{word, time, date});
        db.close();

        String sql = "select * from " + TBL_FAVORITES + " where " +
                FLD_WORD + "=?" + " and " +
                FLD_TIME + "=?" + " and " +
                FLD_DATE + "=?";
        SQLiteDatabase slb = this.DBHelper.getReadableDatabase();
        Cursor c = slb.rawQuery(sql, new String[]{word, time, date});
        // True whenever such a row exists afterwards, including when the word was already the
        // same.
        if (c.getCount() > 0) {
            isUpdated = true;
        }
        c.close();
        slb.close();
        return isUpdated;

    }

    /**
     * A table exists when sqlite_master lists its name; try-with-resources closes the cursor, but
     * the database itself is left open here.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean isTableExists(String tableName) {
        SQLiteDatabase db = this.DBHelper.getReadableDatabase();
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
        try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(tableName)})) {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches the word exactly and ignores date and time, so any favorite with this word counts.
     */
    public boolean isFavorite(String word) {
        String word1 = word.toString();
        boolean isFavorite = false;
        String sql = "select * from " + TBL_FAVORITES + " where " + FLD_WORD + "=?";
        SQLiteDatabase slb = this.DBHelper.getReadableDatabase();
        Cursor c = slb.rawQuery(sql, new String[]{word1});
        if (c.getCount() > 0) {
            isFavorite = true;
        }
        c.close();
        slb.close();
        return isFavorite;
    }
}
