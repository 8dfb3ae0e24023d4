/*
 * Tests the device services a started game hands to the engine, using Robolectric shadows of the
 * system services. Covered are orientation from the rotation-vector sensor, music volume and audio
 * focus, the vibrator, the hardware profile and settings kept in shared preferences. Engine-facing
 * results are read from recorded native calls. Work posted to the main looper is run by hand
 * before those calls are checked.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Vibrator;

import com.lorbeza.engine.EngineStandIn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The device services the engine uses: motion, audio focus, vibration and the device profile. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {
    /**
     * Runs every task queued on the main looper, so work posted from a listener has reached the
     * engine before it is asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rotationVectorReadingsReachTheEngineOnceCalibrated() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The rotation-vector sensor is added before the game starts; with it present,
        // hasOrientation reports true.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        GameActivity game = GameStarter.start().get();
        MotionDevice motion = game.getMotionDevice();
        assertTrue(motion.hasOrientation());

        motion.setOrientationMode(OrientationSensor.ORIENTATION_MODE_ABSOLUTE);
        motion.setOrientationEnabled(true);
        // Enabling orientation first reports a false orientation state to the engine.
        assertEquals(false, EngineStandIn.calls("MotionDevice.notifyOrientationStateEvent").get(0).arg(0));
        // The quaternion (0, 0, 0, 1) has zero x, y and z and a w of 1, which is no rotation, so
        // the matrix the engine gets is the 3x3 identity.
        SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), new float[] {0, 0, 0, 1}).build();
        for (int i = 0; i < 60; i++) {
            shadowOf(sensors).sendSensorEventToListeners(event);
        }
        List<EngineStandIn.Call> frames = EngineStandIn.calls("MotionDevice.notifyOrientationEvent");
        // Sixty identical readings produce a single orientation frame, and the last state event
        // turns true.
        assertEquals(1, frames.size());
        assertArrayEquals(new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1}, (float[]) frames.get(0).arg(0), 1e-5f);
        List<EngineStandIn.Call> states = EngineStandIn.calls("MotionDevice.notifyOrientationStateEvent");
        assertEquals(true, states.get(states.size() - 1).arg(0));

        motion.onStop();
        // onStop unregisters the listener from the sensor.
        assertFalse(shadowOf(sensors).hasListener(null, sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)));
    }

    @Test
    public void audioFocusComingBackAfterALossReachesTheEngine() {
        GameActivity game = GameStarter.start().get();
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        GameAudioManager manager = new GameAudioManager();
        // isAudioMuted follows the music stream volume: true at the starting volume, false once it
        // is 5.
        assertTrue(manager.isAudioMuted());
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertFalse(manager.isAudioMuted());
        assertFalse(manager.isSystemMusicPlaying());
        // isSystemMusicPlaying follows the audio manager's music-active flag.
        shadowOf(audio).setIsMusicActive(true);
        assertTrue(manager.isSystemMusicPlaying());

        assertTrue(manager.requestAudioFocus());
        // The focus listener is taken from the last focus request, so the test can feed focus
        // changes by hand.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle();
        // A gain with no loss before it does not call onAudioFocusGained.
        assertTrue(EngineStandIn.calls("GameAudioManager.onAudioFocusGained").isEmpty());
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle();
        // A transient loss followed by a gain calls onAudioFocusGained once, after the main looper
        // runs.
        assertEquals(1, EngineStandIn.calls("GameAudioManager.onAudioFocusGained").size());

        // Released focus is no longer held: a loss and a gain after it are not the game's.
        assertTrue(manager.releaseAudioFocus());
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle();
        assertEquals(1, EngineStandIn.calls("GameAudioManager.onAudioFocusGained").size());
    }

    @Test
    public void vibrationRunsOnTheDevicesVibrator() {
        GameActivity game = GameStarter.start().get();
        VibrationController vibration = new VibrationController(5L);
        Vibrator vibrator = game.getSystemService(Vibrator.class);
        assertTrue(vibration.isCompatible());
        // vibrate(40) starts the device vibrator for 40 ms.
        vibration.vibrate(40);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
        vibration.cancel();
        assertTrue(shadowOf(vibrator).isCancelled());
        shadowOf(vibrator).setHasVibrator(false);
        // isCompatible follows whether the device reports a vibrator.
        assertFalse(vibration.isCompatible());
    }

    @Test
    public void theDeviceProfileReportsIdsConnectionAndMemory() {
        GameActivity game = GameStarter.start().get();
        HardwareProfiler profiler = new HardwareProfiler();
        String id = profiler.getAdvertisingId();
        assertNotNull(id);
        assertFalse(profiler.hasLimitedAdTracking());
        // A second profiler returns the same advertising id, so the id stays stable across
        // instances.
        assertEquals(id, new HardwareProfiler().getAdvertisingId());

        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), cellular);
        // A cellular transport on the active network maps to HW_CONN_TYPE_MOBILE and to the name
        // MOBILE.
        assertEquals(HardwareProfilerBase.HW_CONN_TYPE_MOBILE, profiler.getConnectionType());
        assertEquals("MOBILE", profiler.getNetworkType());
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // Capabilities with no transport give NONE.
        assertEquals("NONE", profiler.getNetworkType());

        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        // 3L << 30 is 3,221,225,472 bytes, and getTotalRAMBytes returns MemoryInfo.totalMem
        // unchanged.
        memory.totalMem = 3L << 30;
        shadowOf(game.getSystemService(android.app.ActivityManager.class)).setMemoryInfo(memory);
        assertEquals(3L << 30, profiler.getTotalRAMBytes());
        assertTrue(profiler.getTotalStorageSizeBytes() > 0);
    }

    @Test
    public void settingsAreKeptInTheAppsPreferences() {
        GameActivity game = GameStarter.start().get();
        // With nothing saved, the environment is d.
        assertEquals("d", SettingUtils.getEnvironment(game));
        SettingUtils.saveBoolean("music", true);
        SettingUtils.saveFloat("volume", 0.5f);
        // 1234567890123 does not fit in an int, so reading it back shows the full 64-bit value is
        // kept.
        SettingUtils.saveLong("lastLogin", 1234567890123L);
        SettingUtils.saveString("engine_environment", "p");
        assertTrue(SettingUtils.getBoolean("music", false));
        assertEquals(0.5f, SettingUtils.getFloat("volume", 1f), 0f);
        assertEquals(1234567890123L, SettingUtils.getLong("lastLogin", 0L));
        // A key that was never saved returns the default passed in.
        assertEquals("fallback", SettingUtils.getString("absent", "fallback"));
        assertEquals("p", SettingUtils.getEnvironment(game));
        // The saved environment is stored in the preferences file that this assertion opens by
        // name, and getEnvironment reads it back from there.
        assertEquals("p", game.getSharedPreferences("com.lorbeza.dragons_preferences", Context.MODE_PRIVATE)
                .getString("engine_environment", null));
    }
}
