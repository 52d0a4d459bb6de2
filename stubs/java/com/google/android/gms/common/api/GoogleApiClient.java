// Stands in for com.google.android.gms.common.api.GoogleApiClient (Google Play services). It only
// carries the context that the location settings check reads the device's providers from.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private final Context context;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** There is no Play services app to bind to: the calls made through this client are answered locally. */
    public void connect() {
    }

    public void disconnect() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
