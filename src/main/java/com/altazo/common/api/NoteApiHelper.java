/*
 * Sends note calls: creating a note on a target given by type and id, searching a target's notes,
 * and running a batch operation on them. Each method turns its arguments into named parameters
 * through helper.params, which drops nulls and adds the chain's extras and account. Each method
 * runs one call built on a fresh NoteApi. The shorter performCreateNote forwards to the longer one
 * with no metaData.
 */
package com.altazo.common.api;

import android.location.Location;

import com.altazo.sdk.api.common.NoteApi;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NotableBatchOperation;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteSearchResponse;

import java.util.List;

/**
 * Note calls of {@link AltazoApiHelper}, run through {@link NoteApi}.
 */
public class NoteApiHelper {

    private final AltazoApiHelper helper;

    NoteApiHelper(AltazoApiHelper helper) {
        this.helper = helper;
    }

    private NoteApi api() {
        return new NoteApi(helper.altazo());
    }

    public void performCreateNote(ClassNameApiMap notableType,
                                  Long notableId,
                                  String comment,
                                  List<Long> assetIds,
                                  List<String> tags,
                                  PermissionableType permissionableType,
                                  Long permissionableId,
                                  String locationDescription,
                                  Location location,
                                  IOnFinished<NoteFullResponse> callback) {
        // Passes null for metaData, which params then leaves out. The overloads differ by one
        // String in the middle, so adding a String selects the longer form, where the String after
        // permissionableId is metaData and the next one is locationDescription.
        performCreateNote(notableType, notableId, comment, assetIds, tags, permissionableType, permissionableId,
                null, locationDescription, location, callback);
    }

    public void performCreateNote(ClassNameApiMap notableType,
                                  Long notableId,
                                  String comment,
                                  List<Long> assetIds,
                                  List<String> tags,
                                  PermissionableType permissionableType,
                                  Long permissionableId,
                                  String metaData,
                                  String locationDescription,
                                  Location location,
                                  IOnFinished<NoteFullResponse> callback) {
        // location is sent as the Location object itself, and assetIds and tags as lists; only
        // null values are dropped.
        helper.run(api().createNote(helper.params(
                "notableType", notableType,
                "notableId", notableId,
                "comment", comment,
                "assetIds", assetIds,
                "tags", tags,
                "permissionableType", permissionableType,
                "permissionableId", permissionableId,
                "metaData", metaData,
                "locationDescription", locationDescription,
                "location", location), helper.wrap(callback)));
    }

    public void performSearchNotes(ClassNameApiMap notableType,
                                   Long notableId,
                                   String keyword,
                                   NoteApiMap sortField,
                                   Long updatedSince,
                                   Boolean descending,
                                   Integer start,
                                   Integer limit,
                                   Boolean returnFullResponse,
                                   IOnFinished<NoteSearchResponse> callback) {
        // Any null argument, e.g. keyword or limit, is left out of the request.
        helper.run(api().searchNotes(helper.params(
                "notableType", notableType,
                "notableId", notableId,
                "keyword", keyword,
                "sortField", sortField,
                "updatedSince", updatedSince,
                "descending", descending,
                "start", start,
                "limit", limit,
                "returnFullResponse", returnFullResponse), helper.wrap(callback)));
    }

    /**
     * Here notableId comes before notableType, the reverse of performCreateNote and
     * performSearchNotes; because their types differ, a swapped call does not compile.
     */
    public void performBatchOperation(Long notableId,
                                      ClassNameApiMap notableType,
                                      NotableBatchOperation batchOperation,
                                      IOnFinished<AltazoResponse> callback) {
        helper.run(api().batchOperation(helper.params(
                "notableId", notableId,
                "notableType", notableType,
                "batchOperation", batchOperation), helper.wrap(callback)));
    }
}
