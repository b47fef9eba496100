/*
 * Keeps a process-wide list of weakly held ActionObserver instances and passes each SyncAction to
 * those still alive. Callers register with addObserver, unregister with removeObserver, and
 * notifyObservers calls each live observer in turn.
 */
package com.application.zomato.actions

import com.application.zomato.actions.api.SyncAction
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class ActionObservers {
    companion object {
        /**
         * Weak references let an observer be garbage collected without unregistering, and the
         * copy-on-write list lets a loop keep going over a snapshot while others add or remove.
         */
        private val observersList: CopyOnWriteArrayList<WeakReference<ActionObserver>> by lazy {
            CopyOnWriteArrayList<WeakReference<ActionObserver>>()
        }

        /**
         * Compares each live referent by equality, so adding the same observer twice keeps a
         * single entry.
         */
        fun addObserver(observer: ActionObserver) {
            for (i in observersList) {
                if (i.get() == observer) {
                    return
                }
            }
            observersList.add(WeakReference(observer))
        }

        fun removeObserver(observer: ActionObserver) {
            for (i in observersList.indices) {
                if (observersList[i].get() == observer) {
                    observersList.removeAt(i)
                    return
                }
            }
        }

        /**
         * Cleared references return null and are skipped; callbacks run one by one on the thread
         * that calls this method.
         */
        fun notifyObservers(action: SyncAction) {
            for (i in observersList) {
                i.get()?.onActionChanged(action)
            }
        }
    }
}
