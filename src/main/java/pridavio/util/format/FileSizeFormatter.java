package pridavio.util.format;

@Deprecated
public class FileSizeFormatter {
  @Deprecated
	public static String formatSize(long l) {
		java.text.DecimalFormat decimaldf = new java.text.DecimalFormat("####.00");
		String s; 
		
		if(l< 1024 ) {
			s = String.valueOf((long)l) + "bytes";
		} else if(l < 1048576) {
			s = String.valueOf((String) decimaldf.format((float) l / 1024.0F))
					+ "KB";
		} else if (l < 1073741824) {
			s = String.valueOf((String) decimaldf.format((float) l / 1024.0F
							/ 1024.0F)) + "MB";
		} else if (l < 1024L * 1024 * 1024 * 1024) {
			s = String.valueOf((String) decimaldf.format((float) l / 1024.0F
							/ 1024.0F / 1024.0F)) + "GB";
		} else {
			s = "size: error";
		}
		
		return s;
	}
	
}
