/*
 * Holds the on/off state of a keyed toggle row. Each bind re-reads both host flags, and every
 * setActive call notifies the binding and the listener.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

/**
 * A toggle item whose initial state comes from two host flags. State changes are passed to its
 * {@link ToggleListener}.
 */
@SuppressWarnings("WeakerAccess")
public class ToggleViewModel extends ItemViewModel {
    private String key;
    private ToggleListener toggleListener;
    private boolean active;
    private boolean featureEnabled;
    private boolean hasFeature;

    public interface ToggleListener {
        void onActiveChanged(boolean activeState);
        void onToggleDenied(boolean force);
        void onFeatureUnavailable();
    }

    public ToggleViewModel(String key) {
        this.key = key;
    }

    @Override
    public void setItem(Object rvItem) {
        refreshFeatureState();
    }

    public void refreshFeatureState() {
        featureEnabled = HostHolder.getHost().isFeatureEnabled();
        hasFeature = HostHolder.getHost().hasFeatureFlag();
        // Active only when both flags are true.
        setActive(featureEnabled && hasFeature);
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void toggle() {
        // Flips the state first, then reports it: turning on while the feature is not enabled
        // calls onFeatureUnavailable, and every other case calls onToggleDenied with the new
        // state. For example, with featureEnabled false and active false, active becomes true and
        // onFeatureUnavailable fires.
        setActive(!active);

        if (active && !featureEnabled) {
            toggleListener.onFeatureUnavailable();
        } else {
            toggleListener.onToggleDenied(active);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        notifyPropertyChanged(BR.active);
        // Called without a null check, so setToggleListener must run before setItem,
        // refreshFeatureState or toggle.
        this.toggleListener.onActiveChanged(active);
    }

    public String getKey() {
        return key;
    }
}
