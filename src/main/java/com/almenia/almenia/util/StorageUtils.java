/*
 * Gives the public Downloads directory path, creating the directory first; the mkdirs result is
 * not checked.
 */
package com.almenia.almenia.util;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

	/** The download folder, made if missing; no trailing "/". */
	public static String getDownloadDir() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
