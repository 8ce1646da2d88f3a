/*
 * Receives a work's result, or null when the work threw an Exception.
 */
package pridavio.util.task;

public interface ResultCallback<T> {

    public void onResult(T obj);
}
