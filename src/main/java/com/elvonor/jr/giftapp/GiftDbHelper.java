/*
 * Creates and opens Gifts.db, whose one table holds a row per gift idea with its owning list's id
 * stored as text. SQLiteOpenHelper calls onCreate the first time the file is opened, which runs
 * the CREATE TABLE built from GiftContract's column names and ListContract's type and separator
 * pieces.
 */
package com.elvonor.jr.giftapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens Gifts.db, which holds the gifts table of GiftContract.
 */
public class GiftDbHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Gifts.db";

    /**
     * Declaring _ID as INTEGER PRIMARY KEY makes it the rowid, so insert returns it; Db.addGift
     * turns that number into the giftId string.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + GiftContract.ListEntry.TABLE_NAME + " (" +
                    GiftContract.ListEntry._ID + " INTEGER PRIMARY KEY," +
                    GiftContract.ListEntry.COLUMN_NAME_LIST_ID + ListContract.TEXT_TYPE + ListContract.COMMA_SEP +
                    GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA + ListContract.TEXT_TYPE +
                    " )";

    public GiftDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one, so there is nothing to upgrade from.
    }
}
