/*
 * Static helpers for files and Android assets: existence checks, recursive deletion, file
 * creation, and reading or writing whole text files. Failures are reported through return values,
 * false or an empty string, often after printing the stack trace, instead of being thrown. Asset
 * reads first confirm the asset through assetExists, which lists the asset's folder and compares
 * names exactly. readText and exists only delegate to readAssetText and assetExists. Decoding uses
 * UTF-8 on KitKat and later and a charset named by a decoded string on older releases.
 */
package app.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.base.singleton.Singleton;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class FileUtils extends Singleton {
	/**
	 * True only for an existing directory with at least one entry; for a plain file listFiles
	 * yields null, so the result is false.
	 */
	public static boolean hasFiles(String path) {
		File f = new File(path);
		if (f.exists()) {
			File[] files = f.listFiles();
			return (files != null && files.length > 0);
		}
		return false;
	}

	/**
	 * Reads a classpath resource through the context's class loader in 1024-char chunks, using the
	 * platform default charset; a null context, a missing resource or a read error all give "".
	 */
	public static String readResourceText(String resName, Context context) {
		if (context == null) return "";
		InputStream is = context.getClass().getClassLoader().getResourceAsStream(resName);
		if (is == null) return "";
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		try {
			char[] buffer = new char[1024];
			int count;
			while ((count = reader.read(buffer)) != -1) sb.append(buffer, 0, count);
			reader.close();
		} catch (IOException e) { return ""; }
		return sb.toString();
	}

	public static boolean isExistingDir(String path) {
		if (TextUtils.isEmpty(path)) return false;
		File dir = new File(path);
		return dir.exists() && dir.isDirectory();
	}

	/**
	 * Depth-first: children go before their directory because a non-empty directory cannot be
	 * deleted. Only the top-level delete decides the result, so a child that fails to delete
	 * leaves the directory in place and yields false.
	 */
	public static boolean deleteRecursively(String targetName) {
		if (!pathExists(targetName)) return false;
		File file = new File(targetName);
		if (file.isFile()) return file.delete();
		else if (file.isDirectory()) {
			File[] contents = file.listFiles();
			if (contents != null) {
				for (File f : contents) deleteRecursively(f.getPath());
			}
			return file.delete();
		}
		return false;
	}

	public static boolean pathExists(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	public static String getFilesDirPath(Context context) { return context.getFilesDir().getAbsolutePath(); }
	public static String getExternalFilesDirPath(Context context) {
		// getExternalFilesDir can return null when shared storage is unavailable, which is mapped
		// to "".
		File dir = context.getExternalFilesDir(null);
		return dir != null ? dir.getAbsolutePath() : "";
	}

	public static boolean createFile(String targetPath) {
		// Returns false for an existing path, so an existing file is never truncated or replaced.
		if (pathExists(targetPath)) return false;
		try { return new File(targetPath).createNewFile(); }
		catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static String readAssetText(String srcFileName, Context context) {
		if (assetExists(srcFileName, context)) {
			try {
				InputStream is = context.getAssets().open(srcFileName);
				// The buffer is sized from available() and filled by a single read call, so the
				// text is whatever that one read delivers.
				byte[] buffer = new byte[is.available()];
				is.read(buffer);
				is.close();
				// UTF-8 on KitKat and later; older releases use the charset name that
				// StringDecoder2 produces.
				return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
						new String(buffer, StandardCharsets.UTF_8) : new String(buffer, Charset.forName(StringDecoder2.decode(new byte[]{}, 103)));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public static String readFileText(String filePath) {
		if (pathExists(filePath)) {
			// Stays null if opening or sizing fails, which leads to the "" return below.
			byte[] buffer = null;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(new File(filePath));
				buffer = new byte[fis.available()];
				fis.read(buffer);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try { fis.close(); }
					catch (IOException e1) { e1.printStackTrace(); }
				}
			}
			// whatever was read is returned, even after a read failure
			if (buffer != null) {
				return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
						new String(buffer, StandardCharsets.UTF_8) :
						new String(buffer, Charset.forName(StringDecoder.decode(new byte[]{}, 122)));
			}
		}
		return "";
	}

	public static void writeTextToFile(String filePath, String content) {
		try {
			// Writes only when the external storage state equals the decoded string; otherwise
			// nothing happens and no error is reported. The false argument overwrites the file
			// instead of appending.
			if (Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, 237))) {
				FileOutputStream out = new FileOutputStream(new File(filePath), false);
				// The bytes use a charset named by a decoded string, and an unsupported name is
				// caught by the handler below.
				out.write(content.getBytes(StringDecoder2.decode(new byte[]{}, 210)));
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean assetExists(String srcFileName, Context context) {
		if (TextUtils.isEmpty(srcFileName)) return false;
		AssetManager am = context.getAssets();
		try {
			String assetFolderPath = "";
			// A delimiter found after the first character splits the name: text before its last
			// occurrence is the folder to list, text after it is the name to match. Without one,
			// the asset root ("") is listed.
			if(srcFileName.lastIndexOf(StringDecoder2.decode(new byte[]{}, 63)) > 0){
				assetFolderPath = srcFileName.substring(0, srcFileName.lastIndexOf(StringDecoder.decode(new byte[]{}, 130)));
				srcFileName = srcFileName.substring(srcFileName.lastIndexOf(StringDecoder2.decode(new byte[]{}, 123)) + 1, srcFileName.length());
			}

			// AssetManager.list returns only the entry names of that one folder, so the match
			// never looks into subfolders.
			String[] list = am.list(assetFolderPath);
			if (list != null) {
				for (String s : list) {
					if (s.equals(srcFileName)) {
						return true;
					}
				}
			}
		} catch (IOException e) { e.printStackTrace(); }
		return false;
	}

	public static String readText(String srcFileName, Context context) {
		return readAssetText(srcFileName, context);
	}

	public static boolean exists(String srcFileName, Context context) {
		return assetExists(srcFileName, context);
	}
}
