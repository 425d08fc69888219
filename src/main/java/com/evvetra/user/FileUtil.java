/*
 * Turns a picked Uri into a path on disk and loads an image from such a path at reduced size. A
 * "file" Uri gives its own path. Any other Uri first asks its content provider for the "_data"
 * column. When that yields nothing, the content is copied into the cache directory and the copy's
 * path is returned. Every outcome is a path or null.
 */
package com.evvetra.user;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	
	public static String convertUriToFilePath(final Context context, final Uri uri) {
		if (uri == null) {
			return null;
		}
		// The scheme test ignores case, so "FILE" is handled the same way as "file".
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// The query, or reading the column, may fail or find no row; any exception here falls
		// through to the copy below rather than ending the method.
		try (Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
		}
		// a document without a file behind it (e.g. from a cloud provider): copy it into the cache
		File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
		// A provider that cannot open the stream, or a failing read or write, lands in the catch
		// and returns null instead of a path.
		try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return copy.getPath();
		} catch (Exception e) {
			return null;
		}
	}
	
	public static Bitmap decodeSampleBitmapFromPath(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// Doubles the sample size while the next halving still meets both requested sides. For
		// example, a 4000x3000 image with a 1000x750 request stops at 4 and decodes to 1000x750.
		while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
