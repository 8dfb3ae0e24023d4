/*
 * Rebuilds objects from Parcel data for one of thirty target types, chosen by the kind value fixed
 * at construction. It also writes two of those types back out. Most hand-written branches work the
 * same way. ParcelReader.readHeader gives an end position, then each field's int header is read
 * and dispatched on its low 16 bits as a field id. Ids the branch does not list go to
 * skipUnknownField, ensureEnd is called, and the target is constructed from the collected values.
 * The other branches hand the parcel straight to the target type's own constructor. newArray
 * repeats the same kind-to-type mapping, and the companion writers emit the field ids that the
 * kind 0 and kind 5 readers expect, so an id change must be made on both sides.
 */
package app.analytics

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import app.json.JsonParseException
import app.misc.ParcelReader
import app.misc.ParcelUtils
import app.share.ParcelBundle
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.drive.Contents
import com.google.android.gms.drive.DriveId
import com.google.android.gms.measurement.internal.zzbe
import com.google.android.gms.measurement.internal.zzbg
import com.google.android.gms.measurement.internal.zzoh
import com.google.android.gms.measurement.internal.zzom
import com.google.android.gms.measurement.internal.zzoo
import com.google.android.gms.measurement.internal.zzoq
import com.google.android.gms.measurement.internal.zzpl
import com.google.android.gms.measurement.internal.zzr
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.urbanairship.json.JsonValue
import com.urbanairship.n_2

/**
 * The kind is the only state and never changes after construction, so one instance serves exactly
 * one target type. Kinds 0 to 28 each have their own branch, and any other value, including
 * negative numbers, falls through to the DriveId branch in both createFromParcel and newArray.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Reads onward from the parcel's current position and returns the result typed as Any?, so the
     * caller has to cast it to the type that matches kind.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        0 -> {
            // The returned end is the loop bound: fields are consumed until dataPosition reaches
            // it, so a field whose size runs past end is not caught by the loop test itself.
            val end = ParcelReader.readHeader(parcel)
            // A field that never appears keeps these starting values, so a parcel with no fields
            // yields zzbg(null, null, null, 0).
            var omidPartnerVersion: String? = null
            var landingPageParams: zzbe? = null
            var preinstallData: String? = null
            var rewardNumber = 0L
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // toChar() keeps only the low 16 bits of the header, which hold the field id.
                // Fields may arrive in any order, and a repeated id simply overwrites the earlier
                // value. Id 1 is not listed here, so it is skipped.
                when (header.toChar()) {
                    '\u0002' -> omidPartnerVersion = ParcelReader.readString(parcel, header)
                    '\u0003' -> landingPageParams = ParcelReader.readParcelable(parcel, header, zzbe.CREATOR)
                    '\u0004' -> preinstallData = ParcelReader.readString(parcel, header)
                    '\u0005' -> rewardNumber = ParcelReader.readLong(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            // Runs only after the loop has stopped at or past end, and before the object is built
            // from the collected values.
            ParcelReader.ensureEnd(parcel, end)
            zzbg(omidPartnerVersion, landingPageParams, preinstallData, rewardNumber)
        }
        1 -> {
            val end = ParcelReader.readHeader(parcel)
            var size = 0
            var dateTaken = 0L
            var name: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> name = ParcelReader.readString(parcel, header)
                    '\u0002' -> dateTaken = ParcelReader.readLong(parcel, header)
                    '\u0003' -> size = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            // The arguments are in reverse id order (3, 2, 1), so the parameter positions do not
            // follow the field numbering here.
            zzoh(size, dateTaken, name)
        }
        2 -> {
            val end = ParcelReader.readHeader(parcel)
            var value = 0L
            var stringValue: String? = null
            var timestamp = 0L
            var bytes: ByteArray? = null
            var format: String? = null
            var type = 0
            // Ids 1 to 7 map one to one onto these locals, and the constructor call below takes
            // them in id order, with stringValue (id 7) last.
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> value = ParcelReader.readLong(parcel, header)
                    '\u0002' -> bytes = ParcelReader.readByteArray(parcel, header)
                    '\u0003' -> format = ParcelReader.readString(parcel, header)
                    '\u0004' -> bundle = ParcelReader.readBundle(parcel, header)
                    '\u0005' -> type = ParcelReader.readInt(parcel, header)
                    '\u0006' -> timestamp = ParcelReader.readLong(parcel, header)
                    '\u0007' -> stringValue = ParcelReader.readString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            zzom(value, bytes, format, bundle, type, timestamp, stringValue)
        }
        3 -> {
            val end = ParcelReader.readHeader(parcel)
            var values: ArrayList<Int>? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // Field 1 is decoded by hand as a length-prefixed int list instead of going
                // through a ParcelReader list helper.
                if (header.toChar() == '\u0001') {
                    // The size is taken before the payload is read, and position is the start of
                    // that payload, so the pair marks where the field ends.
                    val size = ParcelReader.readFieldSize(parcel, header)
                    val position = parcel.dataPosition()
                    // A zero-sized field means the list itself was null. The continue is safe
                    // without repositioning because no payload bytes follow.
                    if (size == 0) {
                        values = null
                        continue
                    }
                    values = ArrayList()
                    val count = parcel.readInt()
                    // Reads a count, then that many ints. For example, count 3 uses 4 + 3 × 4 = 16
                    // bytes.
                    for (i in 0 until count) values.add(parcel.readInt())
                    // Jumps to the recorded field end rather than trusting how many bytes the loop
                    // consumed, so padding or extra bytes inside the field are passed over.
                    parcel.setDataPosition(size + position)
                } else {
                    ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            zzoo(values)
        }
        4 -> {
            val end = ParcelReader.readHeader(parcel)
            var events: ArrayList<zzom>? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() == '\u0001') {
                    // Each element is decoded with zzom.CREATOR. If field 1 is missing, events
                    // stays null and zzoq receives null rather than an empty list.
                    events = ParcelReader.readParcelableList(parcel, header, zzom.CREATOR)
                } else {
                    ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            zzoq(events)
        }
        5 -> {
            val end = ParcelReader.readHeader(parcel)
            var originId = 0
            var origin: String? = null
            var timestamp = 0L
            // Ids 4, 5 and 8 are nullable values. Null is carried as a zero-sized field, and
            // absence also leaves them null.
            var intValue: Long? = null
            var floatValue: Float? = null
            var appId: String? = null
            var name: String? = null
            var doubleValue: Double? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> originId = ParcelReader.readInt(parcel, header)
                    '\u0002' -> origin = ParcelReader.readString(parcel, header)
                    '\u0003' -> timestamp = ParcelReader.readLong(parcel, header)
                    '\u0004' -> intValue = ParcelReader.readLongObject(parcel, header)
                    '\u0005' -> {
                        // A size of 0 stands for a null float. Any other size is first checked
                        // against 4 bytes before readFloat consumes exactly 4.
                        val size = ParcelReader.readFieldSize(parcel, header)
                        if (size == 0) floatValue = null else {
                            ParcelReader.validateFieldSize(parcel, size, 4)
                            floatValue = parcel.readFloat()
                        }
                    }
                    '\u0006' -> appId = ParcelReader.readString(parcel, header)
                    '\u0007' -> name = ParcelReader.readString(parcel, header)
                    '\b' -> {
                        // The same pattern applies to the double, except the expected size is 8
                        // bytes. writeProperty below produces this field by hand and only when the
                        // value is non-null.
                        val size = ParcelReader.readFieldSize(parcel, header)
                        if (size == 0) doubleValue = null else {
                            ParcelReader.validateFieldSize(parcel, size, 8)
                            doubleValue = parcel.readDouble()
                        }
                    }
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            // The arguments follow the field ids 1 to 8 in ascending order.
            zzpl(originId, origin, timestamp, intValue, floatValue, appId, name, doubleValue)
        }
        6 -> {
            val end = ParcelReader.readHeader(parcel)
            var isActiveView = false
            var versionCode = 0
            var eventSource = false
            var extraFlag = false
            var recordedFormat = 0
            var elements = 0
            var validationState = 0L
            var triggerUriSources = 0L
            var optimizedEvent = 0L
            var assetUrl = 0L
            var timeStamp = 0L
            var secondaryConversionTracking = 0L
            var messageIdentifier = 0L
            // These four strings start as "" rather than null, so a parcel that omits ids 25, 26,
            // 31 or 36 passes "" to zzr. The other strings fall back to null.
            var callsToActionListUrl: String? = ""
            var triggerIdentifiers: String? = ""
            var adIdSources: String? = ""
            var names: String? = ""
            var startDateMillis: String? = null
            var endDateMillis: String? = null
            var onDeviceExtensionPack: String? = null
            var callsToActionList: String? = null
            var clientReferenceId: String? = null
            var clientUploadEligibility: String? = null
            var optionalFlag: Boolean? = null
            var applicationPackageName: ArrayList<String>? = null
            var campaignRef: String? = null
            var formats: String? = null
            // These are the non-zero fallbacks: 100 when id 30 is absent, true when ids 9 or 16
            // are absent, and Int.MIN_VALUE widened to -2147483648L when id 11 is absent.
            var migrateNumber = 100
            var isActive = true
            var isClientSide = true
            var bracketValue = Int.MIN_VALUE.toLong()
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // The ids are the char codes, so '\t' is 9, '\n' is 10, '\b' is 8, ' ' is 32, '"'
                // is 34 and '&' is 38. Ids 1, 13, 17, 19, 20, 24 and 33 have no case and are
                // skipped.
                when (header.toChar()) {
                    '\u0002' -> startDateMillis = ParcelReader.readString(parcel, header)
                    '\u0003' -> endDateMillis = ParcelReader.readString(parcel, header)
                    '\u0004' -> onDeviceExtensionPack = ParcelReader.readString(parcel, header)
                    '\u0005' -> callsToActionList = ParcelReader.readString(parcel, header)
                    '\u0006' -> validationState = ParcelReader.readLong(parcel, header)
                    '\u0007' -> triggerUriSources = ParcelReader.readLong(parcel, header)
                    '\b' -> clientReferenceId = ParcelReader.readString(parcel, header)
                    '\t' -> isActive = ParcelReader.readBoolean(parcel, header)
                    '\n' -> isActiveView = ParcelReader.readBoolean(parcel, header)
                    '\u000b' -> bracketValue = ParcelReader.readLong(parcel, header)
                    '\u000c' -> clientUploadEligibility = ParcelReader.readString(parcel, header)
                    '\u000e' -> optimizedEvent = ParcelReader.readLong(parcel, header)
                    '\u000f' -> versionCode = ParcelReader.readInt(parcel, header)
                    '\u0010' -> isClientSide = ParcelReader.readBoolean(parcel, header)
                    '\u0012' -> eventSource = ParcelReader.readBoolean(parcel, header)
                    '\u0015' -> optionalFlag = ParcelReader.readBooleanObject(parcel, header)
                    '\u0016' -> assetUrl = ParcelReader.readLong(parcel, header)
                    '\u0017' -> applicationPackageName = ParcelReader.readStringList(parcel, header)
                    '\u0019' -> callsToActionListUrl = ParcelReader.readString(parcel, header)
                    '\u001a' -> triggerIdentifiers = ParcelReader.readString(parcel, header)
                    '\u001b' -> campaignRef = ParcelReader.readString(parcel, header)
                    '\u001c' -> extraFlag = ParcelReader.readBoolean(parcel, header)
                    '\u001d' -> timeStamp = ParcelReader.readLong(parcel, header)
                    '\u001e' -> migrateNumber = ParcelReader.readInt(parcel, header)
                    '\u001f' -> adIdSources = ParcelReader.readString(parcel, header)
                    ' ' -> recordedFormat = ParcelReader.readInt(parcel, header)
                    '"' -> secondaryConversionTracking = ParcelReader.readLong(parcel, header)
                    '#' -> formats = ParcelReader.readString(parcel, header)
                    '$' -> names = ParcelReader.readString(parcel, header)
                    '%' -> messageIdentifier = ParcelReader.readLong(parcel, header)
                    '&' -> elements = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            // The 31 arguments follow the ascending id order of the when above, not the order the
            // locals were declared in, so a new field must be added in both places at its id's
            // position.
            zzr(
                startDateMillis,
                endDateMillis,
                onDeviceExtensionPack,
                callsToActionList,
                validationState,
                triggerUriSources,
                clientReferenceId,
                isActive,
                isActiveView,
                bracketValue,
                clientUploadEligibility,
                optimizedEvent,
                versionCode,
                isClientSide,
                eventSource,
                optionalFlag,
                assetUrl,
                applicationPackageName,
                callsToActionListUrl,
                triggerIdentifiers,
                campaignRef,
                extraFlag,
                timeStamp,
                migrateNumber,
                adIdSources,
                recordedFormat,
                secondaryConversionTracking,
                formats,
                names,
                messageIdentifier,
                elements,
            )
        }
        // For kinds 7 to 9, 11 to 19, 21 and 26, the target type's own constructor defines the
        // parcel layout and reads it. This class adds nothing to those reads.
        7 -> CameraEffectArguments(parcel)
        8 -> CameraEffectTextures(parcel)
        9 -> GameRequestContent(parcel)
        10 -> {
            // The constructor reads its own part first. The three reads after it are positional
            // with no field ids, so they must stay in exactly the order they were written: string,
            // arguments, textures.
            val content = ShareCameraEffectContent(parcel)
            content.g = parcel.readString()
            // The parceled arguments are copied into a fresh builder rather than being assigned
            // directly. If the parceled value is null, nothing is copied, but content.h still gets
            // a newly built instance, so it is never left null here.
            val argumentsBuilder = ParcelBundle(2)
            val arguments = parcel.readParcelable<CameraEffectArguments>(CameraEffectArguments::class.java.classLoader)
            if (arguments != null) {
                argumentsBuilder.bundle.putAll(arguments.a)
            }
            content.h = CameraEffectArguments(argumentsBuilder)
            // Textures follow the same copy-into-a-new-builder path as the arguments above, with
            // the same result when the parceled value is null.
            val texturesBuilder = ParcelBundle(3)
            val textures = parcel.readParcelable<CameraEffectTextures>(CameraEffectTextures::class.java.classLoader)
            if (textures != null) {
                texturesBuilder.bundle.putAll(textures.a)
            }
            content.i = CameraEffectTextures(texturesBuilder)
            content
        }
        11 -> ShareHashtag(parcel)
        12 -> ShareLinkContent(parcel)
        13 -> ShareMediaContent(parcel)
        14 -> SharePhoto(parcel)
        15 -> SharePhotoContent(parcel)
        16 -> ShareStoryContent(parcel)
        17 -> ShareVideo(parcel)
        18 -> ShareVideoContent(parcel)
        19 -> DrmInitData(parcel)
        20 -> try {
            // A single string holds the whole value and is parsed here.
            JsonValue.m(parcel.readString())
        } catch (e: JsonParseException) {
            n_2.c(e, "JsonValue - Unable to create JsonValue from parcel.")
            JsonValue.b_4
        }
        21 -> WrappedParcelable(parcel)
        22 -> {
            val end = ParcelReader.readHeader(parcel)
            var type = 0
            var intent: Intent? = null
            var serviceGroup = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> type = ParcelReader.readInt(parcel, header)
                    '\u0002' -> serviceGroup = ParcelReader.readInt(parcel, header)
                    '\u0003' -> intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            // The constructor order is id 1, id 2, id 3, even though intent was declared before
            // serviceGroup.
            zaa(type, serviceGroup, intent)
        }
        23 -> {
            val end = ParcelReader.readHeader(parcel)
            var component: String? = null
            var expectedType: ArrayList<String>? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> expectedType = ParcelReader.readStringList(parcel, header)
                    '\u0002' -> component = ParcelReader.readString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            // The argument order is reversed relative to the ids: component is id 2 and is passed
            // first, expectedType is id 1 and is passed second.
            zag(component, expectedType)
        }
        24 -> {
            val end = ParcelReader.readHeader(parcel)
            var type = 0
            var approvalResult: zat? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> type = ParcelReader.readInt(parcel, header)
                    '\u0002' -> approvalResult = ParcelReader.readParcelable(parcel, header, zat.CREATOR)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            // approvalResult is decoded through zat.CREATOR and stays null when field 2 is
            // missing.
            zai(type, approvalResult)
        }
        25 -> {
            val end = ParcelReader.readHeader(parcel)
            var type = 0
            var reportId: ConnectionResult? = null
            var reportIdentifier: zav? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> type = ParcelReader.readInt(parcel, header)
                    '\u0002' -> reportId = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR)
                    '\u0003' -> reportIdentifier = ParcelReader.readParcelable(parcel, header, zav.CREATOR)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            // Both nested values are decoded with their own CREATORs and are null when their ids
            // are missing.
            zak(type, reportId, reportIdentifier)
        }
        26 -> Counter(parcel)
        // Unlike the other delegating kinds, Trace gets an extra false argument alongside the
        // parcel.
        27 -> Trace(parcel, false)
        28 -> {
            val end = ParcelReader.readHeader(parcel)
            var bytes: ParcelFileDescriptor? = null
            var requestId = 0
            var contentState = 0
            var directChange: DriveId? = null
            var parallelTransportSpeed = false
            var parallelTransferId: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // Ids 1 and 6 have no case and are skipped. The file descriptor at id 2 is rebuilt
                // through ParcelFileDescriptor.CREATOR.
                when (header.toChar()) {
                    '\u0002' -> bytes = ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR)
                    '\u0003' -> requestId = ParcelReader.readInt(parcel, header)
                    '\u0004' -> contentState = ParcelReader.readInt(parcel, header)
                    '\u0005' -> directChange = ParcelReader.readParcelable(parcel, header, DriveId.CREATOR)
                    '\u0007' -> parallelTransportSpeed = ParcelReader.readBoolean(parcel, header)
                    '\b' -> parallelTransferId = ParcelReader.readString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            Contents(bytes, requestId, contentState, directChange, parallelTransportSpeed, parallelTransferId)
        }
        else -> { // DriveId
            // Reached for every kind outside 0 to 28. userDefaultAction falls back to -1, not 0,
            // when field 5 is absent.
            val end = ParcelReader.readHeader(parcel)
            var userDefaultAction = -1
            var clientInstanceId = 0L
            var expirationDate = 0L
            var applicationPackageVersion: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> applicationPackageVersion = ParcelReader.readString(parcel, header)
                    '\u0003' -> clientInstanceId = ParcelReader.readLong(parcel, header)
                    '\u0004' -> expirationDate = ParcelReader.readLong(parcel, header)
                    '\u0005' -> userDefaultAction = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureEnd(parcel, end)
            DriveId(applicationPackageVersion, clientInstanceId, expirationDate, userDefaultAction)
        }
    }

    /**
     * The unchecked cast is accepted because JVM arrays are covariant: an Array<zzbg?> can be
     * viewed as Array<Any?>. Storing an element of the wrong type into the result would still
     * throw ArrayStoreException at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // Each kind must map to the same type here as in createFromParcel, so the array element
        // type matches the objects being produced.
        0 -> arrayOfNulls<zzbg>(size)
        1 -> arrayOfNulls<zzoh>(size)
        2 -> arrayOfNulls<zzom>(size)
        3 -> arrayOfNulls<zzoo>(size)
        4 -> arrayOfNulls<zzoq>(size)
        5 -> arrayOfNulls<zzpl>(size)
        6 -> arrayOfNulls<zzr>(size)
        7 -> arrayOfNulls<CameraEffectArguments>(size)
        8 -> arrayOfNulls<CameraEffectTextures>(size)
        9 -> arrayOfNulls<GameRequestContent>(size)
        10 -> arrayOfNulls<ShareCameraEffectContent>(size)
        11 -> arrayOfNulls<ShareHashtag>(size)
        12 -> arrayOfNulls<ShareLinkContent>(size)
        13 -> arrayOfNulls<ShareMediaContent>(size)
        14 -> arrayOfNulls<SharePhoto>(size)
        15 -> arrayOfNulls<SharePhotoContent>(size)
        16 -> arrayOfNulls<ShareStoryContent>(size)
        17 -> arrayOfNulls<ShareVideo>(size)
        18 -> arrayOfNulls<ShareVideoContent>(size)
        19 -> arrayOfNulls<DrmInitData>(size)
        20 -> arrayOfNulls<JsonValue>(size)
        21 -> arrayOfNulls<WrappedParcelable>(size)
        22 -> arrayOfNulls<zaa>(size)
        23 -> arrayOfNulls<zag>(size)
        24 -> arrayOfNulls<zai>(size)
        25 -> arrayOfNulls<zak>(size)
        26 -> arrayOfNulls<Counter>(size)
        27 -> arrayOfNulls<Trace>(size)
        28 -> arrayOfNulls<Contents>(size)
        else -> arrayOfNulls<DriveId>(size)
    } as Array<Any?>

    /**
     * These writers produce the id-tagged layout read by kinds 0 and 5 above.
     */
    companion object {
        @JvmStatic
        fun writeEvent(event: zzbg, parcel: Parcel, flags: Int) {
            // The value returned by beginHeader is handed back to finishHeader, so every field
            // write has to sit between those two calls.
            val header = ParcelUtils.beginHeader(parcel, 20293)
            // Ids 2 to 5 match the kind 0 reader. flags is passed only to the nested parcelable
            // write, and nothing is written under id 1.
            ParcelUtils.writeString(parcel, 2, event.f)
            ParcelUtils.writeParcelable(parcel, 3, event.g, flags)
            ParcelUtils.writeString(parcel, 4, event.h)
            ParcelUtils.writeLong(parcel, 5, event.i)
            ParcelUtils.finishHeader(parcel, header)
        }

        @JvmStatic
        fun writeProperty(property: zzpl, parcel: Parcel) {
            // This writer takes no flags because it writes no nested parcelable. It uses the same
            // header id as writeEvent.
            val header = ParcelUtils.beginHeader(parcel, 20293)
            ParcelUtils.writeInt(parcel, 1, property.f)
            ParcelUtils.writeString(parcel, 2, property.g)
            ParcelUtils.writeLong(parcel, 3, property.h)
            // Written with writeLongObject so that a null value survives. The kind 5 reader picks
            // it up with readLongObject at id 4.
            ParcelUtils.writeLongObject(parcel, 4, property.i)
            // Nothing is ever written under id 5, so the kind 5 reader always leaves floatValue
            // null for parcels made here.
            ParcelUtils.writeString(parcel, 6, property.j)
            ParcelUtils.writeString(parcel, 7, property.k)
            // Copying into a local lets the null check below smart-cast l to a non-null Double.
            val l = property.l
            // A null value writes no field 8 at all, and the reader then keeps its null default.
            // 524296 is 8 × 65536 + 8, so header.toChar() on the read side yields id 8, and the
            // upper half carries the 8 that the reader checks with validateFieldSize.
            if (l != null) {
                // field 8 header with an 8-byte payload
                parcel.writeInt(524296)
                parcel.writeDouble(l)
            }
            // The call closes the header opened at the start of this method, after the last field,
            // including the hand-written field 8.
            ParcelUtils.finishHeader(parcel, header)
        }
    }
}
