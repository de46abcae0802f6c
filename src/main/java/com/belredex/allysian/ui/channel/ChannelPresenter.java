/*
 * Loads the channel list for its view through a chain of asynchronous calls. The curated-channel
 * entry is fetched on an IO thread, its album is loaded and its categories go to the view, and the
 * album ids in its metadata are searched. The results are merged into the stored channels and
 * narrowed by ownership type and category. Without a query the published channels are shown at
 * once; with one, a second search finds matching channel posts and appends them as extra entries
 * before showing. Each stage writes its results into the presenter's list fields, which the next
 * stage reads, and every new load overwrites them.
 */
package com.belredex.allysian.ui.channel;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Sets;
import com.google.gson.Gson;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChannelPresenter extends Presenter<ChannelPresenter.View> {

  /**
   * Channel models built from the last album search, keeping only albums that match the query.
   */
  private List<Channel> channels = new ArrayList<>();
  /**
   * Channels last prepared for display. The post search appends post entries to it before it is
   * narrowed to published items.
   */
  private List<CChannel> cChannels = new ArrayList<>();
  private GetBrandingColor getBrandingColor;

  private ArrayList<AlbumFullResponse> channelAlbums = new ArrayList<>();
  private ArrayList<AlbumFullResponse> channelPostAlbums = new ArrayList<>();
  private ArrayList<Post2> channelPosts = new ArrayList<>();
  /**
   * Album of the most recent curated-channel entry.
   */
  private AlbumFullResponse curatedChannelsEntryAlbum;

  ChannelPresenter(GetBrandingColor getBrandingColor) {
    this.getBrandingColor = getBrandingColor;
  }

  /**
   * Keeps only channels that are both published and marked visible. Null or empty input gives an
   * empty list.
   */
  private List<CChannel> getPublishedChannels(List<CChannel> cChannels) {
    List<CChannel> cChannels_ = new ArrayList<>();

    if ((cChannels != null) && (cChannels.size() > 0)) {

      for (CChannel cChannel : cChannels) {
        if (cChannel.is_published && cChannel.visibility_show) {
          cChannels_.add(cChannel);
        }
      }
    }

    return cChannels_;
  }


  /**
   * type 0 requests all channels with ALL ownership, and any other value requests followed
   * channels with SHARED ownership. query narrows channels and starts the post search, and
   * category narrows channels by category id.
   */
  void getChannels(int type, boolean isRefresh, String query, CategoryResponse category) {
    View view = view();

    // Offline with a view: a toast and the error state, with no request made. With no view
    // attached, nothing is loaded at all.
    if ((view != null) && !CommonUtils.isNetworkOnline(view.getContext())) {
      Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT)
              .show();
      view.showErrorContentUi();
      return;
    }

    if (view != null) {
      view.showLoadingContentUi();

      WhiteLabelDataRepository entity = new WhiteLabelDataRepository(view.getContext());
      entity.getCuratedChannels()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      postResponse -> {
                        // Loads the full album for the curated entry id. Its categories and
                        // metadata drive the rest of the chain.
                        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).albumApi()
                                .performGetAlbum(postResponse.id, (altazoApiStatus, response, exception, operationSet) -> {

                                  switch (altazoApiStatus) {
                                    case Valid: {
                                      curatedChannelsEntryAlbum = response;
                                      if (view != null) {
                                        // Categories reach the view before the channel search
                                        // starts, so the category choices can appear while loading
                                        // continues.
                                        view.onLoadedCategories(response.getCategories());
                                      }

                                      // The metadata carries the album ids to search. Without it
                                      // the chain stops in the error state.
                                      CuratedChannelAlbumMetaData metaData = AltazoProxy.toCuratedChannelMetaData(response.getMetaData(), response.getAlbumId());

                                      if (metaData != null) {
                                        performLoadCuratedChannels(type, metaData, query, category);
                                      } else {
                                        if (view != null) {
                                          view.showErrorContentUi();
                                        }
                                      }
                                    }
                                    break;

                                    default: {
                                      if (view != null) {
                                        view.showErrorContentUi();
                                      }
                                    }
                                    break;
                                  }

                                });

                      },
                      throwable -> {
                        throwable.printStackTrace();
                        // Looks the view up again, because it may have detached while the request
                        // ran.
                        View v = view();
                        if (v != null) v.showErrorContentUi();
                      }
              );
    }
  }


  private void performLoadCuratedChannels(int type, CuratedChannelAlbumMetaData metaData, String query, CategoryResponse category) {
    View view = view();
    if (view == null)
      return;
    List<Ownership> ownerships;

    // type 0 searches ALL ownership; any other value searches SHARED.
    ownerships = type == 0 ? Collections.singletonList(Ownership.ALL) : Collections.singletonList(Ownership.SHARED);

    // Snapshot of stored channels taken before the search, passed to DataMapper.parseChannels
    // together with the new models.
    List<CChannel> all = CChannel.getAll("channel");
    List<String> albumIds = metaData.getAlbums();

    // Searches only the curated album ids, with the limit set to their count so every listed album
    // can come back in one response.
    AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).albumApi().performSearchAlbums(
            null,
            null, // searchMode,
            albumIds, //albumIds
            null, // term
            ownerships, // Ownership.Enum ?[]
            null, // categoryTags  List<String>
            null, // permissionValues
            null, // sentByeOneOfAlbumIds
            AlbumApiMap.ALBUM_ID, // AlbumApiMap?
            false, // favoritedOnly
            0, // filter type
            albumIds.size(), // limit count
            null, // noAlbumTypes
            null, // searchType
            null, // es filter keyword
            null, // criteria
            null, // audiencePreviewSize
            null, // audienceMemberStatus
            null, // permissionStatus
            null, // mediaTypeFilter
            null, //notifications filter
            SearchIndexMode.RDS, // search on
            false, // includePermissions
            null, // nearbyLatitude
            null, // nearbyLongitude
            null, // nearbyWithinKilometers
            null, // nearbySortLatLng
            null, // request timeout value
            null, // Map<String,Object>
            null, // netPricePerUnit
            null, // statusType
            null, // lastAddedAlbumsTime
            null, // lastModifiedAlbumTime,
            (altazoApiStatus, searchResponse, exception, operationSet) -> {

              switch (altazoApiStatus) {
                case Valid: {
                  // Each result replaces, rather than adds to, the albums and channels from
                  // earlier loads.
                  channelAlbums.clear();
                  channelAlbums.addAll(searchResponse.getItems());
                  channels.clear();
                  HashMap<String, AlbumFullResponse> channelAlbumsMap = new HashMap<>();
                  for (AlbumFullResponse it : channelAlbums) {
                    // The query narrows only the channel models. The id map holds every returned
                    // album, so category filtering can still find albums that the query dropped.
                    if (channelContainsKeyword(it, query)) {
                      channels.add(AltazoProxy.toChannel(it, false));
                    }
                    channelAlbumsMap.put(it.getAlbumId().toString(), it);
                  }
                  DataMapper.parseChannels(channels, all);

                  List<CChannel> channels_ = new ArrayList<>();
                  // Read after parseChannels, so it reflects the merged data. type 0 takes all
                  // stored channels, and other types take followed ones.
                  List<CChannel> channelsTemp = type == 0 ? CChannel.getAll("channel") : CChannel.getFollowing("channel");

                  // if have category filter
                  if (category != null) {
                    // Runs only when a category is set. categories must be a JSON array of id
                    // strings, and a match compares against the category id as a string. Without a
                    // category, cChannels takes every loaded channel.
                    for (CChannel channel : channelsTemp) {
                      Gson gson = Altazo.getInstance().getGson();
                      List<String> categoryIds = gson.fromJson(channel.categories, new TypeToken<List<String>>() {
                      }.getType());

                      if (categoryIds.contains(category.getCategoryId().toString())) {
                        channels_.add(channel);
                      }
                    }

                    // A LinkedList copy, so post entries can be appended later without touching
                    // the source list.
                    cChannels = new LinkedList<>(channels_);
                  } else {
                    cChannels = new LinkedList<>(channelsTemp);
                  }
                  // search in channel posts
                  if (!TextUtils.isEmpty(query)) {
                    // Without a category, starts from every searched album. With a category, only
                    // the albums of the filtered channels are used.
                    List<AlbumFullResponse> channelAlbums_ = new LinkedList<>(channelAlbums);

                    if (category != null) {
                      channelAlbums_.clear();
                      for (CChannel channel : cChannels) {
                        // Album ids were stored as strings, matching channel.id, so the lookup
                        // pairs each filtered channel with its album.
                        AlbumFullResponse response = channelAlbumsMap.get(channel.id);
                        if (response != null) {
                          channelAlbums_.add(response);
                        }
                      }
                    }

                    performChannelPostSearch(query, type, channelAlbums_);
                  } else {
                    // The published subset is both shown and stored, so a later post search works
                    // from the same list.
                    view.showContentUi(cChannels = getPublishedChannels(cChannels));
                  }
                }
                break;

                default: {
                  View v = view();
                  if (v != null) v.showErrorContentUi();
                }
                break;
              }
            }
    );
  }


  /**
   * Case-sensitive substring match on title, description or tags: "news" matches "Daily news" but
   * not "News". An empty keyword matches any album, and a null album matches none.
   */
  private boolean channelContainsKeyword(AlbumFullResponse channel, String keyword) {

    if (channel != null) {

      if (!TextUtils.isEmpty(keyword)) {
        return (channel.getTitle() != null && channel.getTitle().contains(keyword)) ||
                (channel.getDescription() != null && channel.getDescription().contains(keyword)) ||
                (channel.getTags() != null && channel.getTags().contains(keyword));
      } else {
        return true;
      }
    }

    return false;
  }

  /**
   * Only a non-empty term triggers the backend post search.
   */
  private void performChannelPostSearch(String term, int type, List<AlbumFullResponse> channels) {
    if (!TextUtils.isEmpty(term)) {
      // issue search to backend
      performLoadChannelPosts(type, channels, term);
    }
  }

  /**
   * Collects the post ids listed by each channel and maps each id to its owning channel, then
   * searches channel-post albums for the term. Long.parseLong throws on a post id that is not
   * numeric.
   */
  private void performLoadChannelPosts(int type, List<AlbumFullResponse> channels, String term) {
    View view = view();
    if (view == null)
      return;
    List<Ownership> ownerships;

    ownerships = type == 0 ? Collections.singletonList(Ownership.ALL) : Collections.singletonList(Ownership.SHARED);

    Map<Long, Channel> channelEntityMap = new HashMap<>();
    List<Long> postIds = new ArrayList<>();

    for (AlbumFullResponse it : channels) {
      Channel channel = AltazoProxy.toChannel(it, false);

      if (channel.posts != null) {
        for (String postId : channel.posts) {
          postIds.add(Long.parseLong(postId));
          channelEntityMap.put(Long.parseLong(postId), channel);
        }
      }
    }


    // Searches albums tagged "channel_post" for the term, with up to 250 results and the same
    // ownership rule as the channel search.
    AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId())
            .addParam("audiencePreviewSize", 0)
            .addParam("includeCompletable", false)
            .addParam("includeFavorited", true)
            .addParam("includeLiked", true)
            .addParam("includePermissions", true)
            .addParam("limitPerAlbumType", 5)
            .albumApi().performSearchAlbums(
            null,
            null, // searchMode,
            null, // albumIds
            TextUtils.isEmpty(term) ? null : term, // term
            ownerships, // Ownership.Enum ?[]
            Arrays.asList("channel_post"), // categoryTags  List<String>
            null, // permissionValues
            null, // sentByeOneOfAlbumIds
            AlbumApiMap.ALBUM_ID, // AlbumApiMap?
            false, // favoritedOnly
            0, // filter type
            250, // limit count
            null, // noAlbumTypes
            null, // searchType
            null, // es filter keyword
            null, // criteria
            null, // audiencePreviewSize
            0, // audienceMemberStatus
            0, // permissionStatus
            0, // mediaTypeFilter
            0, //notifications filter
            SearchIndexMode.RDS, // search on
            false, // includePermissions
            null, // nearbyLatitude
            null, // nearbyLongitude
            null, // nearbyWithinKilometers
            null, // nearbySortLatLng
            null, // request timeout value
            null, // Map<String,Object>
            null, // netPricePerUnit
            null, // statusType
            null, // lastAddedAlbumsTime
            null, // lastModifiedAlbumTime,
            (altazoApiStatus, searchResponse, exception, operationSet) -> {

              switch (altazoApiStatus) {
                case Valid: {
                  channelPostAlbums.clear();
                  channelPostAlbums.addAll(searchResponse.getItems());
                  channelPosts.clear();
                  // The overlap between found posts and listed post ids is computed only to log
                  // its size.
                  Set<Long> postIdsFromChannelPosts = new HashSet<>();

                  for (AlbumFullResponse albumFullResponse : channelPostAlbums) {
                    postIdsFromChannelPosts.add(albumFullResponse.getAlbumId());
                  }
                  Set<Long> intersection = Sets.intersection(postIdsFromChannelPosts, new HashSet<>(postIds));
                  Log.d(ChannelActivityPresenter.class.getSimpleName(), "Intersection count: " + intersection.size());

                  for (AlbumFullResponse it : searchResponse.getItems()) {
                    Channel channel = channelEntityMap.get(it.getAlbumId());

                    // Keeps only found posts that some searched channel lists. The owning channel
                    // supplies the parent id and the followed flag.
                    if (postIds.contains(it.getAlbumId())) {
                      Post2 post = AltazoProxy.toChannelPost(it, channel.id, false);
                      post.followingParent = channel.followed;
                      channelPosts.add(post);
                    }
                  }

                  // Each post becomes an extra CChannel entry after the channels, and these
                  // entries also pass through the published-and-visible check.
                  addChannelPostsToCChannels(cChannels, channelPosts);
                  view.showContentUi(cChannels = getPublishedChannels(cChannels));
                }
                break;

                default: {
                  View v = view();
                  if (v != null) v.showErrorContentUi();
                }
                break;
              }
            }
    );
  }


  private void addChannelPostsToCChannels(List<CChannel> cChannels, List<Post2> postCs) {
    if ((postCs != null) && (postCs.size() > 0)) {
      for (Post2 post2 : postCs) {
        cChannels.add(AltazoProxy.toCChannel(post2, NavigationDLHelper.ChannelType.CHANNEL));
      }
    }
  }


  /**
   * Runs the branding-color use case and hands the color to the view if one is attached. Errors go
   * only to the default subscriber handling.
   */
  public void getGetBrandingColor() {
    getBrandingColor.execute(new DefaultSubscriber<String>() {
      @Override
      public void onNext(String color) {
        super.onNext(color);
        View view = view();
        if (view != null) {
          view.setBrandingColor(color);
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }
    });
  }

  /**
   * The view is read once, when the call is made. Unseen-channel events keep going to that same
   * view even if it later detaches.
   */
  void listenSocketEvent() {

    View view = view();
    Dependencies.getSocketManager().connect(new SimpleListener() {

      @Override
      public void onNewUnseenChannel() {
        if (view != null) view.onNewUnseenChannel();
      }
    });
  }

  /**
   * Screen contract: loading, error and content states, the branding color, categories,
   * unseen-channel notices, and pull-to-refresh callbacks.
   */
  interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener {

    void showErrorContentUi();

    void showLoadingContentUi();

    void showContentUi(List<CChannel> channels);

    void setBrandingColor(String color);

    void onLoadedCategories(List<CategoryResponse> categories);

    void onNewUnseenChannel();
  }
}
