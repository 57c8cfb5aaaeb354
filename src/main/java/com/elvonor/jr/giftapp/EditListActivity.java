/*
 * Edits one list, loaded from the lists table by the "listId" extra, and shows its title for
 * editing. Save writes the new title back. Delete asks for confirmation, then removes the list row
 * and every gift row whose list_id matches. Lists go through db and gifts through db2, both opened
 * here and captured by the listeners. Save and delete finish with RESULT_OK; the toolbar up arrow
 * finishes with RESULT_CANCELED.
 */
package com.elvonor.jr.giftapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class EditListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows the up arrow whose click is handled at the end of onCreate.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The text form of the list's _ID, which is also the value stored in each gift's
            // list_id.
            final String listId = extras.getString("listId");
            String listTitle = extras.getString("listTitle");

            ListDbHelper mDbHelper = new ListDbHelper(this);
            // Each table is reached through its own helper. Both handles stay open for the
            // listeners.
            final SQLiteDatabase db = mDbHelper.getWritableDatabase();

            GiftDbHelper mDbHelper2 = new GiftDbHelper(this);
            final SQLiteDatabase db2 = mDbHelper2.getWritableDatabase();


            String[] projection = {
                    ListContract.ListEntry._ID,
                    ListContract.ListEntry.COLUMN_NAME_LIST_TITLE
            };

            // With no wildcards, a listId such as "3" matches only the list whose _ID is 3.
            String selection = ListContract.ListEntry._ID + " LIKE ?";
            String[] selectionArgs = {String.valueOf(listId)};

            final Cursor c = db.query(
                    ListContract.ListEntry.TABLE_NAME,   // The table to query
                    projection,             // The columns to return
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Assumes the list row exists; the title is read and the cursor closed before the
            // field is filled.
            c.moveToFirst();
            String listTitleValue = c.getString(c.getColumnIndex(ListContract.ListEntry.COLUMN_NAME_LIST_TITLE));
            c.close();

            final EditText listTitleField = (EditText) findViewById(R.id.list_name);
            listTitleField.setText(listTitleValue);

            Button editList = (Button) findViewById(R.id.edit_list);
            editList.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // New value for one column
                    ContentValues values = new ContentValues();
                    values.put(ListContract.ListEntry.COLUMN_NAME_LIST_TITLE, listTitleField.getText().toString());

                        // Which row to update, based on the ID
                    String selection = GiftContract.ListEntry._ID + " LIKE ?";
                    // The selection above uses GiftContract's _ID, which is the same BaseColumns
                    // "_id" name, so it still matches the lists row by its _ID.
                    String[] selectionArgs = {String.valueOf(listId)};

                    db.update(
                            ListContract.ListEntry.TABLE_NAME,
                            values,
                            selection,
                            selectionArgs);

                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

            Button deleteList = (Button) findViewById(R.id.delete_list);
            deleteList.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // Nothing is removed until the user presses Delete in this dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditListActivity.this);
                    builder.setTitle("Delete Confirmation")
                           .setMessage("Are you sure you would like to delete this list?")
                           .setCancelable(true)
                           .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int id) {
                                   // Which row to delete, based on the ID
                                   String selection = GiftContract.ListEntry._ID + " LIKE ?";
                                   String[] selectionArgs = {String.valueOf(listId)};

                                   // The list row goes first, then its gifts are looked up and
                                   // removed through db2.
                                   db.delete(
                                           ListContract.ListEntry.TABLE_NAME,
                                           selection,
                                           selectionArgs);

                                   String[] projection = {
                                           GiftContract.ListEntry._ID,
                                           GiftContract.ListEntry.COLUMN_NAME_LIST_ID,
                                           GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA
                                   };

                                   // Gifts belong to the list through list_id, so this matches
                                   // every gift of list "3" when listId is "3".
                                   String selection2 = GiftContract.ListEntry.COLUMN_NAME_LIST_ID + " LIKE ?";
                                   String[] selectionArgs2 = {String.valueOf(listId)};

                                   Cursor c = db2.query(
                                           GiftContract.ListEntry.TABLE_NAME,   // The table to query
                                           projection,             // The columns to return
                                           selection2,              // The columns for the WHERE clause
                                           selectionArgs2,          // The values for the WHERE clause
                                           null,           // don't group the rows
                                           null,            // don't filter by row groups
                                           null               // The sort order
                                   );

                                   // A delete with no matching rows would remove nothing too, so
                                   // this check only skips an empty statement.
                                   if(c.getCount() > 0) {
                                       String selection3 = GiftContract.ListEntry.COLUMN_NAME_LIST_ID + " LIKE ?";
                                       String[] selectionArgs3 = {String.valueOf(listId)};
                                       db2.delete(
                                               GiftContract.ListEntry.TABLE_NAME,
                                               selection3,
                                               selectionArgs3);
                                   }
                                   c.close();
                                   // Dismisses the dialog before the activity finishes.
                                   dialog.cancel();

                                   Intent intent = new Intent();
                                   setResult(Activity.RESULT_OK, intent);
                                   finish();
                               }
                           }).setNegativeButton("Keep List", new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int id) {
                                   // Keep List only closes the dialog; the edit screen stays open.
                                   dialog.cancel();
                               }
                           });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

        // Registered outside the extras check, so the up arrow works even when no list was loaded.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });
    }
}
