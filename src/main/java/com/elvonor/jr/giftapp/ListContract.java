/*
 * Names the lists table and its columns and builds the statement that creates it: _ID is an
 * integer primary key, and list_id and list_title are text.
 */
package com.elvonor.jr.giftapp;

import android.provider.BaseColumns;

public final class ListContract {

    public static final String TEXT_TYPE = " TEXT";
    public static final String COMMA_SEP = ",";
    /**
     * Builds "CREATE TABLE lists (_id INTEGER PRIMARY KEY,list_id TEXT,list_title TEXT )"; the
     * trailing space before the closing bracket comes from " )".
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + ListEntry.TABLE_NAME + " (" +
                    ListEntry._ID + " INTEGER PRIMARY KEY," +
                    ListEntry.COLUMN_NAME_LIST_ID + TEXT_TYPE + COMMA_SEP +
                    ListEntry.COLUMN_NAME_LIST_TITLE + TEXT_TYPE +
                    // Any other options for the CREATE command
                    " )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + ListEntry.TABLE_NAME;

    public ListContract() {}

    public static abstract class ListEntry implements BaseColumns {
        public static final String TABLE_NAME = "lists";
        public static final String COLUMN_NAME_LIST_ID = "list_id";
        public static final String COLUMN_NAME_LIST_TITLE = "list_title";
    }
}
