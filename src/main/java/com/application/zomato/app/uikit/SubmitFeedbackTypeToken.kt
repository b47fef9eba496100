/*
 * Captures CancelReasonRequest as the Type resolved for "submit_feedback", despite the token's
 * name.
 */
package com.application.zomato.app.uikit

import com.application.zomato.red.screens.cancelmembership.data.CancelReasonRequest
import com.google.gson.reflect.TypeToken

class SubmitFeedbackTypeToken : TypeToken<CancelReasonRequest?>()
