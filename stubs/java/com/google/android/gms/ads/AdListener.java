// Stand-in for the Play services ad listener: the ad stand-in never fills, so it never calls these.
package com.google.android.gms.ads;

public class AdListener {

    /** Ad loaded. */
    public void a() {
    }

    /** Ad failed to load with the given error code. */
    public void a(int errorCode) {
    }

    /** Ad closed. */
    public void b() {
    }
}
