/*
 * Shows chat media models in a RecyclerView. setDataSource replaces the list the adapter holds and
 * redraws the grid, and onBindViewHolder loads each cell's picture with Glide and sets its type
 * label. The adapter owns its list, and getDataSource hands out that same list for changes in
 * place.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.chat_v3.models.ChatMediaAdapterModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a chat's media grid: the asset's thumbnail, labelled when it is a video or a gif.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<ChatMediaAdapterModel> dataSource = new ArrayList<>();

    public MediaAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /** The shown cells; the caller may change the list and then set a new one. */
    public List<ChatMediaAdapterModel> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<ChatMediaAdapterModel> models) {
        // The models are copied before clearing because a caller may pass getDataSource() itself.
        // Clearing first would empty the very list that is about to be added. Passing null leaves
        // the grid empty.
        List<ChatMediaAdapterModel> items = models != null ? new ArrayList<>(models) : null;
        dataSource.clear();
        if (items != null) {
            dataSource.addAll(items);
        }
        // Every cell is redrawn, since the new list has no positional relation to the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_chat_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatMediaAdapterModel model = dataSource.get(position);
        Glide.with(holder.ivMedia.getContext())
                .load(model.thumbnailUrl != null ? model.thumbnailUrl : model.fullUrl)
                .placeholder(R.drawable.bg_darkgrey_radius)
                .centerCrop()
                .into(holder.ivMedia);
        if (model.type == ChatMediaAdapterModel.Type.VIDEO) {
            holder.tvType.setText(R.string.chat_media_video);
            holder.tvType.setVisibility(View.VISIBLE);
        } else if (model.type == ChatMediaAdapterModel.Type.GIF) {
            holder.tvType.setText(R.string.chat_media_gif);
            holder.tvType.setVisibility(View.VISIBLE);
        } else {
            // Photos hide the label explicitly because holders are reused: a recycled cell that
            // last showed a video would otherwise keep its label.
            holder.tvType.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivMedia;
        final TextView tvType;

        ViewHolder(View itemView) {
            super(itemView);
            ivMedia = itemView.findViewById(R.id.ivMedia);
            tvType = itemView.findViewById(R.id.tvMediaType);
        }
    }
}
