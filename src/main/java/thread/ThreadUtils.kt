/*
 * Builds a thread that runs the given block, applies only the options that differ from their
 * defaults, and starts it unless start is false.
 */
package thread

object ThreadUtils {
    fun createThread(
        start: Boolean = true,
        daemon: Boolean = false,
        loader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit
    ): Thread {
        val thread = object : Thread() {
            override fun run() {
                block()
            }
        }

        if (daemon) {
            thread.isDaemon = true
        }
        // Applied only when positive, so the default -1 leaves the priority the thread inherited.
        if (priority > 0) {
            thread.priority = priority
        }
        if (name != null) {
            thread.name = name
        }
        if (loader != null) {
            thread.contextClassLoader = loader
        }
        if (start) {
            thread.start()
        }
        return thread
    }
}
