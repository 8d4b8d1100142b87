package com.ais.constants;

/**
 * Build-fixed values; isAisStoreInstalled looks for AIS_STORE_PACKAGE.
 */
public class Constants {
    // This build's store.
    public static final String STORE = "1";
    // The publisher's own store app.
    public static final String AIS_STORE_PACKAGE = "com.ais.store";
}
