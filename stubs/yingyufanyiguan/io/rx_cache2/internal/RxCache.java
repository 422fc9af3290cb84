// Stands in for RxCache (io.rx_cache2), which no registry here serves: only the Builder option that the
// rxCacheConfiguration lambda of GlobalConfiguration sets. The app obtains no cache service, so no cache is built.
package io.rx_cache2.internal;

public final class RxCache {

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }
    }
}
