/*
 * Wraps a MediaPlayer in a SurfaceView and keeps its settings (completion listener, looping,
 * volume, scaling mode) in fields, so that open can reapply them to each new player made after
 * setAssetName or stop. The surface callbacks track whether a surface exists and attach or detach
 * the player's display, since the surface and the player come and go separately. The layout
 * setters only store ratios and post applyLayout to the UI thread, which turns them into a pixel
 * size and margins through frameSize.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * The surface a VideoPlayer plays its video on, with the MediaPlayer that plays it. Its size and
 * position are ratios of the frame it is placed in: the parent, or the reference frame when one
 * is used. By default it fills the frame.
 */
public class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Null until a video opens and again after stop; the playback methods check it, so calls made
     * without an open video do nothing.
     */
    private MediaPlayer m_player;
    private MediaPlayer.OnCompletionListener m_onCompletion;
    private String m_name;
    private boolean m_fromAssets;
    private boolean m_looped;
    private float m_volume = 1.0f;
    private int m_scalingMode;
    /**
     * True between surfaceCreated and surfaceDestroyed; a player opened before the surface exists
     * gets its display in surfaceCreated instead of in open.
     */
    private boolean m_hasSurface;

    private float m_xRatio;
    private float m_yRatio;
    /**
     * Width and height ratios start at 1 and the position at 0, so a view that is never placed
     * fills its frame from the top-left corner.
     */
    private float m_widthRatio = 1.0f;
    private float m_heightRatio = 1.0f;
    private boolean m_anchorCenter;
    private boolean m_useReferenceFrame;
    /**
     * Left, top, width and height in parent pixels, read only while m_useReferenceFrame is set.
     */
    private final float[] m_referenceFrame = new float[4];

    public VideoPlayerView(Context context)
    {
        super(context);
        // Registering here lets the surface events reach this view from the first surface on.
        getHolder().addCallback(this);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener)
    {
        m_onCompletion = listener;
        if (m_player != null)
        {
            m_player.setOnCompletionListener(listener);
        }
    }

    /**
     * Opens the video: a file of the app's assets, or a path. A video that can't be opened is
     * traced and plays nothing.
     */
    public void setAssetName(String name, boolean fromAssets)
    {
        m_name = name;
        m_fromAssets = fromAssets;
        // Releasing first frees the previous video's player, so one player at most is held.
        release();
        open();
    }

    private void open()
    {
        // The new player is stored in m_player only after prepare succeeds, so a failed open
        // leaves m_player null and the player is released.
        MediaPlayer player = new MediaPlayer();
        try
        {
            if (m_fromAssets)
            {
                // try-with-resources closes the asset descriptor once setDataSource returns.
                try (AssetFileDescriptor fd = getContext().getAssets().openFd(m_name))
                {
                    player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else
            {
                player.setDataSource(m_name);
            }
            player.setOnCompletionListener(m_onCompletion);
            player.setLooping(m_looped);
            player.setVolume(m_volume, m_volume);
            if (m_hasSurface)
            {
                player.setDisplay(getHolder());
            }
            // prepare blocks the calling thread until the video is ready; the duration and video
            // size are read from the player after it.
            player.prepare();
            // Zero means no mode was set, which keeps the player's default scaling.
            if (m_scalingMode != 0)
            {
                player.setVideoScalingMode(m_scalingMode);
            }
            m_player = player;
        } catch (IOException | RuntimeException e)
        {
            Application.trace("VideoPlayerView - can't open %s: %s", m_name, e);
            player.release();
        }
    }

    private void release()
    {
        if (m_player != null)
        {
            m_player.release();
            m_player = null;
        }
    }

    public void start()
    {
        // After stop has released the player, start reopens the same name, so playback begins
        // again at the start.
        if (m_player == null && m_name != null)
        {
            open();
        }
        if (m_player != null)
        {
            m_player.start();
        }
    }

    public void pause()
    {
        // Only a playing player is paused, so pause does nothing on a stopped or finished one.
        if (m_player != null && m_player.isPlaying())
        {
            m_player.pause();
        }
    }

    public void resume()
    {
        if (m_player != null)
        {
            m_player.start();
        }
    }

    /**
     * Stops and frees the player; a later start opens the video again from its beginning.
     */
    public void stop()
    {
        if (m_player != null)
        {
            m_player.stop();
        }
        release();
    }

    public void seekTo(int ms)
    {
        if (m_player != null)
        {
            m_player.seekTo(ms);
        }
    }

    public int getDuration()
    {
        // Zero stands for no open video as well as for a video of zero length.
        return m_player != null ? m_player.getDuration() : 0;
    }

    public int getPlaybackPosition()
    {
        return m_player != null ? m_player.getCurrentPosition() : 0;
    }

    public void setLooped(boolean looped)
    {
        m_looped = looped;
        if (m_player != null)
        {
            m_player.setLooping(looped);
        }
    }

    public void setVolume(float volume)
    {
        m_volume = volume;
        if (m_player != null)
        {
            m_player.setVolume(volume, volume);
        }
    }

    /**
     * One of MediaPlayer's VIDEO_SCALING_MODE values.
     */
    public void setScalingMode(int mode)
    {
        m_scalingMode = mode;
        if (m_player != null)
        {
            m_player.setVideoScalingMode(mode);
        }
    }

    public void setPositionRelative(float xRatio, float yRatio, boolean anchorCenter)
    {
        m_xRatio = xRatio;
        m_yRatio = yRatio;
        m_anchorCenter = anchorCenter;
        requestLayoutSafe();
    }

    public void setSizeRelative(float widthRatio, float heightRatio)
    {
        m_widthRatio = widthRatio;
        m_heightRatio = heightRatio;
        requestLayoutSafe();
    }

    /**
     * Sets the width ratio; the height follows from the video's aspect once it is known.
     */
    public void setSizeRelative(float ratio)
    {
        // Aspect stays 1 until the video size is known. Example: a 1920x1080 video gives aspect
        // 0.5625; in a 1000x500 frame with ratio 0.5 the height ratio is 0.5 * 0.5625 * 1000 / 500
        // = 0.5625, a 500x281 view of the video's shape. A frame of height 0 reuses the width
        // ratio.
        float aspect = 1.0f;
        if (m_player != null && m_player.getVideoWidth() > 0)
        {
            aspect = (float) m_player.getVideoHeight() / m_player.getVideoWidth();
        }
        float frameWidth = frameSize(0);
        float frameHeight = frameSize(1);
        setSizeRelative(ratio, frameHeight > 0 ? ratio * aspect * frameWidth / frameHeight : ratio);
    }

    /**
     * The frame in the parent's pixels: left and top offsets, width and height.
     */
    public void setReferenceFrame(float offsetX, float offsetY, float width, float height)
    {
        m_referenceFrame[0] = offsetX;
        m_referenceFrame[1] = offsetY;
        m_referenceFrame[2] = width;
        m_referenceFrame[3] = height;
        requestLayoutSafe();
    }

    public void useReferenceFrame(boolean use)
    {
        m_useReferenceFrame = use;
        requestLayoutSafe();
    }

    public float getXRatio()
    {
        return m_xRatio;
    }

    public float getYRatio()
    {
        return m_yRatio;
    }

    public float getWidthRatio()
    {
        return m_widthRatio;
    }

    public float getHeightRatio()
    {
        return m_heightRatio;
    }

    /**
     * May be called from any thread: the size and position are applied on the UI thread, once the
     * view is in its parent.
     */
    public void requestLayoutSafe()
    {
        Application.runInUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                applyLayout();
            }
        });
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Layouts requested before attachment were skipped by applyLayout, so they are requested
        // again once the parent exists.
        requestLayoutSafe();
    }

    /**
     * 0 for the frame's width, 1 for its height.
     */
    private float frameSize(int axis)
    {
        if (m_useReferenceFrame)
        {
            // Indexes 2 and 3 hold the width and height, so axis 0 or 1 selects one.
            return m_referenceFrame[2 + axis];
        }
        if (getParent() instanceof View)
        {
            View parent = (View) getParent();
            return axis == 0 ? parent.getWidth() : parent.getHeight();
        }
        // With no reference frame and no parent view, the frame is 0 and the view gets size 0.
        return 0;
    }

    private void applyLayout()
    {
        // A view not yet in a parent has no margin layout params, so nothing is applied until
        // onAttachedToWindow asks again.
        if (!(getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
        {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Example: frame 1000x500, ratios x 0.5, y 0.5, width 0.4, height 0.2, centred: size
        // 400x100, margins x = 500 - 200 = 300 and y = 250 - 50 = 200.
        params.width = Math.round(frameSize(0) * m_widthRatio);
        params.height = Math.round(frameSize(1) * m_heightRatio);
        float x = (m_useReferenceFrame ? m_referenceFrame[0] : 0) + frameSize(0) * m_xRatio;
        float y = (m_useReferenceFrame ? m_referenceFrame[1] : 0) + frameSize(1) * m_yRatio;
        if (m_anchorCenter)
        {
            x -= params.width / 2.0f;
            y -= params.height / 2.0f;
        }
        params.leftMargin = Math.round(x);
        params.topMargin = Math.round(y);
        // Setting the params again makes the parent lay the view out with the new size and
        // margins.
        setLayoutParams(params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        m_hasSurface = true;
        if (m_player != null)
        {
            m_player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        m_hasSurface = false;
        if (m_player != null)
        {
            // The player holds no destroyed surface; surfaceCreated attaches the next one.
            m_player.setDisplay(null);
        }
    }
}
