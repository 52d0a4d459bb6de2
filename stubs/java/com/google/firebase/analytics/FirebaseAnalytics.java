// Stands in for com.google.firebase.analytics.FirebaseAnalytics (Firebase): events go to the device
// log under the tag "FirebaseAnalytics" and are sent nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String VALUE = "value";

        private Param() {
        }
    }
}
