/*
 * Builds plan request options from a Bundle's "extra_params" and "start_for_result"; a null bundle
 * gives null params and false.
 */
package com.application.zomato.red.planpage.model.data

import android.os.Bundle

class PlanRequestParams(
        val params: String?,
        val startForResult: Boolean = false) {

    constructor(bundle: Bundle?) : this(bundle?.getString("extra_params"),
            bundle?.getBoolean("start_for_result") ?: false)

    companion object
}
