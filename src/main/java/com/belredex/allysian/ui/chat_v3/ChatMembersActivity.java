/*
 * Opens from the intent built by calling, reads the chat id from the parcelled wrapper and asks
 * ChatManagerV3 for the full album, then for all its members. showMembers turns each member
 * permission into a row for ChatContactsAdapter. The click callbacks are empty, and no row sets
 * canRemove or isOwner. Rows therefore show no remove button and at most an admin label.
 */
package com.belredex.allysian.ui.chat_v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.altazo.fragments.SkylabBaseChatDetailFragment;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member of a chat (the details screen shows the first ones), read-only.
 */
public class ChatMembersActivity extends BaseActivity {

    public static final String ARG_CHAT_WRAPPER = "chat_wrapper";

    private ChatContactsAdapter adapter;
    private ProgressBar progressBar;

    /** The intent that opens the members of the album or of the wrapped chat; null without either. */
    public static Intent calling(Context context, AlbumFullResponse album, SkylabBaseChatDetailFragment.IChatWrapper chatWrapper) {
        if (album == null && chatWrapper == null) {
            return null;
        }
        Intent intent = new Intent(context, ChatMembersActivity.class);
        intent.putExtra(ARG_CHAT_WRAPPER, Parcels.wrap(album != null ? new SkylabBaseChatDetailFragment.ChatWrapper(album, null) : chatWrapper));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_members);
        // Back only closes the screen; nothing is returned.
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        progressBar = findViewById(R.id.progressBarMembers);
        RecyclerView rvMembers = findViewById(R.id.rvMembers);
        adapter = new ChatContactsAdapter(getLayoutInflater(), new ChatContactsAdapter.ChatContactsClickListener() {
            @Override
            public void onUserRemoveClick(ChatContactsAdapterModel model, int position) {
            }

            @Override
            public void onUserClick() {
            }
        });
        rvMembers.setLayoutManager(new LinearLayoutManager(this));
        rvMembers.setAdapter(adapter);

        // Only an intent built by calling carries a wrapper under this key.
        SkylabBaseChatDetailFragment.IChatWrapper chatWrapper = Parcels.unwrap(getIntent().getParcelableExtra(ARG_CHAT_WRAPPER));
        ChatManagerV3.getInstance().performGetFullAlbum(null, chatWrapper.getChatId(), (status, album, e, os) -> {
            // On failure the spinner stops and the list stays empty.
            if (status != AltazoApiCall.Status.Valid) {
                progressBar.setVisibility(View.GONE);
                return;
            }
            ChatManagerV3.getInstance().getAllMembersOfAlbum(this, album, true, false, this::showMembers);
        });
    }

    /**
     * Members without a connection or connection id are left out; a null admin flag counts as not
     * admin.
     */
    private void showMembers(List<UserPermissionsResponse> permissions) {
        List<ChatContactsAdapterModel> models = new ArrayList<>();
        for (UserPermissionsResponse permission : permissions) {
            ConnectionResponse connection = permission.getConnection();
            if (connection == null || connection.getConnectionId() == null) {
                continue;
            }
            ChatContactsAdapterModel model = new ChatContactsAdapterModel();
            model.connectionId = connection.getConnectionId();
            model.accountId = connection.getConnectionAccountId();
            model.display = connection.getDisplay();
            model.profileImage = connection.getProfileImage();
            model.isAdmin = Boolean.TRUE.equals(permission.isAdmin());
            models.add(model);
        }
        adapter.setDataSource(models);
        // The progress bar hides only after the rows are set, so it stays up while members load.
        progressBar.setVisibility(View.GONE);
    }
}
