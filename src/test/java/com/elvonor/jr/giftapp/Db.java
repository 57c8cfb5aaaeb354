/*
 * Test helper that reaches the same database files the app uses, through ListDbHelper and
 * GiftDbHelper on the Robolectric application context. Tests use it to seed rows, read tables back
 * in _ID order and drive screens. addList and addGift return the new row id as a string, the same
 * form the screens pass as listId and giftId extras. titles and ideas each read one column through
 * column, while open and shown start an activity with one extra and read the text each row
 * displays.
 */
package com.elvonor.jr.giftapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Puts rows in and reads them back through the app's own helpers; starts screens and reads what they show. */
final class Db {

    /**
     * A writable connection, so the same call serves both inserts and queries.
     */
    static SQLiteDatabase lists() {
        return new ListDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static SQLiteDatabase gifts() {
        return new GiftDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static String addList(String title) {
        ContentValues values = new ContentValues();
        values.put(ListContract.ListEntry.COLUMN_NAME_LIST_TITLE, title);
        // insert returns the new rowid, which is _ID; a failed insert would come back as "-1".
        return String.valueOf(lists().insert(ListContract.ListEntry.TABLE_NAME, null, values));
    }

    static String addGift(String listId, String idea) {
        ContentValues values = new ContentValues();
        values.put(GiftContract.ListEntry.COLUMN_NAME_LIST_ID, listId);
        values.put(GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA, idea);
        return String.valueOf(gifts().insert(GiftContract.ListEntry.TABLE_NAME, null, values));
    }

    /** The titles of all lists, in _ID order. */
    static List<String> titles() {
        return column(lists().query(ListContract.ListEntry.TABLE_NAME,
                new String[] {ListContract.ListEntry.COLUMN_NAME_LIST_TITLE}, null, null, null, null, "_id"));
    }

    /** The gift ideas under one list, in _ID order. */
    static List<String> ideas(String listId) {
        // Uses = where ViewListActivity uses LIKE; for digit-only ids both pick the same rows.
        return column(gifts().query(GiftContract.ListEntry.TABLE_NAME,
                new String[] {GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA},
                GiftContract.ListEntry.COLUMN_NAME_LIST_ID + " = ?", new String[] {listId}, null, null, "_id"));
    }

    private static List<String> column(Cursor c) {
        List<String> out = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 0 is the only column that titles and ideas project.
            out.add(c.getString(0));
        }
        c.close();
        return out;
    }

    /** Starts a screen with one extra, as the screen before it would. */
    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        // setup drives the activity through create, start, resume and visible, so onCreate's
        // database reads and any startActivityForResult calls have happened by the time it
        // returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of each row in a screen's list: the row itself, or its list_title. */
    static List<String> shown(View rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) rows).getChildCount(); i++) {
            View row = row(rows, i);
            // MainActivity rows are list_row layouts holding a list_title TextView, while
            // ViewListActivity rows are TextViews themselves.
            TextView text = (TextView) (row instanceof TextView ? row : row.findViewById(R.id.list_title));
            out.add(text.getText().toString());
        }
        return out;
    }

    static View row(View rows, int i) {
        return ((ViewGroup) rows).getChildAt(i);
    }
}
