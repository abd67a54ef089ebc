package app.task.runner;

import app.provider.Provider;
import app.task.factory.TaskRunnerProvider;
import app.task.log.ResultStoreFactory;
import app.task.metrics.TaskMetrics;
import app.task.queue.TaskQueue;
import app.task.result.ResultStore;
import app.task.timeout.TaskTimeout;

import java.util.concurrent.Executor;

/**
 * Provider that builds a DefaultTaskRunner from five dependency sources. The constructor only
 * stores the sources, so no dependency is requested until get is called; each get then asks every
 * source again and passes the results in the runner's constructor order. The result store comes
 * from a ResultStoreFactory, while the other four come from generic providers.
 */
public final class DefaultTaskRunnerProvider implements TaskRunnerProvider {
  public final Provider executorProvider;

  public final Provider taskQueueProvider;

  public final ResultStoreFactory resultStoreFactory;

  public final Provider metricsProvider;

  public final Provider timeoutProvider;

  public DefaultTaskRunnerProvider(Provider executorProvider, Provider taskQueueProvider,
      ResultStoreFactory resultStoreFactory, Provider metricsProvider,
      Provider timeoutProvider) {
    this.executorProvider = executorProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.resultStoreFactory = resultStoreFactory;
    this.metricsProvider = metricsProvider;
    this.timeoutProvider = timeoutProvider;
  }

  @Override
  public final Object get() {
    // Returns a new runner on each call, and each value is cast to its expected type, so a
    // provider returning a different type fails here with ClassCastException.
    return new DefaultTaskRunner((Executor) executorProvider.get(), (TaskQueue) taskQueueProvider.get(), (ResultStore) resultStoreFactory.get(), (TaskMetrics) metricsProvider.get(), (TaskTimeout) timeoutProvider.get());
  }
}
