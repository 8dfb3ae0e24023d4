/*
 * Turns a Parcel back into one of many object kinds, with the kind fixed by the integer passed at
 * construction, and makes arrays whose element type matches that kind. createFromParcel dispatches
 * on that integer in three ways: it hands the parcel to the target's own parcel constructor, reads
 * raw values in a fixed order, or walks a tagged-field layout with ParcelReader. In the tagged
 * layout, fields are collected by tag until the object's end offset, and only then is the object
 * built. newArray uses the same integer-to-kind table, so one instance's two methods agree on the
 * element type. Values outside 0 to 28 fall through to the snapshot entity in both methods.
 */
package app.parcel

import ads_mobile_sdk.cu0
import ads_mobile_sdk.eu0
import ads_mobile_sdk.hl0
import ads_mobile_sdk.ll2
import ads_mobile_sdk.nl2
import ads_mobile_sdk.rg0
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.a_2
import android.support.v4.os.ResultReceiver
import app.misc.ParcelReader
import app.ipc.IResultReceiver
import app.ipc.ResultReceiverProxy
import app.ipc.TransactionCodes
import coil.memory.MemoryCache
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
import com.google.android.gms.drive.Contents
import com.google.android.gms.games.multiplayer.realtime.zzb
import com.google.android.gms.games.playergameevent.PlayerGameEvent
import com.google.android.gms.games.snapshot.SnapshotContentsEntity
import com.google.android.gms.games.snapshot.SnapshotEntity
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity
import com.google.android.play.core.hsdp.protocol.PrewarmRequest
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.actions.ActionValue
import com.urbanairship.json.JsonValue
import java.util.LinkedHashMap

// Shared creator; [type] selects which parcelable is read and which array type is made.
class ParcelCreator(val type: Int): Parcelable.Creator<Any>
{
    /**
     * Reads one object of the selected kind from source. It returns null only when type 2 gets no
     * framework description back; every other branch assigns a newly built object.
     */
    override fun createFromParcel(source: Parcel): Any?
    {
        var createdObject: Any? = null

        // The parcel carries no kind marker here, so each branch must consume bytes in the exact
        // order and layout the writer used. A creator built with the wrong type misreads the bytes
        // or throws.
        when (type)
        {
            // The nested parcelable is read with JsonValue's class loader, so its class must be
            // resolvable through that loader.
            0 -> createdObject = ActionValue(source.readParcelable(JsonValue::class.java.classLoader))
            1 -> createdObject = MediaBrowserCompat.MediaItem(source)
            2 -> {
                // The framework MediaDescription is parsed first, and its parts are then copied
                // into the compat form. A null result skips the whole block and leaves
                // createdObject null.
                val desc = MediaDescription.CREATOR.createFromParcel(source)
                if(desc != null) {
                    val mediaId: String? = a_2.g(desc)
                    val title: CharSequence? = a_2.i(desc)
                    val subtitle: CharSequence? = a_2.h(desc)
                    val description: CharSequence? = a_2.c(desc)
                    val iconBitmap: Bitmap? = a_2.e(desc)
                    val iconUri: Uri? = a_2.f(desc)
                    var extras: Bundle? = a_2.d(desc)
                    if (extras != null) {
                        // The extras pass through a helper call before the media URI key is looked
                        // up, and the result replaces the original reference.
                        extras = android.support.v4.media.session.b_2.C(extras)
                    }
                    val extrasMediaUri: Uri? = if (extras != null) {
                        extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        null
                    }
                    // A media URI stored in the extras is taken out of them; extras holding only it and the null flag are dropped
                    if (extrasMediaUri != null) {
                        // The !! cannot fail, because extrasMediaUri is non-null only when extras
                        // was non-null. For example, extras holding exactly the media URI and the
                        // null flag have size 2 and become null. Extras holding the URI plus one
                        // other key also have size 2 but lack the flag, so only the two special
                        // keys are removed and one key remains.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in the extras takes precedence; the helper call on desc is used
                    // only when the extras held none.
                    val mediaUri: Uri? = extrasMediaUri ?: android.support.v4.media.b_2.a(desc)
                    val descCompat = MediaDescriptionCompat(
                        mediaId,
                        title,
                        subtitle,
                        description,
                        iconBitmap,
                        iconUri,
                        extras,
                        mediaUri)
                    // The framework object is kept on the compat object alongside the copied
                    // values.
                    descCompat.i = desc
                    createdObject = descCompat
                }
            }
            3 -> createdObject = MediaMetadataCompat(source)
            // The int is read before the float, and the writer must use the same order.
            4 -> createdObject = RatingCompat(source.readInt(), source.readFloat())
            5 -> createdObject = run {
                var parentId   = 0
                var name: String?  = null
                var value: String? = null
                // validateObjectHeader gives the offset where this object's fields end, and the
                // loop reads field headers until the position reaches it.
                val end        = ParcelReader.validateObjectHeader(source)
    
                while (source.dataPosition() < end) {
        
                    val param = source.readInt()
        
                    // toChar keeps only the low 16 bits of the header int, so the tag is matched
                    // on those bits alone, while the full int goes to each ParcelReader call.
                    // Because fields are matched by tag, they may arrive in any order. A missing
                    // field keeps its default of 0 or null, and an unknown tag is skipped rather
                    // than failing.
                    when (param.toChar()) {
                        '\u0001' -> parentId = ParcelReader.readInt(source, param)
                        '\u0002' -> name     = ParcelReader.createString(source, param)
                        '\u0003' -> value    = ParcelReader.createString(source, param)
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                // The same end offset is handed to ensureAtEnd after the loop and before the
                // object is built.
                ParcelReader.ensureAtEnd(source, end)
                cu0(parentId, name, value)
            }
            6 -> createdObject = run {
                var id   = 0
                var data: ByteArray? = null
                val end = ParcelReader.validateObjectHeader(source)
    
                while (source.dataPosition() < end) {
        
                    val param = source.readInt()
        
                    when (param.toChar()) {
                        '\u0001' -> id   = ParcelReader.readInt(source, param)
                        '\u0002' -> data = ParcelReader.createByteArray(source, param)
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // data stays null when tag 2 is absent, and id stays 0 when tag 1 is absent.
                eu0(id, data)
            }
            7 -> createdObject = run {
                var id   = 0
                var pattern: String? = null
                val end  = ParcelReader.validateObjectHeader(source)
    
                while (source.dataPosition() < end) {
        
                    val param = source.readInt()
        
                    when (param.toChar()) {
                        '\u0001' -> pattern  = ParcelReader.createString(source, param)
                        '\u0002' -> id       = ParcelReader.readInt(source, param)
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // Here tag 1 is the string and tag 2 the int, which is the reverse of the layout
                // in type 5 and type 6. hl0 takes the string first.
                hl0(pattern, id)
            }
            8 -> createdObject = run {
                var firstBlockSize              = 0
                var maxBlockSize                = 0
                var channelCount                = 0
                var md5: String?                = null
                var label: String?              = null
                val end: Int   = ParcelReader.validateObjectHeader(source)
    
                while (source.dataPosition() < end) {
        
                    val param = source.readInt()
        
                    when (param.toChar()) {
                        '\u0001' -> firstBlockSize = ParcelReader.readInt(source, param)
                        '\u0002' -> maxBlockSize   = ParcelReader.readInt(source, param)
                        '\u0003' -> md5            = ParcelReader.createString(source, param)
                        '\u0004' -> label          = ParcelReader.createString(source, param)
                        '\u0005' -> channelCount   = ParcelReader.readInt(source, param)
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The constructor order differs from the tag order. The string from tag 3 is
                // passed first, and the int from tag 5 is passed fourth.
                ll2(md5, firstBlockSize, maxBlockSize, channelCount, label)
            }
            9 -> createdObject = run {
                var id      = 0
                var length  = 0
                var data: ByteArray? = null
                val end     = ParcelReader.validateObjectHeader(source)
    
                while(source.dataPosition() < end) {
        
                    val param = source.readInt()
        
                    when(param.toChar()) {
                        '\u0001' -> id     = ParcelReader.readInt(source, param)
                        '\u0002' -> data   = ParcelReader.createByteArray(source, param)
                        '\u0003' -> length = ParcelReader.readInt(source, param)
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The int from tag 3 is read after the byte array but is passed last.
                nl2(data, id, length)
            }
            10 -> createdObject = run {
                var pictureType: String? = null
                val end = ParcelReader.validateObjectHeader(source)
    
                while(source.dataPosition() < end) {
        
                    val param = source.readInt()
        
                    when(param.toChar()) {
                        '\u0001' -> pictureType = ParcelReader.createString(source, param)
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // Only tag 1 is read and all other fields are skipped, so rg0 gets null when tag 1
                // is missing.
                rg0(pictureType)
            }
            11 -> createdObject = PrewarmRequest(source)
            12 -> createdObject = run {
                // The string is read before the int but passed second. The !! throws
                // NullPointerException if a null string was written.
                val tableIdExt = source.readString()!!
                val tableId = source.readInt()
                AppInfoTable(tableId, tableIdExt)
            }
            // This kind reads nothing from source, so the parcel position is left unchanged.
            13 -> createdObject = zzb()
            14 -> createdObject = AccessToken(source)
            15 -> createdObject = AuthenticationToken(source)
            16 -> createdObject = AuthenticationTokenClaims(source)
            17 -> createdObject = AuthenticationTokenHeader(source)
            // Three ints and then four strings are read in argument order. The last three
            // arguments are fixed to null, null and false rather than read from the parcel.
            18 -> createdObject = FacebookRequestError(source.readInt(), source.readInt(), source.readInt(), source.readString(), source.readString(), source.readString(), source.readString(), null, null, false)
            19 -> createdObject = GraphRequest.ParcelableResourceWithMimeType<Parcelable>(source)
            20 -> createdObject = Profile(source)
            21 -> createdObject = run {
                var bundle: Bundle? = null
                val end = ParcelReader.validateObjectHeader(source)
    
                while(source.dataPosition() < end) {
        
                    val param = source.readInt()
        
                    when(param.toChar()) {
                        '\u0002' -> bundle = ParcelReader.createBundle(source, param)
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // Only tag 2 carries the bundle, and tag 1 and any others are skipped. The bundle
                // stays null if tag 2 is absent.
                RemoteMessage(bundle)
            }
            22 -> createdObject = run {
                val receiver = ResultReceiver()
                // A null binder leaves remoteReceiver null, and that null is still assigned to the
                // receiver below.
                val binder: IBinder? = source.readStrongBinder()
                // Read for its side effect only; the value is not used
                val sendCode = TransactionCodes.SEND
                var remoteReceiver: IResultReceiver? = null
                if (binder != null) {
                    // queryLocalInterface returns the in-process implementation when the binder
                    // was created in this process under that descriptor. Otherwise it returns
                    // null, and the raw binder is wrapped in a proxy.
                    val localInterface: IInterface? = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR)
                    if (localInterface != null && localInterface is IResultReceiver) {
                        remoteReceiver = localInterface
                    } else {
                        val proxy = ResultReceiverProxy()
                        remoteReceiver = proxy
                        proxy.remote = binder
                    }
                }
                receiver.a = remoteReceiver
                receiver
            }
            23 -> createdObject = EventMessage(source)
            24 -> createdObject = run {
                val end = ParcelReader.validateObjectHeader(source)
                var id: String? = null
                // versionCode is -1 rather than 0 when tag 1 is absent.
                var versionCode: Long = -1L
                var gameEventsData: Bundle? = null
    
                while(source.dataPosition() < end) {
                    val param = source.readInt()
        
                    when(param.toChar()) {
                        '\u0001' -> versionCode = ParcelReader.readLong(source, param)
                        '\u0002' -> id     = ParcelReader.createString(source, param)
                        '\u0003' -> gameEventsData   = ParcelReader.createBundle(source, param)
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                PlayerGameEvent(id, versionCode, gameEventsData)
            }
            25 -> createdObject = run {
                val cacheKey = source.readString()!!
                // This count sets both the map's initial capacity and the number of key/value
                // pairs read. A negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException.
                val size = source.readInt()
        
                val extras = LinkedHashMap<String, String>(size)

                // Each key is read before its value. A repeated key overwrites the earlier value
                // but keeps its first insertion position, so the map can end up with fewer than
                // size entries. Any null string throws at its !!.
                for (i in 0 until size) {
                    val key = source.readString()!!
                    val value = source.readString()!!
                    extras[key] = value
                }
                MemoryCache.Key(cacheKey, extras)
            }
            26 -> createdObject = PictureFrame(source)
            27 -> createdObject = VorbisComment(source)
            28 -> createdObject = run {
                var contents: Contents? = null
                val end = ParcelReader.validateObjectHeader(source)
    
                while(source.dataPosition() < end) {
                    val param = source.readInt()
        
                    when(param.toChar()) {
                        '\u0001' -> contents = ParcelReader.createParcelable(source, param, Contents.CREATOR) as Contents?
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                SnapshotContentsEntity(contents)
            }
            else -> createdObject = run {
                // Every type not matched above, including negative values and values over 28,
                // builds a SnapshotEntity. Tags 1 and 3 are read, while tag 2 and any others are
                // skipped, so either argument can be null.
                var metadata: SnapshotMetadataEntity? = null
                var contents: SnapshotContentsEntity? = null
                val end = ParcelReader.validateObjectHeader(source)
    
                while (source.dataPosition() < end) {
        
                    val param = source.readInt()
                    when (param.toChar()) {
                        '\u0001' -> metadata = ParcelReader.createParcelable(source, param, SnapshotMetadataEntity.CREATOR) as SnapshotMetadataEntity?
                        '\u0003' -> contents = ParcelReader.createParcelable(source, param, SnapshotContentsEntity.CREATOR) as SnapshotContentsEntity?
                        else -> ParcelReader.skipUnknownField(source, param)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                SnapshotEntity(metadata, contents)
            }
        }
        
        return createdObject
    }
    
    /**
     * Builds an array of length size, with every slot null, whose element class matches what
     * createFromParcel returns for the same type. A negative size makes arrayOfNulls throw
     * NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?>
    {
        return when (type) {
            0 -> arrayOfNulls<ActionValue>(size)
            1 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            2 -> arrayOfNulls<MediaDescriptionCompat>(size)
            3 -> arrayOfNulls<MediaMetadataCompat>(size)
            4 -> arrayOfNulls<RatingCompat>(size)
            5 -> arrayOfNulls<cu0>(size)
            6 -> arrayOfNulls<eu0>(size)
            7 -> arrayOfNulls<hl0>(size)
            8 -> arrayOfNulls<ll2>(size)
            9 -> arrayOfNulls<nl2>(size)
            10 -> arrayOfNulls<rg0>(size)
            11 -> arrayOfNulls<PrewarmRequest>(size)
            12 -> arrayOfNulls<AppInfoTable>(size)
            13 -> arrayOfNulls<zzb>(size)
            14 -> arrayOfNulls<AccessToken>(size)
            15 -> arrayOfNulls<AuthenticationToken>(size)
            16 -> arrayOfNulls<AuthenticationTokenClaims>(size)
            17 -> arrayOfNulls<AuthenticationTokenHeader>(size)
            18 -> arrayOfNulls<FacebookRequestError>(size)
            // A star projection is used because the array element type cannot name a concrete type
            // argument for this generic class.
            19 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size)
            20 -> arrayOfNulls<Profile>(size)
            21 -> arrayOfNulls<RemoteMessage>(size)
            22 -> arrayOfNulls<ResultReceiver>(size)
            23 -> arrayOfNulls<EventMessage>(size)
            24 -> arrayOfNulls<PlayerGameEvent>(size)
            25 -> arrayOfNulls<MemoryCache.Key>(size)
            26 -> arrayOfNulls<PictureFrame>(size)
            27 -> arrayOfNulls<VorbisComment>(size)
            28 -> arrayOfNulls<SnapshotContentsEntity>(size)
            else -> arrayOfNulls<SnapshotEntity>(size)
        }
    }
}
