/*
 * Lists the causes that FailureData can report for a failed login, covering Facebook and Google
 * sign-in errors, missing tokens or accounts, and network calls.
 */
package com.zomato.loginkit.model

enum class FailureReason {
    EMAIL_PERMISSION_DENIED,
    FACEBOOK_EXCEPTION,
    NULL_GRAPH_REQUEST_RESPONSE,
    NULL_GRAPH_REQUEST_JSON,
    NULL_ACCESS_TOKEN,
    NULL_RESULT_ON_LOGIN,
    GOOGLE_API_AVAILABILITY_ERROR,
    FAILURE_API_EXCEPTION,
    FAILURE_ID_TOKEN_NULL,
    FAILURE_ACCOUNT_NULL,
    FAILURE_LOGOUT_LAST_ACCOUNT,
    NETWORK_CALL_FAILURE
}
