package com.application.zomato.user.follow

import com.application.zomato.actions.ActionStore
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.follow.payload.FollowRequestBody
import com.zomato.commons.helpers.AppPreferences
import com.zomato.zdatakit.userModals.UserCompact

class FollowHandler(private val actionManager: ActionStore) : FollowCallback {

    /**
     * The request is queued before the local count changes and listeners are notified, so the UI
     * updates without waiting for the network.
     */
    override fun onFollowChanged(user: UserCompact, isFollow: Boolean) {
        //Follow or Unfollow
        val action = if (isFollow) "ACTION_USER_FOLLOW" else "ACTION_USER_UNFOLLOW"
        //Reverse
        val reverseAction =
            if (isFollow) "ACTION_USER_UNFOLLOW" else "ACTION_USER_FOLLOW"


        //Recreate Action
        actionManager.executor.execute(FollowTask(actionManager, user.id, reverseAction, action))
        // 300 marks a follow and 301 an unfollow for the listeners notified below.
        val actionType = if (isFollow) 300 else 301
        // The count moves by one locally; for example 10 followers becomes 11 on follow and 9 on
        // unfollow.
        user.followersCount = if (isFollow) user.followersCount + 1 else user.followersCount - 1
        //Notify
        UploadManager.notifyListeners(actionType, user.id, "", null)

        // A second notification keyed by the current user's uid lets views of that user react,
        // carrying the target user object.
        UploadManager.notifyListenersWithFlag(
            actionType,
            AppPreferences.getUid(),
            user.id,
            user,
            0,
            true,
            ""
        )
    }

    /**
     * Runs on the action store's executor. If a pending opposite action exists for this user, it
     * is deleted rather than adding a new action, so the two cancel.
     */
    private class FollowTask(
        val actionStore: ActionStore,
        val userId: Int,
        val findType: String,
        val newType: String
    ) : Runnable {

        override fun run() {
            // findType is the reverse of the requested action, so a quick follow then unfollow
            // cancels the earlier stored action.
            val action = actionStore.findAction(userId.toString(), findType)

            if (action != null) {
                //Cancel the old one
                actionStore.deleteAction(action)
            } else {
                //Save new one
                val requestObj = FollowRequestBody(userId).toString()
                val newAction =
                    actionStore.createAction(userId.toString(), newType, requestObj)
                actionStore.saveAction(newAction)
            }
        }
    }
}
