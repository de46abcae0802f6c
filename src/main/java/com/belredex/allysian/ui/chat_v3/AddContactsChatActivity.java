/*
 * Lists the people found in the user's chats as check-box rows and returns the ticked ones to the
 * caller. onCreate wires the back and Done buttons and an inline adapter over contacts, then
 * loadContacts makes one album search and fills contacts from the albums' connections. The adapter
 * reads contacts and both reads and writes chosenIds, which Done turns into the result. Back
 * returns RESULT_CANCELED with no data.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.ConnectionResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks contacts to add to a chat: the people the user shares chats with, each with a check box.
 * Done returns the chosen connection ids (as strings) under CONTACTS_IDS_KEY and the chosen
 * connections themselves under CONTACTS_KEY, both in the order they were ticked.
 */
public class AddContactsChatActivity extends BaseActivity {

    /**
     * Both start and ChatsFragment use this code, and ChatsFragment checks it in onActivityResult.
     */
    public static final int REQUEST_CODE = 1230;
    public static final String CONTACTS_IDS_KEY = "CONTACTS_IDS_KEY";
    public static final String CONTACTS_KEY = "CONTACTS_KEY";

    private final List<ConnectionResponse> contacts = new ArrayList<>();
    /**
     * Ticked connection ids as strings. Unticking removes an id and ticking again appends it, so
     * the list keeps the order of the last tick.
     */
    private final ArrayList<String> chosenIds = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AddContactsChatActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts_chat);
        findViewById(R.id.ivBack).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tvDone).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(CONTACTS_IDS_KEY, chosenIds);
            ArrayList<ConnectionResponse> chosen = new ArrayList<>();
            // For each chosen id in order, every contact whose connection id has the same string
            // form is added. Example: ticking 7 then 3 gives ["7", "3"] and the contacts in that
            // order.
            for (String id : chosenIds) {
                for (ConnectionResponse contact : contacts) {
                    if (id.equals(String.valueOf(contact.getConnectionId()))) {
                        chosen.add(contact);
                    }
                }
            }
            data.putParcelableArrayListExtra(CONTACTS_KEY, chosen);
            setResult(RESULT_OK, data);
            finish();
        });
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_contact_check, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ConnectionResponse contact = contacts.get(position);
                String id = String.valueOf(contact.getConnectionId());
                CheckBox checkBox = (CheckBox) holder.itemView;
                // The old listener is removed before setChecked, so binding a recycled row does
                // not change chosenIds for the row it showed before.
                checkBox.setOnCheckedChangeListener(null);
                // Falls back to the connection id when there is no display name.
                checkBox.setText(TextUtils.isEmpty(contact.getDisplay()) ? id : contact.getDisplay());
                checkBox.setChecked(chosenIds.contains(id));
                checkBox.setOnCheckedChangeListener((button, checked) -> {
                    // Removing first keeps each id at most once, whatever the checked state was.
                    chosenIds.remove(id);
                    if (checked) {
                        chosenIds.add(id);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return contacts.size();
            }
        };
        RecyclerView rvContacts = findViewById(R.id.rvContacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        rvContacts.setAdapter(adapter);
        loadContacts();
    }

    /** The members of the user's chats, each once, without the user. */
    private void loadContacts() {
        // Used both as the account of the search and to leave the user out of the results.
        final Long me = UserDBEntity.loggedInId();
        final ProgressBar progressBar = findViewById(R.id.progressBarContacts);
        // A single request is made over owned and shared albums of the three chat types; no
        // further pages are asked for.
        AltazoApiHelper.set(this)
                .accountId(me)
                .albumApi()
                .performSearchAlbums(null, null, null, null, Arrays.asList(Ownership.MINE, Ownership.SHARED),
                        Arrays.asList("chat_single", "chat_group", "chat_broadcast"), null, null, AlbumApiMap.ALBUM_UPDATED,
                        true, 0, 100, null, null, null, null, null, null, null, null, 100, SearchIndexMode.CLOUDINDEX,
                        null, null, null, null, null, null, null, null, null, null, null, (status, body, e, os) -> {
                            // The progress bar goes away on every outcome, so on failure the list
                            // just stays empty.
                            progressBar.setVisibility(View.GONE);
                            if (status != AltazoApiCall.Status.Valid || body.getItems() == null) {
                                return;
                            }
                            // A LinkedHashMap keeps rows in the order their keys were first seen;
                            // a repeated key replaces the connection but keeps its place.
                            Map<String, ConnectionResponse> found = new LinkedHashMap<>();
                            for (AlbumFullResponse album : body.getItems()) {
                                if (album.getConnections() == null) {
                                    continue;
                                }
                                for (ConnectionResponse connection : album.getConnections()) {
                                    // Connections without an id and the user's own are skipped.
                                    // Comparing string forms also matches when both ids are null,
                                    // as both become "null".
                                    if (connection.getConnectionId() != null && !String.valueOf(me).equals(String.valueOf(connection.getConnectionAccountId()))) {
                                        Long accountId = connection.getConnectionAccountId();
                                        // Keyed by account when known, so the same person met in
                                        // several chats shows once: account 42 in two chats gives
                                        // one "account:42" row. Without an account, the connection
                                        // id is the key.
                                        found.put(accountId != null ? "account:" + accountId : "connection:" + connection.getConnectionId(), connection);
                                    }
                                }
                            }
                            // Replaces the whole list; chosenIds is left as it is.
                            contacts.clear();
                            contacts.addAll(found.values());
                            adapter.notifyDataSetChanged();
                        });
    }
}
