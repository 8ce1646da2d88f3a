/*
 * Wraps one package name taken from the AppFilter app list.
 */
package agm.main.model;

public class PackageItem
{
  public String packageName;
}
