/*
 * Names the gifts table and its columns; _ID comes from BaseColumns, and list_id ties each gift to
 * its list.
 */
package com.elvonor.jr.giftapp;

import android.provider.BaseColumns;

public final class GiftContract {

    public GiftContract() {}

    public static abstract class ListEntry implements BaseColumns {
        public static final String TABLE_NAME = "gifts";
        public static final String COLUMN_NAME_LIST_ID = "list_id";
        public static final String COLUMN_NAME_GIFT_IDEA = "gift_idea";
    }
}
