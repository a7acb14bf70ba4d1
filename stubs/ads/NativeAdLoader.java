// Plain stand-in for an ad service; none is rebuilt.
package ads;

import android.content.Context;

import nativead.NativeAd;
import nativead.NativeAdOptions;

public class NativeAdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    private NativeAdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Calls the listener at once with an empty ad; no request is made.
        if (listener != null) listener.onNativeAdLoaded(new NativeAd());
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String unitId) {
        }

        public Builder withListener(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withOptions(NativeAdOptions options) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(listener);
        }
    }
}
