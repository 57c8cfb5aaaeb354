/*
 * Robolectric tests of EditListActivity against both database files. A rename keeps the gifts that
 * point at the list's id. A delete needs a confirmed dialog and removes the list with its gifts
 * and no others, the negative button keeps everything, and the toolbar's up arrow ends cancelled
 * without writing. answer clicks a button on the latest AlertDialog and drains the main looper, so
 * work the click posted has run before the asserts.
 */
package com.elvonor.jr.giftapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    /** Answers the latest confirmation dialog with one of its buttons. */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idle runs anything the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renamingAListKeepsItsGifts() {
        String listId = Db.addList("Mum");
        Db.addGift(listId, "Scarf");
        EditListActivity edit = Db.open(EditListActivity.class, "listId", listId);
        EditText name = (EditText) edit.findViewById(R.id.list_name);
        assertEquals("Mum", name.getText().toString());

        name.setText("Mother");
        edit.findViewById(R.id.edit_list).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(asList("Mother"), Db.titles());
        // Gifts point at the list by id, so the new title leaves them attached.
        assertEquals(asList("Scarf"), Db.ideas(listId));
    }

    @Test
    public void deletingAListAfterConfirmingTakesItsGiftsAndNoOthers() {
        String mum = Db.addList("Mum");
        String dad = Db.addList("Dad");
        Db.addGift(mum, "Scarf");
        Db.addGift(dad, "Tie");
        EditListActivity edit = Db.open(EditListActivity.class, "listId", mum);

        edit.findViewById(R.id.delete_list).performClick();
        // Clicking delete only shows the dialog; nothing is removed or finished until it is
        // answered.
        assertFalse(edit.isFinishing());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(asList("Dad"), Db.titles());
        // ideas finds nothing for the deleted id, while Dad's gift stays.
        assertEquals(Collections.emptyList(), Db.ideas(mum));
        assertEquals(asList("Tie"), Db.ideas(dad));
    }

    @Test
    public void keepListLeavesBothTablesAsTheyWere() {
        String mum = Db.addList("Mum");
        Db.addGift(mum, "Scarf");
        EditListActivity edit = Db.open(EditListActivity.class, "listId", mum);

        edit.findViewById(R.id.delete_list).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(edit.isFinishing());
        assertEquals(asList("Mum"), Db.titles());
        assertEquals(asList("Scarf"), Db.ideas(mum));
    }

    @Test
    public void theUpArrowLeavesCancelledAndChangesNothing() {
        String mum = Db.addList("Mum");
        EditListActivity edit = Db.open(EditListActivity.class, "listId", mum);
        ((EditText) edit.findViewById(R.id.list_name)).setText("Mother");

        ViewGroup toolbar = (ViewGroup) edit.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, so clicking every ImageButton
        // reaches it without knowing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        // The typed name "Mother" was never saved.
        assertEquals(asList("Mum"), Db.titles());
    }
}
