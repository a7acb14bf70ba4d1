// Plain stand-in for an ad service; none is rebuilt.
package nativead;

import ads.AdRequest;

public class NativeAdOptions {
    public static class Builder {
        public Builder setAdRequest(AdRequest adRequest) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
