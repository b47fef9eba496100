/*
 * Runs three user-profile calls against UserService on the IO dispatcher and returns each outcome
 * as a Resource. Every method passes the service response to ResourceRepository.fromResponse. Any
 * Exception thrown inside the block is caught and turned into an error Resource by ErrorMapper, so
 * callers receive failures as values rather than as thrown exceptions. The class keeps no state
 * apart from the injected service.
 */
package com.library.tonguestun.faworderingsdk.user.repo

import com.library.tonguestun.faworderingsdk.aerobar.ErrorMapper
import com.library.tonguestun.faworderingsdk.baseclasses.FwUserState
import com.library.tonguestun.faworderingsdk.basecomponent.baserepo.ResourceRepository
import com.library.tonguestun.faworderingsdk.user.repository.UserService
import com.library.tonguestun.faworderingsdk.user.models.UserRequest
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.library.tonguestun.faworderingsdk.user.models.userprofile.MessageDeeplinkData
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ResponseDataWrapper
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FwUserProfileRepositoryImpl(private val userService: UserService) {
    suspend fun getUserProfile(): Resource<ResponseDataWrapper> {
        return withContext(Dispatchers.IO) {
            try {
                val response = userService.getProfile()
                // The !! turns a null result from fromResponse into a NullPointerException, which
                // the catch below also maps to an error Resource.
                ResourceRepository<ResponseDataWrapper>().fromResponse(response)!!
            } catch (e: Exception) {
                ErrorMapper<ResponseDataWrapper>().toErrorResource(e)
            }
        }
    }

    suspend fun removeCompany(): Resource<UserResponse>{
        return withContext(Dispatchers.IO) {
            try {
                // Removing the company is sent as a user update whose currentScreen carries the
                // REMOVE_BENEFICIARY state value.
                val response = userService.updateUser(
                    UserRequest(
                        currentScreen = FwUserState.REMOVE_BENEFICIARY.userState
                    )
                )
                ResourceRepository<UserResponse>().fromResponse(response)!!
            } catch (e: Exception) {
                ErrorMapper<UserResponse>().toErrorResource(e)
            }
        }
    }

    suspend fun unLinkFoodWorkAccount(): Resource<MessageDeeplinkData> {
        return withContext(Dispatchers.IO) {
            try {
                // The unlink response is converted the same way as the other two calls, with the
                // service call made inline.
                ResourceRepository<MessageDeeplinkData>().fromResponse(userService.unlinkUser())!!
            } catch (e: Exception) {
                ErrorMapper<MessageDeeplinkData>().toErrorResource(e)
            }
        }
    }
}
