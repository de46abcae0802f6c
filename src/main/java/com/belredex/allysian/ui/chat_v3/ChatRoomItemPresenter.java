/*
 * Turns each chat room wrapper into a swipeable list row showing its title, avatars, update time,
 * unread dot and a summary of its first comment. The presenter supplies the row layout and holder.
 * On each bind it lets the holder fill the views, then connects the three swipe action frames to
 * the adapter's embedded click handling. The holder picks the avatar and title layout by room kind
 * (broadcast, single, or group) and trims a trailing "_<digits>" suffix from titles with lastLong.
 * Its swipe listener keeps the row itself from taking clicks while the swipe layout is moving or
 * open.
 */
package com.belredex.allysian.ui.chat_v3;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.fragments.SkylabBaseChatDetailFragment;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.NoteFullResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines how a chat room list item is displayed.
 */
public class ChatRoomItemPresenter
        extends AltazoRecyclerPresenter<SkylabBaseChatDetailFragment.IChatWrapper, ChatRoomItemPresenter.ViewHolder> {

    public ChatRoomItemPresenter(AltazoRecyclerAdapter<SkylabBaseChatDetailFragment.IChatWrapper> adapter) {
        super(adapter);
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        return super.onCreateViewHolder(parent);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, SkylabBaseChatDetailFragment.IChatWrapper item, int position) {
        // The holder is bound first, so the visibility of the leave, explode and delete frames for
        // this item is set before they are wired. Broadcast rows cannot swipe, so their frames are
        // never revealed.
        holder.bind(item, position);
        applyEmbeddedItemOnClickSupport(holder, item, holder.layoutLeave, position);
        applyEmbeddedItemOnClickSupport(holder, item, holder.layoutExplode, position);
        applyEmbeddedItemOnClickSupport(holder, item, holder.layoutDelete, position);
    }

    @Override
    protected ChatRoomItemPresenter.ViewHolder createViewHolder(int itemViewType, ViewGroup parent) {
        // The view type is passed through unchanged, and every row uses the same holder class.
        return new ChatRoomItemPresenter.ViewHolder(itemViewType, parent);
    }

    @Override
    protected int getLayout() {
        // The layout must contain every id that the holder binds, because the generated binding
        // requires each one.
        return R.layout.item_chat_v2_room;
    }

    /**
     * build view from data, then display to screen.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView title;

        @BindView(R.id.imvChatMsgType)
        ImageView imvChatMsgType;

        @BindView(R.id.tvTime)
        AppCompatTextView tvTime;

        @BindView(R.id.imvRoomType)
        ImageView imvRoomType;

        @BindView(R.id.imvFirstAvatar)
        ImageView imvFirstAvatar;

        @BindView(R.id.imvBigAvatar)
        ImageView imvBigAvatar;

        @BindView(R.id.imvNumberOtherUser)
        ImageView imvNumberOtherUser;

        @BindView(R.id.imvSecondAvatar)
        ImageView imvSecondAvatar;

        @BindView(R.id.tvNumberOtherUser)
        AppCompatTextView tvNumberOtherUser;

        @BindView(R.id.tvSummary)
        AppCompatTextView tvSummary;

        @BindView(R.id.layoutNumberOtherUser)
        FrameLayout layoutNumberOtherUser;

        @BindView(R.id.imvBlueDot)
        ImageView imvBlueDot;

        @BindView(R.id.layoutSwipe)
        SwipeLayout swipeLayout;

        /**
         * The leave, explode and delete frames sit under the swipe layout and are revealed by
         * swiping the row open.
         */
        @BindView(R.id.layoutLeave)
        FrameLayout layoutLeave;
        @BindView(R.id.layoutExplode)
        FrameLayout layoutExplode;
        @BindView(R.id.layoutDelete)
        FrameLayout layoutDelete;

        /**
         * swipeLayout is read right after super, so the fields must already be bound by the base
         * constructor.
         */
        public ViewHolder(int viewType, ViewGroup parent) {
            super(viewType, parent);
            // Every swipe phase except a finished close turns off clicks on the whole row, so a
            // drag or an open row does not also count as a tap on the row.
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    itemView.setClickable(false);
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    itemView.setClickable(false);
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    itemView.setClickable(false);
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    // Clicks come back 300 ms after the close finishes, through a Handler on the
                    // constructing thread's looper, so a tap landing as the row settles is not
                    // taken as a row click.
                    new Handler().postDelayed(() -> itemView.setClickable(true), 300);
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });
        }

        /**
         * Returns the trailing run of digits in input as a Long. It returns null when input is
         * null, empty, or does not end in a digit. Examples: "abc123" gives 123, "123" gives 123,
         * "a1b" gives null. A run too large for a long also gives null.
         */
        public static Long lastLong(String input) {
            if (TextUtils.isEmpty(input)) {
                return null;
            }
            // index walks back from the end over the trailing digits, for example "chat_42" stops
            // at 5, so the substring is "42".
            int index = input.length();

            while (index > 0 && Character.isDigit(input.charAt(index - 1)))
                index--;

            // When index did not move, the last character is not a digit.
            if (index == input.length()) {
                return null;
            } else {
                try {
                    return Long.parseLong(input.substring(index));
                } catch (NumberFormatException e) {
                    // Reached when the digit run does not fit in a long, for example twenty nines.
                    return null;
                }
            }
        }

        /**
         * Fills every view for one item. The room kind is checked broadcast first, then single,
         * then group; after that the unread dot, time and summary are set the same way for all
         * kinds.
         */
        public void bind(SkylabBaseChatDetailFragment.IChatWrapper item, int position) {
            // PullOut mode slides the action frames in beside the row content instead of revealing
            // them underneath it.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            Long loggedInId = UserDBEntity.loggedInId();
            boolean isSingleChat = item.isSingleChat();
            boolean isBroadcastChat = item.isBroadcastChat();
            boolean isLoggedInUserAdmin = item.isLoggedInUserTheOwner(loggedInId);
            boolean canLeave = item.canLeave(loggedInId);
            boolean canDelete = item.canDelete(loggedInId);

            // Broadcast rows cannot be swiped, so their leave and delete actions cannot be
            // reached.
            swipeLayout.setSwipeEnabled(!isBroadcastChat);

            // Example: "Team_57" gives 57, ends with "_57", and becomes "Team". "Room7" gives 7
            // but does not end with "_7", so it stays as is. A null title gives null here, so
            // endsWith is never called.
            Long singleChatTitleId = lastLong(item.getTitle());
            String groupChatTitle = item.getTitle();
            if (singleChatTitleId != null && groupChatTitle.endsWith("_" + singleChatTitleId.toString())) {
                groupChatTitle = groupChatTitle.substring(0, groupChatTitle.lastIndexOf("_"));
            }

            if (isBroadcastChat) {
                imvRoomType.setVisibility(View.VISIBLE);
                imvRoomType.setImageResource(R.drawable.icn_chat_broadcast);
                // More than one user shows tiled avatars built from every connection, including
                // the logged-in user, since none are filtered out here.
                if (item.getUserCount() > 1) {
                    imvBigAvatar.setVisibility(View.GONE);
                    layoutNumberOtherUser.setVisibility(View.VISIBLE);
                    imvSecondAvatar.setVisibility(View.VISIBLE);
                    imvFirstAvatar.setVisibility(View.VISIBLE);
                    List<String> listImages = new ArrayList<>();
                    for (ConnectionResponse connection : item.getConnections()) {
                        listImages.add(connection.getProfileImage());
                    }

                    // With exactly three images, the third fills the count slot and no number is
                    // shown.
                    if (listImages.size() == 3) {
                        tvNumberOtherUser.setVisibility(View.GONE);
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, listImages.get(0));
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, listImages.get(1));
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvNumberOtherUser, listImages.get(2));
                    } else if (listImages.size() >= 4) {
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, listImages.get(0));
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, listImages.get(1));
                        // With four or more images, the count slot becomes a grey badge showing
                        // getUserCount rather than the list size.
                        imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                        tvNumberOtherUser.setText(String.valueOf(item.getUserCount()));
                        tvNumberOtherUser.setVisibility(View.VISIBLE);
                    } else if (listImages.size() == 2) {
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, listImages.get(0));
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, listImages.get(1));
                        imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                        tvNumberOtherUser.setText("2");
                        tvNumberOtherUser.setVisibility(View.VISIBLE);
                    }
                } else {
                    imvBigAvatar.setVisibility(View.VISIBLE);
                    layoutNumberOtherUser.setVisibility(View.GONE);
                    imvSecondAvatar.setVisibility(View.GONE);
                    imvFirstAvatar.setVisibility(View.GONE);
                    ConnectionResponse otherConnection = null;
                    // The first connection in iteration order is used, whoever it belongs to.
                    for (ConnectionResponse connection : item.getConnections()) {
                        otherConnection = connection;
                        break;
                    }
                    if (otherConnection != null) {
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvBigAvatar, otherConnection.getProfileImage());
                    } else {
                        // With no connections, the room's own profile image is used.
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvBigAvatar, item.getProfileImage());
                    }
                }

                title.setText(groupChatTitle);
            } else if (isSingleChat) {
                imvBigAvatar.setVisibility(View.VISIBLE);
                layoutNumberOtherUser.setVisibility(View.GONE);
                imvSecondAvatar.setVisibility(View.GONE);
                imvFirstAvatar.setVisibility(View.GONE);
                ConnectionResponse otherConnection = null;
                for (ConnectionResponse connection : item.getConnections()) {
                    // Long.equals compares by value. If loggedInId is null it never matches, so
                    // the first connection is taken as the other party.
                    if (!connection.getConnectionAccountId().equals(loggedInId)) {
                        otherConnection = connection;
                        break;
                    }
                }
                if (otherConnection != null) {
                    title.setText(otherConnection.getDisplay());
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvBigAvatar, otherConnection.getProfileImage());
                } else {
                    title.setText(groupChatTitle);
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvBigAvatar, null);
                }
                // In single and group rows the explode frame follows canDelete, the leave frame
                // follows canLeave, and the delete frame is always hidden.
                layoutExplode.setVisibility((canDelete)? View.VISIBLE: View.GONE);
                layoutLeave.setVisibility((canLeave)? View.VISIBLE: View.GONE);
                layoutDelete.setVisibility(View.GONE);
                imvRoomType.setVisibility(View.GONE);
            } else {
                imvBigAvatar.setVisibility(View.GONE);
                layoutNumberOtherUser.setVisibility(View.VISIBLE);
                imvSecondAvatar.setVisibility(View.VISIBLE);
                imvFirstAvatar.setVisibility(View.VISIBLE);
                layoutExplode.setVisibility((canDelete)? View.VISIBLE: View.GONE);
                layoutLeave.setVisibility((canLeave)? View.VISIBLE: View.GONE);
                layoutDelete.setVisibility(View.GONE);
                imvRoomType.setVisibility(View.GONE);
                List<String> listImages = new ArrayList<>();
                for (ConnectionResponse connection : item.getConnections()) {
                    // Group tiles skip the logged-in user, so listImages holds only the other
                    // members.
                    if (connection.getConnectionAccountId().equals(loggedInId)) continue;
                    listImages.add(connection.getProfileImage());
                }
                if (listImages.size() == 3) {
                    tvNumberOtherUser.setVisibility(View.GONE);
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, listImages.get(0));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, listImages.get(1));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvNumberOtherUser, listImages.get(2));
                } else if (listImages.size() >= 4) {
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, listImages.get(0));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, listImages.get(1));
                    imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                    // Example: six users with five other images show two avatars and the badge
                    // "6".
                    tvNumberOtherUser.setText(String.valueOf(item.getUserCount()));
                    tvNumberOtherUser.setVisibility(View.VISIBLE);
                } else if (listImages.size() == 2) {
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, listImages.get(0));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, listImages.get(1));
                    imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                    tvNumberOtherUser.setText("2");
                    tvNumberOtherUser.setVisibility(View.VISIBLE);
                } else {
                    tvNumberOtherUser.setVisibility(View.GONE);
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, listImages.isEmpty() ? null : listImages.get(0));
                    imvSecondAvatar.setImageDrawable(null);
                    imvNumberOtherUser.setImageDrawable(null);
                }
                title.setText(groupChatTitle);
            }

            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
            // between read and unread rooms.
            imvBlueDot.setVisibility(item.getCompletableAction().getNotificationCount() != 0 ? View.VISIBLE : View.INVISIBLE);

            String timeStr = DateUtils.getDisplayTime(itemView.getContext(), item.getDateUpdated());
            tvTime.setText(timeStr);
            // Only the first comment feeds the summary.
            if (item.getComments().size() > 0) {
                NoteFullResponse lastCmt = item.getComments().get(0);
                String commentText = lastCmt.getComment();
                // A comment that is a deep-link object is replaced by a label instead of showing
                // its raw text.
                boolean isDlObject = NavigationDLHelper.isDlObject(commentText);
                if (lastCmt.getAttachedAssets().size() > 0) {
                    // Only the first attached asset decides the icon and label, and it is cast to
                    // AssetResponse.
                    AssetResponse asset = (AssetResponse) lastCmt.getAttachedAssets().get(0);
                    if (asset.getAttachedMediaType().equals(MediaType.AUDIO)) {
                        // Text that is empty after removing spaces becomes the label, so the
                        // single-space comment posted for an empty message shows as "Audio".
                        tvSummary.setText(TextUtils.isEmpty(commentText.replace(" ", "")) || isDlObject ? "Audio" : commentText);
                        imvChatMsgType.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.ic_type_audio, null));
                        imvChatMsgType.setVisibility(View.VISIBLE);
                    } else if (asset.getAttachedMediaType().equals(MediaType.VIDEO)) {
                        tvSummary.setText(TextUtils.isEmpty(commentText.replace(" ", "")) || isDlObject ? "Video" : commentText);
                        imvChatMsgType.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.ic_type_video, null));
                        imvChatMsgType.setVisibility(View.VISIBLE);
                    } else {
                        tvSummary.setText(TextUtils.isEmpty(commentText.replace(" ", "")) || isDlObject ? "Attachment" : commentText);
                        imvChatMsgType.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.ic_type_attachment, null));
                        imvChatMsgType.setVisibility(View.VISIBLE);
                    }
                } else {
                    imvChatMsgType.setVisibility(View.GONE);
                    // Without attachments the raw text is shown, so a single-space comment from an
                    // empty message displays as a blank summary.
                    tvSummary.setText(isDlObject ? "Link" : commentText);
                    imvChatMsgType.setImageDrawable(null);
                }
            } else {
                // The icon and summary are cleared explicitly because a reused row may still hold
                // another room's values.
                imvChatMsgType.setVisibility(View.GONE);
                tvSummary.setText("");
                imvChatMsgType.setImageDrawable(null);
            }
        }
    }
}
