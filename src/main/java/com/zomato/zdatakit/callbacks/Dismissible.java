/*
 * Single callback, showFinish, taking no arguments and returning nothing.
 */
package com.zomato.zdatakit.callbacks;

public interface Dismissible {
    void showFinish();
}
