package com.zomato.ui.lib.utils.rv.data

/**
 * Marker for Rv Data whose row is told the host's Lifecycle.State (HomeListFragment
 * dispatchLifecycleState sends it as a payload to the rows holding such data).
 */
interface LifecycleStateListenerData
