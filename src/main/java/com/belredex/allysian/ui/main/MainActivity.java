/*
 * Hosts one fragment at a time in main_content and replaces it with a fresh instance whenever a
 * bottom tab is chosen. A repeat tap on the current tab is passed to the shown fragment if it
 * implements IDoubleTapMainTabIcon. HomeFragment is added only on a fresh start, since after
 * recreation the fragment manager restores the shown fragment. A MainPresenter is bound for the
 * activity's life and sets the unread chat badge through showUnreadChatsCount.
 */
package com.belredex.allysian.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.channel.ChannelFragment;
import com.belredex.allysian.ui.chat_v3.ChatsFragment;
import com.belredex.allysian.ui.home.HomeFragment;
import com.belredex.allysian.ui.tournament.tournaments.TournamentTabsFragment;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher screen: a tab bar for home, channels, tournaments and chats, with the unread chat
 * count on the chats tab.
 */
public class MainActivity extends BaseActivity implements MainPresenter.View {
    public MainPresenter mainPresenter;
    private BottomNavigationView tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.main_tabs);
        // Returning true shows the item as selected, and the title is taken from the tab's label.
        tabs.setOnNavigationItemSelectedListener(item -> {
            setTitle(item.getTitle());
            showTab(item.getItemId());
            return true;
        });
        // With a reselected listener set, tapping the current tab calls only this listener, so the
        // shown fragment is not replaced.
        tabs.setOnNavigationItemReselectedListener(item -> {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_content);
            if (shown instanceof IDoubleTapMainTabIcon) {
                ((IDoubleTapMainTabIcon) shown).onDoubleTappedMainTabIcon();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new HomeFragment()).commit();
        }
        mainPresenter = new MainPresenter();
        mainPresenter.bindView(this);
    }

    @Override
    protected void onDestroy() {
        mainPresenter.unbindView(this);
        mainPresenter = null;
        super.onDestroy();
    }

    @Override
    public void showUnreadChatsCount(int count) {
        // The badge is created on first use; a count of 0 hides it, and a count of 4 shows 4.
        BadgeDrawable badge = tabs.getOrCreateBadge(R.id.tab_chats);
        badge.setNumber(count);
        badge.setVisible(count > 0);
    }

    /** Each tab shows its screen: home, the channels list, the tournaments tab, the chat list. */
    private void showTab(int tabId) {
        // Looked up before any replace so that the fallback branch can remove it.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (tabId == R.id.tab_home) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new HomeFragment()).commit();
        } else if (tabId == R.id.tab_channels) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new ChannelFragment()).commit();
        } else if (tabId == R.id.tab_tournaments) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, TournamentTabsFragment.newInstance(0, false)).commit();
        } else if (tabId == R.id.tab_chats) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new ChatsFragment()).commit();
        } else if (shown != null) {
            // For any other id the shown fragment is removed and the content area is left empty.
            getSupportFragmentManager().beginTransaction().remove(shown).commit();
        }
    }
}
