package com.library.zomato.ordering

import com.zomato.commons.logging.ZCrashLogger

/**
 * Checks a server snippet before a curator dispatches it on its type.
 */
object SnippetDataHelper {

    /**
     * A snippet whose data did not parse (null, such as an unknown snippet type) is reported to
     * the crash log; the curator then adds no rows for it beyond its separators.
     */
    @JvmStatic
    fun validate(snippetData: Any?) {
        // This only reports the problem. It neither throws nor removes anything, so the caller
        // still decides what to skip.
        if (snippetData == null) {
            ZCrashLogger.logException(IllegalStateException("Snippet without data"))
        }
    }
}
