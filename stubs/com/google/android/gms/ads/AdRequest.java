// Stand-in for Google Mobile Ads' AdRequest: the ad service can't be had here. A request carries
// nothing; the Builder only makes one.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            // The request agent passed to setRequestAgent is dropped here, unlike Google Mobile
            // Ads, which sends it with the request.
            return new AdRequest();
        }
    }
}
