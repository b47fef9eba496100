/*
 * A mutable, parcelable pair of resume window and resume position, using sentinel values to mean
 * not set. The no-argument constructor and reset both put both fields back to those sentinels. The
 * copy constructor lets a holder hand out snapshots that callers can change without touching the
 * original. Equality and hash depend on both fields.
 */
package com.zomato.ui.android.video.toro.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a player stopped: the window and the position in it, kept so a player can resume there.
 */
public class PlaybackInfo implements Parcelable {

    public static final int INDEX_UNSET = -1;
    /**
     * Long.MIN_VALUE + 1 is the same value ExoPlayer uses for an unset time, so positions read
     * from the player and this marker agree.
     */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private int resumeWindow;
    private long resumePosition;

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }

    public PlaybackInfo() {
        this(INDEX_UNSET, TIME_UNSET);
    }

    public PlaybackInfo(PlaybackInfo other) {
        this(other.resumeWindow, other.resumePosition);
    }

    /**
     * Fields must be read in the order writeToParcel writes them, int then long; changing one side
     * alone misreads the parcel.
     */
    protected PlaybackInfo(Parcel in) {
        resumeWindow = in.readInt();
        resumePosition = in.readLong();
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public void setResumeWindow(int resumeWindow) {
        this.resumeWindow = resumeWindow;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public void reset() {
        resumeWindow = INDEX_UNSET;
        resumePosition = TIME_UNSET;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaybackInfo)) return false;
        PlaybackInfo that = (PlaybackInfo) o;
        return resumeWindow == that.resumeWindow && resumePosition == that.resumePosition;
    }

    @Override
    public int hashCode() {
        // The long is folded to an int by xoring its two halves; e.g. window 2 and position 5000
        // give 31 * 2 + 5000 = 5062.
        return 31 * resumeWindow + (int) (resumePosition ^ (resumePosition >>> 32));
    }

    @Override
    public String toString() {
        return "Info{window=" + resumeWindow + ", position=" + resumePosition + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resumeWindow);
        dest.writeLong(resumePosition);
    }

    public static final Creator<PlaybackInfo> CREATOR = new Creator<PlaybackInfo>() {
        @Override
        public PlaybackInfo createFromParcel(Parcel source) {
            return new PlaybackInfo(source);
        }

        @Override
        public PlaybackInfo[] newArray(int size) {
            return new PlaybackInfo[size];
        }
    };
}
