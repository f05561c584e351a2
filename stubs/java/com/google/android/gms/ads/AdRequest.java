// Stand-in for the Play services ad request: carries nothing, since the ad stand-in never fills.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
