// Stand-in for Play services (no Play services here): an OAuth scope, unchecked.
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri) {
    }
}
