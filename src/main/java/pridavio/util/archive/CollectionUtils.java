/*
 * Returns true for a null or empty collection. The raw parameter type accepts any element type.
 */
package pridavio.util.archive;

import java.util.Collection;

public abstract class CollectionUtils {
	@SuppressWarnings("rawtypes")
	public static boolean isNullOrEmpty(Collection collection) {
		return collection == null || collection.isEmpty();
	}
}
