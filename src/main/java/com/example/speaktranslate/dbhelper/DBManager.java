/*
 * Keeps a translation app's recent and favorite entries in an SQLite database that ships as an
 * asset and is copied onto the device's database path. createDataBase uses the file's presence and
 * a version number kept in SettingsSharedPref to decide whether to copy the asset over the
 * database file. The insert, delete, update and query methods then work on two tables through the
 * shared SQLiteOpenHelper. Each of them gets a database from the helper, runs one statement or
 * query, and closes it before returning. Rows are mapped to and from TranslationModel by column
 * name.
 */
package com.example.speaktranslate.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.speaktranslate.datamodel.TranslationModel;
import com.example.speaktranslate.preferences.SettingsSharedPref;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager {
	private static final String DATABASE_NAME = "translation";
	/**
	 * The helper passes this version to SQLiteOpenHelper, and createDataBase stores this value
	 * plus one after each copy, so a stored version above it means the asset has already been
	 * copied.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Table names are concatenated into the SQL text, and only values go through ? placeholders,
	 * so these must stay valid SQL identifiers.
	 */
	private String TBL_RECENTS = "recent_table";
	private String TBL_FAVORITES = "fav_table";
	
	/**
	 * Column names used to read cursor rows; getColumnIndex returns -1 for a name missing from the
	 * result, so these must match the columns of the copied database.
	 */
	public static final String FLD_ID = "id";
	public static final String FLD_WORD = "word";
	public static final String FLD_TRANSLATION = "translation";
	public static final String FLD_LANGUAGEFROM = "language_from";
	public static final String FLD_LANGUAGETO = "language_to";
	public static final String FLD_TIME = "time";
	public static final String FLD_DATE = "date";

	private DatabaseHelper DBHelper;
	/**
	 * Set only by open(); every other method below gets its database from DBHelper directly.
	 */
	private SQLiteDatabase db;
	private final Context context;

	/**
	 * Creates no tables and runs no migration; the tables the queries use exist only in the asset
	 * file that copyDataBase writes.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			
		}
	}

	public DBManager(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	/**
	 * Returns this so construction and opening can be chained.
	 */
	public DBManager open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		DBHelper.close();
	}

	/**
	 * Must run before the table methods so that the database file holds the asset's tables. Worked
	 * case: with the file present and a stored version of 1, 1 <= 1, so the asset is copied and 2
	 * is stored; on the next run 2 > 1, no branch copies, and the existing data stays.
	 */
	public void createDataBase() throws java.io.IOException {
		// The new instance is not kept; the version is then read and written through static
		// methods.
		new SettingsSharedPref(context);
		boolean dbExist = checkDataBase();
		int oldDb = SettingsSharedPref.chkDbVersion();
		int newDb = DATABASE_VERSION;

		if (dbExist) {
			if (oldDb <= DATABASE_VERSION)
			{
				copyDataBase();
				SettingsSharedPref.setDbVersion(DATABASE_VERSION + 1);
			} else if (newDb > oldDb) {
				SettingsSharedPref.setDbVersion(DATABASE_VERSION + 1);
			}

		} else {
			// Opening the database first creates the database directory and an empty file. It is
			// closed again, so no cached connection outlives the copy that overwrites that file.
			DBHelper.getReadableDatabase().close();
			try {
				copyDataBase();
				SettingsSharedPref.setDbVersion(DATABASE_VERSION + 1);
			} catch (IOException e) {
				// A copy failure on first install is rethrown as java.lang.Error, which callers
				// catching IOException will not catch.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Reports whether a database file at the app's database path opens read-only; a missing or
	 * unreadable file makes openDatabase throw SQLiteException, which leaves checkDB null and the
	 * result false.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	/**
	 * Overwrites the file at the database path byte for byte with the asset of the same name, 1024
	 * bytes at a time; read returns -1 at the end of the asset, which ends the loop.
	 */
	public void copyDataBase() throws IOException {
		String path = context.getDatabasePath(DATABASE_NAME).getPath();

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(path);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	///////////////// recents
	public void addRecent(TranslationModel objRecent) {

		// Only the four text columns are set; time and date are not written for recents, and
		// getAllRecents does not read them.
		String insert_recent = "INSERT INTO " + TBL_RECENTS + "(word,translation,language_from,language_to) "
				+ "VALUES(?,?,?,?)";
		SQLiteDatabase db = DBHelper.getWritableDatabase();
		db.execSQL(insert_recent, new Object[] { objRecent.getWord(), objRecent.getTranslation(),
				objRecent.getLanguageFrom(), objRecent.getLanguageTo() });
		db.close();
	}
	///////////////// clear recents
	public void clearRecent() {

		// Removes every row in the recents table; the table itself stays.
		String clear_recent = "delete from " + TBL_RECENTS;
		SQLiteDatabase db = DBHelper.getWritableDatabase();
		db.execSQL(clear_recent);
		db.close();
	}
	///////////////// clear Favorites
		public void clearFavorite() {

			String clear_favorite = "delete from " + TBL_FAVORITES;
			SQLiteDatabase db = DBHelper.getWritableDatabase();
			db.execSQL(clear_favorite);
			db.close();
		}

	// ///////////////////// Add to favorite //////////////
	public void addFavorite(TranslationModel objFavorite) {
		// Favorites also store time and date, which deleteFavorite, getSingleFavorites and update
		// use to identify an entry.
		String insert_fevorite = "INSERT INTO " + TBL_FAVORITES + "(word,translation,language_from,language_to,time,date) VALUES(?,?,?,?,?,?)";

		SQLiteDatabase dbf = DBHelper.getWritableDatabase();
		dbf.execSQL(insert_fevorite, new Object[] { objFavorite.getWord(),
				objFavorite.getTranslation(),
				objFavorite.getLanguageFrom(),
				objFavorite.getLanguageTo(),
				objFavorite.getTime(),
				objFavorite.getDate() });
		dbf.close();
	}

	////////////////////// delete from favorite ////////////////
	public void deleteFavorite(TranslationModel objFavorite) {
		// Removes every row whose word, date and time all match, so duplicates added with the same
		// values go together.
		String deleteFav = "delete from " + TBL_FAVORITES + " where word=? and date =? and time =?";
		SQLiteDatabase db = DBHelper.getWritableDatabase();
		db.execSQL(deleteFav, new Object[] { objFavorite.getWord(), objFavorite.getDate(), objFavorite.getTime() });
		db.close();
	}

	///////////////////// getAll Recents ///////////////
	public ArrayList<TranslationModel> getAllRecents() {
		String selectQuery = "select * from " + TBL_RECENTS;
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		ArrayList<TranslationModel> AlTranslations = new ArrayList<TranslationModel>();

		// For an empty table moveToFirst returns false, so an empty list is returned rather than
		// null.
		if (c != null && c.moveToFirst()) {
			do {

				TranslationModel objTranslations = new TranslationModel();
				objTranslations.setId(Integer.parseInt(c.getString(c.getColumnIndex(FLD_ID))));
				objTranslations.setWord(c.getString(c.getColumnIndex(FLD_WORD)));
				objTranslations.setTranslation(c.getString(c.getColumnIndex(FLD_TRANSLATION)));
				objTranslations.setLanguageFrom(c.getString(c.getColumnIndex(FLD_LANGUAGEFROM)));
				objTranslations.setLanguageTo(c.getString(c.getColumnIndex(FLD_LANGUAGETO)));

				AlTranslations.add(objTranslations);

			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return AlTranslations;
	}

	//////////////// get all favorite //////////////////
	public ArrayList<TranslationModel> getAllFavorites() {
		String selectQueryFev = "select * from " + TBL_FAVORITES;
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		Cursor c = db.rawQuery(selectQueryFev, null);

		ArrayList<TranslationModel> AlTranslationsFav = new ArrayList<TranslationModel>();

		if (c != null && c.moveToFirst()) {
			do {

				TranslationModel objTranslations = new TranslationModel();
				objTranslations.setId(Integer.parseInt(c.getString(c
						.getColumnIndex(FLD_ID))));
				objTranslations.setWord(c.getString(c.getColumnIndex(FLD_WORD)));
				objTranslations.setTranslation(c.getString(c.getColumnIndex(FLD_TRANSLATION)));
				objTranslations.setLanguageFrom(c.getString(c.getColumnIndex(FLD_LANGUAGEFROM)));
				objTranslations.setLanguageTo(c.getString(c.getColumnIndex(FLD_LANGUAGETO)));
				objTranslations.setTime(c.getString(c.getColumnIndex(FLD_TIME)));
				objTranslations.setDate(c.getString(c.getColumnIndex(FLD_DATE)));

				AlTranslationsFav.add(objTranslations);

			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return AlTranslationsFav;
	}
	
	//////////////// get Single favorite //////////////////
		public TranslationModel getSingleFavorites(String date,String time) {
			String selectQueryFev = "select * from " + TBL_FAVORITES +" where date =? and time =?";
			SQLiteDatabase db = DBHelper.getReadableDatabase();
			Cursor c = db.rawQuery(selectQueryFev, new String[] { date, time });

			// If no row matches, this empty model is returned instead of null; if several match,
			// the loop overwrites it and the last row read wins.
			TranslationModel objTranslations = new TranslationModel();

			if (c != null && c.moveToFirst()) {
				do {

					objTranslations = new TranslationModel();
					objTranslations.setId(Integer.parseInt(c.getString(c
							.getColumnIndex(FLD_ID))));
					objTranslations.setWord(c.getString(c.getColumnIndex(FLD_WORD)));
					objTranslations.setTranslation(c.getString(c.getColumnIndex(FLD_TRANSLATION)));
					objTranslations.setLanguageFrom(c.getString(c.getColumnIndex(FLD_LANGUAGEFROM)));
					objTranslations.setLanguageTo(c.getString(c.getColumnIndex(FLD_LANGUAGETO)));
					objTranslations.setTime(c.getString(c.getColumnIndex(FLD_TIME)));
					objTranslations.setDate(c.getString(c.getColumnIndex(FLD_DATE)));
					


				} while (c.moveToNext());
			}
			c.close();
			db.close();
			return objTranslations;
		}

	public boolean update(TranslationModel objTranslationModel)
	{
		String word = objTranslationModel.getWord();
		// Rows are matched by time and date only, so every favorite sharing that pair gets the new
		// word.
		String updateQuery = "UPDATE " + TBL_FAVORITES + " SET word=? WHERE time=? and date=?" ;
		SQLiteDatabase db = DBHelper.getWritableDatabase();
		db.execSQL(updateQuery, new Object[] { word, objTranslationModel.getTime(), objTranslationModel.getDate() });
		db.close();

		SQLiteDatabase dbf= DBHelper.getReadableDatabase();
		String SelectQuery = "select * from " + TBL_FAVORITES +" where word=? and time=? and date=?";  
		
		Cursor cf = dbf.rawQuery(SelectQuery, new String[] { word,
				String.valueOf(objTranslationModel.getTime()), String.valueOf(objTranslationModel.getDate()) });
		// True when at least one row now has the new word with that time and date. Example: an
		// update for an existing time/date pair returns true, while a pair with no row updates
		// nothing and returns false.
		boolean updated = cf.getCount() > 0;
		cf.close();
		dbf.close();
		return updated;
	}
	//////// isfavorite
	public boolean isFavorite(String word)
	{
		SQLiteDatabase dbf= DBHelper.getReadableDatabase();
		// Matches on the word alone, so a word saved under any language pair, time or date counts
		// as a favorite.
		String SelectQuery = "select * from " + TBL_FAVORITES +" where word=?";  

		Cursor cf = dbf.rawQuery(SelectQuery, new String[] { word });
		boolean found = cf.getCount() > 0;
		cf.close();
		dbf.close();
		return found;
	}
}
