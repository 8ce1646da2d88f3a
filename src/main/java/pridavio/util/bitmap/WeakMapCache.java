/*
 * A WeakHashMap under its own name: an entry disappears once its key is no longer strongly
 * reachable.
 */
package pridavio.util.bitmap;

import java.util.WeakHashMap;

public class WeakMapCache extends WeakHashMap {

}
