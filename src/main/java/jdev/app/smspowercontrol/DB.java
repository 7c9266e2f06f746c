/*
 * Creates and opens the SQLite command database. SQLiteOpenHelper runs onCreate only when no
 * database file exists yet, so the tables are made and the asset is loaded once. createDataBase
 * forces that run by asking for a writable database, and openDataBase hands callers a readable
 * one.
 */
package jdev.app.smspowercontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;

/**
 * The command database: the Category and Function tables, filled on the first start from
 * assets/commands.txt, one row a line, its fields split by "|", the first naming the table.
 */
public class DB extends SQLiteOpenHelper {

	private static final String DB_NAME = "commands.db";
	private final Context context;

	public DB(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * Returns "exist" when the database is already there, else builds it and returns "created".
	 */
	public String createDataBase() {
		if (context.getDatabasePath(DB_NAME).exists())
			return "exist";
		// Opening for writing is what makes SQLiteOpenHelper create the file and call onCreate.
		getWritableDatabase();
		return "created";
	}

	public SQLiteDatabase openDataBase() {
		return getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Category (PrimaryKey INTEGER PRIMARY KEY, CategoryName TEXT)");
		db.execSQL("CREATE TABLE Function (PrimaryKey INTEGER PRIMARY KEY, FunctionID INTEGER, FunctionName TEXT, Command TEXT, CategoryID INTEGER)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("commands.txt")));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] row = line.split("\\|");
				String[] values = Arrays.copyOfRange(row, 1, row.length);
				// One placeholder per field after the first, so a line's field count must match
				// the table's columns (2 for Category, 5 for Function) or execSQL throws. For
				// example, Category|1|Power gives INSERT INTO Category VALUES (?,?) bound to 1 and
				// Power. Numeric text still lands as integers in the INTEGER columns through
				// SQLite's type affinity.
				db.execSQL("INSERT INTO " + row[0] + " VALUES (" + TextUtils.join(",", Collections.nCopies(values.length, "?")) + ")", values);
			}
			reader.close();
		} catch (IOException e) {
			// SQLiteOpenHelper runs onCreate inside a transaction, so a read failure leaves the
			// tables uncommitted.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
