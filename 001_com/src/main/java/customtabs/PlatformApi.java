package customtabs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

import app.analytics.BillingReceiver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

/** Thin wrappers around platform APIs. */
public abstract class PlatformApi {

    /** Create an in-app notification channel. */
    public static NotificationChannel createInAppChannel() {
        // Every call in this class uses a platform API absent from older Android releases, so
        // callers guard on SDK level. This literal is both the id and the visible name, and the
        // get and delete methods must pass the identical id.
        return new NotificationChannel("In-app Support", "In-app Support", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** Clear the description of a notification channel. */
    public static void clearChannelDescription(NotificationChannel channel) {
        channel.setDescription("");
    }

    /** Get the in-app notification channel. */
    public static NotificationChannel getInAppChannel(NotificationManager manager) {
        // Returns null when no channel with that id exists.
        return manager.getNotificationChannel("In-app Support");
    }

    /** Delete the in-app notification channel. */
    public static void deleteInAppChannel(NotificationManager manager) {
        manager.deleteNotificationChannel("In-app Support");
    }

    /** Set notification channel. */
    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    /** Register a Play Billing receiver. */
    public static void registerPlayBillingReceiver(
        Context context, BillingReceiver receiver, IntentFilter filter, int flags) {
        // Only senders holding this permission can deliver to the receiver. The null handler runs
        // onReceive on the main thread.
        context.registerReceiver(receiver, filter,
            "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    /** Create a checkout notification channel. */
    public static NotificationChannel createCheckoutChannel() {
        return new NotificationChannel("ac_checkout_service_channel_id", "Checkout", NotificationManager.IMPORTANCE_HIGH);
    }

    /** Do nothing. */
    public static void doNothing() {}

    /** Do nothing. */
    public static void doNothingHook() {}

    /** Create an availability notification channel. */
    public static NotificationChannel createAvailabilityChannel(String title) {
        // The title is only the visible name. The id is fixed, so repeated calls address one
        // channel.
        return new NotificationChannel("com.google.android.gms.availability", title, NotificationManager.IMPORTANCE_HIGH);
    }

    /** Get an availability notification channel. */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    /** Create a new AudioFocusRequest builder. */
    public static AudioFocusRequest.Builder newAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /** Create a new AudioFocusRequest builder from an existing request. */
    public static AudioFocusRequest.Builder newAudioFocusBuilderFrom(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    /** Register a receiver. */
    public static void registerReceiver(
        Context context, BillingReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }

    /** Set the colorMode on Configuration. */
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    /** Abandon focus from an audio manager. */
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }

    /** Enable unbuffered IO detection. */
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder threadPolicy) {
        threadPolicy.detectUnbufferedIo();
    }

    /** Create directories. */
    public static void createDirectories(Path directory, FileAttribute[] fileAttributes)
        throws IOException {
        // Also creates any missing parents. An existing directory is not an error, but an existing
        // non-directory file throws.
        Files.createDirectories(directory, fileAttributes);
    }

    /** Whether the given package is an instant app. */
    public static boolean isInstantApp(String packageName, PackageManager pm) {
        return pm.isInstantApp(packageName);
    }
}
