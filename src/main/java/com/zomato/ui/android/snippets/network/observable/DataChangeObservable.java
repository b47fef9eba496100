package com.zomato.ui.android.snippets.network.observable;

import com.zomato.zdatakit.listeners.DataChangeListener;

import java.util.Observable;
import java.util.Observer;

/**
 * The app-wide bus for request and response events: screens publish what they send and receive,
 * and observers elsewhere update the records they show.
 */
public class DataChangeObservable extends Observable {

    /**
     * A process-wide singleton. java.util.Observable holds its observers strongly, so each one
     * stays reachable until deleteObserver removes it.
     */
    private static final DataChangeObservable INSTANCE = new DataChangeObservable();

    public static DataChangeObservable getInstance() {
        return INSTANCE;
    }

    /** Hands a {@link NetworkRequestEvent} or {@link NetworkResponseEvent} to every observer. */
    public void publish(Object event) {
        // notifyObservers does nothing unless setChanged was called first. It then clears the
        // flag, so every publish sets it again.
        setChanged();
        // Observers run one after another on the caller's thread, before publish returns.
        notifyObservers(event);
    }

    /**
     * An observer that gets response events as record updates and request events as the other
     * record callback.
     */
    public interface DataChangeObserver extends Observer, DataChangeListener {

        @Override
        default void update(Observable observable, Object arg) {
            // Any other argument type is ignored.
            if (arg instanceof NetworkResponseEvent) {
                NetworkResponseEvent event = (NetworkResponseEvent) arg;
                onRecordUpdated(event.getType(), event.getParentId(), event.getChildId(), event.getData(),
                        event.getPosition(), event.isSuccess(), event.getMessage());
            } else if (arg instanceof NetworkRequestEvent) {
                NetworkRequestEvent event = (NetworkRequestEvent) arg;
                onRecordRemoved(event.getType(), event.getId(), event.getExtra(), event.getData());
            }
        }
    }
}
