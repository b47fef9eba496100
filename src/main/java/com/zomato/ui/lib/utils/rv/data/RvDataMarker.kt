package com.zomato.ui.lib.utils.rv.data

/**
 * Marker for Rv Data.
 **/
interface RvDataMarker
