/*
 * Listener told which list position was clicked, with a user that may be null.
 */
package com.zomato.zdatakit.callbacks

import com.zomato.zdatakit.userModals.UserCompact

interface UserClickListener {
    fun onUserClicked(position: Int, user: UserCompact?)
}
