/*
 * Writes a fully populated VideoItem into an Android Parcel and reads it back through its CREATOR,
 * under Robolectric so that Parcel works on the JVM.
 */
package com.alnolin.legotv.mobile.storage.video;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Parcel;

import com.alnolin.legotv.mobile.storage.shared.Availability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.UUID;

/** The player gets its video as a Parcelable extra; it must come back whole. */
@RunWith(RobolectricTestRunner.class)
public class VideoItemParcelTest {
    @Test
    public void videoSurvivesTheIntentParcel() {
        // Every argument gets a non-default value: both flags are true, the numbers are non-zero
        // and both URIs are set, so a field lost on the way shows up as a failed equality wherever
        // VideoItem.equals compares it.
        VideoItem video = new VideoItem(UUID.randomUUID(), "Title", "Text", Uri.parse("https://cdn.example/c.jpg"),
                "en-GB", 90, new Availability(new Date(1000), new Date(2000)), Uri.parse("https://cdn.example/v.m3u8"),
                Uri.parse("https://cdn.example/v.mp4"), true, 5, true, "[\"p1\"]");
        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, and rewinding to zero lets
        // createFromParcel read from the first field.
        parcel.setDataPosition(0);
        assertEquals(video, VideoItem.CREATOR.createFromParcel(parcel));
    }

}
