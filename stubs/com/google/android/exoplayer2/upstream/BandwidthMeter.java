/* Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer 2.9/2.10), which the registry does not serve: only the members the project calls. */
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

public interface BandwidthMeter {
    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }

    long getBitrateEstimate();

    TransferListener getTransferListener();

    void addEventListener(Handler eventHandler, EventListener eventListener);

    void removeEventListener(EventListener eventListener);
}
