/*
 * Shows a category heading and then the titles of the tournaments one presenter loads for that
 * category, using the tab position and search key it was started with. start packs these three
 * values into the intent, and onCreate and onRefresh read them back. onCreate binds the presenter,
 * asks for the branding colour and loads once. Of the View callbacks, only the content and colour
 * ones change the screen.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.altazo.sdk.responses.CategoryResponse;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;

import java.util.List;

/**
 * The tournaments of one category (of the tab it was opened from), by title.
 */
public class TournamentCategoryActivity extends BaseActivity implements TournamentPresenter.View {

    /**
     * These keys are shared by start and the reads in onCreate and onRefresh; the category travels
     * as a Parcelable.
     */
    static final String EXTRA_CATEGORY = "category";
    static final String EXTRA_POSITION_TABS = "position_tabs";
    static final String EXTRA_SEARCH_KEY = "search_key";

    private TournamentPresenter presenter;
    private TextView text;
    private CategoryResponse category;

    public static void start(Activity activity, CategoryResponse category, int positionTabs, String searchKey) {
        // The cast picks the Parcelable overload of putExtra, so CategoryResponse must be
        // Parcelable or the call throws ClassCastException.
        activity.startActivity(new Intent(activity, TournamentCategoryActivity.class).putExtra(EXTRA_CATEGORY, (android.os.Parcelable) category)
                .putExtra(EXTRA_POSITION_TABS, positionTabs).putExtra(EXTRA_SEARCH_KEY, searchKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        text = findViewById(R.id.txtPlainScreen);
        // This extra must be present: the next line dereferences it, and onRefresh and
        // showContentUi reuse it.
        category = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        text.setText(getString(R.string.screen_tournament_category, category.getCategoryId()));
        presenter = new TournamentPresenter(new GetBrandingColor(new WhiteLabelDataRepository(this), new JobExecutor(), new UIThread()));
        presenter.bindView(this);
        presenter.getGetBrandingColor();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        presenter.unbindView(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Defaults to 0, the all tab, when absent. Any non-zero position sets the following flag,
        // as tab 1 does in TournamentActivity.
        int positionTabs = getIntent().getIntExtra(EXTRA_POSITION_TABS, 0);
        presenter.getTournaments(positionTabs, positionTabs != 0, getIntent().getStringExtra(EXTRA_SEARCH_KEY), category);
    }

    @Override
    public void showContentUi(List<CChannel> channelList) {
        // Rebuilt from the heading on each call, so a second load replaces the list instead of
        // appending to it; an empty list leaves only the heading.
        StringBuilder shown = new StringBuilder(getString(R.string.screen_tournament_category, category.getCategoryId()));
        for (CChannel tournament : channelList) {
            shown.append('\n').append(tournament.title);
        }
        text.setText(shown);
    }

    @Override
    public void showErrorContentUi() {
    }

    @Override
    public void showLoadingContentUi() {
    }

    @Override
    public void onLoadedCategories(List<CategoryResponse> categories) {
    }

    @Override
    public void setBrandingColor(String color) {
        // Color.parseColor throws IllegalArgumentException on text it cannot read, so the colour
        // must be in a form such as "#RRGGBB".
        text.setTextColor(Color.parseColor(color));
    }

    @Override
    public void onNewUnseenChannel() {
    }
}
