/*
 * Turns each album operation into one SDK call. The positional arguments become named request
 * parameters through helper.params, which drops nulls and adds the chain's extra parameters and
 * account. The callback is wrapped by helper.wrap while the call's arguments are evaluated, so any
 * progress spinner is added before helper.run executes the call. Each call builds a fresh AlbumApi
 * over the Altazo singleton. Two helpers reshape values first: toLongs normalises search ids, and
 * joined turns a list into one comma-separated string.
 */
package com.altazo.common.api;

import android.location.Location;

import com.altazo.sdk.api.common.AlbumApi;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Album calls of {@link AltazoApiHelper}, run through {@link AlbumApi}.
 */
public class AlbumApiHelper {

    /**
     * The chain this sub-API was taken from; its account, extras and UI flags apply to every call
     * made here.
     */
    private final AltazoApiHelper helper;

    AlbumApiHelper(AltazoApiHelper helper) {
        this.helper = helper;
    }

    /**
     * A new AlbumApi is built per call, so no state is kept between calls.
     */
    private AlbumApi api() {
        return new AlbumApi(helper.altazo());
    }

    /**
     * A null albumId is dropped by params, so the request then carries no albumId at all.
     */
    public void performGetAlbum(Long albumId, IOnFinished<AlbumFullResponse> callback) {
        helper.run(api().getAlbum(helper.params("albumId", albumId), helper.wrap(callback)));
    }

    /**
     * Album search. The ids may come as numbers or as numeric strings; they are sent as numbers.
     */
    public void performSearchAlbums(Long connectionAccountId,
                                    Long ownerId,
                                    List<?> albumIds,
                                    String keyword,
                                    List<Ownership> filter,
                                    List<String> albumType,
                                    Long albumTypeId,
                                    List<String> subType,
                                    AlbumApiMap sortField,
                                    Boolean descending,
                                    Integer start,
                                    Integer limit,
                                    Long updatedSince,
                                    Location location,
                                    Double range,
                                    List<Long> categoryIds,
                                    List<Long> categoryFilterIds,
                                    Integer likePreviewSize,
                                    Integer assetPreviewSize,
                                    Integer notePreviewSize,
                                    Integer connectionPreviewSize,
                                    SearchIndexMode searchMode,
                                    Boolean stackSearch,
                                    Integer stackWindowSize,
                                    Integer minStackPerPage,
                                    String stackPaginationIdentifier,
                                    Boolean stackDetails,
                                    Long flagCountMinimum,
                                    Boolean removeFlaggedContent,
                                    Boolean includeInactive,
                                    Long mediaId,
                                    Long createdSince,
                                    Long createdBefore,
                                    IOnFinished<AlbumFullSearchResponse> callback) {
        // Arguments evaluate left to right: api(), then params, then wrap. Each name on the left
        // is the key its value is sent under, and a positional value replaces a chain extra of the
        // same name. Any null argument, e.g. descending or limit, is simply not sent.
        helper.run(api().searchAlbums(helper.params(
                "connectionAccountId", connectionAccountId,
                "ownerId", ownerId,
                "albumIds", toLongs(albumIds),
                "keyword", keyword,
                "filter", filter,
                "albumType", albumType,
                "albumTypeId", albumTypeId,
                "subType", subType,
                "sortField", sortField,
                "descending", descending,
                "start", start,
                "limit", limit,
                "updatedSince", updatedSince,
                "location", location,
                "range", range,
                "categoryIds", categoryIds,
                "categoryFilterIds", categoryFilterIds,
                "likePreviewSize", likePreviewSize,
                "assetPreviewSize", assetPreviewSize,
                "notePreviewSize", notePreviewSize,
                "connectionPreviewSize", connectionPreviewSize,
                "searchMode", searchMode,
                "stackSearch", stackSearch,
                "stackWindowSize", stackWindowSize,
                "minStackPerPage", minStackPerPage,
                "stackPaginationIdentifier", stackPaginationIdentifier,
                "stackDetails", stackDetails,
                "flagCountMinimum", flagCountMinimum,
                "removeFlaggedContent", removeFlaggedContent,
                "includeInactive", includeInactive,
                "mediaId", mediaId,
                "createdSince", createdSince,
                "createdBefore", createdBefore), helper.wrap(callback)));
    }

    /**
     * Only non-null fields are sent; e.g. a title alone sends just title, plus any chain extras
     * and account.
     */
    public void performCreateAlbum(String title,
                                   List<Long> assetsToAdd,
                                   String media,
                                   String mediaUrl,
                                   Long assetId,
                                   Boolean coverAssetNullable,
                                   Boolean includeCoverInAssetList,
                                   Long startDate,
                                   Long endDate,
                                   String description,
                                   String albumType,
                                   Long albumTypeId,
                                   List<String> subType,
                                   Boolean publicRead,
                                   Boolean publicWrite,
                                   Boolean publicDelete,
                                   Boolean publicAdd,
                                   Location location,
                                   String locationDescription,
                                   Visibility visibility,
                                   List<String> tags,
                                   Boolean anonymous,
                                   String metaData,
                                   IOnFinished<AlbumResponse> callback) {
        // The positional order differs from performUpdateAlbum: here media and mediaUrl come
        // before assetId, and there after it, so a caller moving between the two must reorder.
        helper.run(api().createAlbum(helper.params(
                "title", title,
                "assetsToAdd", assetsToAdd,
                "media", media,
                "mediaUrl", mediaUrl,
                "assetId", assetId,
                "coverAssetNullable", coverAssetNullable,
                "includeCoverInAssetList", includeCoverInAssetList,
                "startDate", startDate,
                "endDate", endDate,
                "description", description,
                "albumType", albumType,
                "albumTypeId", albumTypeId,
                "subType", subType,
                "publicRead", publicRead,
                "publicWrite", publicWrite,
                "publicDelete", publicDelete,
                "publicAdd", publicAdd,
                "location", location,
                "locationDescription", locationDescription,
                "visibility", visibility,
                "tags", tags,
                "anonymous", anonymous,
                "metaData", metaData), helper.wrap(callback)));
    }

    /**
     * Updates the album named by albumId, sending only the fields that are given.
     */
    public void performUpdateAlbum(Long albumId,
                                   List<Long> assetsToAdd,
                                   List<Long> assetsToRemove,
                                   Long assetId,
                                   String media,
                                   String mediaUrl,
                                   Boolean active,
                                   String title,
                                   Long startDate,
                                   Long endDate,
                                   List<String> tags,
                                   String description,
                                   String albumType,
                                   List<String> subType,
                                   Visibility visibility,
                                   String metaData,
                                   IOnFinished<AlbumResponse> callback) {
        // A null argument is not sent at all, so this call cannot carry an explicit null for a
        // field.
        helper.run(api().updateAlbum(helper.params(
                "albumId", albumId,
                "assetsToAdd", assetsToAdd,
                "assetsToRemove", assetsToRemove,
                "assetId", assetId,
                "media", media,
                "mediaUrl", mediaUrl,
                "active", active,
                "title", title,
                "startDate", startDate,
                "endDate", endDate,
                "tags", tags,
                "description", description,
                "albumType", albumType,
                "subType", subType,
                "visibility", visibility,
                "metaData", metaData), helper.wrap(callback)));
    }

    /**
     * Adds connections to an album as members; the invite and link flags ask the server to
     * invite the new members by email / SMS or to send them a link.
     */
    public void performAddUsersToAlbum(Long albumId,
                                       boolean emailInvites,
                                       boolean smsInvites,
                                       boolean emailLinks,
                                       boolean smsLinks,
                                       List<Long> connections,
                                       List<Long> connectionGroups,
                                       Boolean includeFriendGroup,
                                       IOnFinished<AltazoResponse> callback) {
        // The four invite and link flags are primitives, so each is always sent, false included;
        // includeFriendGroup is a Boolean and is dropped when null.
        helper.run(api().addConnectionsToAlbum(helper.params(
                "albumId", albumId,
                "emailInvites", emailInvites,
                "smsInvites", smsInvites,
                "emailLinks", emailLinks,
                "smsLinks", smsLinks,
                "connections", connections,
                "connectionGroups", connectionGroups,
                "includeFriendGroup", includeFriendGroup), helper.wrap(callback)));
    }

    /** Removes members, and withdraws pending invitations of the pending ids. */
    public void performRemoveUsersFromAlbum(Long albumId,
                                            List<Long> connections,
                                            List<Long> pendingUserIds,
                                            Boolean removeFriendGroup,
                                            IOnFinished<AltazoResponse> callback) {
        // pendingUserIds goes as one comma-joined string, e.g. [12, 15] becomes "12,15", while
        // connections stays a list; an empty or null pending list sends nothing.
        helper.run(api().removeConnectionsFromAlbum(helper.params(
                "albumId", albumId,
                "connections", connections,
                "pendingUserIds", joined(pendingUserIds),
                "removeFriendGroup", removeFriendGroup), helper.wrap(callback)));
    }

    /**
     * Same shape as performDeleteAlbum but runs leaveAlbum; both send only albumId plus the
     * chain's parameters.
     */
    public void performLeaveAlbum(Long albumId, IOnFinished<AltazoResponse> callback) {
        helper.run(api().leaveAlbum(helper.params("albumId", albumId), helper.wrap(callback)));
    }

    public void performDeleteAlbum(Long albumId, IOnFinished<AltazoResponse> callback) {
        helper.run(api().removeAlbum(helper.params("albumId", albumId), helper.wrap(callback)));
    }

    /** Numbers and numeric strings as Longs; anything else is left for the call's type check to refuse. */
    private static List<Object> toLongs(List<?> ids) {
        // A null list stays null, so params leaves albumIds out; an empty list gives an empty
        // list, which is sent.
        if (ids == null) {
            return null;
        }
        List<Object> longs = new ArrayList<>();
        for (Object id : ids) {
            // String.valueOf turns a null element into the text null, which fails the digit test,
            // so the null element is kept as it is.
            String text = String.valueOf(id).trim();
            // Checks run in order: a Number is cut to long (3.9 gives 3), then a trimmed string of
            // an optional minus and digits is parsed (" 42 " gives 42), and anything else passes
            // through unchanged. A digit string beyond the long range makes Long.valueOf throw
            // NumberFormatException.
            longs.add(id instanceof Number ? (Object) ((Number) id).longValue() : text.matches("-?\\d+") ? (Object) Long.valueOf(text) : id);
        }
        return longs;
    }

    /** A list for a parameter the Api method does not declare: sent comma-joined. */
    static String joined(List<?> values) {
        // Null and empty both give null, so params drops the key rather than sending an empty
        // string.
        if (values == null || values.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            // Values appear in list order, each written by String.valueOf, e.g. [3, 8, 9] gives
            // 3,8,9.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
