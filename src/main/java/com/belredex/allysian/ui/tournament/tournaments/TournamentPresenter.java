/*
 * Loads the tournament list for one tab and hands it to a bound View. getTournaments fetches the
 * curated entry from the white-label repository and loads that entry album to get its categories
 * and the ids of the tournament albums. performLoadCuratedTournaments then searches those albums,
 * passes them with the stored CChannel rows to DataMapper.parseChannels, and narrows the stored
 * rows by tab, category and search key. With a search key, performLoadChannelPosts also searches
 * tournament posts and appends the matching ones as extra rows before showContentUi is called. The
 * list fields hold shared results that each successful callback clears and refills, so overlapping
 * loads overwrite one another.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Sets;
import com.google.gson.reflect.TypeToken;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.CuratedChannelAlbumMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each entry point reads view() from the Presenter base class and does no work when no View is
 * bound.
 */
class TournamentPresenter extends Presenter<TournamentPresenter.View> {

    /**
     * Channels converted from the searched albums that pass channelContainsKeyword; cleared and
     * rebuilt on every successful search.
     */
    private List<Channel> tournaments = new ArrayList<>();
    /**
     * The list last handed to showContentUi. It is replaced with a LinkedList on each load and
     * post rows are then appended to it, so it must stay a list that accepts additions.
     */
    private List<CChannel> cTournaments = new ArrayList<>();
    /**
     * Set from the last valid performGetAlbum response, whose categories and metadata drive the
     * rest of the load.
     */
    private AlbumFullResponse curatedTournamentsEntryAlbum;
    /**
     * Raw search results for the curated album ids. They are used to index albums by id and, with
     * a search key, as input to the post search.
     */
    private ArrayList<AlbumFullResponse> tournamentAlbums = new ArrayList<>();
    /**
     * Post albums from the last post search; cleared before each refill.
     */
    private ArrayList<AlbumFullResponse> tournamentPostAlbums = new ArrayList<>();
    /**
     * Post2 items built from those post albums that belong to a listed tournament.
     */
    private ArrayList<Post2> tournamentPosts = new ArrayList<>();
    private GetBrandingColor getBrandingColor;

    /**
     * Callbacks the presenter drives as a load moves from loading to either content or error.
     */
    interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener {
        /**
         * Receives the final list after the published-and-visible filter.
         */
        void showContentUi(List<CChannel> channelList);

        void showErrorContentUi();

        void showLoadingContentUi();

        /**
         * Called with the entry album's categories before any tournament list, so the view holds
         * them by the time showContentUi runs.
         */
        void onLoadedCategories(List<CategoryResponse> categories);

        void setBrandingColor(String color);
        void onNewUnseenChannel();
    }

    TournamentPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    /**
     * Keeps only channels with both is_published and visibility_show set, in their original order.
     * Null or empty input yields a new empty list, never null. Example: flag pairs (true,true),
     * (true,false), (false,true) keep only the first channel.
     */
    private List<CChannel> getPublishedTournament(List<CChannel> channels) {
        List<CChannel> listTournamentPublished = new ArrayList<>();
        if (channels == null || channels.size() <= 0) {
            return listTournamentPublished;
        }
        for (CChannel item : channels) {
            if (item.is_published && item.visibility_show) {
                listTournamentPublished.add(item);
            }
        }
        return listTournamentPublished;
    }

    void getTournaments(int positionTabs, boolean isFollowing, String searchKey, CategoryResponse categoryResponse) {
        View view = view();
        // The connectivity check needs a Context, so it is skipped when no View is bound, and the
        // block below then does nothing either.
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            view.showErrorContentUi();
            return;
        }

        if (view != null) {
            view.showLoadingContentUi();
            // The curated entry is fetched on the io scheduler and observed on the main thread.
            // Its id names the entry album, whose metadata lists the tournament album ids.
            WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(view.getContext());
            whiteLabelDataRepository.getCuratedTournaments()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(whiteLabelEntry -> AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(whiteLabelEntry.id, (apiCallStatus, albumFullResponse, altazoException, strings) -> {
                        // Only a Valid status continues the load; any other status ends in the
                        // error state without a retry.
                        switch (apiCallStatus) {
                            case Valid:
                                curatedTournamentsEntryAlbum = albumFullResponse;
                                if (view != null) {
                                    // Categories are delivered first so the adapter data can pair
                                    // them with the list that follows.
                                    view.onLoadedCategories(albumFullResponse.getCategories());
                                }
                                // Without curated metadata there are no album ids to search, so
                                // the load ends in the error state.
                                CuratedChannelAlbumMetaData curatedChannelAlbumMetaData = AltazoProxy.toCuratedChannelMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
                                if (curatedChannelAlbumMetaData != null) {
                                    performLoadCuratedTournaments(positionTabs, curatedChannelAlbumMetaData, searchKey, categoryResponse);
                                } else {
                                    if (view != null) {
                                        view.showErrorContentUi();
                                    }
                                }
                                break;
                            default:
                                if (view != null) {
                                    view.showErrorContentUi();
                                }
                        }
                    }), throwable -> {
                        // Failures of the repository stream print the stack trace and show the
                        // error state.
                        throwable.printStackTrace();
                        view.showErrorContentUi();
                    });
        }
    }

    /**
     * Searches only the album ids listed in the curated metadata, with the page size equal to that
     * id count so one page returns them all. Tab 0 asks for Ownership.ALL; any other tab asks for
     * Ownership.SHARED.
     */
    private void performLoadCuratedTournaments(int positionTabs, CuratedChannelAlbumMetaData curatedChannelAlbumMetaData, String searchKey, CategoryResponse categoryResponse) {
        View view = view();
        if (view == null) return;
        List<Ownership> ownershipList = positionTabs == 0 ? Collections.singletonList(Ownership.ALL) : Collections.singletonList(Ownership.SHARED);
        // Stored tournament rows are read before the search and given to DataMapper.parseChannels
        // together with the fresh results.
        List<CChannel> allCChannel = CChannel.getAll("tournaments");
        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).albumApi().
        performSearchAlbums(null,
                null,
                curatedChannelAlbumMetaData.getAlbums(),
                null,
                ownershipList,
                null, null, null, AlbumApiMap.ALBUM_ID, false,
                0, curatedChannelAlbumMetaData.getAlbums().size(), null,null,null,null,null,null,
                null,null,null,
                SearchIndexMode.RDS, false,
                null, null, null, null, null,
                null, null, null, null, null, (apiCallStatus, albumFullSearchResponse, altazoException, strings) -> {
            switch (apiCallStatus) {
                case Valid:
                    tournamentAlbums.clear();
                    tournamentAlbums.addAll(albumFullSearchResponse.getItems());
                    tournaments.clear();
                    // Albums are keyed by the string form of their id so the category branch below
                    // can look them up by CChannel id.
                    Map<String, AlbumFullResponse> indexedAlbums = new HashMap<>();
                    for (AlbumFullResponse item : tournamentAlbums) {
                        // Only matching albums become Channels, but every album is indexed, so a
                        // category filter can still reach albums whose text misses the key.
                        if (channelContainsKeyword(item, searchKey)) {
                            tournaments.add(AltazoProxy.toChannel(item, true));
                        }
                        indexedAlbums.put(item.getAlbumId().toString(), item);
                    }
                    DataMapper.parseChannels(tournaments, allCChannel);
                    // Rows are read again after parseChannels. Tab 0 takes all stored tournament
                    // rows; other tabs take only the followed ones.
                    List<CChannel> tempCChannels = positionTabs == 0 ? CChannel.getAll("tournaments") : CChannel.getFollowing("tournaments");
                    if (categoryResponse != null) {
                        List<CChannel> categoryChannels = new ArrayList<>();
                        for (CChannel channel : tempCChannels) {
                            // Each row's categories field is parsed as a JSON array of strings. A
                            // row is kept when the array holds the selected category id as text;
                            // for example, id 42 matches ["7","42"].
                            List<String> categories = Altazo.getInstance().getGson().fromJson(channel.categories, new TypeToken<List<String>>() {
                            }.getType());
                            if (categories.contains(categoryResponse.getCategoryId().toString())) {
                                categoryChannels.add(channel);
                            }
                        }

                        cTournaments = new LinkedList<>(categoryChannels);
                    } else {
                        cTournaments = new LinkedList<>(tempCChannels);
                    }
                    // With a search key, the final list waits for the post search; without one, it
                    // is filtered and shown at once.
                    if (!TextUtils.isEmpty(searchKey)) {
                        // Posts are searched under every curated album, or, when a category is
                        // selected, only under albums whose id appears among the category-filtered
                        // rows.
                        List<AlbumFullResponse> filteredAlbumResponses = new LinkedList<>(tournamentAlbums);
                        if (categoryResponse != null) {
                            filteredAlbumResponses.clear();
                            for (CChannel cc : cTournaments) {
                                AlbumFullResponse afr = indexedAlbums.get(cc.id);
                                if (afr != null) {
                                    filteredAlbumResponses.add(afr);
                                }
                            }
                        }
                        performChannelPostSearch(searchKey, positionTabs, filteredAlbumResponses);
                    } else {
                        cTournaments = getPublishedTournament(cTournaments);
                        view.showContentUi(cTournaments);
                    }
                    break;
                default:
                    // Re-reads view() rather than using a captured reference.
                    View view1 = this.view();
                    if (view1 != null) {
                        view1.showErrorContentUi();
                    }
            }
        });
    }

    /**
     * Returns true for any non-null album when the key is empty. Otherwise it tries the title,
     * then the description, then the tags, stopping at the first that contains the key. A null
     * album is never a match.
     */
    private boolean channelContainsKeyword(AlbumFullResponse albumFullResponse, String searchKey) {
        boolean result = false;
        if (albumFullResponse != null) {
            if (!TextUtils.isEmpty(searchKey)) {
                if (albumFullResponse.getTitle() != null) result = albumFullResponse.getTitle().contains(searchKey);
                if (!result) {
                    if (albumFullResponse.getDescription() != null) result = albumFullResponse.getDescription().contains(searchKey);
                }
                if (!result) {
                    if (albumFullResponse.getTags() != null) result = albumFullResponse.getTags().contains(searchKey);
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs the post search only when the key is non-empty.
     */
    private void performChannelPostSearch(String searchKey, int positionTabs, List<AlbumFullResponse> albums) {
        if (!TextUtils.isEmpty(searchKey)) {
            performLoadChannelPosts(positionTabs, albums, searchKey);
        }
    }

    /**
     * Maps each post id to the Channel that lists it, searches tournament posts for the key, and
     * keeps only results whose id was listed by one of the given albums.
     */
    private void performLoadChannelPosts(int positionTabs, List<AlbumFullResponse> albumResponses, String searchKey) {
        View view = view();
        if (view == null) return;

        List<Ownership> postOwnershipList = positionTabs == 0 ? Collections.singletonList(Ownership.ALL) : Collections.singletonList(Ownership.SHARED);
        List<String> postTypes = Arrays.asList("tournaments_post");

        Map<Long, Channel> indexedChannels = new HashMap<>();
        List<Long> channelPostIds = new ArrayList<>();
        for (AlbumFullResponse albumResponse : albumResponses) {
            Channel channel = AltazoProxy.toChannel(albumResponse, true);
            List<String> channelPosts = channel.posts;
            if (channelPosts != null) {
                // Post ids arrive as strings, and a non-numeric one makes Long.parseLong throw
                // NumberFormatException out of this method. If two channels list the same id, the
                // map keeps the later channel.
                for (String potentialId : channelPosts) {
                    long postId = Long.parseLong(potentialId);
                    channelPostIds.add(postId);
                    indexedChannels.put(postId, channel);
                }
            }
        }
        // Requests up to 250 posts of type tournaments_post, using the same ownership rule as the
        // tournament search.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .addParam("audiencePreviewSize", 0)
                .addParam("includeCompletable", false)
                .addParam("includeFavorited", true)
                .addParam("includeLiked", true)
                .addParam("includePermissions", true)
                .addParam("limitPerAlbumType", 5)
                .albumApi()
                .performSearchAlbums(null, null, null, TextUtils.isEmpty(searchKey) ? null : searchKey, postOwnershipList, postTypes, null, null, AlbumApiMap.ALBUM_ID, false, 0, 250, null, null, null, null, null, 0, 0, 0, 0, SearchIndexMode.RDS, false, null, null, null, null, null, null, null, null, null, null, (apiCallStatus, tournamentPostAlbumFullSearchResponse, altazoException, strings) -> {
                    switch (apiCallStatus) {
                        case Valid:
                            tournamentPostAlbums.clear();
                            tournamentPostAlbums.addAll(tournamentPostAlbumFullSearchResponse.getItems());
                            tournamentPosts.clear();
                            Set<Long> albumPostIdSet = new HashSet<>();
                            for (Iterator<AlbumFullResponse> iterator = tournamentPostAlbums.iterator(); iterator.hasNext(); ) {
                                AlbumFullResponse item = iterator.next();
                                albumPostIdSet.add(item.getAlbumId());
                            }
                            // The intersection is only logged as a count; the membership test
                            // below does the actual filtering.
                            Set<Long> intersectionSet = Sets.intersection(albumPostIdSet, new HashSet<>(channelPostIds));
                            Log.d(TournamentActivityPresenter.class.getSimpleName(), "Intersection count: " + intersectionSet.size());
                            for (AlbumFullResponse fullResponse : tournamentPostAlbumFullSearchResponse.getItems()) {
                                Channel channel = indexedChannels.get(fullResponse.getAlbumId());
                                // Only listed ids pass this test, so indexedChannels holds a
                                // channel for every post kept here, and its id and followed flag
                                // are copied into the post.
                                if (channelPostIds.contains(fullResponse.getAlbumId())) {
                                    Post2 post = AltazoProxy.toChannelPost(fullResponse, channel.id, true);
                                    post.followingParent = channel.followed;
                                    tournamentPosts.add(post);
                                }
                             }

                            // Posts are appended as extra CChannel rows and then pass the same
                            // published-and-visible filter as the tournaments. A post row
                            // therefore shows only if its converted CChannel carries both flags.
                            addChannelPostsToCChannels(cTournaments, tournamentPosts);
                            cTournaments = getPublishedTournament(cTournaments);
                            view.showContentUi(cTournaments);
                            break;
                        default:
                            View view1 = this.view();
                            if (view1 != null) {
                                view1.showErrorContentUi();
                            }
                    }
                });
    }

    /**
     * Appends to the given list in place, so that list must accept additions; null or empty posts
     * leave it unchanged.
     */
    private void addChannelPostsToCChannels(List<CChannel> tempCChannels, List<Post2> tournamentPosts) {
        if (tournamentPosts == null || tournamentPosts.size() <= 0) {
            return;
        }
        for (Post2 post : tournamentPosts) {
            tempCChannels.add(AltazoProxy.toCChannel(post, NavigationDLHelper.ChannelType.TOURNAMENT));
        }
    }

    /**
     * Runs the branding-color use case and forwards each emitted color to the View if one is still
     * bound. Errors are only passed on to the base subscriber.
     */
    public void getGetBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>(){
            @Override
            public void onNext(String s) {
                super.onNext(s);
                View view = TournamentPresenter.this.view();
                if (view != null){
                    view.setBrandingColor(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    void listenSocketEvent(){
        // The View is captured when the socket connects, so later events go to that instance even
        // after it is unbound.
        View view = view();
        Dependencies.getSocketManager().connect(new SimpleListener() {
            @Override
            public void onNewUnseenChannel() {
                if (view != null){
                    view.onNewUnseenChannel();
                }
            }
        });
    }
}
