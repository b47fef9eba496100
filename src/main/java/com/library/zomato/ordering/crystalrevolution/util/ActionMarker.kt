package com.library.zomato.ordering.crystalrevolution.util

/**
 * Marker interface for actions.
 */
interface ActionMarker
