/*
 * Holds a raw screenshot's width, height, bits per pixel and pixel buffer. isValid is false for a
 * null or empty buffer or for a dimension that is not positive. bpp is not checked.
 */
package agm.chips;

import java.nio.Buffer;

public final class ScreenImage {
    public int width;
    public int height;
    public int bpp;
    public Buffer buffer;

    public boolean isValid() {
        return buffer == null  || buffer.capacity() == 0 || buffer.limit() == 0 || width <= 0 || height <= 0 ? false : true;
    }
	final ScreenCapChip owner;

	public ScreenImage(ScreenCapChip target) {
		owner = target;
	}
}
