/*
 * Read-only contact details of a user, plus whether the account is linked.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

interface AuthInfo {
    val phoneNumber: String
    val email: String
    val userName: String
    val linkedState: FwAuthLinkedState
}
