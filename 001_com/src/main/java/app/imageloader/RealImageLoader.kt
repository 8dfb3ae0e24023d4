/*
 * Builds an image-loading pipeline and runs each request through it. The constructor fills a
 * MultiRoleComponent with mappers, keyers, fetchers and a bitmap decoder. It then freezes them
 * into a ComponentRegistry and forms the interceptor list with an EngineInterceptor placed last.
 * enqueue starts executeSuspend on a main-thread scope. executeSuspend applies the defaults, waits
 * for the lifecycle and resolves the size, then runs the interceptor chain. Success goes to the
 * target's onSuccess and errors to onError; any non-cancellation throwable becomes an ErrorResult.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import app.util.awaitStarted
import coil.request.BaseRequestDelegate
import coil.request.RequestDelegate
import coil.request.ViewTargetRequestDelegate
import coil.target.GenericViewTarget
import com.google.firebase.messaging.MultiRoleComponent
import cp.u_2
import decoders.BitmapDecoderFactory
import fetchers.BuiltInFetcherFactory
import fetchers.HttpUriFetcherFactory
import intercept.EngineInterceptor
import intercept.RealInterceptorChain
import keyers.BuiltInKeyer
import lists.toImmutableList
import mappers.BuiltInMapper
import memory.MemoryCache
import request.Disposable
import request.EmptyDisposable
import request.ErrorResult
import request.ImageDefaults
import request.ImageRequest
import request.ImageResult
import request.RequestException
import request.SuccessResult
import support.ImageLoaderOptions
import support.MemoryCallbacks
import support.requestManager
import target.Target
import transport.RequestService
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class RealImageLoader(
    context: Context,
    val defaults: ImageDefaults,
    val memoryCacheLazy: Lazy<MemoryCache?>,
    diskCacheLazy: Lazy<*>,
    callFactoryLazy: Lazy<*>,
    componentRegistry: ComponentRegistry,
    options: ImageLoaderOptions
) {
    /**
     * Main.immediate starts work at once when already on the main thread, SupervisorJob isolates
     * failed requests from each other, and the empty handler discards uncaught exceptions that
     * reach this scope.
     */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> })
    val callbacks: RequestService
    /**
     * Delegated to memoryCacheLazy, so the first read creates the cache.
     */
    val state: MemoryCache? by memoryCacheLazy
    val registry: ComponentRegistry
    val requestListeners: List<Any>

    companion object {
        @JvmStatic
        fun notifyError(result: ErrorResult, target: Target?, eventListener: EventListener) {
            val drawable = result.drawable
            if (target !is GenericViewTarget<*>) {
                target?.onError(drawable)
            } else {
                target.onError(drawable)
            }
        }
    }

    /**
     * callbacks must be assigned before the EngineInterceptor below is built, because the same
     * RequestService instance is passed to it.
     */
    init {
        val memoryCallback = MemoryCallbacks(this, context)
        val callback = RequestService(this, memoryCallback)
        this.callbacks = callback
        val builder = MultiRoleComponent(componentRegistry)
        // Each BuiltInMapper variant is paired with the input class it is registered for; Uri gets
        // two entries, variants 1 and 4.
        builder.h(BuiltInMapper(2), u_2::class.java)
        builder.h(BuiltInMapper(5), String::class.java)
        builder.h(BuiltInMapper(1), Uri::class.java)
        builder.h(BuiltInMapper(4), Uri::class.java)
        builder.h(BuiltInMapper(3), Integer::class.java)
        builder.h(BuiltInMapper(0), ByteArray::class.java)
        builder.c.add(BuiltInKeyer(1) to Uri::class.java)
        builder.c.add(BuiltInKeyer(0) to File::class.java)
        // The lazies are passed unevaluated, so neither the call factory nor the disk cache is
        // created here.
        builder.g(HttpUriFetcherFactory(callFactoryLazy, diskCacheLazy), Uri::class.java)
        builder.g(BuiltInFetcherFactory(5), File::class.java)
        builder.g(BuiltInFetcherFactory(0), Uri::class.java)
        builder.g(BuiltInFetcherFactory(3), Uri::class.java)
        builder.g(BuiltInFetcherFactory(6), Uri::class.java)
        builder.g(BuiltInFetcherFactory(4), Drawable::class.java)
        builder.g(BuiltInFetcherFactory(1), Bitmap::class.java)
        builder.g(BuiltInFetcherFactory(2), ByteBuffer::class.java)
        builder.f.add(BitmapDecoderFactory())

        // The immutable copies are taken after every registration, so later changes to the builder
        // do not reach the registry.
        val interceptors = builder.d.toImmutableList()
        val components = ComponentRegistry(
            interceptors,
            builder.b_4.toImmutableList(),
            builder.c.toImmutableList(),
            builder.e.toImmutableList(),
            builder.f.toImmutableList()
        )
        this.registry = components
        this.requestListeners = interceptors + EngineInterceptor(this, callback)
        AtomicBoolean(false)
        // The memory callback stays registered with the context; nothing in this class unregisters
        // it.
        context.registerComponentCallbacks(memoryCallback)
    }

    /**
     * The launched Deferred is discarded; callers control the request only through the returned
     * Disposable, which comes from the view's request manager for view targets.
     */
    fun enqueue(request: ImageRequest): Disposable {
        scope.async { executeSuspend(request, 0) }
        if (request.target is GenericViewTarget<*>) {
            val target = request.target as GenericViewTarget<*>
            val tracker = requestManager(target.view)
            return tracker.getDisposable()
        }
        return EmptyDisposable(1)
    }

    /**
     * A chainIndex of 0 marks the enqueue path, which is the only one that waits for the lifecycle
     * to start.
     */
    suspend fun executeSuspend(request: ImageRequest, chainIndex: Int): ImageResult {
        val job = coroutineContext.job
        val target = request.target
        val lifecycle = request.lifecycle
        val httpDefaults: RequestDelegate = if (target is GenericViewTarget<*>) {
            ViewTargetRequestDelegate(callbacks.imageLoader, request, target, lifecycle, job)
        } else {
            BaseRequestDelegate(lifecycle, job)
        }
        // Checks activity before any work, so a request that is already inactive does not start.
        httpDefaults.assertActive()
        // Copies the request with this loader's defaults and resolvedScale set to 0; every later
        // step uses the built copy, result.
        val platformRequest = request.newBuilder()
        platformRequest.defaults = this.defaults
        platformRequest.resolvedScale = 0
        val result = platformRequest.build()
        val resolvedEventListener = EventListener.NONE
        try {
            // The thrown RequestException is caught below, so null data reaches the target as an
            // ErrorResult rather than escaping.
            if (result.data == EmptyDisposable.NULL_DATA) {
                throw RequestException("The request's data is null.")
            }
            httpDefaults.start()
            // Enqueued requests wait until the lifecycle is started.
            if (chainIndex == 0) {
                awaitStarted(result.lifecycle)
            }
            // Reading the delegated property initializes the memory cache.
            state
            result.target?.onStart(null)
            // May suspend until the target can report its size, before the chain runs.
            val size = result.sizeResolver.size()
            // Always null, so the chain's last argument is always false.
            val placeholderBitmap: Bitmap? = null
            val imageResult: ImageResult = withContext(result.interceptorDispatcher) {
                RealInterceptorChain(
                    result,
                    requestListeners,
                    0,
                    result,
                    size,
                    resolvedEventListener,
                    placeholderBitmap != null
                ).proceed(result)
            }
            if (imageResult is SuccessResult) {
                val successTarget = result.target
                val drawable = imageResult.drawable
                if (successTarget !is GenericViewTarget<*>) {
                    successTarget?.onSuccess(drawable)
                } else {
                    successTarget.onSuccess(drawable)
                }
            } else if (imageResult is ErrorResult) {
                notifyError(imageResult, result.target, resolvedEventListener)
            }
            return imageResult
        } catch (e: Throwable) {
            // Rethrown so that cancellation ends the coroutine instead of being reported to the
            // target as an error.
            if (e is CancellationException) {
                throw e
            }
            val errorResult = callbacks.errorResult(result, e)
            notifyError(errorResult, result.target, resolvedEventListener)
            return errorResult
        } finally {
            // Runs on every exit, whether success, error or cancellation.
            httpDefaults.complete()
        }
    }
}
