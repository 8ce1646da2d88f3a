/*
 * Converts between a raw file and an archive format that puts a four-byte big-endian length and
 * that many random bytes before the data. packFile builds the header through randomHeader and
 * intToBytes, writes it, then copies the source. unpackFile reads the length back with bytesToInt,
 * skips the filler and copies the rest. Both stream in 8 KB chunks and report failure as -1.
 */
package pridavio.util.archive;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ArchiveUtil {

	public static String defaultPath = "";
	
	/**
	 * Reads four bytes as a big-endian int. Bytes 1 to 3 are masked so sign extension cannot spill
	 * into higher bits, e.g. {0,0,1,44} gives 300.
	 */
	private static int bytesToInt(byte[] bytes) {  
       int value = bytes[0] << 24 |  
               (bytes[1] & 0xFF) << 16 |  
               (bytes[2] & 0xFF) << 8 |  
               (bytes[3] & 0xFF);  
       return value;  
    } 
	
	/**
	 * Copies sourcePath to outputPath without the header written by packFile; returns the number
	 * of bytes written, or -1 on any exception.
	 */
	public static int unpackFile(String sourcePath, String outputPath) {
		File sourceFile = new File(sourcePath);
		File targetFile = new File(outputPath);
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			inputStream = new FileInputStream(sourceFile);
			outputStream = new FileOutputStream(targetFile);
			// the first four bytes hold the length of the random header to skip
			byte[] head = new byte[4];
			int offset = 0;
			int length = inputStream.read(head);
			if(length >= 4) {
				offset = bytesToInt(head);
			}
			// If the file is shorter than four bytes, offset stays 0 and nothing is skipped before
			// copying.
			inputStream.skip(offset);
			byte[] buf = new byte[8192];
			int written = 0;
			while(true) {
				int in = inputStream.read(buf);
				// read returns -1 at end of stream, which ends the loop, so written counts only
				// payload bytes.
				if(in <= 0)
					break;
				outputStream.write(buf, 0, in);
				written += in;
			}
			outputStream.flush();
			outputStream.close();
			inputStream.close();
			return written;
		}catch (Exception e){
			Log.e("ArchiveUtil", e.getMessage(), e);
			return -1;
		}finally {
			try {
				if(outputStream != null)
					outputStream.close();
				if(inputStream != null)
					inputStream.close();
			} catch (IOException ex) {
				Log.e("ArchiveUtil", ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Inverse of bytesToInt: splits value into four big-endian bytes, e.g. 300 gives {0,0,1,44}.
	 */
	private static byte[] intToBytes(int value) {
		byte[] bytes = new byte[4];
		bytes[0] = (byte) ((255 << 24 & value) >> 24);
		bytes[1] = (byte) ((255 << 16 & value) >> 16);
		bytes[2] = (byte) ((255 << 8 & value) >> 8);
		bytes[3] = (byte) (255 & value);
		return bytes;
	}
	
	private static byte[] randomHeader() {
		// size ranges from 16 to 63. The array adds four bytes for the length prefix, so size 20
		// yields a 24-byte header that starts {0,0,0,20}.
		int size = 16 + (int)(Math.random() * 48);
		byte[] head = new byte[size + 4];
		System.arraycopy(intToBytes(size), 0, head, 0, 4);
		for(int i=4; i<size+4; i++) {
			head[i] = (byte)(255 * Math.random());
		}
		return head;
	}

	public static long packFile(String sourcePath, String outputPath) {
		File sourceFile = new File(sourcePath);
		File targetFile = new File(outputPath);
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			inputStream = new FileInputStream(sourceFile);
			outputStream = new FileOutputStream(targetFile);
			byte[] buffer = new byte[8192];
			byte[] header = randomHeader();
			outputStream.write(header);
			while (true) {
				int byteCount = inputStream.read(buffer);
				if (byteCount <= -1) {
					outputStream.flush();
					inputStream.close();
					outputStream.close();
					// The returned length includes the header, so it exceeds the source size by 20
					// to 67 bytes.
					return targetFile.length();
				} else {
					outputStream.write(buffer, 0, byteCount);
				}
			}
		} catch (FileNotFoundException fnfe) {
			Log.e("ArchiveUtil", fnfe.getMessage(), fnfe);
			return -1;
		} catch (IOException ioe) {
			Log.e("ArchiveUtil", ioe.getMessage(), ioe);
			return -1;
		} finally {
			try {
				if(inputStream != null) 
					inputStream.close();
				if(outputStream != null)
					outputStream.close();
				// The source file is deleted whether or not packing succeeded.
				new File(sourcePath).delete();
			} catch (IOException ex) {
				Log.e("ArchiveUtil", ex.getMessage(), ex);
			}
		}
	}
}
