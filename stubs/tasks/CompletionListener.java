// Stand-in for Play services' task completion listener (not served).
package tasks;

public interface CompletionListener<T> {
    void onComplete(TaskResult<T> result);
}
