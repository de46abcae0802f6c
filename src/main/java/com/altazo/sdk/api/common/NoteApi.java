/*
 * Builds request descriptors for the note endpoints: create, get, delete, search, update and batch
 * operations. Each public method hands the inherited createCall this instance, the caller's args
 * map, a third argument, a fixed endpoint path, RequestType.POST, a response class and a lambda,
 * and returns the resulting AltazoApiCall. The third argument is a value from
 * AltazoTypeToken.unscramble, except in batchOperation, which passes a literal name. The lambda
 * declares the accepted parameters on the builder it receives. The class keeps no fields of its
 * own, and the constructor only sets the inherited TAG.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NotableBatchOperation;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Represents the API to use for {@link com.altazo.sdk.models.common.Note} related
 * endpoints.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class NoteApi extends AltazoApi {

    // Passes the Altazo instance up to AltazoApi and sets the inherited TAG to the simple class
    // name, so TAG becomes "NoteApi".
    public NoteApi(Altazo altazo) {
        super(altazo);
        this.TAG = NoteApi.class.getSimpleName();
    }

    /**
     * Creates a new {@link com.altazo.sdk.models.common.Note} object.
     * The note must be associated with a notable whose type and ID are
     * sent as parameters.
     * @param args as defined in the {@link #createNote} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<NoteFullResponse> createNote(Map<String,Object> args, Object ...callParams) {
        // The path "/note/create" and POST are fixed, and NoteFullResponse.class is the type the
        // returned call is parameterised with.
        return createCall(this, args, (AltazoTypeToken.unscramble("")),
                "/note/create",
                RequestType.POST,
                NoteFullResponse.class, (pb) -> {
                // deviceId and accountId are each marked required and each names the other through
                // orRequired, so changing one line without the other leaves the pairing one-sided.
                pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                // notableType is typed as the ClassNameApiMap enum and, together with notableId
                // and comment, is marked required with no alternative.
                pb.buildParam("notableType", ClassNameApiMap.class).isRequired();
                pb.buildParam("notableId", Long.class).isRequired();
                pb.buildParam("comment", String.class).isRequired();
                // assetIds and tags are declared as lists, of Long and String respectively, and
                // neither is required.
                pb.buildParam("assetIds", Long.class).isList();
                pb.buildParam("tags", String.class).isList();
                // permissionableType, a PermissionableType enum, and permissionableId are declared
                // as a pair, but neither is marked required.
                pb.buildParam("permissionableType", PermissionableType.class);
                pb.buildParam("permissionableId", Long.class);
                pb.buildParam("appKey", String.class);
                pb.buildParam("locationDescription", String.class);
                // A position can be declared either as a Location object or as separate latitude
                // and longitude doubles; none of the three is required.
                pb.buildParam("location", Location.class);
                pb.buildParam("latitude", Double.class);
                pb.buildParam("longitude", Double.class);
                pb.buildParam("metaData", String.class);
                // returnFullResponse, initializeAsset and assetReturnNulls are the only three
                // defaults in this builder: false, false and true.
                pb.buildParam("returnFullResponse", Boolean.class).defaultValue(false);
                pb.buildParam("initializeAsset", Boolean.class).defaultValue(false);
                pb.buildParam("assetReturnNulls", Boolean.class).defaultValue(true);
                // The fields from here to assetLongitude share the asset prefix. Two of them,
                // assetCollectionId and assetApp, are flagged isDeprecated.
                pb.buildParam("assetAlbumId", Long.class);
                pb.buildParam("assetCollectionId", Long.class).isDeprecated();
                pb.buildParam("assetAddToDefaultAlbum", String.class);
                pb.buildParam("assetAddToMediaLibrary", Boolean.class);
                pb.buildParam("assetVersionCode", Integer.class);
                pb.buildParam("assetVersionName", String.class);
                pb.buildParam("assetMetaData", String.class);
                pb.buildParam("assetCaption", String.class);
                // assetMedia and assetAttachedMedia are the only fields flagged isFileUpload. Each
                // is followed by Url, String, StringFileName and StringContentType variants that
                // share its name.
                pb.buildParam("assetMedia", String.class).isFileUpload();
                pb.buildParam("assetMediaUrl", String.class);
                pb.buildParam("assetMediaString", String.class);
                pb.buildParam("assetMediaStringFileName", String.class);
                pb.buildParam("assetMediaStringContentType", String.class);
                pb.buildParam("assetAttachedMedia", String.class).isFileUpload();
                pb.buildParam("assetAttachedMediaUrl", String.class);
                pb.buildParam("assetAttachedMediaString", String.class);
                pb.buildParam("assetAttachedMediaStringFileName", String.class);
                pb.buildParam("assetAttachedMediaStringContentType", String.class);
                pb.buildParam("assetLocationDescription", String.class);
                pb.buildParam("assetApp", String.class).isDeprecated();
                pb.buildParam("assetSearchTags", String.class).isList();
                pb.buildParam("assetLocation", Location.class);
                pb.buildParam("assetLatitude", Double.class);
                pb.buildParam("assetLongitude", Double.class);
                // The same pb instance that received every declaration is returned to createCall.
                return pb;
                }, callParams);
    }

    /**
     * Gets information about a {@link com.altazo.sdk.models.common.Note}
     * @param args as defined in the {@link #getNote} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<NoteFullResponse> getNote(Map<String,Object> args, Object ...callParams) {
        // getNote posts to "/note/get" and is typed to NoteFullResponse, the same response type as
        // create and update.
        return createCall(this, args, AltazoTypeToken.unscramble(""), "/note/get", RequestType.POST,
                NoteFullResponse.class, (pb) -> {
                pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                // returnFullResponse defaults to false here, as in createNote.
                pb.buildParam("returnFullResponse", Boolean.class).defaultValue(false);
                // noteId is the only required field besides the deviceId/accountId pair.
                pb.buildParam("noteId", Long.class).isRequired();
                return pb;
                }, callParams);
    }

    /**
     * Deletes a {@link com.altazo.sdk.models.common.Note}.
     * @param args as defined in the {@link #deleteNote} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<AltazoResponse> deleteNote(Map<String,Object> args, Object ...callParams) {
        // deleteNote is typed to the plain AltazoResponse rather than NoteFullResponse, and it
        // declares no returnFullResponse flag.
        return createCall(this, args, AltazoTypeToken.unscramble(""), "/note/delete", RequestType.POST,
                AltazoResponse.class, (pb) -> {
                pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                // noteId is required. The location, coordinates and appKey after it are optional
                // and carry no defaults.
                pb.buildParam("noteId", Long.class).isRequired();
                pb.buildParam("location", Location.class);
                pb.buildParam("latitude", Double.class);
                pb.buildParam("longitude", Double.class);
                pb.buildParam("appKey", String.class);
                return pb;
        }, callParams);
    }

    /**
     * Searches the notes of a notable.
     * @param args as defined in the {@link #searchNotes} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<NoteSearchResponse> searchNotes(Map<String,Object> args, Object ...callParams) {
        // searchNotes is typed to NoteSearchResponse and selects the notable by the required
        // notableType and notableId, as createNote does.
        return createCall(this, args,
                AltazoTypeToken.unscramble(""),
                "/note/search", RequestType.POST,
                NoteSearchResponse.class, (pb) -> {
                        pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                        pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                        pb.buildParam("notableType", ClassNameApiMap.class).isRequired();
                        pb.buildParam("notableId", Long.class).isRequired();
                        pb.buildParam("appKey", String.class);
                        // keyword and flagCountMinimum are optional and have no default.
                        pb.buildParam("keyword", String.class);
                        pb.buildParam("flagCountMinimum", Long.class);
                        // flagsExceedThreshold and includeInactive both default to false.
                        pb.buildParam("flagsExceedThreshold", Boolean.class).defaultValue(false);
                        pb.buildParam("includeInactive", Boolean.class).defaultValue(false);
                        // Sorting defaults to NoteApiMap.ID with descending set to true.
                        pb.buildParam("sortField", NoteApiMap.class).defaultValue(NoteApiMap.ID);
                        pb.buildParam("descending", Boolean.class).defaultValue(true);
                        pb.buildParam("returnFullResponse", Boolean.class).defaultValue(false);
                        // updatedSince and updatedBefore are optional Long values with no default.
                        pb.buildParam("updatedSince", Long.class);
                        pb.buildParam("updatedBefore", Long.class);
                        // Paging defaults to start 0 and limit 20, so a caller that sets neither
                        // declares a window covering positions 0 through 19.
                        pb.buildParam("start", Integer.class).defaultValue(0);
                        pb.buildParam("limit", Integer.class).defaultValue(20);
                        return pb;
        }, callParams);
    }

    /**
     * This is entry point for updating a note.
     * @param args as defined in the {@link #updateNote} method
     * @return a reference to the API call to be executed
     */    
    public AltazoApiCall<NoteFullResponse> updateNote(Map<String,Object> args, Object ...callParams) {
        // updateNote declares the same fields as createNote, with these differences: noteId
        // replaces notableType and notableId, comment is optional, tags gains a default, active is
        // added, and updateAsset stands where initializeAsset was.
        return createCall(this, args, (AltazoTypeToken.unscramble("")),
                "/note/update",
                RequestType.POST,
                NoteFullResponse.class, (pb) -> {
                pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                // noteId is required, and apart from the deviceId/accountId pair every other field
                // in this builder is optional.
                pb.buildParam("noteId", Long.class).isRequired();
                pb.buildParam("comment", String.class);
                pb.buildParam("assetIds", Long.class).isList();
                // Unlike in createNote, tags carries a default value alongside its list flag.
                pb.buildParam("tags", String.class).isList().defaultValue("");
                pb.buildParam("permissionableType", PermissionableType.class);
                pb.buildParam("permissionableId", Long.class);
                pb.buildParam("appKey", String.class);
                pb.buildParam("locationDescription", String.class);
                pb.buildParam("location", Location.class);
                pb.buildParam("latitude", Double.class);
                pb.buildParam("longitude", Double.class);
                pb.buildParam("metaData", String.class);
                pb.buildParam("returnFullResponse", Boolean.class).defaultValue(false);
                // Among the note calls, active is declared only here, and it has no default.
                pb.buildParam("active", Boolean.class);
                // updateAsset defaults to false. The asset-prefixed fields below match
                // createNote's set, including the two deprecated fields and the two file uploads.
                pb.buildParam("updateAsset", Boolean.class).defaultValue(false);
                pb.buildParam("assetReturnNulls", Boolean.class).defaultValue(true);
                pb.buildParam("assetAlbumId", Long.class);
                pb.buildParam("assetCollectionId", Long.class).isDeprecated();
                pb.buildParam("assetAddToDefaultAlbum", String.class);
                pb.buildParam("assetAddToMediaLibrary", Boolean.class);
                pb.buildParam("assetVersionCode", Integer.class);
                pb.buildParam("assetVersionName", String.class);
                pb.buildParam("assetMetaData", String.class);
                pb.buildParam("assetCaption", String.class);
                pb.buildParam("assetMedia", String.class).isFileUpload();
                pb.buildParam("assetMediaUrl", String.class);
                pb.buildParam("assetMediaString", String.class);
                pb.buildParam("assetMediaStringFileName", String.class);
                pb.buildParam("assetMediaStringContentType", String.class);
                pb.buildParam("assetAttachedMedia", String.class).isFileUpload();
                pb.buildParam("assetAttachedMediaUrl", String.class);
                pb.buildParam("assetAttachedMediaString", String.class);
                pb.buildParam("assetAttachedMediaStringFileName", String.class);
                pb.buildParam("assetAttachedMediaStringContentType", String.class);
                pb.buildParam("assetLocationDescription", String.class);
                pb.buildParam("assetApp", String.class).isDeprecated();
                pb.buildParam("assetSearchTags", String.class).isList();
                pb.buildParam("assetLocation", Location.class);
                pb.buildParam("assetLatitude", Double.class);
                pb.buildParam("assetLongitude", Double.class);
                return pb;
                }, callParams);
    }

    /**
     * Runs a batch operation on the notes of a notable.
     * @param args as defined in the {@link #batchOperation} method
     * @return a reference to the API call to be executed
     */    
    public AltazoApiCall<AltazoResponse> batchOperation(Map<String,Object> args, Object ...callParams) {
        // The third argument here is the literal "batchOperation" rather than a value from
        // AltazoTypeToken.unscramble.
        return createCall(this, args, "batchOperation",
                "/note/batch", RequestType.POST,
                AltazoResponse.class, (pb) -> {
                pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                // Both notable fields are required here, just as the deviceId/accountId pair is.
                pb.buildParam("notableId", Long.class).isRequired();
                pb.buildParam("notableType", ClassNameApiMap.class).isRequired();
                // batchOperation is typed as the NotableBatchOperation enum, is not marked
                // required, and has no default.
                pb.buildParam("batchOperation", NotableBatchOperation.class);
                return pb;
                }, callParams);
    }

}
