/*
 * Member-less singleton EventType whose only distinguishing trait is its object identity.
 */
package com.application.zomato.foodatwork.events

import com.zomato.commons.events.EventType

object SdkIdentityProvider : EventType
