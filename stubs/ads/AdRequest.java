// Plain stand-in for an ad service; none is rebuilt.
package ads;

public class AdRequest {
    public static class AdRequestBuilder {
        public AdRequestBuilder setTesting(boolean testing) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
