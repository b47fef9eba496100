/*
 * Keeps running Firebase Performance traces in a map keyed by trace name, so one caller can start
 * a trace and another can later stop it by name, after adding string attributes.
 */
package com.zomato.commons.perftrack

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.HashMap

object TraceManager {

    private val traces = hashMapOf<String, Trace>()

    @JvmStatic
    fun startTrace(traceType: String): Trace? {
        val trace = FirebasePerformance.startTrace(traceType)
        // Starting a name that is already in the map replaces the stored trace, and the earlier
        // trace can no longer be stopped through this object.
        traces[traceType] = trace
        return traces[traceType]
    }

    @JvmStatic
    @JvmOverloads
    fun stopTrace(traceType: String, extras: HashMap<String, String>? = null) {
        // Because the trace is removed, stopping is one-shot: a repeated or unknown name does
        // nothing.
        val trace = traces.remove(traceType)
        trace?.let {
            extras?.let {
                for ((key, value) in extras) {
                    trace.putAttribute(key, value)
                }
            }
            trace.stop()
        }
    }

}
