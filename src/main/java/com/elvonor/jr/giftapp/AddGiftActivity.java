/*
 * Collects one gift idea and stores it under the list id the caller passed in. onCreate sets up
 * the toolbar and the save button. The click handler opens Gifts.db through GiftDbHelper, inserts
 * a row that pairs the listId extra with the typed text, closes the database and finishes with
 * RESULT_OK. The caller uses that result code to know a gift was added.
 */
package com.elvonor.jr.giftapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Screen for adding one gift idea to the list picked by the "listId" extra. Save ends the screen
 * with RESULT_OK; leaving it with back gives RESULT_CANCELED.
 */
public class AddGiftActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gift);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is not null here because setSupportActionBar was given the layout's
        // toolbar just above.
        getSupportActionBar().setLogo(R.drawable.gift_app_icon);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // If the extra is missing, listId is null and the insert stores NULL in list_id, which no
        // query by list id will match.
        final String listId = getIntent().getStringExtra("listId");
        final EditText giftIdeaField = (EditText) findViewById(R.id.gift_idea);

        Button saveGift = (Button) findViewById(R.id.save_gift);
        saveGift.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GiftDbHelper mDbHelper = new GiftDbHelper(AddGiftActivity.this);
                SQLiteDatabase db = mDbHelper.getWritableDatabase();

                // list_id holds the owning list's _ID as text, as EditListActivity matches it.
                ContentValues values = new ContentValues();
                values.put(GiftContract.ListEntry.COLUMN_NAME_LIST_ID, listId);
                // Nothing checks the text, so an empty field still inserts a row with an empty
                // idea.
                values.put(GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA, giftIdeaField.getText().toString());
                db.insert(GiftContract.ListEntry.TABLE_NAME, null, values);
                // Each click opens and releases its own connection before the screen finishes.
                db.close();

                // The result Intent carries no data; the caller only looks at the code.
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
