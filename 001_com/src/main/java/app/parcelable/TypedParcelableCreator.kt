/*
 * Rebuilds one of many Parcelable types from a Parcel, choosing the target by the type number
 * fixed at construction, so one creator class serves the numbers 0 to 28 plus a fallback. Several
 * types are decoded by hand from a tagged layout: ParcelReader yields an end position, a loop
 * reads one int header per field, dispatches on its field id, stores the value in a local and
 * passes unknown ids to skipUnknown, and the object is built from those locals after the loop.
 * Other types hand the Parcel to the target's own constructor or read a fixed sequence of values,
 * so their read order must match whatever wrote them. newArray follows the same numbering, and the
 * companion writer emits PlayerStatsEntity in the tagged layout that type 5 reads.
 */
package app.parcelable

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.misc.ParcelReader
import app.misc.ParcelUtils
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.data.BitmapTeleporter
import com.google.android.gms.games.GameEntity
import com.google.android.gms.games.PlayerEntity
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity
import com.google.android.gms.games.stats.PlayerStatsEntity
import com.google.android.gms.games.video.VideoCapabilities
import com.google.android.gms.libs.throttling.ThrottlingLimits
import com.google.android.material.badge.BadgeState
import java.util.Locale

// The type value selects which Parcelable class this creator builds.
class TypedParcelableCreator(@JvmField val type: Int): Parcelable.Creator<Any> {

    /**
     * Every branch of the when returns, so control reaches the TimeSignalCommand line at the end
     * only for a type outside 0 to 28, for example 29 or -1. The Parcel must already be positioned
     * at the start of the object's data, because no branch seeks before its first read.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                var description: String? = null
                // playedTime and progressValue are nullable Long objects read with readLongObject,
                // so a field that never appears leaves them null instead of 0.
                var playedTime: Long? = null
                var coverImage: BitmapTeleporter? = null
                var coverImageUri: Uri? = null
                var progressValue: Long? = null
                // The value from readHeader is used as the end position of this object's data. The
                // loop keeps reading fields until dataPosition reaches it, so fields are accepted
                // in whatever order they were written.
                val parcelDataSize = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < parcelDataSize) {
                    val parcelDataHeader = parcel.readInt()
                    // Int.toChar keeps only the low 16 bits of the header, and those bits serve as
                    // the field id: a header of 0x00080002 gives id 2. The full header, not just
                    // the id, is handed to each ParcelReader call.
                    when (parcelDataHeader.toChar()) {
                        1.toChar() -> description = ParcelReader.readString(parcel, parcelDataHeader)
                        2.toChar() -> playedTime = ParcelReader.readLongObject(parcel, parcelDataHeader)
                        4.toChar() -> coverImageUri = ParcelReader.readParcelable(parcel, parcelDataHeader, Uri.CREATOR)
                        5.toChar() -> coverImage = ParcelReader.readParcelable(parcel, parcelDataHeader, BitmapTeleporter.CREATOR)
                        // Field 3 has no branch in this type, so a field with id 3, like any other
                        // unlisted id, goes to skipUnknown instead of being stored.
                        6.toChar() -> progressValue = ParcelReader.readLongObject(parcel, parcelDataHeader)
                        else -> ParcelReader.skipUnknown(parcel, parcelDataHeader)
                    }
                }
                // After the loop, the end position from readHeader is passed to skipToEnd before
                // the object is built. Every tagged branch below repeats this loop-then-skipToEnd
                // order.
                ParcelReader.skipToEnd(parcel, parcelDataSize)
                // Arguments follow the constructor's order, which puts coverImage (id 5) before
                // coverImageUri (id 4), not the field id order.
                return SnapshotMetadataChangeEntity(description, playedTime, coverImage, coverImageUri, progressValue)
            }
            1 -> {
                var coverImageUri: Uri? = null
                var title: String? = null
                var uniqueName: String? = null
                var description: String? = null
                var deviceName: String? = null
                var gameInfo: GameEntity? = null
                var player: PlayerEntity? = null
                // Unlike type 0, the numeric and boolean locals here are primitives, so a missing
                // field leaves 0, 0.0F or false instead of null.
                var lastModifiedTimestamp = 0L
                var playedTime = 0L
                var coverImageAspectRatio = 0.0F
                var coverImageUrl: String? = null
                var isPendingConflict = false
                var duration = 0L
                var editorPackage: String? = null
                val parcelDataSize = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < parcelDataSize) {
                    val parcelDataHeader = parcel.readInt()
                    when (parcelDataHeader.toChar()) {
                        // Nested objects are decoded by the CREATOR passed in, so GameEntity and
                        // PlayerEntity are read by their own creators inside this loop.
                        1.toChar() -> gameInfo = ParcelReader.readParcelable(parcel, parcelDataHeader, GameEntity.CREATOR)
                        2.toChar() -> player = ParcelReader.readParcelable(parcel, parcelDataHeader, PlayerEntity.CREATOR)
                        3.toChar() -> deviceName = ParcelReader.readString(parcel, parcelDataHeader)
                        5.toChar() -> coverImageUri = ParcelReader.readParcelable(parcel, parcelDataHeader, Uri.CREATOR)
                        6.toChar() -> coverImageUrl = ParcelReader.readString(parcel, parcelDataHeader)
                        7.toChar() -> uniqueName = ParcelReader.readString(parcel, parcelDataHeader)
                        8.toChar() -> title = ParcelReader.readString(parcel, parcelDataHeader)
                        9.toChar() -> lastModifiedTimestamp = ParcelReader.readLong(parcel, parcelDataHeader)
                        10.toChar() -> playedTime = ParcelReader.readLong(parcel, parcelDataHeader)
                        11.toChar() -> coverImageAspectRatio = ParcelReader.readFloat(parcel, parcelDataHeader)
                        12.toChar() -> description = ParcelReader.readString(parcel, parcelDataHeader)
                        13.toChar() -> isPendingConflict = ParcelReader.readBoolean(parcel, parcelDataHeader)
                        14.toChar() -> duration = ParcelReader.readLong(parcel, parcelDataHeader)
                        15.toChar() -> editorPackage = ParcelReader.readString(parcel, parcelDataHeader)
                        else -> ParcelReader.skipUnknown(parcel, parcelDataHeader)
                    }
                }
                ParcelReader.skipToEnd(parcel, parcelDataSize)
                // Arguments follow field ids 1, 2, 3 and then 5 through 15. Id 4 has no branch in
                // this type and is skipped.
                return SnapshotMetadataEntity(
                    gameInfo,
                    player,
                    deviceName,
                    coverImageUri,
                    coverImageUrl,
                    uniqueName,
                    title,
                    lastModifiedTimestamp,
                    playedTime,
                    coverImageAspectRatio,
                    description,
                    isPendingConflict,
                    duration,
                    editorPackage
                )
            }
            // IcyHeaders and IcyInfo read their own fields through their Parcel constructors, so
            // the layout here is whatever those constructors expect.
            2 -> return IcyHeaders(parcel)
            3 -> return IcyInfo(parcel)
            4 -> {
                var position = 0
                var safePackage: String? = null
                var idText: String? = null
                var tokenText: String? = null
                var displayName: String? = null
                var email: String? = null
                var imageUrl: Uri? = null
                var accessToken: String? = null
                var expirationTimeSecs = 0L
                var userId: String? = null
                var grantedScopes: ArrayList<Scope>? = null
                var serverAuthCode: String? = null
                val parcelDataSize = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < parcelDataSize) {
                    val parcelDataHeader = parcel.readInt()
                    when (parcelDataHeader.toChar()) {
                        1.toChar() -> position = ParcelReader.readInt(parcel, parcelDataHeader)
                        2.toChar() -> idText = ParcelReader.readString(parcel, parcelDataHeader)
                        3.toChar() -> tokenText = ParcelReader.readString(parcel, parcelDataHeader)
                        4.toChar() -> email = ParcelReader.readString(parcel, parcelDataHeader)
                        5.toChar() -> displayName = ParcelReader.readString(parcel, parcelDataHeader)
                        6.toChar() -> imageUrl = ParcelReader.readParcelable(parcel, parcelDataHeader, Uri.CREATOR)
                        7.toChar() -> accessToken = ParcelReader.readString(parcel, parcelDataHeader)
                        8.toChar() -> expirationTimeSecs = ParcelReader.readLong(parcel, parcelDataHeader)
                        9.toChar() -> userId = ParcelReader.readString(parcel, parcelDataHeader)
                        // The Scope list is built with Scope.CREATOR, and grantedScopes stays null
                        // when field 10 is absent.
                        10.toChar() -> grantedScopes = ParcelReader.readParcelableList(parcel, parcelDataHeader, Scope.CREATOR)
                        11.toChar() -> safePackage = ParcelReader.readString(parcel, parcelDataHeader)
                        12.toChar() -> serverAuthCode = ParcelReader.readString(parcel, parcelDataHeader)
                        else -> ParcelReader.skipUnknown(parcel, parcelDataHeader)
                    }
                }
                ParcelReader.skipToEnd(parcel, parcelDataSize)
                // Constructor arguments follow field ids 1 through 12 in order, although the
                // locals above were declared in a different order.
                return GoogleSignInAccount(
                    position,
                    idText,
                    tokenText,
                    email,
                    displayName,
                    imageUrl,
                    accessToken,
                    expirationTimeSecs,
                    userId,
                    grantedScopes,
                    safePackage,
                    serverAuthCode
                )
            }
            5 -> {
                // Every local here is a primitive except extraData, so a missing field reads as 0
                // or 0.0F, and only a missing Bundle yields null.
                var daysSinceLastPlayed = 0F
                var numSessions = 0
                var numPurchases = 0
                var numVisits = 0
                var maxSessions = 0F
                var spendProbability = 0F
                var highSpenderProb = 0F
                var extraData: Bundle? = null
                var averageSessionLengthMinutes = 0F
                var churnProbability = 0F
                var totalSpendNext28Days = 0F
                val parcelDataSize = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < parcelDataSize) {
                    val parcelDataHeader = parcel.readInt()
                    when (parcelDataHeader.toChar()) {
                        // Ids and kinds here, floats at 1, 2, 6, 7, 9, 10 and 11, ints at 3 to 5
                        // and a Bundle at 8, match what writePlayerStatsToParcel writes. Changing
                        // one side means changing the other.
                        1.toChar() -> spendProbability = ParcelReader.readFloat(parcel, parcelDataHeader)
                        2.toChar() -> highSpenderProb = ParcelReader.readFloat(parcel, parcelDataHeader)
                        3.toChar() -> numSessions = ParcelReader.readInt(parcel, parcelDataHeader)
                        4.toChar() -> numPurchases = ParcelReader.readInt(parcel, parcelDataHeader)
                        5.toChar() -> numVisits = ParcelReader.readInt(parcel, parcelDataHeader)
                        6.toChar() -> maxSessions = ParcelReader.readFloat(parcel, parcelDataHeader)
                        7.toChar() -> daysSinceLastPlayed = ParcelReader.readFloat(parcel, parcelDataHeader)
                        8.toChar() -> extraData = ParcelReader.readBundle(parcel, parcelDataHeader)
                        9.toChar() -> averageSessionLengthMinutes = ParcelReader.readFloat(parcel, parcelDataHeader)
                        10.toChar() -> churnProbability = ParcelReader.readFloat(parcel, parcelDataHeader)
                        11.toChar() -> totalSpendNext28Days = ParcelReader.readFloat(parcel, parcelDataHeader)
                        else -> ParcelReader.skipUnknown(parcel, parcelDataHeader)
                    }
                }
                ParcelReader.skipToEnd(parcel, parcelDataSize)
                return PlayerStatsEntity(
                    spendProbability,
                    highSpenderProb,
                    numSessions,
                    numPurchases,
                    numVisits,
                    maxSessions,
                    daysSinceLastPlayed,
                    extraData,
                    averageSessionLengthMinutes,
                    churnProbability,
                    totalSpendNext28Days
                )
            }
            6 -> {
                // ActivityResult uses a plain sequential layout with no header: an int result
                // code, then an int flag. A flag of 0 means no Intent follows, and any other value
                // means an Intent is read next. For example, the ints -1 and 1 followed by Intent
                // data give resultCode -1 with that Intent.
                val resultCode = parcel.readInt()
                val data = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(
                    parcel)
                return ActivityResult(resultCode, data)
            }
            7 -> {
                // Reads an IntentSender, an optional Intent and two ints, in that order. A null
                // IntentSender makes the !! throw NullPointerException, while a null Intent is
                // passed on as is.
                return IntentSenderRequest(
                    parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                    parcel.readParcelable(Intent::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            // ID3 frame types 8 to 18 each read their own data through a Parcel constructor.
            8 -> return ApicFrame(parcel)
            9 -> return BinaryFrame(parcel)
            10 -> return ChapterFrame(parcel)
            11 -> return ChapterTocFrame(parcel)
            12 -> return CommentFrame(parcel)
            13 -> return GeobFrame(parcel)
            14 -> return InternalFrame(parcel)
            15 -> return MlltFrame(parcel)
            16 -> return PrivFrame(parcel)
            17 -> return TextInformationFrame(parcel)
            18 -> return UrlLinkFrame(parcel)
            19 -> {
                // The booleans default to false and the two arrays to null when their field is
                // absent.
                var isVideoCaptureSupported = false
                var isVideoEditingSupported = false
                var isSlowMotionSupported = false
                var slowMotionCapabilities: BooleanArray? = null
                var timeLapseCapabilities: BooleanArray? = null
                val parcelDataSize = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < parcelDataSize) {
                    val parcelDataHeader = parcel.readInt()
                    when (parcelDataHeader.toChar()) {
                        1.toChar() -> isVideoCaptureSupported = ParcelReader.readBoolean(parcel, parcelDataHeader)
                        2.toChar() -> isVideoEditingSupported = ParcelReader.readBoolean(parcel, parcelDataHeader)
                        3.toChar() -> isSlowMotionSupported = ParcelReader.readBoolean(parcel, parcelDataHeader)
                        4.toChar() -> {
                            // A field size of 0 yields a null array. Otherwise the array is read
                            // and the position is set to the field start plus its size, whatever
                            // createBooleanArray itself consumed. With a start of 100 and a size
                            // of 12, the next header is read at 112.
                            val parcelableDataSize = ParcelReader.readRawSize(parcel, parcelDataHeader)
                            val position = parcel.dataPosition()
                            if (parcelableDataSize == 0) {
                                slowMotionCapabilities = null
                            } else {
                                val data = parcel.createBooleanArray()
                                parcel.setDataPosition(position + parcelableDataSize)
                                slowMotionCapabilities = data
                            }
                        }
                        5.toChar() -> {
                            // Uses the same size-then-jump handling as field 4, for the second
                            // array.
                            val parcelableDataSize = ParcelReader.readRawSize(parcel, parcelDataHeader)
                            val position = parcel.dataPosition()
                            if (parcelableDataSize == 0) {
                                timeLapseCapabilities = null
                            } else {
                                val data = parcel.createBooleanArray()
                                parcel.setDataPosition(position + parcelableDataSize)
                                timeLapseCapabilities = data
                            }
                        }
                        else -> ParcelReader.skipUnknown(parcel, parcelDataHeader)
                    }
                }
                ParcelReader.skipToEnd(parcel, parcelDataSize)
                return VideoCapabilities(
                    isVideoCaptureSupported,
                    isVideoEditingSupported,
                    isSlowMotionSupported,
                    slowMotionCapabilities,
                    timeLapseCapabilities
                )
            }
            // The MP4 metadata types 20 to 22 read their own data from the Parcel.
            20 -> return MdtaMetadataEntry(parcel)
            21 -> return MotionPhotoMetadata(parcel)
            22 -> return SmtaMetadataEntry(parcel)
            23 -> {
                // delta starts at -1, so a ThrottlingLimits decoded without field 1 gets -1
                // instead of 0.
                var delta = -1
                val parcelDataSize = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < parcelDataSize) {
                    val parcelDataHeader = parcel.readInt()
                    when (parcelDataHeader.toChar()) {
                        1.toChar() -> delta = ParcelReader.readInt(parcel, parcelDataHeader)
                        else -> ParcelReader.skipUnknown(parcel, parcelDataHeader)
                    }
                }
                ParcelReader.skipToEnd(parcel, parcelDataSize)
                return ThrottlingLimits(delta)
            }
            // A sequential layout with no header, read in a fixed order that must match the writer
            // value for value. d, e, f and l get defaults first, but each of them is read again
            // below, so after a complete read none of those defaults remain.
            24 -> return BadgeState.State(0).apply {
                d = 255
                e = -2
                f = -2
                l = true
                a = parcel.readInt()
                // Each readSerializable result is cast with as Int?, so null passes through but a
                // serialized object of another class throws ClassCastException. The same holds for
                // the Boolean and Locale casts below.
                b = parcel.readSerializable() as Int?
                c = parcel.readSerializable() as Int?
                d = parcel.readInt()
                e = parcel.readInt()
                f = parcel.readInt()
                // h is read with readString and i with readInt, so the writer must put a string
                // and then a plain int at these two positions, between the leading ints and the
                // trailing serializables.
                h = parcel.readString()
                i = parcel.readInt()
                k = parcel.readSerializable() as Int?
                m = parcel.readSerializable() as Int?
                n = parcel.readSerializable() as Int?
                o = parcel.readSerializable() as Int?
                p = parcel.readSerializable() as Int?
                q = parcel.readSerializable() as Int?
                r = parcel.readSerializable() as Int?
                l = parcel.readSerializable() as Boolean?
                g = parcel.readSerializable() as Locale?
            }

            // The SCTE-35 commands 25, 26 and 28 read from the Parcel.
            25 -> return PrivateCommand(parcel)
            26 -> return SpliceInsertCommand(parcel)
            // SpliceNullCommand is created without reading anything, so type 27 consumes no data
            // from the Parcel.
            27 -> return SpliceNullCommand()
            28 -> return SpliceScheduleCommand(parcel)
        }
        // This is the fallback for any type not matched above: two longs are read in order and
        // passed to TimeSignalCommand.
        return TimeSignalCommand(parcel.readLong(), parcel.readLong())
    }

    /**
     * Each branch creates an array of the concrete class for that type number, mirroring
     * createFromParcel with the same TimeSignalCommand fallback. The cast to Array<Any?> only
     * changes the static type. The runtime array keeps its element class, so storing an object of
     * another class in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // All entries start as null, and size is passed straight to arrayOfNulls, so a negative
        // size throws there.
        return when (type) {
            0 -> arrayOfNulls<SnapshotMetadataChangeEntity>(size)
            1 -> arrayOfNulls<SnapshotMetadataEntity>(size)
            2 -> arrayOfNulls<IcyHeaders>(size)
            3 -> arrayOfNulls<IcyInfo>(size)
            4 -> arrayOfNulls<GoogleSignInAccount>(size)
            5 -> arrayOfNulls<PlayerStatsEntity>(size)
            6 -> arrayOfNulls<ActivityResult>(size)
            7 -> arrayOfNulls<IntentSenderRequest>(size)
            8 -> arrayOfNulls<ApicFrame>(size)
            9 -> arrayOfNulls<BinaryFrame>(size)
            10 -> arrayOfNulls<ChapterFrame>(size)
            11 -> arrayOfNulls<ChapterTocFrame>(size)
            12 -> arrayOfNulls<CommentFrame>(size)
            13 -> arrayOfNulls<GeobFrame>(size)
            14 -> arrayOfNulls<InternalFrame>(size)
            15 -> arrayOfNulls<MlltFrame>(size)
            16 -> arrayOfNulls<PrivFrame>(size)
            17 -> arrayOfNulls<TextInformationFrame>(size)
            18 -> arrayOfNulls<UrlLinkFrame>(size)
            19 -> arrayOfNulls<VideoCapabilities>(size)
            20 -> arrayOfNulls<MdtaMetadataEntry>(size)
            21 -> arrayOfNulls<MotionPhotoMetadata>(size)
            22 -> arrayOfNulls<SmtaMetadataEntry>(size)
            23 -> arrayOfNulls<ThrottlingLimits>(size)
            24 -> arrayOfNulls<BadgeState.State>(size)
            25 -> arrayOfNulls<PrivateCommand>(size)
            26 -> arrayOfNulls<SpliceInsertCommand>(size)
            27 -> arrayOfNulls<SpliceNullCommand>(size)
            28 -> arrayOfNulls<SpliceScheduleCommand>(size)
            else -> arrayOfNulls<TimeSignalCommand>(size)
        } as Array<Any?>
    }

    companion object {
        @JvmStatic
        fun writePlayerStatsToParcel(playerStatsEntity: PlayerStatsEntity, parcel: Parcel) {
            val headerPosition = ParcelUtils.beginHeader(parcel, 20293)
            // The one-letter properties are written under ids 1 to 11 in ascending order, using
            // the same float, int and Bundle kinds that the type 5 branch expects at each id.
            ParcelUtils.writeFloat(parcel, 1, playerStatsEntity.f)
            ParcelUtils.writeFloat(parcel, 2, playerStatsEntity.g)
            ParcelUtils.writeInt(parcel, 3, playerStatsEntity.h)
            ParcelUtils.writeInt(parcel, 4, playerStatsEntity.i)
            ParcelUtils.writeInt(parcel, 5, playerStatsEntity.j)
            ParcelUtils.writeFloat(parcel, 6, playerStatsEntity.k)
            ParcelUtils.writeFloat(parcel, 7, playerStatsEntity.l)
            ParcelUtils.writeBundle(parcel, 8, playerStatsEntity.m)
            ParcelUtils.writeFloat(parcel, 9, playerStatsEntity.n)
            ParcelUtils.writeFloat(parcel, 10, playerStatsEntity.o)
            ParcelUtils.writeFloat(parcel, 11, playerStatsEntity.p)
            // finishHeader is called last, with the position saved from beginHeader, after all
            // eleven fields have been written.
            ParcelUtils.finishHeader(parcel, headerPosition)
        }
    }

}
