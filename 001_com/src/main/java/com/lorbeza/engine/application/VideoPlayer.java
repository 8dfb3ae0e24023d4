/*
 * Lets native code drive a VideoPlayerView: native code calls init() to build the view, play() to
 * add it to the activity and start it, and stop() to remove it, while most other methods pass
 * straight to the view. Playback completion travels from MediaPlayer through MediaCb onto the UI
 * thread and back to native code as the static onCompletion, which carries the stored pointer.
 */
package com.lorbeza.engine.application;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

public class VideoPlayer {
	
	private VideoPlayerView m_view;
	/**
	 * Read only to tag the completion callback, so the native side can find its own object.
	 */
	private long m_nativePtr;
	
	private native static void onCompletion( long nativePtr );
	
	
	public VideoPlayer(long nativePtr) {
		m_nativePtr = nativePtr;
	}
	
	/**
	 * Drops the view reference; every method that passes to the view dereferences m_view, so after
	 * this, as before init(), only init() may be called.
	 */
	public void flush() {		
		m_view = null;
	}
	
	public int getDuration() {
		return m_view.getDuration();
	}

	public float getHeightRatio() {
		return m_view.getHeightRatio();		
	}
	
	public int getPlaybackPosition() {
		return m_view.getPlaybackPosition();
	}
	
	public float getWidthRatio() {
		return m_view.getWidthRatio();		
	}
	
	public float getXRatio() {
		return m_view.getXRatio();		
	}
	
	public float getYRatio() {
		return m_view.getYRatio();		
	}
	
	/**
	 * Builds a new view on every call; play() must follow to put it on screen.
	 */
	public void init(String videoFileName, boolean fromAssets) {
		m_view = new VideoPlayerView(ActivityManager.getActivity());
		m_view.setZOrderMediaOverlay(true);		//Place the video surface above other surfaces
		m_view.setOnCompletionListener(new MediaCb());
		
		ActivityManager.getActivity().enableMotionRelay(m_view);
		
		m_view.setAssetName(videoFileName, fromAssets);
	}
	
	public void onPauseGameLoop() {
		// Hides the view without stopping playback or removing it from the activity.
		m_view.setVisibility(View.INVISIBLE);
	}
	
	public void onResumeGameLoop() {
		m_view.setVisibility(View.VISIBLE);
	}
	
	public void pause() {
		m_view.pause();
		
	}
	
	public void play() {
		// Adds the view at 0,0 with match-parent size before starting it.
		ActivityManager.getActivity().addView(m_view, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);		
		m_view.start();
	}
	
	public void requestLayout() {
		m_view.requestLayoutSafe();
	}
	
	public void resume() {
		m_view.resume();
	}
	
	public void seek(int ms) {
		m_view.seekTo(ms);
	}
	
	public void setLoop(boolean loop) {
		m_view.setLooped(loop);
	}
	
	public void setPositionRelative(float xRatio, float yRatio, boolean anchorCenter) {
		m_view.setPositionRelative(xRatio, yRatio, anchorCenter);		
	}

	public void setReferenceFrame(float offsetX, float offsetY, float w, float h) {
		m_view.setReferenceFrame(offsetX, offsetY, w, h);		
	}

	public void setScalingMode(int mode) {
		m_view.setScalingMode(mode);
	}
	
	public void setSizeRelative(float xRatio, float yRatio) {
		m_view.setSizeRelative(xRatio, yRatio);
	}

	public void setSizeRelative(float ratio) {
		m_view.setSizeRelative(ratio);
	}
	
	public void setVolume(float volume) {
		m_view.setVolume(volume);
	}
	
	public void stop() {
		m_view.stop();
		
		//Remove the video view from the Activity
		ActivityManager.getActivity().removeView(m_view);
	}
	
	public void useReferenceFrame(boolean use) {
		m_view.useReferenceFrame(use);
	}
	
	public class MediaCb implements MediaPlayer.OnCompletionListener {
		
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Native onCompletion is called from the UI thread rather than from the thread
			// MediaPlayer reports on.
			Application.runInUiThread(new Runnable() {
				@Override public void run() {
					notifyCompletion(getNativePtrOf(VideoPlayer.this));		
				}
			});		
		}
	}
	
	private static long getNativePtrOf(VideoPlayer e) {
		return e.m_nativePtr;
	}

	
	private static void notifyCompletion(long nativePtr) {
		onCompletion(nativePtr);
	}
	
}
