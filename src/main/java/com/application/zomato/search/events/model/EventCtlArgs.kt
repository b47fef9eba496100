/*
 * Carries an optional collection id, read from a Bundle's "ctl_id" string or passed in directly.
 */
package com.application.zomato.search.events.model

import android.os.Bundle

class EventCtlArgs(
        val ctlId: String? = null
){
    constructor(bundle: Bundle?) : this(bundle?.getString("ctl_id"))

    companion object EventCtlArgsCompanion
}
