/*
 * A MutableLiveData that delivers each value at most once: setValue raises a pending flag, and the
 * wrapped observer forwards a change only when it can atomically clear that flag. A value is
 * therefore not redelivered when an observer re-subscribes, and with several observers only the
 * first one notified receives it.
 */
package com.zomato.commons.common;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    /**
     * Null also raises the flag, so the observer receives one null.
     */
    public void clear() {
        setValue(null);
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }


}
