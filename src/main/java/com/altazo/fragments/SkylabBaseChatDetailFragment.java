/*
 * Shows one chat's notes in a ChatKit message list, loads older pages on scroll, polls for new
 * notes on a Handler while resumed, posts new notes through the note API, and plays audio or video
 * for the media holder that settles in view when scrolling stops. Shared counters tie these paths
 * together: start is the paging offset, lastNoteId the highest note id put at the head of the
 * list, and lastNoteSearchResponse the count baseline polling compares against. The chat arrives
 * through arguments as a ChatWrapper, which answers from an album response when present and
 * otherwise from a stored chat entity. onCreateView builds the adapter and poll task, onResume
 * starts polling and playback, onPause stops both, and onDestroy releases the player.
 */
package com.altazo.fragments;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.belredex.allysian.data.database.chat.ChatDBEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.common.app.SupportAppFragment;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.view.holders.IChatKitNoteFullResponseVideoAudio;
import com.altazo.common.view.holders.IChatKitNoteFullResponseViewHolder;
import com.altazo.common.view.holders.IncomingChatPhotoMessageViewHolder;
import com.altazo.common.view.holders.IncomingChatVideoAudioMessageViewHolder;
import com.altazo.common.view.holders.IncomingContactMessageViewHolder;
import com.altazo.common.view.holders.OutgoingChatPhotoMessageViewHolder;
import com.altazo.common.view.holders.OutgoingChatVideoAudioMessageViewHolder;
import com.altazo.common.view.holders.OutgoingContactMessageViewHolder;
import com.altazo.responses.ChatMetaData;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AudienceOperator;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AudienceResponse;
import com.altazo.sdk.responses.CompletableActionResponse;
import com.altazo.sdk.responses.ConnectionGroupShortResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteSearchResponse;
import com.altazo.view.holder.SkylabChatKitNoteFullResponse;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.ul.R;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;

public class SkylabBaseChatDetailFragment extends SupportAppFragment implements ImageLoader,
        MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener,
        MessageInput.InputListener,
        MessageInput.AttachmentsListener,
        SingleFragmentActivity.ISFAFragment, MessageHolders.ContentChecker<SkylabChatKitNoteFullResponse> {

    /**
     * Content type ids shared by hasContentFor and initCustomMessageHolders. hasContentFor answers
     * for all seven, while initCustomMessageHolders registers holders for contact, photo, gif and
     * audio.
     */
    protected static final byte CONTENT_TYPE_PHOTO = 1;
    protected static final byte CONTENT_TYPE_AUDIO = 2;
    protected static final byte CONTENT_TYPE_VIDEO = 3;
    protected static final byte CONTENT_TYPE_GIF = 4;
    protected static final byte CONTENT_TYPE_CONTACT = 5;
    protected static final byte CONTENT_TYPE_LOCATION = 6;
    protected static final byte CONTENT_TYPE_FILE = 7;

    public static final String ARG_LOGGED_IN_ACCOUNT_ID = "logged_in_account_id";
    public static final String ARG_ALBUM_RESPONSE = "album_response";
    /**
     * The chat wrapper is stored under this key as a Parceler Parcelable. Both createArgs
     * overloads use it, including the album overload, which wraps the album inside a ChatWrapper.
     */
    public static final String ARG_CHAT_WRAPPER = "chat_db_entity";
    public static final String ARG_AUTO_REFRESH_RATE = "auto_refresh_rate";
    /**
     * One second, in milliseconds. A polling setting, when available, replaces it with its seconds
     * value times 1000.
     */
    public static final long DEFAULT_AUTO_REFRESH_RATE = 1000L;

    protected Long loggedInAccountId;
    protected AlbumFullResponse albumResponse;
    protected ChatWrapper chatWrapper;
    /**
     * Delay between polls in milliseconds; zero or below turns polling off in startAutoRefresh.
     */
    protected long autoRefreshRate = DEFAULT_AUTO_REFRESH_RATE;

    public static final long LAST_NOTE_ID_RESET = -1L;
    /**
     * Highest note id added to the head of the list. Reset to -1 by onRefresh and onCreateView, so
     * after a reset the first note with an id above -1 counts as new.
     */
    protected long lastNoteId = LAST_NOTE_ID_RESET;

    /* Pagination */
    protected int limit = 20;
    /**
     * Last full-page response, stored even when the call fails. Its countTotal is the baseline
     * polling subtracts from the server total, and while it is null a poll falls back to a full
     * page load.
     */
    protected NoteSearchResponse lastNoteSearchResponse;
    /**
     * Offset for the next page request. It grows by each page's item count, by each new note a
     * poll finds, and by one for each note sent here.
     */
    protected int start = 0;

    /**
     * Single player shared by every media holder; playPauseVideo replaces it on each call.
     */
    protected SimpleExoPlayer player;

    /**
     * Created in onCreateView and rescheduled by itself after each poll, so it runs every
     * autoRefreshRate until stopAutoRefresh removes it.
     */
    private Runnable autoRefreshRunnable;

    protected MessagesListAdapter<SkylabChatKitNoteFullResponse> messagesAdapter;
    MessagesList messagesList;

    /**
     * Adapter position of the media holder last started by onScrollStateIdle, or -1 when none is
     * active.
     */
    private int PreviousVisiblePosition =-1;

    /**
     * albumResponse must be an AlbumFullResponse at runtime or the cast throws. It travels inside
     * a ChatWrapper with no chat entity, and getChatId then returns the album id.
     */
    public static Bundle createArgs(Long loggedInAccountId, long autoRefreshRate, AlbumResponse albumResponse) {
        Parcelable aPlEntity = Parcels.wrap(new ChatWrapper((AlbumFullResponse) albumResponse, null));
        return BundleHelp.build()
                .putLong(ARG_LOGGED_IN_ACCOUNT_ID, loggedInAccountId)
                .putLong(ARG_AUTO_REFRESH_RATE, autoRefreshRate)
                .putParcelable(ARG_CHAT_WRAPPER, aPlEntity)
                .getBundle();
    }

    public static Bundle createArgs(Long loggedInAccountId, long autoRefreshRate, IChatWrapper chatWrapper) {
        // Parcels.wrap picks the Parcelable by the object's runtime class, so the wrapper passed
        // in needs a Parceler wrapper such as the one ChatWrapper has.
        Parcelable chatDBEntity = Parcels.wrap(chatWrapper);
        return BundleHelp.build()
                .putLong(ARG_LOGGED_IN_ACCOUNT_ID, loggedInAccountId)
                .putLong(ARG_AUTO_REFRESH_RATE, autoRefreshRate)
                .putParcelable(ARG_CHAT_WRAPPER, chatDBEntity)
                .getBundle();
    }

    public static SkylabBaseChatDetailFragment newInstance(long loggedInAccountId, long autoRefreshRate, AlbumResponse albumResponse) {
        SkylabBaseChatDetailFragment ret = new SkylabBaseChatDetailFragment();
        ret.setArguments(createArgs(loggedInAccountId, autoRefreshRate, albumResponse));
        return ret;
    }

    /**
     * The entity goes into a ChatWrapper with no album, so every wrapper query falls through to
     * the entity.
     */
    public static SkylabBaseChatDetailFragment newInstance(long loggedInAccountId, long autoRefreshRate, ChatDBEntity chatDBEntity) {
        SkylabBaseChatDetailFragment ret = new SkylabBaseChatDetailFragment();
        ret.setArguments(createArgs(loggedInAccountId, autoRefreshRate, new ChatWrapper(null, chatDBEntity)));
        return ret;
    }

    public SkylabBaseChatDetailFragment() {
        this.TAG = SkylabBaseChatDetailFragment.class.getSimpleName();
        this.rLayout = R.layout.chat_detail_fragment;
        this.waitForLocationServiceBeforeRefresh = false;
    }

    @Override
    public boolean hasContentFor(SkylabChatKitNoteFullResponse note, byte type) {
        switch (type) {
            case CONTENT_TYPE_PHOTO:
                return !(note.isGif() || note.hasAttachedAudioClip() || note.hasAttachedVideoClip() || note.isActivityVideo());
            case CONTENT_TYPE_AUDIO:
                return note.hasAttachedAudioClip();
            case CONTENT_TYPE_VIDEO:
                return note.hasAttachedVideoClip();
            case CONTENT_TYPE_GIF:
                return note.isGif() && !(note.hasAttachedAudioClip() || note.hasAttachedVideoClip() || note.isActivityVideo());
            case CONTENT_TYPE_CONTACT:
                return note.hasAttachedContact();
            case CONTENT_TYPE_LOCATION:
                return note.hasAttachedLocation();
            case CONTENT_TYPE_FILE:
                return note.hasAttachedFile();
        }

        // Type ids not listed above never match.
        return false;
    }


    /**
     * The sender id given to the adapter is the logged-in account id as a string, which ChatKit
     * compares with each message's user id to pick the incoming or outgoing layout.
     * loggedInAccountId and messagesList must both be set before this runs.
     */
    protected void initAdapter() {
        MessageHolders holders = new MessageHolders();
        holders = this.initCustomMessageHolders(holders);

        // An override of initCustomMessageHolders may return null to fall back to ChatKit's
        // default holders.
        if (holders == null) {
            this.messagesAdapter = new MessagesListAdapter<>(this.loggedInAccountId.toString(), this);
        } else {
            this.messagesAdapter = new MessagesListAdapter<>(this.loggedInAccountId.toString(), holders, this);
        }
        this.messagesAdapter.enableSelectionMode(this);
        this.messagesAdapter.setLoadMoreListener(this);
        this.messagesList.setAdapter(this.messagesAdapter);
    }

    /**
     * Each registration pairs an incoming and an outgoing holder class and layout, with this
     * fragment as the content checker. Gif reuses the photo holders and layouts.
     */
    protected MessageHolders initCustomMessageHolders(MessageHolders holders) {
        holders.registerContentType(
                CONTENT_TYPE_CONTACT,
                IncomingContactMessageViewHolder.class,
                R.layout.item_custom_incoming_contact_message,
                OutgoingContactMessageViewHolder.class,
                R.layout.item_custom_outgoing_contact_message,
                this);

        holders.registerContentType(
                CONTENT_TYPE_PHOTO,
                IncomingChatPhotoMessageViewHolder.class,
                R.layout.item_custom_incoming_photo_message,
                OutgoingChatPhotoMessageViewHolder.class,
                R.layout.item_custom_outgoing_photo_message,
                this);

        holders.registerContentType(
                CONTENT_TYPE_GIF,
                IncomingChatPhotoMessageViewHolder.class,
                R.layout.item_custom_incoming_photo_message,
                OutgoingChatPhotoMessageViewHolder.class,
                R.layout.item_custom_outgoing_photo_message,
                this);

        holders.registerContentType(
                CONTENT_TYPE_AUDIO,
                IncomingChatVideoAudioMessageViewHolder.class,
                R.layout.item_custom_incoming_video_audio_message,
                OutgoingChatVideoAudioMessageViewHolder.class,
                R.layout.item_custom_outgoing_video_audio_message,
                this);

        return holders;
    }

    @Override
    public void loadImage(ImageView imageView, String url, Object payload) {
        // Avatars are circle-cropped, with an empty circle shown while loading and on error. Any
        // other image is loaded as is. Both loads are skipped when GlideHelp rejects the context,
        // leaving the view unchanged.
        if (imageView.getId() == R.id.messageUserAvatar){
            if (GlideHelp.isValidContextForGlide(getContext())) {
                Glide.with(getContext()).load(url)
                        .apply(new RequestOptions().placeholder(R.drawable.shape_empty_circle).fitCenter()
                                .error(R.drawable.shape_empty_circle)
                                .apply(RequestOptions.circleCropTransform()))
                        .into(imageView);
            }
        } else {
            if (GlideHelp.isValidContextForGlide(getContext())) {
                Glide.with(getContext()).load(url).into(imageView);
            }
        }
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        return false;
    }

    @Override
    public void onAddAttachments() {
        ToastHelp.textError("Add attachments TODO");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is stopped, released, and its reference cleared so that later null
        // checks skip it.
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (this.lastNoteSearchResponse != null && this.lastNoteSearchResponse.hasMoreResults()) {
            this.performGetNotes(false);
        } else if (lastNoteSearchResponse == null) {
            this.performGetNotes(false);
        }
    }

    @Override
    public void onKeywordSearch(String query) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        this.start = 0;
        this.resetLastNoteId();

        performGetNotes(false);
    }

    @Override
    public void onSelectionChanged(int count) {
        ToastHelp.textError("onSelectedChanged TODO: " + count);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(this.getLayoutR(), container, false);

        this.messagesList = rootView.findViewById(R.id.messagesList);
        this.initAdapter();

        // Only the idle state is handled, so playback changes once scrolling settles rather than
        // on every scroll step.
        this.messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        onScrollStateIdle(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        this.resetLastNoteId();
        // The rate fetched here only affects the next call to startAutoRefresh.
        this.updateAutoRefreshRateFromWLSettings();
        this.autoRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                // A poll only asks for notes newer than those shown, unless no page has loaded
                // yet, in which case performGetNotes loads a full page instead.
                performGetNotes(true);

                startAutoRefresh();
            }
        };

        return rootView;
    }

    private void resetLastNoteId() {
        this.lastNoteId = LAST_NOTE_ID_RESET;
    }

    /**
     * The setting is in seconds and is turned into milliseconds; for example, 5 becomes 5000. A
     * null value keeps the current rate, and 0 gives 0, which switches polling off.
     */
    private void updateAutoRefreshRateFromWLSettings() {
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        whiteLabelDataRepository.getChatPollingFrequencyInSeconds().subscribe(pollingSeconds -> {
            if (pollingSeconds != null)
                this.autoRefreshRate = pollingSeconds * 1000L;
        });
    }

    @Override
    protected void processArgs(Bundle bundle, Bundle savedInstanceState) {
        super.processArgs(bundle, savedInstanceState);

        // A missing account id becomes 0 rather than null, so initAdapter can still call toString
        // on it.
        this.loggedInAccountId = BundleHelp.getLong(bundle, savedInstanceState, ARG_LOGGED_IN_ACCOUNT_ID, 0L);
        this.albumResponse = BundleHelp.getParcelable(bundle, savedInstanceState, ARG_ALBUM_RESPONSE, this.albumResponse);

        // If neither bundle holds a wrapper, the current chatWrapper is wrapped as the fallback,
        // so a chatWrapper that is already set survives unwrapping.
        Parcelable aplParcelable = BundleHelp.getParcelable(bundle, savedInstanceState, ARG_CHAT_WRAPPER, Parcels.wrap(this.chatWrapper));
        BundleHelp.getParcelable(bundle, savedInstanceState, ARG_CHAT_WRAPPER, null);
        this.chatWrapper = Parcels.unwrap(aplParcelable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Polling restarts here after onPause stopped it.
        this.updateAutoRefreshRateFromWLSettings();
        // startAutoRefresh clears any pending post first, so resuming several times still leaves
        // only one poll scheduled.
        this.startAutoRefresh();

        // Playback resumes only when the player holds media that has not finished; an idle or
        // ended player stays as it is.
        if (this.player != null && this.player.getPlaybackState() != Player.STATE_IDLE && this.player.getPlaybackState() != Player.STATE_ENDED) {
            this.player.setPlayWhenReady(true);
        }

        ChatManagerV3.getInstance().createOrUpdateCompletableAction(getContext(), chatWrapper, null);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Polling stops while the fragment is not resumed. The player is paused but kept, so
        // onResume can continue it.
        this.stopAutoRefresh();

        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
    }

    /**
     * Picks at most one audio or video holder to play once scrolling stops, and pauses the others.
     * Work is done only when the first fully visible position differs from the one playing and at
     * least one item is visible. When one item is fully visible, that item plays if it is a media
     * holder. When none is, the first partly visible item plays. When several are, the first fully
     * visible media holder wins, else the last. For example, with items 3 to 6 visible and 4 to 5
     * fully visible, a video at 4 plays and 6 and the previous one are paused.
     */
    private void onScrollStateIdle(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition();

        Log.e("Positions...",  firstVisible + "," + lastVisible + "," + firstCompletelyVisible + "," + lastCompletelyVisible);

        // If the item already playing is still the first fully visible one, nothing is switched.
        if (PreviousVisiblePosition != firstCompletelyVisible && firstVisible != -1 && lastVisible != -1) {
            if (firstCompletelyVisible == lastCompletelyVisible) {
                if (firstCompletelyVisible != -1 && lastCompletelyVisible != -1) { //check fully visible
                    boolean playerReleased = false;
                    // Every visible media holder other than the chosen one is paused. The chosen
                    // one only sets a flag, so it starts after the loop has finished pausing.
                    for (int i = firstVisible; i <=lastVisible; i++) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder instanceof IChatKitNoteFullResponseVideoAudio) {
                            if (i == firstCompletelyVisible) {
                                if (!(PreviousVisiblePosition == firstCompletelyVisible)) {
                                    if (PreviousVisiblePosition != -1) playPauseVideo(recyclerView, PreviousVisiblePosition, false);
                                    playerReleased = true;
                                }
                            } else playPauseVideo(recyclerView, i, false);
                        }
                    }
                    if (playerReleased) {
                        playPauseVideo(recyclerView, firstCompletelyVisible, true);
                        PreviousVisiblePosition = firstCompletelyVisible;
                    }
                } else
                if (recyclerView.findViewHolderForAdapterPosition(firstVisible) instanceof IChatKitNoteFullResponseViewHolder &&
                        recyclerView.findViewHolderForAdapterPosition(firstVisible) instanceof IChatKitNoteFullResponseVideoAudio &&
                            !(PreviousVisiblePosition == firstVisible)) {
                        playPauseVideo(recyclerView, lastVisible, false);
                        if (!(lastVisible == PreviousVisiblePosition) && PreviousVisiblePosition != -1) {
                            playPauseVideo(recyclerView, PreviousVisiblePosition, false);
                        }
                        playPauseVideo(recyclerView, firstVisible, true);
                        PreviousVisiblePosition = firstVisible;
                }
            } else
            if (recyclerView.findViewHolderForAdapterPosition(firstCompletelyVisible) instanceof IChatKitNoteFullResponseVideoAudio) {
                    if (!(PreviousVisiblePosition == firstCompletelyVisible)) {
                        playPauseVideo(recyclerView, lastVisible, false);
                        if (!(lastVisible == PreviousVisiblePosition) && PreviousVisiblePosition != -1) {
                            playPauseVideo(recyclerView, PreviousVisiblePosition, false);
                        }
                        playPauseVideo(recyclerView, firstCompletelyVisible, true);
                        PreviousVisiblePosition = firstCompletelyVisible;
                    }
            } else
            if (recyclerView.findViewHolderForAdapterPosition(lastCompletelyVisible) instanceof IChatKitNoteFullResponseVideoAudio) {
                    if (!(PreviousVisiblePosition == lastCompletelyVisible)) {
                        playPauseVideo(recyclerView, firstVisible, false);
                        if (!(firstVisible == PreviousVisiblePosition) && PreviousVisiblePosition != -1) {
                            playPauseVideo(recyclerView, PreviousVisiblePosition, false);
                        }
                        playPauseVideo(recyclerView, lastCompletelyVisible, true);
                        PreviousVisiblePosition = lastCompletelyVisible;
                    }
                }
        }
        // This runs even when nothing above switched. Once the playing item scrolls out of the
        // visible range, it is paused, the player is stopped and the position goes back to -1.
        if (PreviousVisiblePosition < firstVisible || PreviousVisiblePosition > lastVisible) {
            if (PreviousVisiblePosition != -1) {
                playPauseVideo(recyclerView, PreviousVisiblePosition, false);

                if (player != null) {
                    player.stop();
                }
            }
            PreviousVisiblePosition = -1;
        }
    }

    protected void performAddNote(CharSequence message, LocationResponse location, MessageSentListener messageSentListener) {
        // A broadcast chat first looks up the broadcast group album id. If this chat is that
        // album, the note is posted directly. Otherwise the chat's audiences are added to the
        // album and the note is posted from that call's callback. Other chat types post at once.
        // chatWrapper must be non-null.
        if (this.chatWrapper.isBroadcastChat()) {
            WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
            whiteLabelDataRepository.getBroadcastGroupAlbumAllId()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Long -> {
                        if (Long != null && Long.equals(this.chatWrapper.getChatId())) {
                            this.performAddNoteInternal(message, location, messageSentListener);
                        } else {
                            AudienceOperator audOp = AudienceOperator.OR;
                            ChatMetaData chatMetaData = AltazoProxy.toChatMetaData(this.chatWrapper.getMetaData(),
                                    this.chatWrapper.getChatId());
                            // The audience operator defaults to OR and is replaced only when the
                            // chat metadata can be read.
                            if (chatMetaData != null) audOp = chatMetaData.getAudienceOperator();

                            ArrayList<Long> audienceIds = new ArrayList<>();
                            for (AudienceResponse aud : this.chatWrapper.getAudiences()) {
                                audienceIds.add(aud.getId());
                            }

                            ChatManagerV3.getInstance().performAddAudiencesToAlbum(
                                    getContext(),
                                    this.chatWrapper,
                                    audienceIds,
                                    true,
                                    audOp,
                                    (updated, chatWrapper) -> {
                                        this.performAddNoteInternal(message, location, messageSentListener);
                                    });
                        }
                    }, (e) -> {
                        // If the id lookup fails, the error is only printed: no note is posted and
                        // the listener is not called.
                        if (e != null) e.printStackTrace();
                    });
        } else {
            this.performAddNoteInternal(message, location, messageSentListener);
        }
    }

    private void performAddNoteInternal(CharSequence message, LocationResponse location, MessageSentListener messageSentListener) {
        // A location is sent as a Location tagged with the GPS provider, carrying only latitude
        // and longitude, and its name is sent separately. With no location, both are sent as null.
        Location locationFinal = null;
        String locationFinalName = null;

        if (location != null){
            locationFinal = new Location(LocationManager.GPS_PROVIDER);
            locationFinal.setLatitude(location.getLatitude());
            locationFinal.setLongitude(location.getLongitude());

            locationFinalName = location.getName();
        }

        AltazoApiHelper.set(this, "add_note")
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(this.loggedInAccountId)
                .noteApi()
                .performCreateNote(
                        ClassNameApiMap.ALBUM,
                        this.chatWrapper.getChatId(),
                        message.toString(),
                        null,
                        null,
                        null,
                        null,
                        locationFinalName,
                        locationFinal,
                        new IOnFinished<NoteFullResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, NoteFullResponse responseObj, AltazoException e, Object... objects) {

                                switch (status) {
                                    case Valid:
                                        // The local total is raised by one because the server
                                        // total also rose. The next poll's difference then leaves
                                        // this note out. For example, totals of 40 and 41 give a
                                        // difference of 0, not 1.
                                        if (lastNoteSearchResponse != null) {
                                            lastNoteSearchResponse.setCountTotal(lastNoteSearchResponse.getCountTotal() + 1);
                                        }
                                        // The new note sits at the head of the list, so the paging
                                        // offset moves by one to keep the next older page aligned.
                                        start++;

                                        if (messageSentListener != null) {
                                            messageSentListener.messageSent();
                                        }

                                        //Adding to the adapter & lastNoteId are a bit racy with the refresh when responses are slow.
                                        if (lastNoteId < responseObj.getNoteId()) {
                                            lastNoteId = responseObj.getNoteId();
                                            messagesAdapter.addToStart(new SkylabChatKitNoteFullResponse(responseObj), true);
                                        } else {
                                            Log.d(TAG, "Chat message was already inserted by refresh!");
                                        }

                                        //Do a refresh now instead of waiting for the poll.
                                        performGetNotes(true);
                                        break;
                                    default:
                                        // On failure, the total, start and lastNoteId are left
                                        // unchanged and the listener is not called.
                                        ToastHelp.textError("Error adding chat");
                                        break;
                                }
                            }
                        });
    }

    private void performGetNotes(boolean refreshNotesOnly) {
        // Polling mode needs a loaded page as its baseline. Without one, including after a failed
        // page load stored null, the full-page branch runs instead.
        if (refreshNotesOnly && (this.lastNoteSearchResponse != null)) {
            AltazoApiHelper.set(this, "chat_search")
                    .displayUi(true)
                    .displayErrorUi(false)
                    .accountId(this.loggedInAccountId)
                    .noteApi()
                    .performSearchNotes(
                            ClassNameApiMap.ALBUM,
                            this.chatWrapper.getChatId(),
                            null,
                            NoteApiMap.ID,
                            null,
                            true,
                            0,
                            this.limit,
                            true,
                            new IOnFinished<NoteSearchResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, NoteSearchResponse responseObj, AltazoException e, Object... objects) {
                                    switch (status) {
                                        case Valid:
                                            // Checked again because a page load that finished
                                            // meanwhile may have replaced the baseline with null.
                                            if (lastNoteSearchResponse == null) {
                                                return;
                                            }

                                            // New notes are the server total minus the known
                                            // total, capped at the items returned. For example,
                                            // known 40, server 43 and 20 returned give index 3, so
                                            // items 2, 1 and 0 are added in that order and the
                                            // newest ends at the head. With 25 new notes, only 20
                                            // items are walked, but start still grows by 25.
                                            long newRowCount = responseObj.getCountTotal() - lastNoteSearchResponse.getCountTotal();
                                            long index = Math.min(newRowCount, responseObj.getCount());
                                            while (index > 0) {
                                                NoteFullResponse obj = responseObj.getItems().get((int) index - 1);
                                                if (obj.getNoteId() > lastNoteId) {
                                                    // The list scrolls to the new note only when it
                                                    // cannot scroll further down, that is, when it
                                                    // already shows the newest end.
                                                    messagesAdapter.addToStart(new SkylabChatKitNoteFullResponse(obj), !messagesList.canScrollVertically(1));
                                                    lastNoteId = obj.getNoteId();
                                                } else {
                                                    Log.d(TAG, "Duplicate entry found!");
                                                }
                                                --index;
                                            }

                                            // The server total becomes the new baseline, so the
                                            // same notes are not counted again next time.
                                            lastNoteSearchResponse.setCountTotal(responseObj.getCountTotal());
                                            start += newRowCount;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
        } else {
            // Only a first-page load clears the list. Later pages add to what is already shown.
            if (this.start == 0) {
                this.messagesAdapter.clear(true);
            }

            AltazoApiHelper.set(this, "chat_search")
                    .displayUi(true)
                    .displayErrorUi(false)
                    .accountId(this.loggedInAccountId)
                    .noteApi()
                    .performSearchNotes(
                            ClassNameApiMap.ALBUM,
                            this.chatWrapper.getChatId(),
                            null,
                            NoteApiMap.ID,
                            null,
                            true,
                            this.start,
                            this.limit,
                            true,
                            new IOnFinished<NoteSearchResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, NoteSearchResponse responseObj, AltazoException e, Object... objects) {
                                    // Stored before the status check, so a failed call leaves the
                                    // baseline set to whatever response it carried.
                                    lastNoteSearchResponse = responseObj;

                                    switch (status) {
                                        case Valid:
                                            List<SkylabChatKitNoteFullResponse> appendItems = new ArrayList<>();

                                            // Items are walked from the last one back to the
                                            // first. Notes newer than lastNoteId are added to the
                                            // start of the list; older ones (a later page) to its end.
                                            long index = responseObj.getCount();
                                            while (index > 0) {
                                                NoteFullResponse obj = responseObj.getItems().get((int) index - 1);
                                                if (obj.getNoteId() > lastNoteId) {
                                                    messagesAdapter.addToStart(new SkylabChatKitNoteFullResponse(obj), !messagesList.canScrollVertically(1));
                                                    lastNoteId = obj.getNoteId();
                                                } else if (start > 0) {
                                                    appendItems.add(new SkylabChatKitNoteFullResponse(obj));
                                                }
                                                --index;
                                            }
                                            messagesAdapter.addToEnd(appendItems, true);

                                            // The offset grows by the number of items received, so
                                            // the next load-more call asks for the page after
                                            // these.
                                            start += responseObj.getCount();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
        }
    }

    /**
     * Does nothing unless the holder at the position is laid out, is an audio or video holder and
     * has an item. For an audio or video note, a fresh player is built with extension renderers
     * preferred, adaptive track selection and default parameters. The player is set to play when
     * ready, then handed to the holder to play or pause. Both play and pause build the new player
     * first.
     */
    private void playPauseVideo(RecyclerView recyclerView, int position, boolean playPause) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        SkylabChatKitNoteFullResponse noteResponse=null;

        if (holder instanceof IChatKitNoteFullResponseVideoAudio){
            noteResponse = ((IChatKitNoteFullResponseVideoAudio)holder).getItem();
        }

        if (noteResponse != null) {

            if (noteResponse.hasAttachedVideoClip() ||
                    noteResponse.hasAttachedAudioClip()) {
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);

                DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(getContext());
                trackSelector.setParameters(builder.build());

                SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
                playerBuilder.setTrackSelector(trackSelector);
                // A new player is assigned to the field on every call, and the previous one is
                // released first. onResume, onPause and onDestroy act on whichever player was built last.
                if (player != null) {
                    player.release();
                }
                player = playerBuilder.build();

                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                player.setPlayWhenReady(true);

                if (playPause) {

                    if (holder instanceof IChatKitNoteFullResponseVideoAudio) {
                        ((IChatKitNoteFullResponseVideoAudio) holder).playVideoAudio(this.getContext(), noteResponse, player);
                    }

                }  else {

                    if (holder instanceof IChatKitNoteFullResponseVideoAudio) {
                        ((IChatKitNoteFullResponseVideoAudio) holder).pauseVideoAudio(noteResponse, player);
                    }
                }
            } else {
                // A media holder whose note has neither clip attached only has its position
                // logged.
                Log.e("ImageView", "" + position);
            }
        }
    }

    protected void startAutoRefresh() {
        // Removing any pending post first means at most one poll is ever queued.
        this.stopAutoRefresh();

        if (this.autoRefreshRate <= 0) {
            return;
        }

        // The task reschedules itself after each poll, so this single post keeps polling going
        // until stopAutoRefresh.
        this.getHandler().postDelayed(this.autoRefreshRunnable, this.autoRefreshRate);
    }

    protected void stopAutoRefresh() {
        // Removes the poll task if it is pending; a poll that is already running still reschedules
        // itself when it finishes.
        this.getHandler().removeCallbacks(this.autoRefreshRunnable);
    }

    /**
     * Creates an empty wrapper on first use so callers never get null. An empty wrapper answers
     * null or false to every query.
     */
    public IChatWrapper getChatWrapper() {
        if (this.chatWrapper == null) {
            this.chatWrapper = new ChatWrapper();
        }
        return this.chatWrapper;
    }

    /**
     * Adapts either an album response or a stored chat entity to IChatWrapper. Each query uses the
     * album when it is set, otherwise the entity, and otherwise returns null or false. The fields
     * are public because the $$Parcelable class reads and writes them directly.
     */
    @Parcel(analyze={ChatDBEntity.class, UserDBEntity.class, ChatWrapper.class})
    public static class ChatWrapper implements IChatWrapper {
        public AlbumFullResponse albumFullResponse;
        public ChatDBEntity chatDBEntity;

        // The no-argument constructor is used by the $$Parcelable reader and by getChatWrapper.
        public ChatWrapper() {

        }

        public ChatWrapper(AlbumFullResponse albumFullResponse, ChatDBEntity chatDBEntity) {
            this.setAlbum(albumFullResponse);
            this.setChat(chatDBEntity);
        }

        public void setAlbum(AlbumFullResponse albumFullResponse) {
            this.albumFullResponse = albumFullResponse;
        }

        public void setChat(ChatDBEntity chatDBEntity) {
            this.chatDBEntity = chatDBEntity;
        }

        @Override
        public Long getChatId() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getAlbumId();
            }

            if (this.chatDBEntity != null) {
                return this.chatDBEntity.getChatId();
            }

            return null;
        }

        @Override
        public CompletableActionResponse getCompletableAction() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getCompletableAction();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getCompletableAction();
            }

            return null;
        }

        @Override
        public void setCompletableAction(CompletableActionResponse completable_action) {
            if (this.albumFullResponse != null) {
                this.albumFullResponse.setCompletableAction(completable_action);
            }
            if (this.chatDBEntity != null) {
                this.chatDBEntity.completable_action = completable_action;
            }
        }

        @Override
        public Boolean isLoggedInUserTheOwner(Long accountId) {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getOwner().getAccountId().equals(accountId);
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.isLoggedInUserTheOwner(accountId);
            }

            return false;
        }

        @Override
        public Boolean isGroupChat() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getAlbumType().equals("GROUP");
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.isGroupChat();
            }

            return false;
        }

        @Override
        public Boolean isSingleChat() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getAlbumType().equals("chat_single");
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.isSingleChat();
            }

            return false;
        }

        @Override
        public Boolean isBroadcastChat() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getAlbumType().equals("chat_broadcast");
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.isBroadcastChat();
            }

            return false;
        }

        @Override
        public Boolean isMultiUserChat() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getAlbumType().equals("chat_group");
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.isMultiUserChat();
            }

            return false;
        }

        @Override
        public Boolean canLeave(Long accountId) {
            if (albumFullResponse != null) {
                return !this.albumFullResponse.getAlbumType().equals("chat_single") && !this.albumFullResponse.getOwner().getAccountId().equals(accountId);
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.canLeave(accountId);
            }

            return false;
        }

        @Override
        public Boolean canDelete(Long accountId) {
            if (albumFullResponse != null) {
                return !this.albumFullResponse.getAlbumType().equals("chat_single") && this.albumFullResponse.getOwner().getAccountId().equals(accountId);
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.canDelete(accountId);
            }

            return false;
        }

        @Override
        public String getTitle() {
            if (albumFullResponse != null) {
                return this.albumFullResponse.getTitle();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getTitle();
            }

            return null;
        }

        @Override
        public Integer getUserCount() {
            if (albumFullResponse != null) {
                return this.albumFullResponse.getUserCount();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getUserCount();
            }

            return null;
        }

        @Override
        public List<ConnectionResponse> getConnections() {
            if (albumFullResponse != null) {
                return this.albumFullResponse.getConnections();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getConnections();
            }

            return null;
        }

        @Override
        public String getProfileImage() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getOwner().getProfileImage();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getOwner().image_path;
            }

            return null;
        }

        @Override
        public Long getDateCreated() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getDateCreated();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getDateCreated();
            }

            return null;
        }

        @Override
        public Long getDateUpdated() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getDateUpdated();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getDateUpdated();
            }

            return null;
        }

        @Override
        public List<NoteFullResponse> getComments() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getComments();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getComments();
            }

            return null;
        }

        @Override
        public boolean isMembershipPending() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.isPendingAlbumMember();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.isMembershipPending();
            }

            return false;
        }

        @Override
        public String getMetaData() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getMetaData();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getMetaData();
            }

            return null;
        }

        @Override
        public List<AudienceResponse> getAudiences() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getAudiences();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getAudiences();
            }

            return null;
        }

        @Override
        public String getRoomIconUrl() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getCoverAsset().getFullURL();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getRoomIconUrl();
            }

            return null;
        }

        @Override
        public boolean isChatAdmin() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.isAlbumAdmin();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.isChatAdmin();
            }

            return false;
        }

        @Override
        public void updateUnderlyingContent(Object o) {
            if (o != null) {
                if (o instanceof AlbumFullResponse) {
                    this.albumFullResponse = (AlbumFullResponse)o;
                }

                if (o instanceof ChatDBEntity) {
                    this.chatDBEntity = (ChatDBEntity) o;
                    this.chatDBEntity.persist();
                }
            }
        }

        @Override
        public UserDBEntity getOwner() {
            if (this.albumFullResponse != null) {
                return AltazoProxy.toUserDBEntity(this.albumFullResponse.getOwner(), false);
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getOwner();
            }

            return null;
        }

        @Override
        public UserEntity getOwnerUserEntity() {
            if (this.albumFullResponse != null) {
                return AltazoProxy.toUserEntity(this.albumFullResponse.getOwner());
            } else if (this.chatDBEntity != null) {
                return AltazoProxy.toUserEntity(this.chatDBEntity.getOwner());
            }

            return null;
        }

        @Override
        public List<ConnectionGroupShortResponse> getConnectionGroups() {
            if (this.albumFullResponse != null) {
                return this.albumFullResponse.getConnectionGroups();
            } else if (this.chatDBEntity != null) {
                return this.chatDBEntity.getConnectionGroups();
            }

            return null;
        }
    }

    /**
     * Chat queries shared by both sources; createArgs accepts any implementation, and
     * getChatWrapper returns one.
     */
    public interface IChatWrapper {
        Long getChatId();
        UserDBEntity getOwner();
        UserEntity getOwnerUserEntity();
        CompletableActionResponse getCompletableAction();
        void setCompletableAction(CompletableActionResponse completableAction);
        Boolean isLoggedInUserTheOwner(Long accountId);
        Boolean isGroupChat();
        Boolean isSingleChat();
        Boolean isBroadcastChat();
        Boolean isMultiUserChat();
        Boolean canLeave(Long accountId);
        Boolean canDelete(Long accountId);
        String getTitle();
        Integer getUserCount();
        List<ConnectionResponse> getConnections();
        String getProfileImage();
        Long getDateCreated();
        Long getDateUpdated();
        List<NoteFullResponse> getComments();
        boolean isMembershipPending();
        String getMetaData();
        List<AudienceResponse> getAudiences();
        String getRoomIconUrl();
        boolean isChatAdmin();
        void updateUnderlyingContent(Object o);
        List<ConnectionGroupShortResponse> getConnectionGroups();
    }

    /**
     * Called once after the server accepts a note, before the note is added to the list and before
     * the immediate poll.
     */
    public interface MessageSentListener {
        void messageSent();
    }


}
