/*
 * Bundles marker counters with a loss total; toString defers to ValueBase.
 */
package com.facebook.quicklog.healthcounters.data

import app.core.ValueBase

data class MarkerHealthCounterReport(val counters: List<MarkerHealthCounter>, val lossCount: Long) : ValueBase(0) {
    override fun toString(): String = super.toString()
}
