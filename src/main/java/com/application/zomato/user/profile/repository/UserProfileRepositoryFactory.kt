/*
 * Builds a UserProfileRepository for the given user id, backed by a new UserFetcherImpl.
 */
package com.application.zomato.user.profile.repository

import com.application.zomato.user.usermanager.UserFetcherImpl

class UserProfileRepositoryFactory {
    companion object Factory {
        fun create(userId: Int): UserProfileRepository = UserProfileRepository(userId, UserFetcherImpl())
    }
}
