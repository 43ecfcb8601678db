/*
 * Opens the CallerId SQLite database at version 1 and, when the database is first created, makes
 * the callerid table from the schema in CallerIdDatabase. The constructor stores its context in
 * CallerIdDatabase.appContext, and onCreate uses that context for a toast when the table cannot be
 * created.
 */
package com.mellalix;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class CallerIdOpenHelper extends SQLiteOpenHelper {

    CallerIdOpenHelper(Context context) {
        super(context, "CallerId", null, 1);
        CallerIdDatabase.appContext = context;
    }
    

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            database.execSQL(CallerIdDatabase.createTableSql());
        } catch (SQLException e) {
            Toast.makeText(CallerIdDatabase.appContext,
                    "Table not created", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
