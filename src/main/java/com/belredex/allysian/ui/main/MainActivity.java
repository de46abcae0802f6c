package com.belredex.allysian.ui.main;

import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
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
        tabs.setOnNavigationItemSelectedListener(item -> {
            setTitle(item.getTitle());
            return true;
        });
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
        BadgeDrawable badge = tabs.getOrCreateBadge(R.id.tab_chats);
        badge.setNumber(count);
        badge.setVisible(count > 0);
    }
}
