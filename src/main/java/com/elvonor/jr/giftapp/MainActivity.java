/*
 * Builds the start screen from the lists table and keeps it in step with changes. onCreate wires
 * the add button and calls loadLists, which empties the container and inflates one list_row per
 * database row. Each title opens ViewListActivity with that row's _ID as the listId extra, and
 * each overflow button gets an OverflowListener. Adding a list here, or getting RESULT_OK back
 * from EditListActivity, ends in another loadLists so the rows match the table.
 */
package com.elvonor.jr.giftapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The start: one row per list, whose title opens the list and whose overflow button edits or
 * deletes it, and a field with a button that adds a list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final EditText listTitleField = (EditText) findViewById(R.id.list_name);
        Button addList = (Button) findViewById(R.id.add_list);
        addList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ContentValues values = new ContentValues();
                values.put(ListContract.ListEntry.COLUMN_NAME_LIST_TITLE, listTitleField.getText().toString());
                // This connection is closed before loadLists opens a readable one of its own.
                SQLiteDatabase db = new ListDbHelper(MainActivity.this).getWritableDatabase();
                db.insert(ListContract.ListEntry.TABLE_NAME, null, values);
                db.close();
                // Clears the field so the next title starts empty.
                listTitleField.setText("");
                loadLists();
            }
        });

        loadLists();
    }

    private void loadLists() {
        LinearLayout lists = (LinearLayout) findViewById(R.id.lists);
        // Removing the old rows first keeps a reload from showing any list twice; the rows are
        // rebuilt from scratch each time.
        lists.removeAllViews();

        String[] projection = {
                ListContract.ListEntry._ID,
                ListContract.ListEntry.COLUMN_NAME_LIST_TITLE
        };
        SQLiteDatabase db = new ListDbHelper(this).getReadableDatabase();
        // With no orderBy, rows come in SQLite's natural order, which for a rowid table is
        // normally _ID order; MainTest expects Mum before Dad.
        Cursor c = db.query(
                ListContract.ListEntry.TABLE_NAME, projection, null, null, null, null, null);

        while (c.moveToNext()) {
            // _ID is read as a String because the extra and the gift table's list_id both carry it
            // as text; it is final so each row's listener captures its own value.
            final String listId = c.getString(c.getColumnIndex(ListContract.ListEntry._ID));
            // With attachToRoot false, the row gets the container's layout params without being
            // added; addView below adds it.
            View row = getLayoutInflater().inflate(R.layout.list_row, lists, false);

            TextView title = (TextView) row.findViewById(R.id.list_title);
            title.setText(c.getString(c.getColumnIndex(ListContract.ListEntry.COLUMN_NAME_LIST_TITLE)));
            title.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, ViewListActivity.class);
                    intent.putExtra("listId", listId);
                    startActivity(intent);
                }
            });

            // The listener gets this activity and the row's id; its menu drives editing and
            // deleting this list.
            row.findViewById(R.id.overflow).setOnClickListener(new OverflowListener(this, listId));
            lists.addView(row);
        }
        c.close();
        db.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditListActivity, started by OverflowListener, ends RESULT_OK after a rename or delete.
        if (resultCode == Activity.RESULT_OK) {
            // Any other result, such as RESULT_CANCELED from the up arrow, leaves the rows as they
            // are.
            loadLists();
        }
    }
}
