/*
 * Static helpers: one reads a string from the app manifest's meta-data, and the other decodes an
 * image buffer and uploads it into an existing OpenGL ES 2.0 texture, scaling it to the texture
 * size when the sizes differ.
 */
package com.lorbeza.engine.application;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

// Static utilities for the engine
public class Utils {

	private static final String TAG = "LorbezaSDK/Utils";
	
	/**
	 * Returns null when the package can't be looked up, when the manifest has no meta-data, or
	 * when the key is absent or holds a non-string value, since Bundle.getString gives null in
	 * those cases.
	 */
	public static String getMetadataFromAndroidManifest(android.app.Application a, String key) {
		try {
			ApplicationInfo ai = a.getPackageManager().getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				String groupId = ai.metaData.getString(key);
				Log.d(TAG, "meta-data: " + key + " : " + groupId + " found");
				return ai.metaData.getString(key);
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(TAG, "PackageManager not found");
			
		}
		
		Log.d(TAG, "meta-data " + key + " can't be found in manifest");
		
		return null;
	}
	
	//Directly load resource into texture
	//This method should be called in OpenGL thread
	public static boolean loadImage(final byte[] data, int nSize, final int nTexture, final int nTexWidth, final int nTexHeight) {
		try {
			// decodeByteArray returns null for data it can't decode; the getWidth call below then
			// throws and the catch returns false, after the texture has already been bound and its
			// parameters set.
			final Bitmap srcBitmap = BitmapFactory.decodeByteArray(data, 0, nSize);
			
			int filter = GLES20.GL_LINEAR;
            int wrap = GLES20.GL_CLAMP_TO_EDGE;
            
            // nTexture stays bound to GL_TEXTURE_2D after this method returns.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, nTexture);
            
            GLES20.glTexParameteri (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
            GLES20.glTexParameteri (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
            GLES20.glTexParameteri (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrap);
            GLES20.glTexParameteri (GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrap);
            

			if (srcBitmap.getWidth() == nTexWidth && srcBitmap.getHeight() == nTexHeight) {
				GLUtils.texImage2D (GLES20.GL_TEXTURE_2D, 0, srcBitmap, 0);
			}
			else {
				//Scale to match the size of the texture
				final Bitmap smallBitmap = Bitmap.createScaledBitmap(srcBitmap, nTexWidth, nTexHeight, true);
				GLUtils.texImage2D (GLES20.GL_TEXTURE_2D, 0, smallBitmap, 0);
				
				//Clear the scaled bitmap to release memory
				smallBitmap.recycle();
			}
			
			//Clear the original data to release memory
			srcBitmap.recycle();
			
		}
		catch (Exception e) {
			Log.d(TAG, "loadImage: GLES error while processing image data");
			return false;
		}
		
		// glGetError reports one pending error flag, which may come from any earlier GL call on
		// this thread, not only from this upload.
		if( GLES20.glGetError() != GLES20.GL_NO_ERROR ) {
			return false;
		} else
			return true;
	}

}
