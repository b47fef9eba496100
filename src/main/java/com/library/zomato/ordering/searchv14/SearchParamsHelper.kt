package com.library.zomato.ordering.searchv14

/**
 * Merges caller-supplied params into a search request's body.
 */
object SearchParamsHelper {

    /**
     * Copies every entry of params into target, replacing keys already there; null values are
     * left out, since the body carries no nulls.
     */
    fun addParams(target: MutableMap<String, in Any>, params: Map<String, Any?>?) {
        // A null params map leaves target untouched; a null value never removes a key already
        // there.
        params?.forEach { (key, value) ->
            if (value != null) target[key] = value
        }
    }
}
