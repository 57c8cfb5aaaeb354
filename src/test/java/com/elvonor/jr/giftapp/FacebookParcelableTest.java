/*
 * Checks that FacebookParcelable carries an int through a Parcel. It builds one from a parcel
 * holding 42 via CREATOR, writes it into a fresh parcel and reads 42 back.
 */
package com.elvonor.jr.giftapp;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookParcelableTest {

    @Test
    public void theIntSurvivesAParcelAndBack() {
        Parcel in = Parcel.obtain();
        in.writeInt(42);
        // Rewinding to 0 makes createFromParcel read from the start of what was just written.
        in.setDataPosition(0);
        FacebookParcelable data = FacebookParcelable.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        data.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals(42, out.readInt());
    }
}
