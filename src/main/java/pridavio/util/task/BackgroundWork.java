/*
 * Work whose return value BackgroundTask hands to a ResultCallback.
 */
package pridavio.util.task;

public interface BackgroundWork<T> {

    public T call() throws InterruptedException;
}
