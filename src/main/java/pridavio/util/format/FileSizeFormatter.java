/*
 * Formats a byte count with binary units and two decimals, e.g. 1536 gives 1.50KB. Sizes below
 * 1024, negatives included, print as plain bytes, and 1 TiB or more gives an error text.
 */
package pridavio.util.format;

@Deprecated
public class FileSizeFormatter {
  @Deprecated
	public static String formatSize(long size) {
		java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat("####.00");
		String text; 
		
		if(size< 1024 ) {
			text = size + "bytes";
		} else if(size < 1048576) {
			text = decimalFormat.format(size / 1024.0F)
					+ "KB";
		} else if (size < 1073741824) {
			text = decimalFormat.format(size / 1024.0F
							/ 1024.0F) + "MB";
		} else if (size < 1024L * 1024 * 1024 * 1024) {
			text = decimalFormat.format(size / 1024.0F
							/ 1024.0F / 1024.0F) + "GB";
		} else {
			text = "size: error";
		}
		
		return text;
	}
	
}
