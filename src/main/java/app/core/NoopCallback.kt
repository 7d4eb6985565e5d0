package app.core

/** The last step of a host task chain: it ignores the task it follows. */
object NoopCallback : HostTask.Continuation<Any?, Any?> {
  override fun then(task: HostTask<Any?>): Any? = null
}
