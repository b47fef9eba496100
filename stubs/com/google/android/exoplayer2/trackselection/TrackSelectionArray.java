/* Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer 2.9/2.10), which the registry does not serve: only the members the project calls. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
