/*
 * Declares an empty class with no fields or methods.
 */
package agm.main.apps;

public class RunningAppHolder {

}
