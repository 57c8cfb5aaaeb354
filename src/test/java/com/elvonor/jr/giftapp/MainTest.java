/*
 * Robolectric tests of MainActivity against the real databases. The manifest's launcher intent
 * resolves to it and shows the existing lists, and the add button inserts and shows a list. A
 * title tap opens ViewListActivity with that list's id, and the overflow menu's edit and delete
 * items rename or remove a list. start builds the activity through setup, and overflow clicks a
 * row's overflow button, then calls the latest PopupMenu's item listener directly with the chosen
 * item.
 */
package com.elvonor.jr.giftapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static ActivityController<MainActivity> start() {
        // setup leaves the activity resumed, with loadLists already run by onCreate.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Opens the overflow menu of the list shown at row and picks the item with that id. */
    private static void overflow(MainActivity main, int row, int item) {
        Db.row(main.findViewById(R.id.lists), row).findViewById(R.id.overflow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calling the listener directly picks the item without the menu being shown on screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void theLauncherShowsTheListsThatExist() {
        Db.addList("Mum");
        Db.addList("Dad");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest routes the launcher to MainActivity before building it from
        // that intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Rows appear in insertion order, Mum then Dad.
        assertEquals(asList("Mum", "Dad"), Db.shown(main.findViewById(R.id.lists)));
    }

    @Test
    public void addListAddsOne() {
        MainActivity main = start().get();
        ((EditText) main.findViewById(R.id.list_name)).setText("Mum");
        main.findViewById(R.id.add_list).performClick();
        assertEquals(asList("Mum"), Db.titles());
        // Both the table and the rebuilt rows hold the new title.
        assertEquals(asList("Mum"), Db.shown(main.findViewById(R.id.lists)));
    }

    @Test
    public void openingAListShowsItsGiftsAndTappingOneEditsIt() {
        String mum = Db.addList("Mum");
        String dad = Db.addList("Dad");
        String scarf = Db.addGift(mum, "Scarf");
        Db.addGift(dad, "Tie");
        MainActivity main = start().get();
        // Row 0 is Mum, the first list inserted.
        Db.row(main.findViewById(R.id.lists), 0).findViewById(R.id.list_title).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(mum, open.getStringExtra("listId"));

        ViewListActivity list = Robolectric.buildActivity(ViewListActivity.class, open).setup().get();
        // Only Mum's gift shows, because Dad's Tie has a different list_id.
        assertEquals(asList("Scarf"), Db.shown(list.findViewById(R.id.gifts)));
        // The pop-up started by loadGifts carries the same listId.
        Intent popUp = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(GiftPopUp.class.getName(), popUp.getComponent().getClassName());
        assertEquals(mum, popUp.getStringExtra("listId"));

        // Tapping the gift row starts EditGiftActivity for a result, with the gift's id as an
        // extra.
        Db.row(list.findViewById(R.id.gifts), 0).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(EditGiftActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(scarf, edit.getStringExtra("giftId"));
    }

    @Test
    public void overflowEditRenamesTheListOnTheStartScreen() {
        String mum = Db.addList("Mum");
        MainActivity main = start().get();
        overflow(main, 0, R.id.edit);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(mum, started.intent.getStringExtra("listId"));

        EditListActivity edit = Robolectric.buildActivity(EditListActivity.class, started.intent).setup().get();
        ((EditText) edit.findViewById(R.id.list_name)).setText("Mother");
        edit.findViewById(R.id.edit_list).performClick();
        // Delivering EditListActivity's RESULT_OK makes MainActivity reload the rows.
        shadowOf(main).receiveResult(started.intent, shadowOf(edit).getResultCode(), new Intent());
        assertEquals(asList("Mother"), Db.shown(main.findViewById(R.id.lists)));
    }

    @Test
    public void overflowDeleteTakesTheListAndItsGiftsButNoOthers() {
        String mum = Db.addList("Mum");
        String dad = Db.addList("Dad");
        Db.addGift(mum, "Scarf");
        Db.addGift(dad, "Tie");
        ActivityController<MainActivity> main = start();
        overflow(main.get(), 0, R.id.delete);
        // No result is delivered after confirming, so the updated rows checked below come from the
        // delete path itself.
        ListTest.answer(AlertDialog.BUTTON_POSITIVE);

        assertEquals(asList("Dad"), Db.titles());
        assertEquals(Collections.emptyList(), Db.ideas(mum));
        assertEquals(asList("Tie"), Db.ideas(dad));
        assertEquals(asList("Dad"), Db.shown(main.get().findViewById(R.id.lists)));
    }
}
