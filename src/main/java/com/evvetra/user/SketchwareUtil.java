/*
 * Static helpers for toasts, random numbers, connectivity checks, screen width and reading a
 * stream into a UTF-8 string.
 */
package com.evvetra.user;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
	
	public static int getRandom(int _min, int _max) {
		Random random = new Random();
		// The range is inclusive at both ends, for example min 3 and max 5 give nextInt(3) + 3,
		// which is 3 to 5. If max is below min, the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	public static boolean isConnected(Context _context) {
		ConnectivityManager _connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo _activeNetworkInfo = _connectivityManager.getActiveNetworkInfo();
		// No active network gives false.
		return _activeNetworkInfo != null && _activeNetworkInfo.isConnected();
	}
	
	public static int getDisplayWidthPixels(Context _context) {
		return _context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static String copyFromInputStream(InputStream _inputStream) throws IOException {
		ByteArrayOutputStream _outputStream = new ByteArrayOutputStream();
		byte[] _buf = new byte[1024];
		int _i;
		// Copies 1024-byte chunks until read returns -1, then decodes all the bytes at once so
		// multi-byte characters split across chunks stay intact.
		while ((_i = _inputStream.read(_buf)) != -1) {
			_outputStream.write(_buf, 0, _i);
		}
		return _outputStream.toString("UTF-8");
	}
}
