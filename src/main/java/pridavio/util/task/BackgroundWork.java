package pridavio.util.task;

public interface BackgroundWork {

    /**
     * Runs on a background thread. A thrown exception becomes a null result.
     */
    public Object call() throws InterruptedException;
}
