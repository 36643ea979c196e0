// Stand-in for Google Play services' GooglePlayServicesRepairableException (checked; the stand-ins never need repair).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
