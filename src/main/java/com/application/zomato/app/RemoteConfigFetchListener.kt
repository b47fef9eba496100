/*
 * Completion listener for a Remote Config fetch that activates the fetched values only when the
 * fetch succeeded. On failure, the values already active stay in use.
 */
package com.application.zomato.app

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFetchListener internal constructor(private val firebaseRemoteConfig: FirebaseRemoteConfig) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {

        if (task.isSuccessful) {

            firebaseRemoteConfig.activateFetched()
        }

    }
}
