// Stand-in for Play services' task (not served): how a finished task ended.
package tasks;

public interface TaskResult<T> {
    boolean isSuccessful();

    boolean isCanceled();

    Exception getException();
}
