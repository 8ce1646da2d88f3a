/*
 * App row built by the scanner; installed marks a package found among the saved game rows.
 */
package agm.main.model;

public class AppRecord
{
  public byte[] icon;
  public boolean installed;
  public int launchCount;
  public String label;
  public String packageName;
}
