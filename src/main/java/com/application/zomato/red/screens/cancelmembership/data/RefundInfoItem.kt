/*
 * Marker type for refund-info page items; its JsonAdapter sends parsing of this declared type to
 * RefundInfoNextPageItemDeserializer.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(RefundInfoNextPageItemDeserializer::class)
interface RefundInfoItem
