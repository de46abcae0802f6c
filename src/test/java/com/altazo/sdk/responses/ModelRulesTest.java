/*
 * Checks rules of the response models that plain parsing does not show. These are URL fallbacks
 * between image sizes, defaults for missing fields, which JSON names Gson binds, and saving a
 * profile under a name. Models are parsed with the SDK's Gson. The file test uses a JUnit
 * temporary folder, so each run starts empty.
 */
package com.altazo.sdk.responses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.ChartData;
import com.altazo.sdk.enums.MediaType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;

public class ModelRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static <T> T parse(String json, Class<T> cls) {
        return Altazo.getInstance().getGson().fromJson(json, cls);
    }

    @Test
    public void imageUrlFallbacksSkipMissingAndEmptyUrls() {
        AssetShortResponse asset = parse("{\"coverURL\":\"\",\"thumbnailURL\":\"t\",\"fullURL\":\"f\"}", AssetShortResponse.class);
        // With an empty coverURL, the bigger fallback skips to fullURL and the smaller one to
        // thumbnailURL, so an empty string counts as missing.
        assertEquals("f", asset.getCoverURLOrBigger(false));
        assertEquals("t", asset.getCoverURLOrSmaller(false));
        assertEquals("f", asset.getFullURLOrSmaller());

        AssetShortResponse thumbnailOnly = parse("{\"thumbnailURL\":\"t\"}", AssetShortResponse.class);
        // With only a thumbnail, passing true yields an empty string, while false falls back to
        // the thumbnail.
        assertEquals("", thumbnailOnly.getCoverURLOrBigger(true));
        assertEquals("t", thumbnailOnly.getCoverURLOrBigger(false));
        assertEquals("t", thumbnailOnly.getFullURLOrSmaller());
    }

    @Test
    public void missingValuesReadAsSafeDefaults() {
        UserPermissionsSearchResponse search = parse("{}", UserPermissionsSearchResponse.class);
        assertFalse(search.hasMoreResults());
        assertEquals(0, search.getCount().intValue());
        assertTrue(search.getItems().isEmpty());
        assertFalse(parse("{}", ProfileResponse.class).isBlocked());

        AlbumFullResponse album = parse("{}", AlbumFullResponse.class);
        // Nested objects absent from the JSON still come back non-null with empty fields, and an
        // absent media type reads as MediaType.NULL.
        assertNull(album.getOwner().getAccountId());
        assertEquals("", album.getAlbumType());
        assertEquals(MediaType.NULL, album.getCoverAsset().getAttachedMediaType());

        ChartData chart = parse("{\"caption\":\"Sales\"}", ChartData.class);
        assertEquals("Sales", new ChartData(chart).getCaption());
    }

    @Test
    public void gsonReadsOnlyTheFieldsOfThisVersion() {
        // When both createdDate and dateCreated appear, only createdDate is bound and dateCreated
        // stays null.
        NoteResponse note = parse("{\"createdDate\":5,\"dateCreated\":6}", NoteResponse.class);
        assertEquals(Long.valueOf(5), note.getCreatedDate());
        assertNull(note.getDateCreated());
        assertTrue(parse("{\"active\":true}", AlbumResponse.class).isActive());
    }

    @Test
    public void profileIsSavedLoadedAndDeletedUnderItsName() {
        File root = folder.getRoot();
        ProfileResponse profile = parse("{\"audienceIds\":\"4, 5,6\",\"message\":\"hi\"}", ProfileResponse.class);
        // The comma list with mixed spacing parses to the longs 4, 5 and 6.
        assertEquals(Arrays.asList(4L, 5L, 6L), profile.getAudienceIdsLong());

        assertTrue(ProfileResponse.saveObject(profile, root, "current"));
        assertEquals(profile, ProfileResponse.getObject(root, "current"));
        // Loading under a name that was never saved gives null.
        assertNull(ProfileResponse.getObject(root, "other"));
        assertTrue(ProfileResponse.deleteObject(root, "current"));
        assertNull(ProfileResponse.getObject(root, "current"));
    }
}
