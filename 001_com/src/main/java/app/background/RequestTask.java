/*
 * Runs one of three background jobs, chosen by the mode that each constructor fixes. Mode 0 is an
 * install step: it splits a domain, writes settings to preferences, fills device metadata, sets up
 * debug logging, prunes an old cache and then starts the core executor. Modes 1 and 2 are HTTP
 * uploads: they gzip an optional body, send it with the given headers, read the whole response and
 * post the status, error, body and headers to a task queue. The seven fields hold different
 * arguments in each mode, so every branch of run casts them for its own mode.
 */
package app.background;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.ads.StringUtils;
import app.analytics.AppMeasurementComponent;
import app.analytics.AppServices;
import app.analytics.ComponentHolder;
import app.analytics.CompletionCallback;
import app.analytics.EventBuilder;
import app.analytics.LogTag;
import app.analytics.Logger2;
import app.analytics.PersistedLogTask;
import app.analytics.ResponseCallback;
import app.analytics.ResultTask;
import app.analytics.TaskQueue;
import app.cache.CacheEvictor;
import app.crash.CrashLogger;
import app.dispatch4.TaggedHolder;
import app.dispatch5.DispatchAdapter;
import app.handler.DebugExceptionHandler;
import app.helpshift.HelpshiftCore;
import app.logging.SdkLog;
import app.net.NetworkLogger;
import app.notify.PostNotificationTask;
import app.parcel.DebugConfig;
import app.report.ReportingHelper;

import com.facebook.a_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.messaging.p_2;
import com.google.firebase.messaging.MultiRoleComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

/**
 * One Runnable serves all three jobs. Each constructor stores its arguments in the shared fields,
 * and the branch of run that matches its mode reads them back with casts. A field read by the
 * wrong branch fails with a ClassCastException.
 */
public final class RequestTask implements Runnable {
	/**
	 * Selects the branch of run: 0 is the install step, 1 is the upload that reports through a
	 * ResponseCallback, and 2 (like any other value) takes the default branch that reports through
	 * notifyResult.
	 */
	public final int mode;
	/**
	 * Holds the core object in mode 0 and the request URL in modes 1 and 2.
	 */
	public final Object target;
	/**
	 * Holds the platform id in mode 0. In the upload modes it holds the non-empty task key, which
	 * is passed to the result tasks and used to tag error logs.
	 */
	public final String appId;
	/**
	 * Holds the domain string in mode 0 and the uncompressed request body in the upload modes. A
	 * null body sends a request with no output.
	 */
	public final Serializable payload;
	/**
	 * Holds the Application in mode 0, the ResponseCallback in mode 1 and the CompletionCallback
	 * in mode 2.
	 */
	public final Object callback;
	/**
	 * Holds the options map in mode 0, the EventBuilder in mode 1 and the request header map in
	 * mode 2.
	 */
	public final Object settings;
	/**
	 * Holds the metadata map in mode 0, the request headers in mode 1 and the ComponentHolder in
	 * mode 2. notifyResult reads it as the ComponentHolder.
	 */
	public final Object holder;

	/**
	 * Builds the install task (mode 0). No argument is checked here, so a null core, domain,
	 * context or options map only fails later, inside run.
	 */
	public RequestTask(HelpshiftCore core, String platformId, String domain, Application context, HashMap settings, Map metadata) {
		this.mode = 0;
		target = core;
		appId = platformId;
		payload = domain;
		callback = context;
		this.settings = settings;
		holder = metadata;
	}

	/**
	 * Used only by the default branch. It posts a ResultTask that carries this task and the
	 * outcome to the component's task queue, so the result is handled by whatever drains that
	 * queue and not inline on the network thread. The requireQueue check runs before the queue is
	 * used.
	 */
	public void notifyResult(int status, IOException error, byte[] body, Map headers) {
		AppMeasurementComponent componentHolder = (AppMeasurementComponent) ((ComponentHolder) holder).a;
		TaskQueue queue = componentHolder.taskQueue;
		AppMeasurementComponent.requireQueue(queue);
		queue.post(new ResultTask(this, status, error, body, headers));
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0: {
				// The install step: it persists the domain and options, configures logging,
				// records device metadata, runs cache eviction, and only then starts the executor.
				HelpshiftCore core = (HelpshiftCore) this.target;
				ReportingHelper reportingHelper = core.reportingHelper;
				// Calling getClass here does nothing except throw a NullPointerException when the
				// helper is null.
				reportingHelper.getClass();
				String domain = (String) payload;
				// The limit of 2 splits only at the first dot. For example, "shop.example.com"
				// gives the prefix "shop" and the host "example.com". A domain with no dot has no
				// second segment, and segments[1] then throws.
				String[] segments = domain.split("\\.", 2);
				String domainPrefix = String.valueOf(segments[0]);
				((DispatchAdapter) reportingHelper.context).putStringPreference("domain", domainPrefix.trim());
				String hostPart = String.valueOf(segments[1]);
				((DispatchAdapter) reportingHelper.context).putStringPreference("host", hostPart.trim());
				((DispatchAdapter) reportingHelper.context).putStringPreference("platform_id", this.appId);
				Application applicationContext = (Application) this.callback;
				// Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, so this is true only for a
				// debuggable build.
				boolean isDebuggable = (applicationContext.getApplicationInfo().flags & 2) != 0;
				HashMap options = (HashMap) settings;
				boolean isLoggingEnabled = false;
				Object config = options.get("enableLogging");
				// Logging is on only when the option is a Boolean that is true. A missing value,
				// or a string such as "true", leaves it off.
				if (config instanceof Boolean && (Boolean) config) {
					isLoggingEnabled = true;
				}
				core.debugEnabled = isLoggingEnabled;
				DebugConfig debugConfig = new DebugConfig(isDebuggable, isLoggingEnabled);
				// Debug tooling needs both a debuggable app and logging enabled. Only then is a
				// crash logger created, stamped with the current formatted time and the main
				// thread id.
				if (isDebuggable && isLoggingEnabled) {
					DateFormat formatter = CrashLogger.format;
					long now = System.currentTimeMillis();
					Date date = new Date(now);
					String formattedDate = formatter.format(date);
					long mainThreadId = Looper.getMainLooper().getThread().getId();
					debugConfig.logger = new CrashLogger(applicationContext, formattedDate, mainThreadId);
					Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
					// The new handler wraps the previous default handler rather than replacing it
					// outright.
					Thread.setDefaultUncaughtExceptionHandler(new DebugExceptionHandler(defaultUncaughtExceptionHandler));
					MultiRoleComponent messaging = core.messagingComponent;
					messaging.getClass();
					Log.d("notifMngr", "Posting debug notification");
					PostNotificationTask notificationTask = new PostNotificationTask(messaging, 1);
					((p_2) messaging.f).Q(notificationTask);
				}
				// Sets the global log configuration before the install message below is logged.
				SdkLog.config = debugConfig;
				StringBuilder sb = StringUtils.startBuilder("Install called: Domain : ", domain, ", Config: ");
				sb.append((Map) holder);
				sb.append(" SDK X Version: ");
				sb.append("10.3.0");
				String installMessage = sb.toString();
				core.logger.getClass();
				SdkLog.log("Helpshift", installMessage, (Throwable) null);
				MultiRoleComponent notifications = core.messagingComponent;
				String packageName = applicationContext.getPackageName();
				Object channelId = options.get("notificationChannelId");
				// An option of any other type is ignored, and the stored preference keeps its
				// earlier value.
				if (channelId instanceof String) {
					String channel = (String) channelId;
					((DispatchAdapter) notifications.c).putStringPreference("notificationChannelId", channel);
				}

				Object soundId = options.get("notificationSoundId");
				int resourceId;
				String resourceName;
				// An Integer is stored as a resource id as it stands. A String is looked up as a
				// raw resource in the app's own package. getIdentifier returns 0 when no resource
				// has that name, and that 0 is what gets stored.
				if (soundId instanceof Integer) {
					resourceId = (Integer) soundId;
					((DispatchAdapter) notifications.c).putIntPreference(resourceId, "notificationSoundId");
				} else if (soundId instanceof String) {
					resourceName = (String) soundId;
					resourceId = applicationContext.getResources().getIdentifier(resourceName, "raw", packageName);
					((DispatchAdapter) notifications.c).putIntPreference(resourceId, "notificationSoundId");
				}

				Object icon = options.get("notificationIcon");
				// Same pattern as the sound option, except that names are looked up among drawable
				// resources.
				if (icon instanceof Integer) {
					resourceId = (Integer) icon;
					((DispatchAdapter) notifications.c).putIntPreference(resourceId, "notificationIcon");
				} else if (icon instanceof String) {
					resourceName = (String) icon;
					resourceId = applicationContext.getResources().getIdentifier(resourceName, "drawable", packageName);
					((DispatchAdapter) notifications.c).putIntPreference(resourceId, "notificationIcon");
				}

				Object largeIcon = options.get("notificationLargeIcon");
				if (largeIcon instanceof Integer) {
					resourceId = (Integer) largeIcon;
					((DispatchAdapter) notifications.c).putIntPreference(resourceId, "notificationLargeIcon");
				} else if (largeIcon instanceof String) {
					resourceName = (String) largeIcon;
					resourceId = applicationContext.getResources().getIdentifier(resourceName, "drawable", packageName);
					((DispatchAdapter) notifications.c).putIntPreference(resourceId, "notificationLargeIcon");
				}

				// The metadata fields are filled first. Their values then seed the device info
				// map, which also gets the release string and the country code.
				p_2 metadataBundle = core.metadataHolder;
				HashMap metadataTarget = (HashMap) metadataBundle.e;
				TaggedHolder appInfo = (TaggedHolder) metadataBundle.c;
				appInfo.getClass();
				metadataTarget.put("v", "10.3.0");
				metadataTarget.put("dm", Build.MODEL);
				metadataTarget.put("av", appInfo.getAppVersion());
				metadataTarget.put("os", Build.VERSION.RELEASE);
				Object sdkType = options.get("sdkType");
				// A missing or empty sdkType falls back to "androidx". The plugin and runtime
				// versions below are simply left out when missing or empty.
				if (sdkType instanceof String && SdkLog.isNotEmptyText((String) sdkType)) {
					metadataTarget.put("s", sdkType);
				} else {
					metadataTarget.put("s", "androidx");
				}

				Object pluginVersion = options.get("pluginVersion");
				if (pluginVersion instanceof String && SdkLog.isNotEmptyText((String) pluginVersion)) {
					metadataTarget.put("pv", pluginVersion);
				}

				Object runtimeVersion = options.get("runtimeVersion");
				if (runtimeVersion instanceof String && SdkLog.isNotEmptyText((String) runtimeVersion)) {
					metadataTarget.put("rv", runtimeVersion);
				}

				HashMap deviceInfo = (HashMap) metadataBundle.d;
				// putAll copies the entries at this point. Later changes to the first map are not
				// carried into the device info.
				deviceInfo.putAll(metadataTarget);
				String osVersion = System.getProperty("os.version");
				String fingerprint = Build.FINGERPRINT;
				StringBuilder releaseBuilder = new StringBuilder();
				releaseBuilder.append(osVersion);
				releaseBuilder.append(":");
				releaseBuilder.append(fingerprint);
				// The release string joins the kernel version and the build fingerprint with a
				// colon.
				deviceInfo.put("rs", releaseBuilder.toString());
				TelephonyManager telephonyManager = (TelephonyManager) ((Context) appInfo.primary).getSystemService("phone");
				// With no telephony service the country code is empty, and the "cc" entry is then
				// not written.
				String countryIso = telephonyManager == null ? "" : telephonyManager.getSimCountryIso();
				if (SdkLog.isNotEmptyText(countryIso)) {
					deviceInfo.put("cc", countryIso);
				}

				DispatchAdapter inAppPreferences = core.dispatchAdapter;
				// In-app notifications default to on. Only a Boolean option can turn them off.
				boolean inAppEnabled = true;
				Object inAppSetting = options.get("enableInAppNotification");
				if (inAppSetting instanceof Boolean) {
					inAppEnabled = ((Boolean) inAppSetting).booleanValue();
				}

				SharedPreferences.Editor editor = ((a_2) inAppPreferences.store).a.edit();
				editor.putBoolean("enable_inapp_notificaiton", inAppEnabled);
				// commit is synchronous and returns false on failure. One retry is made, and its
				// result is not checked.
				if (!editor.commit()) {
					editor.commit();
				}
				DispatchAdapter orientationPreferences = core.dispatchAdapter;
				// -1 is stored when the option is missing or is not an Integer.
				int orientation = -1;
				Object orientationSetting = options.get("screenOrientation");
				if (orientationSetting instanceof Integer) {
					orientation = ((Integer) orientationSetting).intValue();
				}

				orientationPreferences.putIntPreference(orientation, "screenOrientation");
				// The evictor is created once and kept on the core, so later install runs reuse
				// it.
				if (core.cacheEvictor == null) {
					String cachePath = core.context.getCacheDir().getAbsolutePath();
					DispatchAdapter evictorPreferences = core.dispatchAdapter;
					core.cacheEvictor = new CacheEvictor(evictorPreferences, false, cachePath, 23);
				}

				CacheEvictor evictor = core.cacheEvictor;
				evictor.getClass();
				long currentTimestamp = System.currentTimeMillis();
				DispatchAdapter evictionPreferences = (DispatchAdapter) evictor.dispatchAdapter;
				long lastEviction = ((a_2) evictionPreferences.store).b("last_helpcenter_cache_eviction_time");
				// A stored time of 0 means no eviction has been recorded yet. The first run only
				// stores the current time and deletes nothing, so the earliest real eviction comes
				// on a later run.
				if (lastEviction == 0L) {
					SharedPreferences.Editor evictionEditor = ((a_2) evictionPreferences.store).a.edit();
					evictionEditor.putLong("last_helpcenter_cache_eviction_time", currentTimestamp);
					if (!evictionEditor.commit()) {
						evictionEditor.commit();
					}
				} else if (currentTimestamp - lastEviction >= 604800000L) {
					// Evict at most once every seven days
					SharedPreferences.Editor evictionEditor = ((a_2) evictionPreferences.store).a.edit();
					evictionEditor.putLong("last_helpcenter_cache_eviction_time", currentTimestamp);
					if (!evictionEditor.commit()) {
						evictionEditor.commit();
					}
					// The stored time is updated before the scan, so a failed delete does not
					// retry until the next interval. For example, a last eviction 8 days ago gives
					// 691,200,000 ms, which is at least 604,800,000, so the scan runs.
					StringBuilder cachePathBuilder = new StringBuilder();
					cachePathBuilder.append((String) evictor.cacheDir);
					String separator = File.separator;
					StringUtils.appendAll(cachePathBuilder, separator, "helpshift", separator, "resource_cache");
					String path = StringUtils.join(separator, "helpcenter", cachePathBuilder);
					File[] cachedFiles = (new File(path)).listFiles();
					// listFiles returns null when the path is not a directory or cannot be read.
					// Either case, or an empty directory, skips the loop.
					if (cachedFiles != null && cachedFiles.length != 0) {
						int count = cachedFiles.length;
						for (int index = 0; index < count; ++index) {
							File cachedFile = cachedFiles[index];
							long lastModified = cachedFile.lastModified();
							// Delete files not modified for thirty days
							if (lastModified != 0L && currentTimestamp - lastModified > 2592000000L && !cachedFile.delete()) {
								String message = String.format("Failed to delete file : %s", cachedFile.getPath());
								SdkLog.log("HCCacheEvctnMngr", message, (Throwable) null);
							}
						}
					}
				}
				// The executor starts only after every setting above has been written.
				core.executor.start();
				return;
			}
			case 1: {
				// In mode 1 the settings field holds the EventBuilder, which supplies both the
				// component and the body encoder.
				EventBuilder builder = (EventBuilder) settings;
				AppMeasurementComponent measurement = (AppMeasurementComponent) builder.a;
				AppMeasurementComponent config = (AppMeasurementComponent) builder.a;
				TaskQueue queue = measurement.taskQueue;
				AppMeasurementComponent.requireQueue(queue);
				queue.start();
				// The stream and connection start as null so the catch blocks can tell how far the
				// request got before it failed.
				OutputStream stream = null;
				HttpURLConnection connection = null;
				int responseCode = 0;
				Map<String, List<String>> headerFields = null;
				byte[] responseBytes;
				try {
					URLConnection raw = ((URL) this.target).openConnection();
					if (!(raw instanceof HttpURLConnection)) {
						throw new IOException("Failed to obtain HTTP connection");
					}
					connection = (HttpURLConnection) raw;
					connection.setDefaultUseCaches(false);
					config.getClass();
					// The connect timeout is 60 seconds and the read timeout 61 seconds. Redirects
					// are not followed, so a 3xx status reaches the callback as it is.
					connection.setConnectTimeout(60000);
					connection.setReadTimeout(61000);
					connection.setInstanceFollowRedirects(false);
					connection.setDoInput(true);
					Map requestHeaders = (Map) holder;
					if (requestHeaders != null) {
						for (Map.Entry header : (Set<Map.Entry>) requestHeaders.entrySet()) {
							connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
						}
					}

					byte[] data = (byte[]) this.payload;
					// The body is compressed by the builder's encoder, which must be initialized
					// first. The fixed-length streaming mode must equal the number of compressed
					// bytes written, or the write fails.
					if (data != null) {
						EventBuilder encoder = builder.encoderHolder.encoder;
						AppServices.checkInitialized(encoder);
						byte[] compressed = encoder.compress(data);
						Logger2 logger = config.logger;
						AppMeasurementComponent.requireQueue(logger);
						NetworkLogger netLogger = logger.netLogger;
						int length = compressed.length;
						netLogger.log(length, "Uploading data. size");
						connection.setDoOutput(true);
						connection.addRequestProperty("Content-Encoding", "gzip");
						connection.setFixedLengthStreamingMode(length);
						connection.connect();
						stream = connection.getOutputStream();
						stream.write(compressed);
						stream.close();
						// Setting the stream to null after a successful close stops the catch
						// blocks from closing it a second time.
						stream = null;
					}

					// The status and headers are captured before the body is read. For error
					// statuses getInputStream throws an IOException, and the catch then still
					// reports this code and these headers, with a null body.
					responseCode = connection.getResponseCode();
					headerFields = connection.getHeaderFields();
					InputStream input = null;
					try {
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						input = connection.getInputStream();
						byte[] chunk = new byte[1024];
						while (true) {
							int read = input.read(chunk);
							// read returns -1 at the end of the stream. Any result of 0 or less
							// ends the loop.
							if (read <= 0) {
								break;
							}

							buffer.write(chunk, 0, read);
						}
						responseBytes = buffer.toByteArray();
					} finally {
						if (input != null) {
							input.close();
						}
					}
				} catch (IOException e) {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException closeError) {
							Logger2 logger = config.logger;
							AppMeasurementComponent.requireQueue(logger);
							LogTag tag = Logger2.forAppId(appId);
							logger.errorLog.logFormatted("Error closing HTTP compressed POST connection output stream. appId", tag, closeError);
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
					TaskQueue errorQueue = config.taskQueue;
					AppMeasurementComponent.requireQueue(errorQueue);
					errorQueue.post(new PersistedLogTask(appId, (ResponseCallback) callback, responseCode, e, null, headerFields));
					return;
				} catch (Throwable e) {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException closeError) {
							Logger2 logger = config.logger;
							AppMeasurementComponent.requireQueue(logger);
							LogTag tag = Logger2.forAppId(appId);
							logger.errorLog.logFormatted("Error closing HTTP compressed POST connection output stream. appId", tag, closeError);
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
					TaskQueue failureQueue = config.taskQueue;
					AppMeasurementComponent.requireQueue(failureQueue);
					failureQueue.post(new PersistedLogTask(appId, (ResponseCallback) callback, responseCode, null, null, headerFields));
					throw e;
				}
				// On success the connection is closed first, and then the full response body is
				// posted with the status and headers.
				connection.disconnect();
				TaskQueue resultQueue = config.taskQueue;
				AppMeasurementComponent.requireQueue(resultQueue);
				resultQueue.post(new PersistedLogTask(appId, (ResponseCallback) callback, responseCode, null, responseBytes, headerFields));
				return;
			}
			default: {
				// Default branch, used for mode 2 and for any unexpected mode. It mirrors mode 1,
				// but it gzips the body inline and reports through notifyResult.
				ComponentHolder componentHolder = (ComponentHolder) holder;
				AppMeasurementComponent config = (AppMeasurementComponent) componentHolder.a;
				AppMeasurementComponent measurement = (AppMeasurementComponent) componentHolder.a;
				TaskQueue queue = config.taskQueue;
				AppMeasurementComponent.requireQueue(queue);
				queue.start();
				int resultCode = 0;
				OutputStream stream = null;
				HttpURLConnection connection = null;
				Map<String, List<String>> headerFields = null;
				byte[] responseBytes;
				try {
					URLConnection raw = ((URL) this.target).openConnection();
					if (!(raw instanceof HttpURLConnection)) {
						throw new IOException("Failed to obtain HTTP connection");
					}
					connection = (HttpURLConnection) raw;
					connection.setDefaultUseCaches(false);
					measurement.getClass();
					connection.setConnectTimeout(60000);
					connection.setReadTimeout(61000);
					connection.setInstanceFollowRedirects(false);
					connection.setDoInput(true);
					// In this mode the header map is held in settings, not in holder.
					HashMap requestHeaders = (HashMap) settings;
					if (requestHeaders != null) {
						for (Map.Entry header : (Set<Map.Entry>) requestHeaders.entrySet()) {
							connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
						}
					}

					byte[] data = (byte[]) this.payload;
					if (data != null) {
						byte[] compressed;
						try {
							ByteArrayOutputStream buffer = new ByteArrayOutputStream();
							// Closing the gzip stream finishes the compressed data, so the buffer
							// is read only after close. A failure here is logged, then rethrown
							// and reported by the outer IOException handler.
							OutputStream gzip = new GZIPOutputStream(buffer);
							gzip.write(data);
							gzip.close();
							buffer.close();
							compressed = buffer.toByteArray();
						} catch (IOException e) {
							Logger2 gzipLogger = measurement.logger;
							AppMeasurementComponent.requireQueue(gzipLogger);
							gzipLogger.errorLog.log(e, "Failed to gzip post request content");
							throw e;
						}

						Logger2 logger = measurement.logger;
						AppMeasurementComponent.requireQueue(logger);
						NetworkLogger netLogger = logger.netLogger;
						int length = compressed.length;
						netLogger.log(length, "Uploading data. size");
						connection.setDoOutput(true);
						connection.addRequestProperty("Content-Encoding", "gzip");
						connection.setFixedLengthStreamingMode(length);
						connection.connect();
						stream = connection.getOutputStream();
						stream.write(compressed);
						stream.close();
						stream = null;
					}

					resultCode = connection.getResponseCode();
					headerFields = connection.getHeaderFields();
					InputStream input = null;
					try {
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						input = connection.getInputStream();
						byte[] chunk = new byte[1024];
						while (true) {
							int read = input.read(chunk);
							if (read <= 0) {
								break;
							}

							buffer.write(chunk, 0, read);
						}
						responseBytes = buffer.toByteArray();
					} finally {
						if (input != null) {
							input.close();
						}
					}
				} catch (IOException e) {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException closeError) {
							Logger2 logger = measurement.logger;
							AppMeasurementComponent.requireQueue(logger);
							LogTag tag = Logger2.forAppId(appId);
							logger.errorLog.logFormatted("Error closing HTTP compressed POST connection output stream. appId", tag, closeError);
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
					// Reports the failure with the exception. notifyResult posts it onto the
					// component queue.
					notifyResult(resultCode, e, null, headerFields);
					return;
				} catch (Throwable e) {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException closeError) {
							Logger2 logger = measurement.logger;
							AppMeasurementComponent.requireQueue(logger);
							LogTag tag = Logger2.forAppId(appId);
							logger.errorLog.logFormatted("Error closing HTTP compressed POST connection output stream. appId", tag, closeError);
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
					// Reports a non-I/O failure without an exception object, then rethrows it.
					notifyResult(resultCode, null, null, headerFields);
					throw e;
				}
				connection.disconnect();
				notifyResult(resultCode, null, responseBytes, headerFields);
				return;
			}
		}
	}

	/**
	 * Builds the mode 2 upload. The holder must not be null and the task key must not be empty.
	 * The URL is not checked here; a null URL fails in run and is reported as a failure.
	 */
	public RequestTask(ComponentHolder target, String taskKey, URL request, byte[] data, HashMap headers, CompletionCallback completionCallback) {
		this.mode = 2;
		Objects.requireNonNull(target);
		this.holder = target;
		Preconditions.checkNotEmpty(taskKey);
		this.target = request;
		this.payload = data;
		this.callback = completionCallback;
		this.appId = taskKey;
		this.settings = headers;
	}

	/**
	 * Builds the mode 1 upload. The builder and the URL must not be null, and the task key must
	 * not be empty. The headers may be null, in which case no extra request properties are added.
	 */
	public RequestTask(EventBuilder componentHolder, String taskKey, URL request, byte[] data, Map headers, ResponseCallback responseCallback) {
		this.mode = 1;
		Objects.requireNonNull(componentHolder);
		this.settings = componentHolder;
		Preconditions.checkNotEmpty(taskKey);
		Preconditions.checkNotNull(request);
		this.target = request;
		this.payload = data;
		this.callback = responseCallback;
		this.appId = taskKey;
		this.holder = headers;
	}
}
