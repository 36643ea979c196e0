// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (checked; the stand-ins never lack the services).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
