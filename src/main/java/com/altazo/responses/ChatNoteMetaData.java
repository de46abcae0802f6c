package com.altazo.responses;

/**
 * The metaData JSON of a note posted into a chat when content is shared (written with the SDK's
 * Gson); it marks the note as shared content and carries no fields of its own.
 */
public class ChatNoteMetaData {

    public ChatNoteMetaData() {
    }
}
