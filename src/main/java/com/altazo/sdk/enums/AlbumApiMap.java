/*
 * Declares four plain constants with no fields or methods of their own.
 */
package com.altazo.sdk.enums;

public enum AlbumApiMap {
    ALBUM_CREATED,
    ALBUM_ID,
    ALBUM_START_DATE,
    ALBUM_UPDATED;
}
