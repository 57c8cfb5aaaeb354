/*
 * Shows a full-width strip 120 pixels tall at the bottom of the screen without dimming what lies
 * behind it. Tapping the strip opens AddGiftActivity for the list named by the "listId" extra. The
 * popup closes with RESULT_OK once that activity returns anything but RESULT_CANCELED.
 */
package com.elvonor.jr.giftapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class GiftPopUp extends Activity {

    static final int LOADED = 0;
    /**
     * Request code used when opening AddGiftActivity.
     */
    static final int FIRST_GIFT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_gift);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            final String listId = extras.getString("listId");

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            int width = dm.widthPixels;

            // setLayout takes pixels, so 120 is a raw pixel height whose physical size varies with
            // screen density.
            getWindow().setLayout(width, 120);
            final WindowManager.LayoutParams layParams = getWindow().getAttributes();
            layParams.gravity = Gravity.BOTTOM;
            // Clearing the dim flag leaves the screen behind the popup at full brightness.
            layParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            getWindow().setAttributes(layParams);

            RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.popUpLayout);
            rlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(GiftPopUp.this, AddGiftActivity.class);
                    // Forwards the list id unchanged, so the new gift is added to the same list.
                    intent.putExtra("listId", listId);
                    startActivityForResult(intent, FIRST_GIFT);

                }

            });
        } else {
            // Without extras the layout gets no click listener, so tapping does nothing.
            Log.d("No extras", "No extras");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_CANCELED the popup stays open so the user can tap again. Any other code
        // closes it with RESULT_OK. requestCode is not checked.
        if(resultCode == Activity.RESULT_CANCELED) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_CANCELED, intent);
        } else {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
