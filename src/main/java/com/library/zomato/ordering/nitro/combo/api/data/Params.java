package com.library.zomato.ordering.nitro.combo.api.data;

/**
 * The "params" object of the combos response. CombosResponse keeps it through getParams and
 * setParams; no screen reads a field of it.
 */
public class Params {
}
