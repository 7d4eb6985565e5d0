package app.core

import android.content.Context

/** The event dispatcher that native views send their events through. */
typealias ReactEventDispatcher = SurfaceEventDispatcher

/** The event dispatcher of the React context a view was created with. */
fun getDispatcher(context: Context): ReactEventDispatcher = EventDispatchers.getDispatcher(context as ReactContext3)

fun getSurfaceId(context: Context): Int = EventDispatchers.getSurfaceId(context)
