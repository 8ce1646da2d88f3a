/*
 * Declares an empty abstract base class that AppInfoJsonParser extends.
 */
package agm.main.json;

public abstract class JsonParser {

}
