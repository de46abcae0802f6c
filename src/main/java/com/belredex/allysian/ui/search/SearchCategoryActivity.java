/*
 * Rebuilds the search parameters from its intent and shows them as text: the album type, the
 * ownership list and the search key. intent() carries ownerships as enum ordinals, and onCreate
 * maps each one back through Ownership.values(), so sender and receiver must agree on the enum's
 * order.
 */
package com.belredex.allysian.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.altazo.sdk.enums.Ownership;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the albums of one type under the given ownerships; shows what it was opened to search.
 */
public class SearchCategoryActivity extends BaseActivity {

    public static final String EXTRA_ALBUM_TYPE = "album_type";
    public static final String EXTRA_OWNERSHIPS = "ownerships";
    public static final String EXTRA_SEARCH_KEY = "search_key";

    public static Intent intent(Context context, String albumType, int[] ownershipOrdinals, String searchKey) {
        return new Intent(context, SearchCategoryActivity.class).putExtra(EXTRA_ALBUM_TYPE, albumType)
                .putExtra(EXTRA_OWNERSHIPS, ownershipOrdinals).putExtra(EXTRA_SEARCH_KEY, searchKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        List<Ownership> ownerships = new ArrayList<>();
        int[] ordinals = getIntent().getIntArrayExtra(EXTRA_OWNERSHIPS);
        // A missing ownerships extra leaves the list empty, which shows as [].
        if (ordinals != null) {
            for (int ordinal : ordinals) {
                // Ordinals {0, 2}, for example, give the first and third Ownership constants; an
                // ordinal outside the array throws.
                ownerships.add(Ownership.values()[ordinal]);
            }
        }
        // A null search key is shown as an empty string.
        String searchKey = getIntent().getStringExtra(EXTRA_SEARCH_KEY);
        ((TextView) findViewById(R.id.txtPlainScreen)).setText(getString(R.string.screen_search_category,
                getIntent().getStringExtra(EXTRA_ALBUM_TYPE), ownerships.toString(), searchKey != null ? searchKey : ""));
    }
}
