package pridavio.util.callback;

/**
 * Result is an untyped Object; implementers cast it themselves.
 */
public interface ResultCallback
{

	/**
	 * Result callback
	 * 
	 * @param result callback result
	 */
	public void onResult(Object result);
}
