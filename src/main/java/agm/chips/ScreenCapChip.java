/*
 * Takes a screenshot through a chain of Runnables. applyState hides the floating view and starts a
 * thread for GainRootTask, which posts ShotScreenTask to show a capture overlay. Tapping the
 * overlay starts CaptureTask on another thread. That task runs capturePicture and posts
 * CaptureResultTask to report the outcome. The static lastPath and useSystem fields carry results
 * between these steps.
 */
package agm.chips;

import agm.chips.manager.ShellManager;
import agm.chips.state.BasicChipState;
import agm.main.FloatController;
import agm.main.MainService;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.UUID;

import pridavio.util.DebugLog;

public class ScreenCapChip extends BasicChipState {
	Runnable gainRootTask = new GainRootTask(this);
	/**
	 * Created without a looper argument, so it is bound to the looper of the thread that builds
	 * this chip. Tasks posted from worker threads run there.
	 */
	Handler handler = new Handler();
	Runnable shotScreenTask = new ShotScreenTask(this);
	Runnable captureTask = new CaptureTask(this);
	Runnable captureResultTask = new CaptureResultTask(this);
	/**
	 * Set by applyState and null before it. Every task reads it through the chip.
	 */
	Context context;
	
	
	

	/**
	 * Path of the last saved picture, or null after a failure. CaptureResultTask treats null or
	 * blank as failure.
	 */
	static String lastPath = "";
	/**
	 * Returns 0, 90, 180 or 270. getRotation values 1, 2 and 3 map to 90, 180 and 270, and
	 * anything else gives 0. Any exception other than a missing method also leaves 0.
	 */
	private static int getRotationDegrees(Context context) {
		int degrees = 0;
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		
		try {
			Method m = display.getClass().getMethod("getRotation");
			switch ((int) (Integer) m.invoke(display)) {
	        case 1: degrees = 90; break;
	        case 2: degrees = 180; break;
	        case 3: degrees = 270; break;
	        default: break;
			}

		} catch (NoSuchMethodException e) {
			// Fallback for displays without getRotation()
			int rotation = display.getOrientation();
			// When the display reports 0, the configuration orientation is used. If that is also
			// 0, the display size decides: for example, 720 by 1280 counts as portrait (1) and
			// gives 0 degrees, and every other value gives 90.
			if (rotation == 0) {
				rotation = context.getResources().getConfiguration().orientation;
				if (rotation == 0) {
					if (display.getWidth() == display.getHeight()) {
						rotation = Configuration.ORIENTATION_SQUARE;
					} else if (display.getWidth() < display.getHeight()) {
						rotation = Configuration.ORIENTATION_PORTRAIT;	
					} else {
						rotation = Configuration.ORIENTATION_LANDSCAPE;
					}
				}
			}

			
			if (rotation == 1) {
				degrees = 0;
			} else {
				degrees = 90;
			}
		} catch (Exception ex) {
			
		}

		return degrees;
	}

	
	static boolean useSystem;
	
    private ScreenImage captureImage(String filepath) {
    	ScreenImage image = new ScreenImage(this);
    	
		// Decides both how the shot is taken and where it is written. capturePicture reads this
		// flag afterwards.
		useSystem = ShellManager.hasScreencap();
		if (!useSystem) {
			// The raw dump always goes to this fixed app file. The caller's path is used for the
			// PNG later, in saveImage.
			filepath = "/data/data/org.game.master/files/sb.png";
		}
		
		DebugLog.logIfEnabled("ExcuteChip", "capture file="+filepath);
		String s = ShellManager.capture(context, filepath);
		if (useSystem) {
			DebugLog.logIfEnabled("ExcuteChip", "useSystem....result="+s);
		} else {
			
			DebugLog.logIfEnabled("ExcuteChip", "no useSystem result="+s);
			// Result holds "width height bpp" of the raw dump
			String []data = s.split(" ");
			// Fewer than three fields means the dump size is unknown, so the capture counts as
			// failed.
			if (data.length >= 3) {
				image.width = Integer.parseInt(data[0]);
				image.height = Integer.parseInt(data[1]);
				image.bpp = Integer.parseInt(data[2]); 
				

				DebugLog.logIfEnabled("ExcuteChip", "image width="+image.width+",height="+image.height+",bpp="+image.bpp);
			} else {
				return null;
			}
			
			// For example, 720 by 1280 at 32 bpp gives 3686400 bytes.
			final int byteNum = image.width * image.height * image.bpp / 8;
			final ByteBuffer buff = ByteBuffer.allocate(byteNum);		
			
			try (FileInputStream fs = new FileInputStream("/data/data/org.game.master/files/sb.png")) {
				fs.read(buff.array());
				// Rewound so that copyPixelsFromBuffer in saveImage reads from the start.
				buff.position(0);
				
				image.buffer = buff;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

			return image;
		}
		
		// With screencap there is no image to return. capturePicture checks for the file instead.
		return null;
    }

    /**
     * Throws IllegalArgumentException for an invalid image or empty path, and
     * InvalidParameterException if the file cannot be opened; false when the PNG was not written.
     */
    public static boolean saveImage(Context context, ScreenImage image, String path) {
        if (image == null  || !image.isValid()) {
            throw new IllegalArgumentException();
        }
        if (path == null || path.length() == 0) {
            throw new IllegalArgumentException();
        }

        Bitmap.Config config;
        // Only 16 bpp selects RGB_565. Every other depth is decoded as ARGB_8888.
        switch (image.bpp) {
         case 16:
             config = Bitmap.Config.RGB_565;
             break;
         case 32:
             config = Bitmap.Config.ARGB_8888;
             break;
         default:
             config = Bitmap.Config.ARGB_8888;
             break;
        }
        Bitmap bitmap = Bitmap.createBitmap(image.width, image.height, config);
        // Throws if the buffer holds fewer bytes than the bitmap needs.
        bitmap.copyPixelsFromBuffer(image.buffer);

        int rotations = getRotationDegrees(context);


        

        // Rotates by the negative angle, so 90 becomes -90. Width and height swap for 90 and 270.
        if (rotations != 0) {
            final Matrix matrix = new Matrix();
            matrix.postRotate(-rotations);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            
        }
        
        final FileOutputStream out;
        try {
            out = new FileOutputStream(path);
        } catch (final FileNotFoundException e) {
            throw new InvalidParameterException();
        }
        // PNG is lossless, so the quality value of 100 is ignored.
        final boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.close();
        } catch (final IOException e) {
            return false;
        }
        return saved;
    }

    /**
     * Returns the intended path, or null if the directory cannot be created. lastPath is null then,
     * and when no picture was taken or saved.
     */
    final String capturePicture() {
        final String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        final String dir = storage + "/AGMaster/ScreenCap/";
        DebugLog.logIfEnabled("ExcuteChip", "pic path="+dir);
        final File screensPath = new File(dir);
        String path = null;
        if (screensPath.exists() || screensPath.mkdirs()) {
            // The file name has a fixed prefix and the hex hash of a random UUID.
            path = dir + "0ab-" + Integer.toHexString(UUID.randomUUID().hashCode()) + ".png";
	        ScreenImage image = captureImage(path);
	        // Set before the result is checked, and cleared below if no file was produced.
	        lastPath = path;

	        if (!useSystem) {
		        final boolean saved = image != null && ScreenCapChip.saveImage(context, image, path);
		        if (!saved) {
			        lastPath = null;
		        }
	        } else if (!new File(path).isFile()) {
		        lastPath = null;
	        }

	        // Called even when lastPath is null.
	        ShellManager.addToGallery(context, lastPath);
        } else {
	        DebugLog.logIfEnabled("ExcuteChip", "!screensPath.mkdirs()");
	        lastPath = null;
        }

	    return path;
    }
	
	@Override
	public void applyState(int id) {
		// Refreshed on every tap, because every later task reads the context through the chip.
		context = MainService.getInstance();
		FloatController.getInstance(context).hideCurrentView();
		// The whole capture chain starts off the calling thread.
		new Thread(gainRootTask).start();
	}



}
