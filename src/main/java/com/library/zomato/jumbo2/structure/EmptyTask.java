/*
 * A Task whose run() does nothing, for use where a Task is required.
 */
package com.library.zomato.jumbo2.structure;

public class EmptyTask implements Task {
    @Override
    public void run() {

    }
}
