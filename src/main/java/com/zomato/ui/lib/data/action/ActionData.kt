package com.zomato.ui.lib.data.action

import java.io.Serializable

/**
 * Payload of an action (deeplink, api call, page data...), as the app's action types define it.
 */
interface ActionData : Serializable
