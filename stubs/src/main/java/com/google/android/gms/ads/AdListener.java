/*
 * Stand-in for the Google Mobile Ads listener; no ads service is reached.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
}
