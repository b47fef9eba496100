package com.zomato.ui.android.mvvm.adapter

/**
 * Handed by an adapter to its rows; a row checks which of its own listener interfaces the object
 * also implements and wires only those.
 */
interface AdapterInteraction : ItemListener, AdapterListener
