package com.zomato.ui.android.mvvm.viewholder

/**
 * Handed by an adapter to its view holders; a holder checks which of its own listener interfaces
 * the object also implements and wires only those.
 */
interface ItemListener
