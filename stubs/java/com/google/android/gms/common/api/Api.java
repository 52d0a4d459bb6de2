// Stands in for com.google.android.gms.common.api.Api (Google Play services): names an API that a
// GoogleApiClient is built with. There is no Play services app here, so it carries nothing.
package com.google.android.gms.common.api;

public final class Api {
}
