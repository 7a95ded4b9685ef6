/*
 * Static helpers for broadcast plumbing: one builds an IntentFilter that lists every given action,
 * and the other builds an Intent for one action and attaches a Bundle of extras when one is given.
 */
package com.talbevia.treasure.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class ReceiverHelper {
    public static IntentFilter getFilterForReceiver(final String... actions) {
        final IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        return intentFilter;
    }

    public static Intent getIntentForReceiver(final String action, final Bundle extras) {
        final Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
