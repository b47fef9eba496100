/*
 * A yes or no status with lowercase string values.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

enum class MultipleCounterStatus (val status: String){
    YES("yes"),
    NO("no")
}
