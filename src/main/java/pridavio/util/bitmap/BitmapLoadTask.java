/*
 * Loads a bitmap for a URL on a background thread and reports it to a BitmapLoadListener. onStart
 * runs before the work and onLoaded runs after it, both on the UI thread. Bitmaps are looked up in
 * and added to the imageLoader map on the GameRecommendActivity instance, so that instance must
 * exist while the task runs.
 */
package pridavio.util.bitmap;

import gamemaster.main.activity.GameRecommendActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;

import pridavio.util.system.NetTools;

public class BitmapLoadTask extends AsyncTask {
    BitmapLoadListener listener;

    public BitmapLoadTask(BitmapLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Only params[0], the URL, is read. A cached entry is returned without any network access;
     * otherwise the stream is decoded and the result is stored under the URL. Any exception yields
     * null.
     */
    protected Bitmap loadBitmap(String... params) {
        Bitmap bitmap = null;
        if (GameRecommendActivity.getInstance().imageLoader.containsKey(params[0])) {
            bitmap = (Bitmap) GameRecommendActivity.getInstance().imageLoader.get(params[0]);
        } else {
            try {
                InputStream inputStream = NetTools.openUrlStream(params[0]);
                bitmap = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) inputStream.close();
                GameRecommendActivity.getInstance().imageLoader.put(params[0], bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
        }
        return bitmap;
    }
    @Override
    protected Object doInBackground(Object... params) {
        return loadBitmap((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Bitmap) result);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    /**
     * Reached from onPostExecute, so the listener may touch views.
     */
    protected void deliverResult(Bitmap bm) {
        listener.onLoaded(bm);
        super.onPostExecute(bm);
    }
}
