/*
 * Tracks whether the game holds Android audio focus and tells native code when focus returns after
 * being taken away. requestAudioFocus and releaseAudioFocus call the system AudioManager and both
 * update m_hasAudioFocus and clear m_isSuspended. On API 26 and later they use a focus request
 * that is built once and cached, and before that they use the listener-based calls. The shared
 * focus listener marks a loss that happens while focus is held, and on the next gain it calls the
 * native onAudioFocusGained through Application.runInUiThread. The mute and music queries read the
 * music stream directly.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.applovin.shadow.okio.a_2;

public class GameAudioManager {
	/**
	 * Reused for every request and abandon call once built.
	 */
	private AudioFocusRequest m_audioFocusRequest;
	
	private boolean m_hasAudioFocus = false;

	private boolean m_isSuspended = false;
	
	private AudioManager.OnAudioFocusChangeListener m_focusListener = new AudioManager.OnAudioFocusChangeListener() 
	{ 
		@Override
		public void onAudioFocusChange(int focusChange) {
			switch(focusChange)
			{
			case AudioManager.AUDIOFOCUS_GAIN: 
				m_hasAudioFocus = true;
				// Only a gain that follows a loss seen while holding focus reaches native code. A
				// gain right after requestAudioFocus does not, because that call clears the mark.
				if (m_isSuspended)
				{
					m_isSuspended = false;
					
					Application.runInUiThread(new Runnable() { public void run() { GameAudioManager.onAudioFocusGained(); } });
				}
				break;
	
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// All three loss kinds, duckable included, are treated alike, and a loss while
				// focus is not held changes nothing.
				if (m_hasAudioFocus)
				{
					m_hasAudioFocus = false;
					m_isSuspended = true;
				}
				break;
			}
		}
	};
	
	//----------------------------------------------------------------------------

	public final boolean isAudioMuted()
	{
		AudioManager audioManager = (AudioManager)ActivityManager.getActivity().getSystemService(Context.AUDIO_SERVICE);
		if (audioManager == null)
		{
			Application.trace("isAudioMuted: AudioService not accessible");
			// Without the audio service the game is treated as muted.
			return true;
		}
		
		return (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) ? true : false;
	}

	//----------------------------------------------------------------------------
	
	public final boolean isSystemMusicPlaying()
    {
		AudioManager audioManager = (AudioManager)ActivityManager.getActivity().getSystemService(Context.AUDIO_SERVICE); 
		if (audioManager == null)
		{
			Application.trace("isSystemMusicPlaying: AudioService not accessible");
			return false;
		}
		
		return audioManager.isMusicActive();
    }
	
	//----------------------------------------------------------------------------
	
	public final boolean releaseAudioFocus()
	{
		AudioManager audioManager = (AudioManager)ActivityManager.getActivity().getSystemService(Context.AUDIO_SERVICE);

		if (audioManager == null)
		{
			Application.trace("releaseAudioFocus: AudioService not accessible");
			m_hasAudioFocus = false;
			return false;
		}
		
		int error_code;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			error_code = 0;

			if (m_audioFocusRequest != null) {
				error_code = audioManager.abandonAudioFocusRequest(m_audioFocusRequest);
			}
		}
		else
		{
			error_code = audioManager.abandonAudioFocus(m_focusListener);
		}

		// Focus is cleared only when abandoning reports granted. On API 26+ with no cached request
		// the code stays 0, which is not the granted value, so the flag keeps its prior value.
		m_hasAudioFocus = m_hasAudioFocus && error_code != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		m_isSuspended = false;

		Application.trace("Release Audio Focus = %b", m_hasAudioFocus);
		return !m_hasAudioFocus;
	}
	
	//----------------------------------------------------------------------------
	
	public final boolean requestAudioFocus()
	{
		AudioManager audioManager = (AudioManager)ActivityManager.getActivity().getSystemService(Context.AUDIO_SERVICE);
		if (audioManager == null)
		{
			Application.trace("requestAudioFocus: AudioService not accessible");
			m_hasAudioFocus = false;
			return false;
		}

		int error_code;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			if (m_audioFocusRequest == null) {
				m_audioFocusRequest =
						a_2.i()
								.setAudioAttributes(
										new AudioAttributes.Builder()
												.setUsage(AudioAttributes.USAGE_GAME)
												.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
												.build())
								.setOnAudioFocusChangeListener(m_focusListener)
								.build();
			}

			error_code = audioManager.requestAudioFocus(m_audioFocusRequest);
		}
		else
		{
			error_code = audioManager.requestAudioFocus(m_focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}

		// A refused request leaves an earlier true in place, so a failed repeat request does not
		// drop focus already held.
		m_hasAudioFocus = error_code == AudioManager.AUDIOFOCUS_REQUEST_GRANTED || m_hasAudioFocus;
		m_isSuspended = false;
		Application.trace("Request Audio Focus = %b", m_hasAudioFocus);
		return m_hasAudioFocus;
	}

	native public static void onAudioFocusGained();
}
