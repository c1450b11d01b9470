/*
 * Describes one video with its metadata, availability window, stream and download URIs, plus
 * mutable download, favorite and playlist state, and flattens it into a Parcel. writeToParcel and
 * VideoItemCreator.createFromParcel must keep the same field order and types, because a Parcel
 * holds values by position only. The nested Availability is written and read inline through its
 * own parcel code rather than as a tagged Parcelable.
 */
package com.alnolin.legotv.mobile.storage.video

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alnolin.legotv.mobile.storage.shared.Availability
import java.util.UUID

@Keep
data class VideoItem(val invariantId: UUID,
                     val title: String,
                     val description: String,
                     val image: Uri,
                     val language: String,
                     val length: Int,
                     val availability: Availability,
                     val source: Uri,
                     val downloadSource: Uri,
                     var downloaded: Boolean = false,
                     var downloadedTime: Int = 0,
                     var favorite: Boolean = false,
                     var playlistId: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(invariantId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeParcelable(image, flags)
        dest.writeString(language)
        dest.writeInt(length)
        // Written without a class tag, so the creator reads it back by calling
        // Availability.CREATOR directly at this position.
        availability.writeToParcel(dest, 0)
        dest.writeParcelable(source, flags)
        dest.writeParcelable(downloadSource, flags)
        // Booleans travel as ints, 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (downloaded) 1 else 0)
        dest.writeInt(downloadedTime)
        dest.writeInt(if (favorite) 1 else 0)
        // May be null; readString hands null back, so playlistId stays nullable after reading.
        dest.writeString(playlistId)
    }

    class VideoItemCreator : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(source: Parcel): VideoItem {
            val invariantId = source.readSerializable() as UUID
            // Each non-null assertion throws NullPointerException if the parcel holds null at that
            // position.
            val title = source.readString()!!
            val description = source.readString()!!
            // The class's own loader is passed so the concrete Uri class can be resolved while
            // unparcelling.
            val image = source.readParcelable<Uri>(VideoItem::class.java.classLoader)!!
            val language = source.readString()!!
            val length = source.readInt()
            val availability = Availability.CREATOR.createFromParcel(source)
            val uri = source.readParcelable<Uri>(VideoItem::class.java.classLoader)!!
            val downloadUri = source.readParcelable<Uri>(VideoItem::class.java.classLoader)!!
            val downloaded = source.readInt() != 0
            val downloadedTime = source.readInt()
            val favorite = source.readInt() != 0
            val playlistId = source.readString()

            return VideoItem(invariantId, title, description, image, language, length, availability,
                    uri, downloadUri, downloaded, downloadedTime, favorite, playlistId)
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = VideoItemCreator()
    }
}
