package com.branovex.klbzoarkiq162739;

/**
 * Gets a finished task's result and can be asked to start another HTTP task.
 */
interface AsyncTaskCompleteListener<T> {
    /**
     * Runs when the task finishes.
     *
     * @param result The result of the task.
     */
    void onTaskComplete(T result);

    /**
     * Launches a new HTTP task.
     */
    void launchNewHttpTask();
}
