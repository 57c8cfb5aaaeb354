/*
 * Robolectric tests of the gift flow against the real Gifts.db and Lists.db. The first test walks
 * the whole add path by hand: ViewListActivity starts GiftPopUp, a tap on its layout starts
 * AddGiftActivity, and receiveResult delivers each result back up the chain, since separately
 * built activities do not pass results to each other. The others check that a cancelled add keeps
 * the pop-up open and that EditGiftActivity's save and delete touch only the chosen row.
 */
package com.elvonor.jr.giftapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @Test
    public void addingFromTheListScreenThroughThePopUpShowsTheNewGift() {
        String listId = Db.addList("Mum");
        ViewListActivity list = Db.open(ViewListActivity.class, "listId", listId);
        // loadGifts ran in onCreate, so the pop-up's start is already recorded, with the listId in
        // its intent.
        ShadowActivity.IntentForResult loaded = shadowOf(list).getNextStartedActivityForResult();

        GiftPopUp popUp = Robolectric.buildActivity(GiftPopUp.class, loaded.intent).setup().get();
        popUp.findViewById(R.id.popUpLayout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(popUp).getNextStartedActivityForResult();
        assertEquals(AddGiftActivity.class.getName(), started.intent.getComponent().getClassName());

        AddGiftActivity add = Robolectric.buildActivity(AddGiftActivity.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.gift_idea)).setText("Scarf");
        add.findViewById(R.id.save_gift).performClick();
        assertTrue(add.isFinishing());
        // The row is in the database before any result travels back.
        assertEquals(asList("Scarf"), Db.ideas(listId));

        // Hands the pop-up the add screen's result code, which is RESULT_OK here.
        shadowOf(popUp).receiveResult(started.intent, shadowOf(add).getResultCode(), new Intent());
        assertTrue(popUp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popUp).getResultCode());

        shadowOf(list).receiveResult(loaded.intent, shadowOf(popUp).getResultCode(), new Intent());
        // ViewListActivity reloads on that RESULT_OK and now shows the new gift.
        assertEquals(asList("Scarf"), Db.shown(list.findViewById(R.id.gifts)));
    }

    @Test
    public void aCancelledAddLeavesThePopUpOpen() {
        // The list id need not exist, because the add screen is never built in this test.
        GiftPopUp popUp = Db.open(GiftPopUp.class, "listId", "1");
        popUp.findViewById(R.id.popUpLayout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(popUp).getNextStartedActivityForResult();

        shadowOf(popUp).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
        assertFalse(popUp.isFinishing());
    }

    @Test
    public void editingAGiftChangesOnlyItsIdea() {
        String listId = Db.addList("Dad");
        String giftId = Db.addGift(listId, "Tie");
        Db.addGift(listId, "Book");
        EditGiftActivity edit = Db.open(EditGiftActivity.class, "giftId", giftId);
        EditText idea = (EditText) edit.findViewById(R.id.gift_idea);
        // The field starts out holding the stored idea, fetched by giftId alone.
        assertEquals("Tie", idea.getText().toString());

        idea.setText("Watch");
        edit.findViewById(R.id.save_gift).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Book keeps its place and text, so only the row with giftId changed.
        assertEquals(asList("Watch", "Book"), Db.ideas(listId));
    }

    @Test
    public void deletingAGiftRemovesOnlyThatRow() {
        String listId = Db.addList("Dad");
        String giftId = Db.addGift(listId, "Tie");
        Db.addGift(listId, "Book");
        EditGiftActivity edit = Db.open(EditGiftActivity.class, "giftId", giftId);

        edit.findViewById(R.id.delete_gift).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(asList("Book"), Db.ideas(listId));
    }
}
