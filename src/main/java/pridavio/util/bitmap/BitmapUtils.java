/*
 * Converts between byte arrays and bitmaps: bytes are decoded with BitmapFactory, and a
 * BitmapDrawable's bitmap is encoded as PNG bytes.
 */
package pridavio.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap decodeBitmap(byte[] datas) {
        // datas must be non-null; bytes that cannot be decoded give null.
        return BitmapFactory.decodeByteArray(datas, 0, datas.length);
    }

    public static byte[] encodeBitmap(final Drawable icon) {
        if(icon == null) {
            return null;
        }
        // Any Drawable that is not a BitmapDrawable throws ClassCastException here.
        BitmapDrawable iconBitmapDrawable = (BitmapDrawable)icon;
        Bitmap srcBmp = iconBitmapDrawable.getBitmap();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 80;
        // PNG is lossless, so Android ignores the quality value of 80.
        srcBmp.compress(Bitmap.CompressFormat.PNG, quality, baos);
        return baos.toByteArray();
    }

}
