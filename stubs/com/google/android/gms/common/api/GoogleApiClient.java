// Stand-in for Play services' API client: an empty handle.
package com.google.android.gms.common.api;

public class GoogleApiClient {}
