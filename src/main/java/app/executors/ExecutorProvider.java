package app.executors;

/**
 * Provides TaskExecutor instances.
 *
 */
public interface ExecutorProvider {
    /**
     * Returns the executor for jobs.
     */
    TaskExecutor getJobExecutor();

    /**
     * Returns the executor for background work.
     */
    TaskExecutor getBackgroundExecutor();

    /**
     * Returns the executor for IO.
     */
    TaskExecutor getIoExecutor();

    /**
     * Returns the executor for offloaded work.
     */
    TaskExecutor getOffloadExecutor();

    /**
     * Returns the executor for the downloader.
     */
    TaskExecutor getDownloaderExecutor();

    /**
     * Returns the Ua executor; like the others it hands back a TaskExecutor.
     */
    TaskExecutor getUaExecutor();

    /**
     * Returns the executor for loggers.
     */
    TaskExecutor getLoggerExecutor();
}
