/*
 * Groups stored tournaments under the categories they list, and shows each group as one row: the
 * category name with the titles beneath it. getAdapterData builds the rows from the two lists, and
 * setDataSource hands them to the adapter and redraws everything. A tap on a row goes to whichever
 * Listener is set at that moment.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.CategoryResponse;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The tournament tab's rows: one per category, with the titles of its tournaments; a tap on a row
 * goes to the listener with its category.
 */
public class TournamentNewAdapter extends RecyclerView.Adapter<TournamentNewAdapter.CategoryHolder> {

    public interface Listener {
        void onCategoryClick(CategoryResponse category);
    }

    /** A category and the tournaments filed under it. */
    public static class CategoryRow {
        public final CategoryResponse category;
        /**
         * A tournament that lists several categories is filed under each of them, so it can appear
         * in more than one row.
         */
        public final List<CChannel> tournaments;

        CategoryRow(CategoryResponse category, List<CChannel> tournaments) {
            this.category = category;
            this.tournaments = tournaments;
        }
    }

    private final LayoutInflater inflater;
    /**
     * Never null, because setDataSource swaps null for an empty list, so getItemCount and
     * onBindViewHolder need no check.
     */
    private List<CategoryRow> dataSource = new ArrayList<>();
    private Listener listener;

    public TournamentNewAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** One row per category, holding the tournaments whose category list names it. */
    public static List<CategoryRow> getAdapterData(List<CategoryResponse> categories, List<CChannel> tournaments) {
        List<CategoryRow> rows = new ArrayList<>();
        // No categories means no rows, even when tournaments exist; a null tournament list instead
        // gives each category an empty row.
        if (categories == null) {
            return rows;
        }
        for (CategoryResponse category : categories) {
            List<CChannel> filed = new ArrayList<>();
            if (tournaments != null) {
                for (CChannel tournament : tournaments) {
                    // tournament.categories is a JSON array of id strings, as DataMapper stores
                    // it. It is parsed again for every category, so the work grows with categories
                    // times tournaments.
                    List<String> ids = TextUtils.isEmpty(tournament.categories) ? null : Altazo.getInstance().getGson()
                            .fromJson(tournament.categories, new TypeToken<List<String>>() {}.getType());
                    // Ids are compared as exact strings: category 7 files a tournament stored with
                    // ["7","12"] but not one stored with ["17"].
                    if (ids != null && ids.contains(String.valueOf(category.getCategoryId()))) {
                        filed.add(tournament);
                    }
                }
            }
            // A row is added even when nothing was filed, so every category gets one, in the order
            // of the categories list.
            rows.add(new CategoryRow(category, filed));
        }
        return rows;
    }

    public void setDataSource(List<CategoryRow> dataSource) {
        this.dataSource = dataSource != null ? dataSource : new ArrayList<>();
        // Redraws every row rather than only the changed ones.
        notifyDataSetChanged();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(inflater.inflate(R.layout.item_tournament_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        CategoryRow row = dataSource.get(position);
        holder.name.setText(holder.itemView.getContext().getString(R.string.category_row, row.category.getCategoryId()));
        StringBuilder titles = new StringBuilder();
        for (CChannel tournament : row.tournaments) {
            // A newline goes only between titles, so none trails the last one.
            if (titles.length() > 0) {
                titles.append('\n');
            }
            titles.append(tournament.title);
        }
        holder.tournaments.setText(titles);
        // Hidden when the category has no tournaments, so that row shows only the name.
        holder.tournaments.setVisibility(titles.length() > 0 ? View.VISIBLE : View.GONE);
        // The listener is read at tap time, so one set after binding still gets taps; while none
        // is set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCategoryClick(row.category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView tournaments;

        CategoryHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtCategoryName);
            tournaments = itemView.findViewById(R.id.txtCategoryTournaments);
        }
    }
}
