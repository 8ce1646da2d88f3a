package agm.main.model;

/**
 * One recommended game of the plugin list, as AppInfoJsonParser reads it.
 */
public class AppInfoModel
{
  public String name;
  public String type;
  /** Comma-separated picture URLs: the first is the page background, all are the screenshots. */
  public String urls;
  public String detail;
  public String iconUrl;
  public String size;
  public String version;
  public String downloadUrl;
}
