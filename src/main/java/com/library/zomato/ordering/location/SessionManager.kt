/*
 * Keeps one process-wide random UUID, which regenerateSessionId replaces on each call;
 * getHashedSessionId returns the stored string through orEmpty without hashing it.
 */
package com.library.zomato.ordering.location

import com.zomato.commons.helpers.orEmpty
import java.util.UUID

class SessionManager {
    companion object {

        private var sessionId : String? = null
        fun regenerateSessionId() {
            sessionId = UUID.randomUUID().toString()
        }

        fun getHashedSessionId() = sessionId.orEmpty()
    }
}
