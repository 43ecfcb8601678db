/*
 * Holds the caller ID SQLite store. The constructor keeps its context in a static field that all
 * instances share. open() builds the helper and the writable database that delete, query and close
 * use, so open() must run first.
 */
package com.mellalix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CallerIdDatabase {

    static Context appContext;
    public SQLiteDatabase database;
    public CallerIdOpenHelper helper;
    private static Context context = null;
    public CallerIdDatabase(final Context c) {
        CallerIdDatabase.context = c;
    }
    public CallerIdDatabase open() {
        this.helper = new CallerIdOpenHelper(CallerIdDatabase.context);
        this.database = this.helper.getWritableDatabase();
        return this;
    }

    static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table callerid(id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sb.append("customername TEXT,");
        sb.append("customerno TEXT,");
        sb.append("time TEXT); ");
        return sb.toString();
    }

    /**
     * Returns true only when at least one row was deleted.
     */
    public synchronized boolean delete(final String tableName, final String whereClause) {
        return this.database.delete(tableName, whereClause, null) > 0;
    }

    public void close() {
        this.helper.close();
    }

    /**
     * Returns a cursor over every row and column, or null when the query throws, because the
     * exception is swallowed.
     */
    public synchronized Cursor query(final String tableName) {
        Cursor allData = null;
        try {
            allData = this.database.query(tableName, null, null, null, null, null, null);
        } catch (Exception e1) {
        }
        return allData;
    }
}
