/*
 * States of a task; FetchQueue sets QUEUED on add and RUNNING when the worker starts.
 */
package fetch;

public enum FetchState {
    QUEUED, RUNNING, COMPLETED, FAILED, CANCELLED
}
