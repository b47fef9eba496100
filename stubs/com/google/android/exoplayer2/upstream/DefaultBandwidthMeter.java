/* Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer 2.9/2.10), which the registry does not serve: only the members the project calls. */
package com.google.android.exoplayer2.upstream;

import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/** Estimates the bitrate from the bytes reported to it, once enough time or bytes have gone by. */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    private int elapsedMillisForEstimate = 2000;
    private int bytesTransferredForEstimate = 512 * 1024;

    private final List<EventListener> listeners = new ArrayList<>();
    private long sampleStartMs;
    private long sampleBytes;
    private long totalElapsedMs;
    private long totalBytes;
    private long bitrateEstimate = 1_000_000;

    @Override
    public long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        // The handler is ignored: listeners are called directly on the thread ending the transfer,
        // where ExoPlayer posts to the handler.
        listeners.add(eventListener);
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        listeners.remove(eventListener);
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        sampleStartMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        if (isNetwork) {
            sampleBytes += bytesTransferred;
        }
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) {
            return;
        }
        int sampleElapsedMs = (int) (SystemClock.elapsedRealtime() - sampleStartMs);
        totalElapsedMs += sampleElapsedMs;
        totalBytes += sampleBytes;
        if (sampleElapsedMs > 0 && (totalElapsedMs >= elapsedMillisForEstimate || totalBytes >= bytesTransferredForEstimate)) {
            // Unlike ExoPlayer's sliding-percentile estimate, this takes only the latest sample,
            // e.g. 250000 bytes in 1000 ms gives 2000000 bit/s.
            bitrateEstimate = sampleBytes * 8000 / sampleElapsedMs;
        }
        for (EventListener listener : listeners) {
            listener.onBandwidthSample(sampleElapsedMs, sampleBytes, bitrateEstimate);
        }
        sampleBytes = 0;
    }
}
