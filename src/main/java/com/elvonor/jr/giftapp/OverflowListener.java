/*
 * Opens the overflow popup menu for one list when its button is clicked. The "Delete" item asks
 * for confirmation, then removes the list row and every gift whose list_id matches. It closes both
 * databases and recreates the host activity so the screen reloads without that list. Any other
 * item opens EditListActivity for result, with request code 1 and the "listId" extra. Both
 * branches cast mContext to Activity, so the listener must be built with an Activity.
 */
package com.elvonor.jr.giftapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Click listener for a list's overflow button. listId is the list's _ID, turned into text for the
 * queries and the "listId" extra.
 */
public class OverflowListener implements View.OnClickListener {

    private Context mContext;
    /**
     * Held as Object, so any boxed id works; for example, a Long 5 turns into "5" for the queries.
     */
    private Object listId;

    public OverflowListener(Context context, Object listId){
        mContext = context;
        this.listId = listId;
    }

    @Override
    public void onClick(View v) {

        PopupMenu popupMenu = new PopupMenu(mContext, v);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Built before the switch but only used by the default branch.
                Intent intent = new Intent(mContext, EditListActivity.class);
                intent.putExtra("listId", String.valueOf(listId));

                // Items are matched by their string form. Only "Delete" takes the delete path;
                // every other item falls to default.
                switch (item.toString()) {
                    case "Delete":
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Delete Confirmation")
                                .setMessage("Are you sure you would like to delete this list?")
                                .setCancelable(true)
                                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Fresh helpers are opened for each confirmed delete and
                                        // closed at the end.
                                        ListDbHelper mDbHelper = new ListDbHelper(mContext);

                                        // Gets the data repository in write mode
                                        SQLiteDatabase db = mDbHelper.getWritableDatabase();

                                        GiftDbHelper mDbHelper2 = new GiftDbHelper(mContext);

                                        // Gets the data repository in write mode
                                        SQLiteDatabase db2 = mDbHelper2.getWritableDatabase();

                                        // Define 'where' part of query.
                                        String selection = ListContract.ListEntry._ID + " LIKE ?";
                                        // Specify arguments in placeholder order.
                                        String[] selectionArgs = {String.valueOf(listId)};
                                        // Issue SQL statement.
                                        db.delete(ListContract.ListEntry.TABLE_NAME, selection, selectionArgs);

                                        String[] projection = {
                                                GiftContract.ListEntry._ID,
                                                GiftContract.ListEntry.COLUMN_NAME_LIST_ID,
                                                GiftContract.ListEntry.COLUMN_NAME_GIFT_IDEA
                                        };

                                        // Selects the gifts belonging to this list, for example
                                        // list_id "5" for listId 5, after the list row itself was
                                        // deleted.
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

                                        // Skipping the delete when no gifts match changes nothing,
                                        // since such a delete would remove no rows.
                                        if(c.getCount() > 0) {
                                            String selection3 = GiftContract.ListEntry.COLUMN_NAME_LIST_ID + " LIKE ?";
                                            String[] selectionArgs3 = {String.valueOf(listId)};
                                            db2.delete(
                                                    GiftContract.ListEntry.TABLE_NAME,
                                                    selection3,
                                                    selectionArgs3);
                                        }
                                        c.close();
                                        // Both databases are closed only after the cursor on db2
                                        // is closed.
                                        db.close();
                                        db2.close();

                                        // Casts mContext to Activity, sets RESULT_OK on it, and
                                        // recreates it so it rebuilds its list from the database.
                                        Intent intent = new Intent();
                                        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                                        ((Activity) mContext).recreate();
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("Keep List", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                        break;
                    // Request code 1; the host gets RESULT_OK after a save or delete in
                    // EditListActivity, or RESULT_CANCELED from its up arrow.
                    default:
                        ((Activity) mContext).startActivityForResult(intent, 1);
                }
                return true;
            }
        });
        // Menu items come from R.menu.overflow and are inflated after the listener is set, just
        // before showing.
        popupMenu.inflate(R.menu.overflow);
        popupMenu.show();
    }
}
