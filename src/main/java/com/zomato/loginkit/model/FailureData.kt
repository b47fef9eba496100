/*
 * Describes a failed login by its FailureReason, plus an optional exception and error texts.
 */
package com.zomato.loginkit.model

data class FailureData(
        val failureReason: FailureReason,
        val exception: Exception? = null,
        val errorDescription: String? = null,
        val error: String? = null
)
