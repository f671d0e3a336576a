/*
 * Serializes start and stop requests for one service class. Each request becomes a Task in a
 * concurrent queue, and startExecution runs the head only when no task is in progress. The
 * isTaskExecuted flag, guarded by the instance lock, marks a running task. reportTaskFinished must
 * be called after each task to run the next one or clear the flag; until then, later requests stay
 * queued. isServiceRunning is a separate query through ActivityManager.
 */
package com.dranetec.sdk.utils

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.dranetec.sdk.logger.HTLogger
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class ForegroundServiceLauncher(private val serviceClass: Class<out Service>) {
    private val tasks: Queue<Task> = ConcurrentLinkedQueue<Task>()
    /**
     * True from the moment a task is handed off until reportTaskFinished finds the queue empty or
     * a task throws.
     */
    private var isTaskExecuted = false

    private class Task(val ctx: Context, val intent: Intent, private val type: TaskType) {
        enum class TaskType {
            START, STOP
        }

        fun execute() {
            when (type) {
                TaskType.START -> {
                    HTLogger.v(TAG, "Starting with intent $intent")
                    // On Android 8 and later this goes through startForegroundService, which
                    // requires the started service to call startForeground soon after.
                    ContextCompat.startForegroundService(ctx, intent)
                }
                TaskType.STOP -> {
                    HTLogger.v(TAG, "Stopping with intent $intent")
                    // STOP does not call stopService; the intent, with the caller's block applied,
                    // is delivered to the service through startService.
                    ctx.startService(intent)
                }
            }
        }
    }

    fun isServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var serviceRunning = false
        // Int.MAX_VALUE puts no limit on how many entries are returned.
        val runningServices = manager.getRunningServices(Int.MAX_VALUE)
        if (runningServices.isNotEmpty()) {
            for (service in runningServices) {
                // Both the class name and the package must match, the package ignoring case, so a
                // same-named class from another package is not counted.
                if (serviceClass.name == service?.service?.className &&
                    service.service.packageName.equals(context.packageName, true)
                ) {
                    serviceRunning = true
                    break
                }
            }
        }
        HTLogger.v(TAG, "isServiceRunning is $serviceRunning")
        return serviceRunning
    }

    fun startService(context: Context, block: Intent.() -> Unit = {}) {
        val intent = Intent(context, serviceClass).apply(block)
        HTLogger.d(TAG, "Start service for intent $intent xtras ${intent.extras}")
        val task = Task(context, intent, Task.TaskType.START)
        // Queued before startExecution, so if a task is already running this one waits for
        // reportTaskFinished.
        tasks.add(task)
        startExecution()
    }

    fun stopService(context: Context, block: Intent.() -> Unit = {}) {
        val intent = Intent(context, serviceClass).apply(block)
        val task = Task(context, intent, Task.TaskType.STOP)
        tasks.add(task)
        startExecution()
    }

    @Synchronized
    private fun startExecution() {
        // While a task runs, new requests only stay queued; reportTaskFinished picks them up.
        if(isTaskExecuted) return
        HTLogger.v(TAG, "Starting tasks execution $tasks")

        // The queue is empty when a running chain has already taken the caller's task.
        val task = tasks.poll() ?: return
        isTaskExecuted = true
        execute(task)
    }

    @Synchronized
    internal fun reportTaskFinished() {
        HTLogger.v(TAG, "Task finished")
        if (tasks.isEmpty()) {
            isTaskExecuted = false
        } else {
            HTLogger.v(TAG, "Processing next from remaining tasks $tasks")
            // This runs under the same lock as startExecution, so another caller's poll cannot
            // empty the queue between the check and remove.
            execute(tasks.remove())
        }
    }

    /** A start or stop that throws reports no finish, so the flag is cleared for later requests. */
    private fun execute(task: Task) {
        try {
            task.execute()
        } catch (e: RuntimeException) {
            isTaskExecuted = false
            throw e
        }
    }

    companion object {
        const val TAG = "ServiceLauncher"
    }
}
