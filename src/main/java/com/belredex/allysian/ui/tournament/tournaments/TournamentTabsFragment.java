/*
 * Shows one tab of the tournament list as a swipe-to-refresh RecyclerView and acts as the
 * TournamentPresenter's View. onCreateView reads the tab position, builds the list and the
 * presenter, binds itself and requests the branding color; each onStart then triggers a reload
 * through onRefresh. Inside TournamentActivity, the refresh and the search key come from that
 * activity; otherwise the fragment loads directly with its own key. Presenter callbacks are posted
 * to the UI thread and combined with the last received categories into the adapter's data.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.main.IDoubleTapMainTabIcon;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecorationChannel;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

public class TournamentTabsFragment extends Fragment implements TournamentPresenter.View, TournamentGridAdapter.ShowImageEvent, IDoubleTapMainTabIcon {

    @BindView(R.id.rvChannels) RecyclerView rvChannels;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
    private TournamentNewAdapter adapter;
    private ImageLoader imageLoader;
    private Unbinder unbinder;

    private int positionTabs = 0;
    private TournamentPresenter tournamentPresenter;
    private List<CategoryResponse> categories;
    private int showWidth;

    private int showHeight;

    private String searchKey;

    /**
     * Stores the position under ARG_FOLLOW_ID and the flag under ARG_IS_CATEGORY; only the
     * position is read back, in onCreateView.
     */
    public static TournamentTabsFragment newInstance(int position, boolean isFollowing) {
        Bundle args = new Bundle();
        args.putInt("ARG_FOLLOW_ID", position);
        args.putBoolean("ARG_IS_CATEGORY", isFollowing);
        TournamentTabsFragment fragment = new TournamentTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDoubleTappedMainTabIcon() {
        if (rvChannels != null) rvChannels.smoothScrollToPosition(0);
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_channel_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        //Get data user go to tournament activity
        positionTabs = getArguments().getInt("ARG_FOLLOW_ID");
        setupRecyclerView();
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(repository, new JobExecutor(), new UIThread());
        tournamentPresenter = new TournamentPresenter(getBrandingColor);
        // The view must be bound before getGetBrandingColor, because the color is delivered
        // through view().
        tournamentPresenter.bindView(this);
        tournamentPresenter.getGetBrandingColor();
        return rootView;
    }

    private void setupRecyclerView() {
        int dividerSize = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int dividerBottomSize = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);

        // Image requests use a fixed 110dp height and half the screen width minus the right
        // divider. For example, a 1080 px screen with a 16 px divider gives 524 px.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getLifecycleActivity().getResources().getDisplayMetrics());
        int itemOffsetHorizontal = (UIUtils.getScreenWidth(getLifecycleActivity().getApplicationContext()) / 2) - dividerSize;
        showWidth = itemOffsetHorizontal;

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        rvChannels.addItemDecoration(new SpaceItemDecorationChannel(0, dividerSize, 0, dividerBottomSize));
        rvChannels.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new TournamentNewAdapter(LayoutInflater.from(getContext()));
        // A category with id -1 opens the post search for public ownership. Any other category
        // opens that category's screen with the current tab and search key.
        adapter.setListener(category -> {
            if (category.getCategoryId().equals(-1L)){
                List<Ownership> ownershipList = new ArrayList<>();
                ownershipList.add(Ownership.ALL_PUBLIC);
                // The ownership list is passed on as an array of enum ordinals.
                int[] ownershipIds = new int[ownershipList.size()];
                for (int i =0; i < ownershipList.size(); i++){
                    ownershipIds[i] = ownershipList.get(i).ordinal();
                }
                Navigator.openSearchCategoryActivity(getContext(), "tournaments_post", ownershipIds, getSearchKey());
            }else {
                TournamentCategoryActivity.start(getLifecycleActivity(), category, positionTabs, getSearchKey());
            }

        });

        rvChannels.setAdapter(adapter);

        //Swipe refresh
        rvChannels.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(this.refreshLayout));
        // This fragment is the refresh listener, so a pull runs onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    /**
     * Only stores the key. It takes effect at the next onRefresh when the host is not
     * TournamentActivity.
     */
    public void filterTabFragment(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void onStart() {
        // Reloads on every start, including each return to this screen.
        super.onStart();
        //fetch data...
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner so it is not left running while the fragment is paused.
        if (refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onLoadedCategories(List<CategoryResponse> categoryResponses) {
        // Kept so it can be paired with the channel list in showContentUi; it stays null until the
        // entry album has loaded.
        this.categories = categoryResponses;
    }

    @Override
    public void showContentUi(List<CChannel> cChannels) {
        Activity activity = getLifecycleActivity();
        if (activity != null) {
            // Work is posted to the UI thread, and the null checks cover views destroyed before
            // the post runs.
            activity.runOnUiThread(() -> {
                if (refreshLayout != null && adapter != null) {
                    refreshLayout.setRefreshing(false);
                    adapter.setDataSource(TournamentNewAdapter.getAdapterData(categories, cChannels));
                }
            });
        }
    }

    @Override
    public void setBrandingColor(String color){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        refreshLayout.setColorSchemeColors(Color.parseColor(color));
    }

    @Override
    public void showLoadingContentUi() {
        if (getLifecycleActivity() != null){
            getLifecycleActivity().runOnUiThread(()->{
                if (refreshLayout != null){
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void showErrorContentUi() {
        if (getLifecycleActivity() != null){
            getLifecycleActivity().runOnUiThread(()->{
                if (refreshLayout != null){
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views, clears the image cache, then drops the presenter's link to this
        // fragment so late callbacks find no View.
        unbinder.unbind();

        if (imageLoader != null) {
            imageLoader.clearCache();
            imageLoader = null;
        }
        if (tournamentPresenter != null) {
            tournamentPresenter.unbindView(this);
            tournamentPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so it is null while detached; the presenter's network check
        // and toast use this context.
        return getLifecycleActivity();
    }

    @Override
    public void onRefresh() {
        // Inside TournamentActivity, the activity handles the refresh. Elsewhere, the presenter
        // loads this tab with the local key and no category.
        if (getLifecycleActivity() instanceof TournamentActivity){
            TournamentActivity tournamentActivity = (TournamentActivity) getLifecycleActivity();
            tournamentActivity.onRefresh();
        }else{
            tournamentPresenter.getTournaments(positionTabs, true, searchKey, null);
        }
    }

    private String getSearchKey() {
       // The host activity's key takes precedence when present, matching the key onRefresh uses in
       // that case.
       if(getLifecycleActivity() instanceof TournamentActivity){
           TournamentActivity activity = (TournamentActivity) getLifecycleActivity();
           return activity.getSearchKey();
       }
        return searchKey;
    }

    @Override
    public void showImage(String path, ImageView imageView, float radius) {
        // Requests are sized to the dimensions computed in setupRecyclerView.
        imageLoader.DisplayImage(path, imageView, radius, showWidth, showHeight);
    }

    @Override
    public void onNewUnseenChannel() {

    }

    /**
     * Returns null once the fragment is detached, which is why the UI callbacks check it.
     */
    private Activity getLifecycleActivity() { return getActivity(); }
}
