/*
 * Holds one marker's health counts keyed by markerId; toString defers to ValueBase instead of the
 * data-class form.
 */
package com.facebook.quicklog.healthcounters.data

import app.core.HealthCounterCompanion
import app.core.ValueBase

data class MarkerHealthCounter(val markerId: Int, val startCount: Int, val sampledCount: Int, val endCount: Int, val droppedCount: Int, val logToFalcoCount: Int) : ValueBase(0) {
    companion object : HealthCounterCompanion(0)

    override fun toString(): String = super.toString()
}
