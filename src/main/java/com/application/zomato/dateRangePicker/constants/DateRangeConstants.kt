/*
 * Declares an interface whose companion object holds no members.
 */
package com.application.zomato.dateRangePicker.constants

interface DateRangeConstants {

    companion object

}
