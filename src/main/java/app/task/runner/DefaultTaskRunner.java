package app.task.runner;

import app.task.log.TaskRunnerLog;
import app.task.metrics.TaskMetrics;
import app.task.queue.TaskQueue;
import app.task.result.ResultStore;
import app.task.timeout.TaskTimeout;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Task runner that holds an executor, task queue, result store, metrics and timeout, all passed in
 * through its constructor and kept in final fields. The logger is static, named after
 * TaskRunnerLog rather than this class, and shared by all instances.
 */
public final class DefaultTaskRunner implements TaskRunner {

    public static final Logger logger = Logger.getLogger(TaskRunnerLog.class.getName());

    public final Executor executor;
    public final TaskQueue taskQueue;
    public final ResultStore resultStore;
    public final TaskMetrics taskMetrics;
    public final TaskTimeout taskTimeout;

    /**
     * All five collaborators are stored as given, with no null checks.
     */
    public DefaultTaskRunner(Executor executor, TaskQueue taskQueue, ResultStore resultStore,
                             TaskMetrics taskMetrics, TaskTimeout taskTimeout) {
        this.executor = executor;
        this.taskQueue = taskQueue;
        this.resultStore = resultStore;
        this.taskMetrics = taskMetrics;
        this.taskTimeout = taskTimeout;
    }

}
