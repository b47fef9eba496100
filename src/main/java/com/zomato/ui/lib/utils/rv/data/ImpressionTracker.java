/*
 * Contract with a shouldTrack check and a per-position impression report.
 */
package com.zomato.ui.lib.utils.rv.data;

public interface ImpressionTracker {
    boolean shouldTrack();
    void trackImpression(int position);
}
