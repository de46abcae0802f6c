/*
 * Loads channels into a pull-to-refresh list, with a category spinner, a search box and an
 * edit-mode button. Every load goes through onRefresh, which asks ChannelPresenter for channels
 * with the current query and category. The presenter answers through the View callbacks: they
 * toggle the refresh spinner, fill the category spinner or hand the channels to
 * ChannelGridAdapter. Typing only filters rows already loaded, while the keyboard's search action
 * stores the query and loads again; onStart reloads every time the fragment starts.
 */
package com.belredex.allysian.ui.channel;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altazo.sdk.responses.CategoryResponse;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.utils.decorations.SpaceItemDecorationChannel;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels tab: the curated channels of the chosen category, narrowed by the search text
 * (titles at once; a search also looks through the channels' posts), with an edit mode.
 */
public class ChannelFragment extends Fragment implements ChannelPresenter.View {

    /**
     * Passed as the first argument of every getChannels call; no other type is requested here.
     */
    private static final int TYPE_ALL = 0;

    private ChannelPresenter presenter;
    private ChannelGridAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private Spinner spCategories;
    private EditText etSearch;
    private List<CategoryResponse> categories = new ArrayList<>();
    private CategoryResponse category;
    /**
     * Null until the first keyboard search; typing alone never changes it, so loads keep the last
     * submitted text.
     */
    private String query;
    private boolean editMode;
    // The first load only brings the categories; the list is loaded again for the first one.
    private boolean reloadForCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_channel, container, false);
        RecyclerView rvChannels = root.findViewById(R.id.rvChannels);
        refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        spCategories = root.findViewById(R.id.spCategories);
        etSearch = root.findViewById(R.id.etSearchChannel);
        Button btnEditMode = root.findViewById(R.id.btnEditMode);

        adapter = new ChannelGridAdapter(inflater);
        rvChannels.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChannels.addItemDecoration(new SpaceItemDecorationChannel(0, getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right),
                0, getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom)));
        rvChannels.setAdapter(adapter);
        rvChannels.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Narrows the rows already loaded on each keystroke without a new request;
                // showContentUi applies the same filter again after each load.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; other editor actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        // Flips the flag first and passes the new value, so each tap alternates the adapter
        // between edit and normal mode.
        btnEditMode.setOnClickListener(v -> adapter.setEditMode(editMode = !editMode));
        spCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check ignores positions the categories list doesn't cover. The
                // equality check ignores reselecting the current category: onLoadedCategories
                // calls setSelection with the category it has just stored, so that selection
                // doesn't start a second load.
                if (position < categories.size() && !categories.get(position).equals(category)) {
                    category = categories.get(position);
                    onRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The view is bound before the presenter is asked for anything.
        presenter = new ChannelPresenter(new GetBrandingColor(new WhiteLabelDataRepository(getContext()), new JobExecutor(), new UIThread()));
        presenter.bindView(this);
        presenter.getGetBrandingColor();
        presenter.listenSocketEvent();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        presenter.unbindView(this);
        super.onDestroyView();
    }

    /** Searches channels and their posts for the text. */
    void search(String text) {
        query = text;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.getChannels(TYPE_ALL, true, query, category);
    }

    @Override
    public void showErrorContentUi() {
        // Stops the spinner, then still honours a pending category reload, so a failed first load
        // is retried once for the chosen category.
        refreshLayout.setRefreshing(false);
        reloadForCategory();
    }

    @Override
    public void showLoadingContentUi() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showContentUi(List<CChannel> channels) {
        refreshLayout.setRefreshing(false);
        // The result of the first load, made before a category was chosen, is dropped and a load
        // for the chosen category is issued instead.
        if (reloadForCategory()) {
            return;
        }
        adapter.setDataSource(new ArrayList<>(channels));
        // Reapplies the current search text, so new data stays narrowed the same way the box
        // shows.
        adapter.getFilter().filter(etSearch.getText());
    }

    /**
     * Returns true only when it started a reload. The flag is cleared before onRefresh, so the
     * reload's own result is shown and at most one extra load follows each categories list.
     */
    private boolean reloadForCategory() {
        if (!reloadForCategory) {
            return false;
        }
        reloadForCategory = false;
        onRefresh();
        return true;
    }

    @Override
    public void setBrandingColor(String color) {
        refreshLayout.setColorSchemeColors(Color.parseColor(color));
    }

    @Override
    public void onLoadedCategories(List<CategoryResponse> categories) {
        this.categories = categories != null ? categories : new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (CategoryResponse item : this.categories) {
            // Each spinner label is the category_row string formatted with the category id.
            labels.add(getString(R.string.category_row, item.getCategoryId()));
        }
        spCategories.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        // indexOf compares with equals. Example: with categories [A, B] and no category yet,
        // selected is -1, so A is chosen, index 0 is selected and reloadForCategory is set. If B
        // was already chosen, selected is 1 and no extra load is needed. With an empty list
        // nothing is selected and the category stays as it was.
        int selected = this.categories.indexOf(category);
        if (selected < 0 && !this.categories.isEmpty()) {
            category = this.categories.get(0);
            selected = 0;
            reloadForCategory = true;
        }
        if (selected >= 0) {
            // Keeps the list's own instance for the later equals checks in the spinner listener.
            category = this.categories.get(selected);
            spCategories.setSelection(selected);
        }
    }

    @Override
    public void onNewUnseenChannel() {
        // A new unseen channel triggers a full reload with the current query and category.
        onRefresh();
    }
}
