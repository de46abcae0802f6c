/*
 * Parses a nested album from JSON with the SDK's Gson and sends it through an Android Parcel and
 * back. It checks that equals, hashCode and each nested value read back match, including the
 * owner, cover asset, enum fields and list entries. It then checks that the copy constructor gives
 * an equal album whose title can change without the source changing, and repeats the round trip
 * for a flag.
 */
package com.altazo.sdk.responses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.Visibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumFullResponseParcelTest {

    /**
     * The second connection has no display, so the round trip must also carry a missing nested
     * value.
     */
    private static final String ALBUM_JSON = "{\"albumId\":7,\"title\":\"Team\",\"visibility\":\"PRIVATE\","
            + "\"approvalStatus\":\"APPROVED\",\"owner\":{\"accountId\":11,\"profileImage\":\"a.png\"},"
            + "\"coverAsset\":{\"fullURL\":\"f.png\",\"attachedMediaType\":\"VIDEO\"},"
            + "\"audiences\":[{\"id\":3}],\"categories\":[{\"categoryId\":5}],"
            + "\"connections\":[{\"connectionId\":1,\"connectionAccountId\":12,\"display\":\"Ann\"},"
            + "{\"connectionId\":2,\"connectionAccountId\":13}],"
            + "\"publicPermissions\":{},\"valid\":true,\"message\":\"ok\"}";

    /**
     * Writes the value, rewinds the parcel to 0 so the creator reads from the start, and recycles
     * the parcel only after the new object is built.
     */
    private static <T extends Parcelable> T throughParcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void parcelRoundTripAndCopyKeepEveryNestedValue() {
        AlbumFullResponse album = Altazo.getInstance().getGson().fromJson(ALBUM_JSON, AlbumFullResponse.class);

        AlbumFullResponse read = throughParcel(album, AlbumFullResponse.CREATOR);

        assertEquals(album, read);
        assertEquals(album.hashCode(), read.hashCode());
        assertEquals(Long.valueOf(11), read.getOwner().getAccountId());
        assertEquals(MediaType.VIDEO, read.getCoverAsset().getAttachedMediaType());
        assertEquals("f.png", read.getCoverAsset().getFullURL());
        assertEquals(Visibility.PRIVATE, read.getVisibility());
        assertEquals(Long.valueOf(13), read.getConnections().get(1).getConnectionAccountId());
        assertEquals(Long.valueOf(3), read.getAudiences().get(0).getId());
        assertEquals("ok", read.getMessage());

        AlbumFullResponse copy = new AlbumFullResponse(album);
        assertEquals(album, copy);
        copy.setTitle("Other");
        assertNotEquals(album, copy);
        // Removing a connection from the read album must make it unequal, so equals compares the
        // connection list's entries.
        read.getConnections().remove(1);
        assertNotEquals(album, read);

        FlagResponse flag = Altazo.getInstance().getGson().fromJson("{\"flagDescription\":\"spam\"}", FlagResponse.class);
        FlagResponse readFlag = throughParcel(flag, FlagResponse.CREATOR);
        assertEquals(flag, readFlag);
        assertEquals(flag.hashCode(), readFlag.hashCode());
        assertEquals("spam", readFlag.getFlagDescription());
    }
}
