package com.library.zomato.ordering.nitro.base;

/**
 * Common type of the nitro screens' view contracts (cart rows, menu pop-ups).
 */
public interface BaseView {
}
