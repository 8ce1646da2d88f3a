/*
 * Backs up and restores one package's data through ShellManager. backupApp has ShellManager dump
 * the data to a temporary file and wraps it with ArchiveUtil.packFile into a timestamped .agm
 * archive. It then posts a toast to the main looper and, on success, records the package details
 * and archive path in AppInfoDao and PreferenceHelper. restoreArchive checks the chosen archive
 * and hands it to ArchiveRestoreThread.
 */
package pridavio.util.archive;

import agm.chips.manager.ShellManager;
import agm.main.service.AppInfoDao;
import agm.main.model.AppDetail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.weltedex.gamehack.StoragePaths;

public class BackupOperation {

	/**
	 * Checks the archive before starting; the restore runs on its own thread. Called off the main
	 * thread (ReversionTask), so every toast is posted to the main looper.
	 */
	public static void restoreArchive(final Context context,String backupDir, String packageName,String filePath) {
		final Handler handler = new Handler(context.getMainLooper());
		if(TextUtils.isEmpty(filePath)) {
			handler.post(new RestoreResultNotifier(null, context, "还没有成功备份文件。"));
		} else {
			File file = new File(filePath);
			if(!file.exists() || file.length() == 0) {
				handler.post(new RestoreResultNotifier(null, context, "备份文件不存在或不完整。"));
			}else{
				// Only an existing, non-empty file reaches the thread, and the unpack and shell
				// work runs there instead of on this thread.
				new ArchiveRestoreThread(filePath, handler, packageName, context).start();
			}
			
		}
	}
	
	public static void backupApp(final Context context, final String packageName,final String backupDir,final String dataDir,final String appName, String version) {
		String tmpPathString = StoragePaths.getBackupPath(context, packageName);
		File tmpFile = new File(tmpPathString);
		if(tmpFile.getParentFile()!=null){
			tmpFile.getParentFile().mkdirs();
		}
		if (ShellManager.backupAppData(packageName, tmpPathString)) {
			String filename = String.valueOf(System.currentTimeMillis());
			// The archive sits beside the temp file and is named from the package plus the
			// millisecond time, e.g. com.x at time 123 gives <dir>/com.x123.agm. Restore later
			// swaps its last four characters for .tar.
			final  String path = tmpFile.getParent() + "/" + packageName + filename +".agm";
			ArchiveUtil.packFile(tmpPathString, path);
			File archiveFile = new File(path);
			// Success is judged from the file on disk rather than packFile's return value, and
			// packFile has already deleted the temp file either way.
			if(archiveFile.exists() && archiveFile.length() != 0)
			{
				Handler handler = new Handler(context.getMainLooper());
				handler.post(new ArchiveSuccessNotifier(context));
				PackageManager pm = context.getPackageManager(); 
				PackageInfo packageInfo;
				try {
					// GET_SIGNATURES fills packageInfo.signatures, which are joined with commas
					// below.
					packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
					String label = packageInfo.applicationInfo.loadLabel(pm).toString();
					AppInfoDao dao = AppInfoDao.getInstance(context);
					AppDetail detail = new AppDetail();
					detail.setPackageName(packageInfo.packageName);
					detail.setTitle(label);
					detail.setSourceDir(packageInfo.applicationInfo.sourceDir);
					detail.setDataDir(packageInfo.applicationInfo.dataDir);
					List<String> sigs = new ArrayList<String>();
					for(Signature sig : packageInfo.signatures) { 
						sigs.add(sig.toCharsString());
					}
					detail.setSignatures(TextUtils.join(",", sigs));
					detail.setDarFilename(path);
					detail.setVersion(version);
					dao.save(detail);
					PreferenceHelper.getInstance(context).putString("last_archive_filename", path);

					
				} catch (PackageManager.NameNotFoundException e) {
					// If the package cannot be found at this point, the success toast is already
					// posted but no record or preference is saved.
					e.printStackTrace();
				}
			} else {
				archiveFile.delete();
				Handler handler = new Handler(context.getMainLooper());
				handler.post(new BackupFailedNotifier(context));
				return;
			}
		}else{
			// When the shell backup fails, only a log line is written and no toast is shown.
			Log.i("zz", "BackupOperation.startBackup: Error");
		}
		tmpFile.delete();
	}
}
