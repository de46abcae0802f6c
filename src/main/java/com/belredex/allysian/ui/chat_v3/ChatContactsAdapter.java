/*
 * Holds a list of ChatContactsAdapterModel rows and binds each to the item_chat_contact layout.
 * Remove and row taps go to the ChatContactsClickListener given at construction. Callers replace
 * the rows with setDataSource or drop one with removeUserFromList.
 */
package com.belredex.allysian.ui.chat_v3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The member rows of a chat: avatar, name, a role label, and a remove button on the rows the
 * viewer may remove.
 */
public class ChatContactsAdapter extends RecyclerView.Adapter<ChatContactsAdapter.ViewHolder> {

    public interface ChatContactsClickListener {
        void onUserRemoveClick(ChatContactsAdapterModel chatContactsAdapterModel, int position);

        void onUserClick();
    }

    private final LayoutInflater inflater;
    private final ChatContactsClickListener listener;
    private final List<ChatContactsAdapterModel> dataSource = new ArrayList<>();

    public ChatContactsAdapter(LayoutInflater inflater, ChatContactsClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, so changes made through it skip the notify calls.
     */
    public List<ChatContactsAdapterModel> getDataSource() {
        return dataSource;
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setDataSource(List<ChatContactsAdapterModel> models) {
        dataSource.clear();
        if (models != null) {
            dataSource.addAll(models);
        }
        notifyDataSetChanged();
    }

    /**
     * The model class has no equals of its own, so the row is found by identity; a model not in
     * the list is ignored.
     */
    public void removeUserFromList(ChatContactsAdapterModel model) {
        int position = dataSource.indexOf(model);
        if (position >= 0) {
            dataSource.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_chat_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatContactsAdapterModel model = dataSource.get(position);
        // Falls back to the account id when there is no display name.
        holder.tvName.setText(TextUtils.isEmpty(model.display) ? String.valueOf(model.accountId) : model.display);
        // Only one label shows: owner wins over pending, and pending over admin.
        if (model.isOwner) {
            holder.tvRole.setText(R.string.chat_member_owner);
        } else if (model.isPending) {
            holder.tvRole.setText(R.string.chat_member_pending);
        } else if (model.isAdmin) {
            holder.tvRole.setText(R.string.chat_member_admin);
        } else {
            // Clears the label so a recycled row doesn't keep the previous member's role.
            holder.tvRole.setText(null);
        }
        // Glide draws the avatar cropped to a circle, with the empty circle shown while it loads.
        Glide.with(holder.ivAvatar.getContext())
                .load(model.profileImage)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.shape_empty_circle)
                .into(holder.ivAvatar);
        holder.ibRemove.setVisibility(model.canRemove ? View.VISIBLE : View.GONE);
        // The position is read at click time, not at bind time, because removals shift rows
        // without rebinding the others.
        holder.ibRemove.setOnClickListener(v -> listener.onUserRemoveClick(model, holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> listener.onUserClick());
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Looks up its four views once, when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvRole;
        final ImageButton ibRemove;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivContactAvatar);
            tvName = itemView.findViewById(R.id.tvContactName);
            tvRole = itemView.findViewById(R.id.tvContactRole);
            ibRemove = itemView.findViewById(R.id.ibRemoveContact);
        }
    }
}
