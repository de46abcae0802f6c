/*
 * Shows two tabs of tournaments in a ViewPager, keeps each tab's fragment as the pager creates it,
 * and keeps one presenter per tab at the same index. A search action hands the search box text to
 * every created tab and then reloads them. onRefresh replaces a tab's presenter by unbinding the
 * old one before binding a new one. onDestroy unbinds whatever presenters are still held.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * The tournaments screen: an "all" tab and a "following" tab, each a TournamentTabsFragment, and a
 * search box; the screen loads both tabs' tournaments with the search key.
 */
public class TournamentActivity extends BaseActivity {

    /**
     * Its length fixes the page count and the sizes of both arrays below, so adding a title adds a
     * tab.
     */
    private static final int[] TAB_TITLES = {R.string.tab_tournaments_all, R.string.tab_tournaments_following};

    /**
     * Filled in instantiateItem rather than getItem, so a fragment the FragmentManager already
     * holds is caught too; an entry stays null until its page is created.
     */
    private final TournamentTabsFragment[] pages = new TournamentTabsFragment[TAB_TITLES.length];
    /**
     * presenters[i] always serves pages[i]; an entry is null until that tab's first refresh.
     */
    private final TournamentPresenter[] presenters = new TournamentPresenter[TAB_TITLES.length];
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);
        etSearch = findViewById(R.id.etSearchTournament);
        ViewPager pager = findViewById(R.id.vpTournament);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 1 is the following tab, so the second argument is true only there.
                return TournamentTabsFragment.newInstance(position, position == 1);
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                // super hands back the fragment the manager already holds for this position when
                // there is one, so this is the instance on screen.
                pages[position] = (TournamentTabsFragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabsTournament)).setupWithViewPager(pager);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Tabs whose page has not been created yet are null and are skipped.
                for (TournamentTabsFragment page : pages) {
                    if (page != null) {
                        page.filterTabFragment(getSearchKey());
                    }
                }
                // Reloads after filtering, so the presenters also get the new key.
                onRefresh();
                // Returning true consumes the search action; any other action returns false and
                // gets the default handling.
                return true;
            }
            return false;
        });
    }

    /**
     * Loads every shown tab's tournaments (tab 0 all, tab 1 following) with the search key; each load
     * has a fresh presenter, so nothing from an earlier load stays in the list.
     */
    public void onRefresh() {
        for (int i = 0; i < pages.length; i++) {
            // A tab with no fragment, or with a fragment that has no view, is left as it is, its
            // presenter included.
            if (pages[i] == null || pages[i].getView() == null) {
                continue;
            }
            if (presenters[i] != null) {
                // The old presenter is unbound from this fragment before it is replaced.
                presenters[i].unbindView(pages[i]);
            }
            presenters[i] = new TournamentPresenter(new GetBrandingColor(new WhiteLabelDataRepository(this), new JobExecutor(), new UIThread()));
            presenters[i].bindView(pages[i]);
            // The tab index doubles as the following flag (i == 1 gives true), and the category is
            // null, whereas TournamentCategoryActivity passes its own.
            presenters[i].getTournaments(i, i == 1, getSearchKey(), null);
        }
    }

    public String getSearchKey() {
        // Read on each call, so every refresh uses the box's current text, which is empty when
        // nothing is typed.
        return etSearch.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // pages[i] is non-null here because onRefresh only makes a presenter for a page that
        // exists.
        for (int i = 0; i < presenters.length; i++) {
            if (presenters[i] != null) {
                presenters[i].unbindView(pages[i]);
            }
        }
        super.onDestroy();
    }
}
