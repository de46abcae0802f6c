/*
 * Screen for typing one broadcast message to a group and posting it. start passes the group album
 * as a parcelable extra, and onCreate reads it back and sets broadcast hint and button text.
 * Tapping send shows a loading dialog, asks ChatManagerV3 to create or fetch the group's broadcast
 * chat album, then posts the typed text as a note on that album. Success returns RESULT_OK and
 * closes the screen; a failure shows a toast and hides the dialog. Without a group album, send
 * does nothing.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.ChatNoteMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.responses.AlbumFullResponse;

public class CreateChatMessageActivity extends BaseActivity {

    public static final String EXTRA_GROUP_ALBUM = "group_album";
    private static final String TAG = CreateChatMessageActivity.class.getSimpleName();
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.etMessageInput)
    AppCompatEditText etMessageInput;

    @BindView(R.id.tvSendMessage)
    AppCompatTextView tvSendMessage;

    /**
     * Created on first showLoading, then reused for later shows, and dismissed in onDestroy.
     */
    ProgressDialog loadingDialog;

    /**
     * Null when the extra is absent; send is then ignored.
     */
    private AlbumFullResponse groupAlbum;

    /**
     * The caller receives RESULT_OK after a successful post or RESULT_CANCELED from the back
     * button, under requestCode.
     */
    public static void start(Context context, AlbumFullResponse groupAlbum, int requestCode) {
        IntentHelp.build(context, CreateChatMessageActivity.class)
                .setExtras(BundleHelp.build()
                        .putParcelable(EXTRA_GROUP_ALBUM, groupAlbum)
                        .getBundle())
                .startActivityForResult(requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chat_message);

        groupAlbum = (AlbumFullResponse) BundleHelp.getParcelable(getIntent().getExtras(), EXTRA_GROUP_ALBUM);

        updateUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void updateUI() {
        // Hint and button text change only when a group album is present; otherwise the layout
        // defaults stay.
        if (groupAlbum != null) {
            etMessageInput.setHint(R.string.hint_broadcast_message);
            tvSendMessage.setText(R.string.send_broadcast_message);
        }
    }

    @OnClick(R.id.tvSendMessage)
    public void onSendMessageClick() {
        if (groupAlbum == null) {
            return;
        }
        showLoading();
        // The message text is read when the album callback runs, not when send was tapped.
        ChatManagerV3.getInstance().performCreateOrGetGroupBroadcastChatAlbum(this, groupAlbum, ((success, response, album) -> {
            if (success) {
                performCreateChatNote(etMessageInput.getText().toString(), album.getAlbumId(), null);
            } else {
                ToastHelp.textError("Error creating or getting broadcast chat for group.");
                hideLoading();
            }
        }));
    }

    @OnClick(R.id.ivBack)
    public void onBackClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void performCreateChatNote(String message, long chatAlbumId, String parentId) {
        // -1 stands for no album id; the loading dialog is hidden and nothing is posted.
        if (chatAlbumId == -1L) {
            ToastHelp.textError("Error: album is null.");
            hideLoading();
        } else {
            ChatNoteMetaData chatNoteMetaData = new ChatNoteMetaData();

            // An empty message is sent as a single space, so the note comment is never empty.
            String noteComment = TextUtils.isEmpty(message) ? " " : message;
            String metaData = Altazo.getInstance().getGson().toJson(chatNoteMetaData, ChatNoteMetaData.class);

            // API error UI is turned off, so failures reach the user only through the toasts in
            // the callback below.
            AltazoApiHelper.noContext()
                    .accountId(UserDBEntity.loggedInId())
                    .displayErrorUi(false)
                    .displayUi(false)
                    .noteApi()
                    .performCreateNote(ClassNameApiMap.ALBUM, chatAlbumId, noteComment, null, null, null, null, metaData, parentId, null, (status, data, error, details) -> {
                        switch (status) {
                            case Valid:
                                setResult(Activity.RESULT_OK);
                                finish();
                                break;

                            default:
                                if (groupAlbum != null) {
                                    ToastHelp.textError("Failed to create broadcast message");
                                } else {
                                    ToastHelp.textError("Failed to create message");
                                }
                                break;
                        }
                        // Runs for every status, including success after finish, so the dialog
                        // never stays up.
                        hideLoading();
                    });
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this,
                    getString(R.string.loading_dialog_message));
        }

        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            // hide keeps the dialog object for the next show, while onDestroy dismisses it for
            // good.
            loadingDialog.hide();
        }
    }
}
