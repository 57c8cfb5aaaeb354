/*
 * Lists the gift ideas stored under one list and lets each one be edited. onCreate keeps the
 * listId extra in a field and calls loadGifts. loadGifts queries Gifts.db for rows whose list_id
 * matches, shows each idea as a plain text row that opens EditGiftActivity, then starts GiftPopUp
 * for a result. onActivityResult reloads on RESULT_OK, so every reload also starts GiftPopUp
 * again.
 */
package com.elvonor.jr.giftapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the gift ideas of the list picked by the "listId" extra. Tapping one opens
 * EditGiftActivity; once the gifts are loaded, GiftPopUp comes up to add another.
 */
public class ViewListActivity extends AppCompatActivity {

    /**
     * Set once in onCreate; every reload and the pop-up's extra reuse it.
     */
    private String listId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        listId = getIntent().getStringExtra("listId");
        loadGifts();
    }

    private void loadGifts() {
        LinearLayout gifts = (LinearLayout) findViewById(R.id.gifts);
        gifts.removeAllViews();

        String[] projection = {
                GiftContract.ListEntry._ID,
                GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA
        };
        // LIKE with no wildcards compares the whole text, so list "1" does not match "10"; the ids
        // are digits, so LIKE's case folding has no effect.
        String selection = GiftContract.ListEntry.COLUMN_NAME_LIST_ID + " LIKE ?";
        String[] selectionArgs = {listId};
        SQLiteDatabase db = new GiftDbHelper(this).getReadableDatabase();
        Cursor c = db.query(
                GiftContract.ListEntry.TABLE_NAME, projection, selection, selectionArgs, null, null, null);

        while (c.moveToNext()) {
            // Both values are final locals so each row's listener carries its own gift.
            final String giftId = c.getString(c.getColumnIndex(GiftContract.ListEntry._ID));
            final String giftIdea = c.getString(c.getColumnIndex(GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA));

            TextView gift = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, gifts, false);
            gift.setText(giftIdea);
            gift.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(ViewListActivity.this, EditGiftActivity.class);
                    intent.putExtra("giftId", giftId);
                    intent.putExtra("giftIdea", giftIdea);
                    // Request code 1 is not checked anywhere; onActivityResult looks only at the
                    // result code.
                    startActivityForResult(intent, 1);
                }
            });
            gifts.addView(gift);
        }
        c.close();
        db.close();

        // This runs after the rows are built, on every reload. Its request code is
        // GiftPopUp.LOADED, but the result handler treats it like any other.
        Intent intent = new Intent(this, GiftPopUp.class);
        intent.putExtra("listId", listId);
        startActivityForResult(intent, GiftPopUp.LOADED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GiftPopUp ends RESULT_OK once a gift is added, EditGiftActivity after an edit or delete.
        if (resultCode == Activity.RESULT_OK) {
            loadGifts();
        }
    }
}
