package pridavio.util;

public class SizeFormatter {

	/**
	 * Thousands with one digit of hundreds. For example, 2560 gives "2.5M".
	 */
	public static final String formatMegabytes(int size) {

		return new StringBuilder(String.valueOf(size / 1000)).append(".")
				.append((size % 1000) / 100).append("M").toString();
	}

	public static final String formatMegabytes(long size) {

		// Shifted down by 10 before formatting. For example, 3145728 becomes 3072, which gives
		// "3.0M".
		return formatMegabytes((int) (size >> 10));
	}

	public static final String formatKilobytes(long size) {

		return new StringBuilder(String.valueOf(size / 1000)).append(".")
				.append((size % 1000) / 100).append("K").toString();
	}

	public static final String formatSize(long size) {

		// The M form is used from 1048576 (1 << 20) upward. Below that, 1536 gives "1.5K".
		return (size >> 20 > 0) ? formatMegabytes(size) : formatKilobytes(size);
	}
}
