package org.weltedex.gamehack.core;

import agm.chips.manager.ShellManager;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.weltedex.gamehack.HackClient;
import org.weltedex.gamehack.StoragePaths;

public class HackLauncher {

    // The native library "encode" held the asset's decoder; the helper is not encoded here and
    // ShellManager.decode only prepares it to run, so no library is loaded.

    public static int launchFromAssets(Context context, String asset) {
        int ret = -2;
        try {
            String assetPath = context.getFilesDir().getAbsolutePath() + "/gamehack";
            copyAsset(context, asset, assetPath);
            String hackPath = context.getFilesDir().getAbsolutePath() + "/hack";
            ShellManager.decode(context, assetPath, hackPath);
            ret = runAsRoot(context.getApplicationContext(), hackPath);
        } catch (IOException e) {}
        context.deleteFile("gamehack");
        context.deleteFile("hack");
        return ret;
    }

    private static void copyAsset(Context context, String asset, String target) throws IOException {
        context.deleteFile("gamehack");
        InputStream in = context.getAssets().open(asset);
        in = new BufferedInputStream(in);
        FileOutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[4096];
        try {
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
    }

    private static int runAsRoot(Context context, String command) throws IOException {
        String[] cmd = new String[] {
                "su", "-c", command
        };
        int pid = android.os.Process.myPid();
        Process p = Runtime.getRuntime().exec(cmd);
        InputStream inputStream = p.getErrorStream();
        int ret = -1;
        // The started helper answers with an 'x' on its error stream.
        if (inputStream.read() == 'x') {
            DataOutputStream outputStream = new DataOutputStream(p.getOutputStream());
            outputStream.writeBytes(pid + "\n");
            String targetPath = "0";
            int versionCode = StoragePaths.getVersionCode(context);
            if (context.getSharedPreferences("sb_hacker", Context.MODE_PRIVATE).getInt(
                    "versionCode", 0) != versionCode) {
                new File("0").delete();
                targetPath = StoragePaths.getApkPath(context);
                context.getSharedPreferences("sb_hacker", Context.MODE_PRIVATE).edit()
                        .putInt("versionCode", versionCode).commit();
            }
            outputStream.writeBytes(context.getPackageCodePath() + "\n" + targetPath + "\n");
            outputStream.flush();
            HackClient.getInstance().attachProcess(p);
            ret = 0;
        } else {
            // Root denied or no helper: the started process and its streams go.
            p.destroy();
        }
        return ret;
    }
}
