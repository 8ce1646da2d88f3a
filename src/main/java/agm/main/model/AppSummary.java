/*
 * App row as written to and read back from the GameInfoData table.
 */
package agm.main.model;

public class AppSummary
{
  public byte[] icon;
  public String label;
  public String packageName;
  public int launchCount;
}
