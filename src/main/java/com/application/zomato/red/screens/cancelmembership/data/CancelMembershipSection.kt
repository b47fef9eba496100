/*
 * Marker type for page sections; its JsonAdapter sends parsing of this declared type to
 * CancelMembershipItemDeserializer.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(CancelMembershipItemDeserializer::class)
interface CancelMembershipSection
