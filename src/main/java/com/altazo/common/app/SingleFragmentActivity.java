/*
 * Hosts one fragment, named by class in the launching intent's extras, which createExtras builds.
 * onCreate reads the extras and sets the title and the up button. On a fresh start only, it makes
 * the fragment through the fragment factory and adds it under a fixed tag. Later lookups by that
 * tag let the search box and the refresh item reach the fragment. Typed text goes to the fragment
 * if it implements ISFAFragment, and the refresh item calls onRefresh if it is a
 * SupportAppFragment.
 */
package com.altazo.common.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ul.R;

/**
 * Hosts one fragment named by class in its extras (see createExtras), with an optional search
 * box forwarded to the fragment's onKeywordSearch, an optional refresh menu item calling its
 * onRefresh, an optional up button and a title.
 */
public class SingleFragmentActivity extends AppCompatActivity {

    public static final String EXTRA_SEARCH_ENABLED = "sfa_search_enabled";
    public static final String EXTRA_REFRESH_ENABLED = "sfa_refresh_enabled";
    public static final String EXTRA_HOME_AS_UP_ENABLED = "sfa_home_as_up_enabled";
    public static final String EXTRA_TITLE = "sfa_title";
    public static final String EXTRA_FRAGMENT_CLASS_NAME = "sfa_fragment_class_name";
    public static final String EXTRA_FRAGMENT_ARGS = "sfa_fragment_args";

    /**
     * The hosted fragment is added and looked up under this tag, and a restored fragment keeps it,
     * so getFragment still finds the fragment after a restore.
     */
    private static final String FRAGMENT_TAG = "sfa_fragment";
    /**
     * The item id that onOptionsItemSelected matches to recognise the refresh item.
     */
    private static final int MENU_REFRESH = 1;

    /**
     * Copied from the extras in onCreate, before the options menu is built, so that both
     * onCreateOptionsMenu and onOptionsItemSelected can check it.
     */
    private boolean refreshEnabled;

    /**
     * A fragment shown by this activity; it gets the text of the search box as it is typed.
     */
    public interface ISFAFragment {
        void onKeywordSearch(String query);
    }

    /**
     * Builds the bundle for the intent that starts this activity. fragmentClassName must be a
     * fully qualified Fragment class that the fragment factory can construct; otherwise
     * instantiate throws in onCreate.
     */
    public static Bundle createExtras(boolean searchEnabled, boolean refreshEnabled, boolean homeAsUpEnabled, String title, String fragmentClassName, Bundle fragmentArgs) {
        Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_SEARCH_ENABLED, searchEnabled);
        extras.putBoolean(EXTRA_REFRESH_ENABLED, refreshEnabled);
        extras.putBoolean(EXTRA_HOME_AS_UP_ENABLED, homeAsUpEnabled);
        extras.putString(EXTRA_TITLE, title);
        extras.putString(EXTRA_FRAGMENT_CLASS_NAME, fragmentClassName);
        extras.putBundle(EXTRA_FRAGMENT_ARGS, fragmentArgs);
        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);

        // An intent without extras is read as an empty bundle, so every flag falls back to false
        // and the title is left unchanged.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        this.refreshEnabled = extras.getBoolean(EXTRA_REFRESH_ENABLED, false);

        String title = extras.getString(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(extras.getBoolean(EXTRA_HOME_AS_UP_ENABLED, false));
        }

        // The fragment is added only on a fresh start, because after a restore the fragment
        // manager brings it back itself and adding another would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), extras.getString(EXTRA_FRAGMENT_CLASS_NAME));
            // A null args bundle leaves the fragment without arguments.
            fragment.setArguments(extras.getBundle(EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sfaFragmentContainer, fragment, FRAGMENT_TAG)
                    .commit();
        }

        // The box is made visible only when search is enabled; otherwise its visibility stays as
        // the layout sets it.
        EditText search = findViewById(R.id.sfaSearch);
        if (extras.getBoolean(EXTRA_SEARCH_ENABLED, false)) {
            search.setVisibility(View.VISIBLE);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The fragment is looked up on each change rather than captured, so the text
                    // reaches the fragment that is present now, including after a restore.
                    Fragment fragment = getFragment();
                    if (fragment instanceof ISFAFragment) {
                        ((ISFAFragment) fragment).onKeywordSearch(s.toString());
                    }
                }
            });
        }
    }

    private Fragment getFragment() {
        return getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The refresh item is added only when the extras asked for it.
        if (this.refreshEnabled) {
            menu.add(Menu.NONE, MENU_REFRESH, Menu.NONE, R.string.sfa_refresh)
                    .setIcon(android.R.drawable.ic_popup_sync)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes this screen rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // If the fragment is not a SupportAppFragment, the tap falls through to the superclass.
        if (this.refreshEnabled && item.getItemId() == MENU_REFRESH && getFragment() instanceof SupportAppFragment) {
            ((SupportAppFragment) getFragment()).onRefresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
