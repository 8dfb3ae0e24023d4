/*
 * Packs many unrelated single-method callbacks into one class: an integer kind and a target object
 * choose the behaviour, and each interface method casts target to the type it expects. A kind
 * paired with a target of the wrong type fails only with a ClassCastException when the callback
 * fires. The behaviours include reflective object creation, microsecond-to-sample conversion, gzip
 * JSON log upload, rate-limited job dispatch, provider registration, IME content commit, player
 * listener events, permission results and task continuations.
 */
package dispatch;

import analytics.MetricsListener;
import analytics.PlaybackEventTime;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.appcompat.widget.e0_2;
import androidx.core.app.ActivityCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.ListenableWorker;

import app.analytics.SecureStorageHelper;
import app.config2.AirshipConfigLoader;
import app.error.FutureCompleter;
import app.error.FutureResolver;
import app.games.CachingAdapter;

import closing.ResourceHandle;

import com.facebook.l0_2;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.p_2;
import com.ironsource.adapters.fyber.FyberAdapter;
import com.tapjoy.TJTaskHandler;
import com.tapjoy.TapjoyConnectCore;
import com.urbanairship.e_2;
import com.urbanairship.job.AirshipWorker;
import com.urbanairship.n_2;
import com.urbanairship.permission.PermissionsActivity;

import configstore.ConfigCache;

import crash.CrashLog;
import crash.NativeComponent;
import crash.NativeComponentProxy;
import crash.RolloutsSubscriber;

import cues.CueSet;

import decoder.FrameCounters;

import deferred.LazyProvider;
import deferred.ProviderHandler;

import encoding.EncodingFailure;

import extractor.StreamInfo;
import extractor.TimestampConverter;

import inputcontent.InputContentHolder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jobs.BackgroundTask;
import jobs.JobCompletion;
import jobs.JobOutcome;
import jobs.JobRunner;
import jobs.JobSpec;
import jobs.JobSpecParser;
import jobs.RateLimitRule;

import jsonenc.JsonEncoderConfig;
import jsonenc.JsonObjectWriter;

import jsonparse.ParseFailure;

import logs.TransportLog;

import media.HttpResult;
import media.LoadData;
import media.LoadEvent;

import netrequest.CallbackExecutor;
import netrequest.JavaUrlRequest;
import netrequest.ThrowingTask;
import netrequest.UrlRequestCallback;

import player.DeviceDetails;
import player.MediaDetails;
import player.PlaybackError;
import player.PlayerEventListener;
import player.PlayerHolder;

import playerutil.ListenerEvent;
import playerutil.Numbers;

import rconfig.ConfigRegistry;

import reflection.ReflectionSupport;

import reflectutil.InstanceAllocator;
import reflectutil.ObjectFactory;

import reports.QueuedReport;
import reports.TaskSupplier;

import results.ResultCallback;

import rollouts.RedirectEvent;

import app.tasks2.DispatchRunnable;

import serial.Serializer;

import storage.CrashReportStorage;

import tracks.TrackParams;

import transport.CctUploader;

import transportmodel.LogBatch;
import transportmodel.LogResponse;

import viewcontent.ContentPayload;
import viewcontent.ContentReceivers;
import viewcontent.LegacyPayloadBuilder;
import viewcontent.PayloadBuilder;

import workexec.JobExecutor;

public final class DispatchTask implements OnFyberMarketplaceInitializedListener, ProviderHandler, Continuation, ListenerEvent, ObjectFactory, FutureResolver, ResultCallback, TimestampConverter, WebViewCompat.WebViewStartUpCallback, OnSuccessListener, TJTaskHandler, ThrowingTask
{

	// Selects which of the callback behaviours this instance performs.
	public final int kind;
	/**
	 * The callback subject. Its runtime type must match what the method handling kind casts it to.
	 */
	public final Object target;
	
	public DispatchTask(Object object, int kind) {
		this.kind = kind;
		this.target = object;
	}

	/**
	 * Only kind and target are kept; eventTime is not retained.
	 */
	public DispatchTask(PlaybackEventTime eventTime, Object object, int kind) {
		this.kind = kind;
		this.target = object;
	}

	/**
	 * Always sets kind 18 and keeps only loadData. invoke has no case 18, so it takes its default
	 * branch and copies the load's data type into the listener's ioErrorType.
	 */
	public DispatchTask(PlaybackEventTime eventTime, LoadEvent loadEvent, LoadData loadData, IOException error, boolean wasCanceled) {
		this.kind = 18;
		this.target = loadData;
	}

	@Override
	public Object construct() {
		// Kind 14 treats target as a no-arg Constructor. Every other kind treats it as a Class and
		// passes it to the shared InstanceAllocator.
		switch (this.kind) {
		case 14:
			Constructor<?> constructor = (Constructor<?>) this.target;
			try {
				return constructor.newInstance();
			} catch (InstantiationException instantiationException) {
				throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor)
				+ "' with no args", instantiationException);
			} catch (InvocationTargetException invocationTargetException) {
				// Unwraps the exception so the message carries what the constructor itself threw,
				// not the reflective wrapper.
				Throwable throwable = invocationTargetException.getCause();
				throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor)
				+ "' with no args", throwable);
			} catch (IllegalAccessException illegalAccessException) {
				e_2 helper = ReflectionSupport.recordSupport;
				throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
				illegalAccessException);
			}
		}
		// Reached for every kind except 14, because case 14 always returns or throws.
		Class<?> type = (Class<?>) this.target;
		try {
			return InstanceAllocator.shared.allocate(type);
		} catch (Exception exception) {
			throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception);
		}
	}

	@Override
	public long toTargetTime(long timeUs) {
		StreamInfo streamInfo = (StreamInfo) this.target;
		// Converts microseconds to a sample index and clamps it to [0, totalSamples - 1]. Example:
		// 44100 Hz at 1,000,000 µs gives 44100, and a time past the end maps to the last sample.
		return Numbers.clamp(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
	}

	/**
	 * Posts the batch as gzip-compressed JSON to the URL in request.primary and maps the outcome
	 * to an HttpResult. Connection failures give 500 and encoding or write failures give 400. A
	 * redirect carries its Location URL, other non-200 codes pass through, and 200 parses the
	 * server's next-request wait.
	 */
	public HttpResult upload(AirshipConfigLoader request) throws IOException {
		CctUploader uploader = (CctUploader) this.target;
		String tag = TransportLog.tag("CctTransportBackend");
		if (Log.isLoggable(tag, 4)) {
			Log.i(tag, String.format("Making request to: %s", request.primary));
		}
		HttpURLConnection httpURLConnection = (HttpURLConnection) ((URL) request.primary).openConnection();
		// Uses a fixed 30 s connect timeout; the read timeout comes from the uploader.
		httpURLConnection.setConnectTimeout(30000);
		httpURLConnection.setReadTimeout(uploader.readTimeoutMillis);
		httpURLConnection.setDoOutput(true);
		// Redirects are not followed, so the caller receives the 301/302/307 code together with
		// its target.
		httpURLConnection.setInstanceFollowRedirects(false);
		httpURLConnection.setRequestMethod("POST");
		httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
		httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
		httpURLConnection.setRequestProperty("Content-Type", "application/json");
		httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
		// tertiary holds an optional API key; when it is null, no key header is sent.
		String apiKey = (String) request.tertiary;
		if (apiKey != null) {
			httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
		}

		// Both streams close at the end of the block, which writes the gzip trailer before the
		// response code is read.
		try (OutputStream outputStream = httpURLConnection.getOutputStream();
			GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
			CachingAdapter cachingAdapter = uploader.encoderHolder;
			LogBatch logBatch = (LogBatch) request.secondary;
			JsonEncoderConfig config = (JsonEncoderConfig) cachingAdapter.config;
			JsonObjectWriter writer = new JsonObjectWriter(new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)), config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
			writer.write(logBatch);
			writer.finish();
			// Flushing pushes the buffered JSON into the gzip stream before the resources close.
			writer.jsonWriter.flush();
		} catch (ConnectException | UnknownHostException exception) {
			TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", exception);
			return new HttpResult(500, null, 0L);
		} catch (EncodingFailure | IOException exception) {
			TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", exception);
			return new HttpResult(400, null, 0L);
		}
		// This call sits outside the try, so an IOException thrown here propagates out of upload.
		int responseCode = httpURLConnection.getResponseCode();
		String statusTag = TransportLog.tag("CctTransportBackend");
		if (Log.isLoggable(statusTag, 4)) {
			Log.i(statusTag, String.format("Status Code: %d", responseCode));
		}
		TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
		TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
		if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
			String location = httpURLConnection.getHeaderField("Location");
			return new HttpResult(responseCode, new URL(location), 0L);
		}
		if (responseCode != 200) {
			return new HttpResult(responseCode, null, 0L);
		}
		try (InputStream inputStream = httpURLConnection.getInputStream()) {
			// The body is decompressed only when the server labels it gzip.
			InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
			HttpResult result;
			try {
				result = new HttpResult(responseCode, null, LogResponse.parse(new BufferedReader(new InputStreamReader(inputStream2))).nextRequestWaitMillis);
			}
			catch (Throwable throwable) {
				// On a parse failure, closes the wrapping stream and attaches any close error as
				// suppressed, so the parse error stays primary. The outer block still closes the
				// raw stream.
				if (inputStream2 != null) {
					try {
						inputStream2.close();
					}
					catch (Throwable throwable2) {
						throwable.addSuppressed(throwable2);
					}
				}
				throw throwable;
			}
			if (inputStream2 != null) {
				inputStream2.close();
			}
			return result;
		}
	}

	@Override
	public Object attach(FutureCompleter completer) {
		ListenableWorker worker = (AirshipWorker) this.target;
		JobSpec jobSpec;
		try {
			jobSpec = JobSpecParser.fromData(worker.getInputData());
		}
		catch (ParseFailure parseFailure) {
			n_2.c(parseFailure, "Failed to parse jobInfo.");
			jobSpec = null;
		}
		// Holds the parsed spec. If parsing failed, it is replaced by whatever completer.set
		// returns.
		Object result = jobSpec;
		if (result == null) {
			result = completer.set(ListenableWorker.Result.failure());
		} else {
			Object workId = worker.getId();
			int runAttemptCount = worker.getRunAttemptCount();
			n_2.g("Running job: %s, work Id: %s run attempt: %s", result, workId, runAttemptCount);
			JobRunner jobRunner = JobRunner.shared(worker.getApplicationContext());
			long attempt = runAttemptCount;
			com.applovin.impl.sdk.ad.d_2 callback = new com.applovin.impl.sdk.ad.d_2(completer, 1);
			n_2.g("Running job: %s, run attempt: %s", result, attempt);
			// A positive delay means a rate limit applies: the callback gets FAILURE at once and
			// the job is rescheduled after that delay.
			long delay = jobRunner.rateLimitDelay(jobSpec);
			if (delay > 0L) {
				callback.accept(JobOutcome.FAILURE);
				jobRunner.reschedule(jobSpec, delay);
			} else {
				// Adds this run's timestamp under each rate-limit id, then lets removeExpired trim
				// that list against the id's rule. Ids lacking either a list or a rule are
				// skipped.
				for (String executionWindowProcessor : (HashSet<String>) jobSpec.rateLimitIds) {
					SecureStorageHelper RequestHeaders = jobRunner.rateLimiter;
					Object object = RequestHeaders.store;
					// Locking the store object keeps the two maps and the list consistent while
					// they are read and updated.
					synchronized (object) {
						List list = (List) ((HashMap) RequestHeaders.extras).get(executionWindowProcessor);
						RateLimitRule rule = (RateLimitRule) ((HashMap) RequestHeaders.bundle).get(executionWindowProcessor);
						long now = System.currentTimeMillis();
						if (list != null && rule != null) {
							list.add(Long.valueOf(now));
							SecureStorageHelper.removeExpired(list, rule, now);
						}
					}
				}
				Serializer serializer = jobRunner.executorHolder;
				// The attempt count and callback go into the completion so the job's outcome
				// reaches the completer.
				JobCompletion completion = new JobCompletion(jobRunner, jobSpec, attempt, callback);
				((JobExecutor) serializer.executor).execute(new BackgroundTask(serializer, result, completion, 0));
			}
		}
		return result;
	}

	@Override
	public void handle(LazyProvider provider) {
		switch (this.kind) {
			default: {
				p_2 rolloutsState = ((ConfigRegistry) provider.get()).forNamespace("firebase").rolloutsState;
				Set subscribers = (Set) rolloutsState.e;
				RolloutsSubscriber subscriber = (RolloutsSubscriber) this.target;
				// The subscriber is added before the active config loads. The success listener,
				// run on rolloutsState's executor, then passes the state, task and subscriber to a
				// RedirectEvent.
				subscribers.add(subscriber);
				Task task = ((ConfigCache) rolloutsState.b_4).loadActive();
				RedirectEvent redirectEvent = new RedirectEvent(rolloutsState, task, subscriber, 0);
				task.addOnSuccessListener((Executor) rolloutsState.d, redirectEvent);
				if (Log.isLoggable("FirebaseCrashlytics", 3)) {
					Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
				}
				break;
			}
			case 1: {
				NativeComponentProxy proxy = (NativeComponentProxy) this.target;
				if (Log.isLoggable("FirebaseCrashlytics", 3)) {
					Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
				}
				NativeComponent component = (NativeComponent) provider.get();
				// Stores the resolved component in the proxy's available holder.
				proxy.available.set(component);
			}
		}
	}

	/**
	 * On API 25+ with flag bit 1 set, first requests permission for the content and returns false
	 * if that throws, then adds the unwrapped content info to the extras. Builds a payload and
	 * returns true only when performReceive returns null.
	 */
	public boolean commitContent(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b_2 taggedDelegate, int flags, Bundle bundle) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= 25 && (flags & 1) != 0) {
			try {
				((InputContentHolder) taggedDelegate.b_4).requestPermission();
			} catch (Exception exception) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
				return false;
			}
			Parcelable parcelable = (Parcelable) ((InputContentHolder) taggedDelegate.b_4).unwrap();
			if (bundle == null) {
				bundle = new Bundle();
			} else {
				// Copies the caller's Bundle so adding the content info does not change it.
				bundle = new Bundle(bundle);
			}
			bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
		}
		InputContentHolder contentHolder = (InputContentHolder) taggedDelegate.b_4;
		ClipData clipData = new ClipData(contentHolder.getDescription(), new ClipData.Item(contentHolder.getContentUri()));
		PayloadBuilder builder;
		// API 31+ uses the CrashReportStorage builder and older levels use LegacyPayloadBuilder;
		// both use clip source 2.
		if (sdkInt >= 31) {
			builder = new CrashReportStorage(clipData, 2);
		} else {
			LegacyPayloadBuilder legacyBuilder = new LegacyPayloadBuilder();
			builder = legacyBuilder;
			legacyBuilder.clip = clipData;
			legacyBuilder.source = 2;
		}
		builder.setLinkUri(contentHolder.getLinkUri());
		builder.setExtras(bundle);
		ContentPayload payload = builder.build();
		return ContentReceivers.performReceive((e0_2) this.target, payload) == null;
	}

	@Override
	public void invoke(Object object) {
		Object value = this.target;
		Object listener = object;
		switch (this.kind) {
			default: {
				MetricsListener metrics = (MetricsListener) listener;
				metrics.ioErrorType = ((LoadData) value).dataType;
				break;
			}
			case 8: {
				((PlayerEventListener) listener).onCueSet((CueSet) value);
				break;
			}
			case 7: {
				((PlayerEventListener) listener).onTrackParamsChanged((TrackParams) value);
				break;
			}
			case 6: {
				((PlayerEventListener) listener).onMediaDetailsChanged((MediaDetails) value);
				break;
			}
			case 17: {
				MetricsListener metrics = (MetricsListener) listener;
				FrameCounters counters = (FrameCounters) value;
				// Counts add to earlier totals rather than replacing them; for example, 3 and then
				// 2 dropped buffers give 5.
				metrics.droppedFrames += counters.droppedBuffers;
				metrics.playedFrames += counters.renderedBuffers;
				break;
			}
			case 16: {
				((MetricsListener) listener).pendingError = (PlaybackError) value;
				break;
			}
			case 11: {
				((PlayerEventListener) listener).onDeviceDetailsChanged((DeviceDetails) value);
				break;
			}
			case 10: {
				((PlayerEventListener) listener).onMetadata((Metadata) value);
				break;
			}
			// Reads the media details from the holder's player when the event is dispatched, not
			// when this task was created.
			case 9: {
				((PlayerEventListener) listener).onMediaDetailsChanged(((PlayerHolder) value).player.mediaDetails);
			}
		}
	}

	@Override
	public void onActivityResult(Object value) {
		Boolean granted = (Boolean) value;
		PermissionsActivity result = (PermissionsActivity) this.target;
		l0_2 pending = result.j;
		if (pending == null) {
			return;
		}
		result.j = null;
		String permission = pending.a;
		boolean shouldShowAfter = ActivityCompat.shouldShowRequestPermissionRationale(result, permission);
		long elapsed = System.currentTimeMillis() - pending.c;
		boolean shouldShowBefore = pending.b;
		n_2.g("Received permission result: permission %s, shouldShowRequestPermissionRationale before: %s, shouldShowRequestPermissionRationale after: %s, granted: %s, time: %s", permission, shouldShowBefore, shouldShowAfter, granted, elapsed);
		Bundle bundle = new Bundle();
		if (granted) {
			bundle.putString("PERMISSION_STATUS", "GRANTED");
		} else {
			bundle.putString("PERMISSION_STATUS", "DENIED");
			// A denial within 2000 ms of the request, with no rationale shown either before or
			// after, is flagged as silent. Example: a denial after 800 ms with both flags false
			// sets SILENTLY_DENIED; a denial after 2500 ms does not.
			if (elapsed <= 2000L && !shouldShowAfter && !shouldShowBefore) {
				bundle.putBoolean("SILENTLY_DENIED", true);
			}
		} 
		((ResultReceiver) pending.d).send(-1, bundle);
		result.h();
	}

	@Override
	public void onComplete(Object object) {
		((TapjoyConnectCore) this.target).a((String) object);
	}

	@Override
	public void onFyberMarketplaceInitialized(OnFyberMarketplaceInitializedListener.FyberInitStatus fyberInitStatus) {
		// Forwards the init status to the static FyberAdapter.b together with the adapter held in
		// target.
		FyberAdapter.b((FyberAdapter) this.target, fyberInitStatus);
	}

	@Override
	public void onSuccess(Object object) {
		AppSetIdInfo appSetIdInfo = (AppSetIdInfo) object;
		// Passes the received app set ID info to the static c_2.a together with the instance held
		// in target.
		com.vungle.ads.internal.platform.c_2.a((com.vungle.ads.internal.platform.c_2) this.target, appSetIdInfo);
	}

	@Override
	public void onSuccess(WebViewStartUpResult webViewStartUpResult) {
		Uri uri = WebViewCompat.a;
		// Re-posts the start-up result to the main looper, so the wrapped callback runs on the
		// main thread.
		new Handler(Looper.getMainLooper()).post(new DispatchRunnable(13, (WebViewCompat.WebViewStartUpCallback) this.target, webViewStartUpResult));
	}

	@Override
	public void run() throws IOException {
		switch (this.kind) {
			default: {
				CallbackExecutor callbackExecutor = (CallbackExecutor) this.target;
				JavaUrlRequest request = callbackExecutor.session;
				// The atomic move from state 1 to 4 lets onResponseStarted fire only once, even if
				// run is called again or the state has already moved on.
				if (request.state.compareAndSet(1, 4)) {
					UrlRequestCallback urlRequestCallback = request.responseInfo;
					callbackExecutor.listener.onResponseStarted(request, urlRequestCallback);
				}
				return;
			}
			case 27: 
		}
		((ResourceHandle) this.target).close();
	}

	@Override
	public Object then(Task task) {
		switch (this.kind) {
			case 4: {
				boolean enqueued;
				if (task.isSuccessful()) {
					QueuedReport result = (QueuedReport) task.getResult();
					CrashLog log = CrashLog.shared;
					String string = "Crashlytics report successfully enqueued to DataTransport: " + result.sessionId;
					log.debug(string);
					File file = result.reportFile;
					// A failed delete only logs a warning; enqueued stays true.
					if (file.delete()) {
						string = "Deleted report file: " + file.getPath();
						log.debug(string);
					} else {
						string = "Crashlytics could not delete report file: " + file.getPath();
						log.warn(string, null);
					}
					enqueued = true;
				} else {
					Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
					enqueued = false;
				}
				return enqueued;
			}
			case 5: {
				((CountDownLatch) this.target).countDown();
				return null;
			}
			case 12: {
				TaskSupplier supplier = (TaskSupplier) this.target;
				return (Task) supplier.call();
			}
			default: {
				((Runnable) this.target).run();
				return Tasks.forResult(null);
			}
		}
	}
}
