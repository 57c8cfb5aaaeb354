/*
 * Creates and opens Lists.db, running the CREATE TABLE statement that ListContract supplies the
 * first time the file is opened.
 */
package com.elvonor.jr.giftapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens Lists.db, which holds the lists table of ListContract. The gifts live in a file of their
 * own (GiftDbHelper), so each helper creates its table whichever of the two is opened first.
 */
public class ListDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number would make SQLiteOpenHelper call onUpgrade, which leaves the existing
     * table as it is.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Lists.db";

    public ListDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ListContract.SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one, so there is nothing to upgrade from.
    }
}
