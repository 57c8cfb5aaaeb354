/*
 * Loads one row of the gifts table by the "giftId" extra and shows its idea text in an editable
 * field. Save writes the edited text back to that row, and Delete removes the row at once, with no
 * confirmation. Both button handlers reuse the writable database opened here and the final giftId
 * captured from the extras. Each then returns RESULT_OK to the caller and finishes.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class EditGiftActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gift);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setLogo(R.drawable.gift_app_icon);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        Bundle extras = getIntent().getExtras();

            // Without extras only the layout and toolbar are set up, and neither button gets a
            // listener.
            if (extras != null) {
                String giftIdea = extras.getString("giftIdea");
                final String giftId = extras.getString("giftId");
                Log.d("GID", giftId);

                GiftDbHelper mDbHelper = new GiftDbHelper(this);
                // Kept final and left open so the click listeners can still use it after onCreate
                // returns.
                final SQLiteDatabase db = mDbHelper.getWritableDatabase();
                String[] projection = {
                        GiftContract.ListEntry._ID,
                        GiftContract.ListEntry.COLUMN_NAME_LIST_ID,
                        GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA
                };

                // The LIKE has no wildcards, so a plain id such as "7" matches the row whose _ID
                // is 7, compared as text.
                String selection = GiftContract.ListEntry._ID + " LIKE ?";
                String[] selectionArgs = {String.valueOf(giftId)};

                Cursor c = db.query(
                        GiftContract.ListEntry.TABLE_NAME,   // The table to query
                        projection,             // The columns to return
                        selection,              // The columns for the WHERE clause
                        selectionArgs,          // The values for the WHERE clause
                        null,           // don't group the rows
                        null,            // don't filter by row groups
                        null               // The sort order
                );

                // Reads the first matching row and relies on it existing; with no match the cursor
                // has no current row and the read below fails.
                c.moveToFirst();
                String giftIdeaValue = c.getString(
                        c.getColumnIndex(GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA)
                );
                // Only the idea string is kept, so the cursor can be closed before the field is
                // filled.
                c.close();

                final EditText giftIdeaField = (EditText) findViewById(R.id.gift_idea);
                giftIdeaField.setText(giftIdeaValue);

                Button editGift = (Button) findViewById(R.id.save_gift);
                editGift.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // New value for one column
                        ContentValues values = new ContentValues();
                        // Whatever the field holds is stored, an empty string included.
                        values.put(GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA, giftIdeaField.getText().toString());

                        // Which row to update, based on the ID
                        String selection = GiftContract.ListEntry._ID + " LIKE ?";
                        String[] selectionArgs = { String.valueOf(giftId) };

                        // Uses the same _ID selection as the load query, so only this gift
                        // changes; the returned row count is not checked.
                        db.update(
                                GiftContract.ListEntry.TABLE_NAME,
                                values,
                                selection,
                                selectionArgs);

                        // Save and delete both report RESULT_OK with an empty intent, so the
                        // caller cannot tell which one happened.
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });

                Button deleteGift = (Button) findViewById(R.id.delete_gift);
                deleteGift.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // Which row to delete, based on the ID
                        String selection = GiftContract.ListEntry._ID + " LIKE ?";
                        String[] selectionArgs = { String.valueOf(giftId) };

                        db.delete(
                                GiftContract.ListEntry.TABLE_NAME,
                                selection,
                                selectionArgs);

                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }



        }

}
