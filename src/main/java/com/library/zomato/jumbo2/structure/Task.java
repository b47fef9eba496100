/*
 * A single-method unit of work that takes no arguments and returns nothing.
 */
package com.library.zomato.jumbo2.structure;

public interface Task {
    void run();
}
