/*
 * Passes each Boolean through unchanged, so a mapped LiveData mirrors its source exactly.
 */
package com.library.tonguestun.faworderingsdk.location.selectcafe

import androidx.arch.core.util.Function

object BooleanIdentityMapper : Function<Boolean, Boolean> {
    override fun apply(input: Boolean?): Boolean? {
        return input
    }
}
