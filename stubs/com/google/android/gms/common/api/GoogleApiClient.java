// Stand-in for Play services (no Play services here): a type only.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
