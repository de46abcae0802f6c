package com.altazo.view.holder;

import android.text.TextUtils;

import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.responses.AccountShortResponse;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;
import java.util.Locale;

/**
 * A chat note as ChatKit shows it: the note's id, comment, owner (as the message user) and date,
 * and what is attached to it (image, gif, audio or video clip, contact card, place, other file).
 */
public class SkylabChatKitNoteFullResponse extends NoteFullResponse implements MessageContentType, MessageContentType.Image {

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};
    private static final String CONTACT_EXTENSION = ".vcf";

    public SkylabChatKitNoteFullResponse(NoteFullResponse note) {
        super(note);
    }

    @Override
    public String getId() {
        return getNoteId() == null ? null : String.valueOf(getNoteId());
    }

    @Override
    public String getText() {
        return getComment();
    }

    @Override
    public IUser getUser() {
        return new NoteUser(getOwner());
    }

    /**
     * The creation date, else the update date, else the epoch: never null.
     */
    @Override
    public Date getCreatedAt() {
        Long millis = getDateCreated() != null ? getDateCreated() : getCreatedDate();
        if (millis == null) millis = getUpdatedDate();
        return new Date(millis == null ? 0L : millis);
    }

    /**
     * The first attached image (gifs included), or null.
     */
    @Override
    public String getImageUrl() {
        for (AssetFullResponse asset : assets()) {
            if (isImage(asset)) return asset.getFullURL();
        }
        return null;
    }

    /**
     * The first attached audio or video clip, or null.
     */
    public String getVideoAudioUrl() {
        for (AssetFullResponse asset : assets()) {
            if (MediaType.AUDIO.equals(asset.getMediaType()) || MediaType.VIDEO.equals(asset.getMediaType())) {
                return asset.getFullURL();
            }
        }
        return null;
    }

    /**
     * The first attached contact card, or null.
     */
    public AssetFullResponse getAttachedContact() {
        for (AssetFullResponse asset : assets()) {
            if (hasExtension(asset, CONTACT_EXTENSION)) return asset;
        }
        return null;
    }

    public boolean isGif() {
        for (AssetFullResponse asset : assets()) {
            if (hasExtension(asset, ".gif")) return true;
        }
        return false;
    }

    public boolean hasAttachedAudioClip() {
        return hasMediaType(MediaType.AUDIO);
    }

    public boolean hasAttachedVideoClip() {
        return hasMediaType(MediaType.VIDEO);
    }

    /**
     * A shared activity (a note carrying share metadata) whose attachment is a video.
     */
    public boolean isActivityVideo() {
        return !TextUtils.isEmpty(getMetaData()) && hasAttachedVideoClip();
    }

    public boolean hasAttachedContact() {
        return getAttachedContact() != null;
    }

    public boolean hasAttachedLocation() {
        return getLatitude() != null && getLongitude() != null;
    }

    /**
     * An attachment that is no image, clip or contact card.
     */
    public boolean hasAttachedFile() {
        for (AssetFullResponse asset : assets()) {
            if (!isImage(asset) && !hasExtension(asset, CONTACT_EXTENSION)
                    && !MediaType.AUDIO.equals(asset.getMediaType()) && !MediaType.VIDEO.equals(asset.getMediaType())) {
                return true;
            }
        }
        return false;
    }

    private java.util.List<AssetFullResponse> assets() {
        return getAttachedAssets() == null ? java.util.Collections.<AssetFullResponse>emptyList() : getAttachedAssets();
    }

    private boolean hasMediaType(MediaType mediaType) {
        for (AssetFullResponse asset : assets()) {
            if (mediaType.equals(asset.getMediaType())) return true;
        }
        return false;
    }

    private static boolean isImage(AssetFullResponse asset) {
        if (MediaType.AUDIO.equals(asset.getMediaType()) || MediaType.VIDEO.equals(asset.getMediaType())) return false;
        for (String extension : IMAGE_EXTENSIONS) {
            if (hasExtension(asset, extension)) return true;
        }
        return false;
    }

    private static boolean hasExtension(AssetFullResponse asset, String extension) {
        String name = !TextUtils.isEmpty(asset.getFileName()) ? asset.getFileName() : asset.getFullURL();
        if (name == null) return false;
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        return name.toLowerCase(Locale.US).endsWith(extension);
    }

    /**
     * The note's owner as a ChatKit user: the id is the account id, compared with the logged-in
     * account to tell outgoing notes from incoming ones.
     */
    public static class NoteUser implements IUser {
        private final AccountShortResponse owner;

        public NoteUser(AccountShortResponse owner) {
            this.owner = owner;
        }

        @Override
        public String getId() {
            return owner == null || owner.getAccountId() == null ? "" : String.valueOf(owner.getAccountId());
        }

        @Override
        public String getName() {
            return owner == null ? null : owner.getDisplay();
        }

        @Override
        public String getAvatar() {
            return owner == null ? null : owner.getProfileImage();
        }
    }
}
