/*
 * Shows channels in a grid, ordered by rank, and lets a text query narrow them by title.
 * setDataSource sorts the list, passes it to the base adapter and keeps a full copy. The filter
 * always searches that copy and swaps the filtered result into the displayed dataSource. Each
 * holder draws the image, title, summary and follow styling for one channel from the shared edit
 * flag and the white-label main color. Tapping a holder opens the channel or shows a
 * locked-content dialog.
 */
package com.belredex.allysian.ui.channel;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.channel.createchannel.CreateEditChannelActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.Altazo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class ChannelGridAdapter extends BaseAdapter<CChannel, ChannelGridAdapter.ChannelHolder> implements Filterable {

    public interface ShowImageEvent {
        void showImage(String url, ImageView imageIcon, float hwRate);
    }

    /**
     * Read by every holder's bindData. setEditMode refreshes all rows so the edit layout shows or
     * hides everywhere at once.
     */
    private boolean isEdit;
    /**
     * Full, unfiltered list. Because filtering always starts from it, a shorter or emptied keyword
     * brings back items that an earlier keyword removed.
     */
    private List<CChannel> dataFilter = new ArrayList<>();

    ChannelGridAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<CChannel> tempList = new ArrayList<>();
                // Lower-cased and trimmed, so "  News " becomes "news" and matches the title
                // "Daily News". An empty keyword copies the whole list.
                String keyword = charSequence.toString().trim().toLowerCase().trim();

                if (TextUtils.isEmpty(keyword)) {
                    tempList.addAll(dataFilter);
                } else {
                    for (CChannel product : dataFilter) {
                        // A channel with no title is matched as an empty title.
                        String productTitle = product.title == null ? "" : product.title.toLowerCase().trim();

                        if (productTitle.contains(keyword)) {
                            tempList.add(product);
                        }
                    }
                }

                filterResults.values = tempList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence,
                                          FilterResults filterResults) {
                // Filter runs performFiltering off the main thread and this method on it, so the
                // displayed list is replaced only here, as a fresh copy of the result.
                if (filterResults != null && filterResults.values != null) {
                    dataSource = new ArrayList<>((ArrayList<CChannel>) filterResults.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.channel_listitem, parent, false);
        return new ChannelHolder(itemView);
    }

    @Override
    public void setDataSource(List<CChannel> dataSource) {
        // Sorts the caller's list in place by ascending rank, so ranks 3, 1, 2 become 1, 2, 3.
        Collections.sort(dataSource, (lhs, rhs) -> lhs.rank - rhs.rank);
        super.setDataSource(dataSource);
        // Copied after sorting, so a filtered result keeps rank order.
        dataFilter = new ArrayList<>(dataSource);
    }

    public void setEditMode(boolean show) {
        isEdit = show;
        notifyDataSetChanged();
    }

    class ChannelHolder extends BaseHolder<CChannel> {

        @BindView(R.id.ivBlueDot) ImageView ivBlueDot;
        @BindView(R.id.ivChannel) ImageView ivChannel;
        @BindView(R.id.txtTitleChannel) TextView txtTitleChannel;
        @BindView(R.id.txtTitleDescription) TextView txtTitleDescription;
        @BindView(R.id.edit_mode_layout) LinearLayout editModeLayout;
        @BindView(R.id.btnEditChannel) Button btnEditChannel;
        @BindView(R.id.txtFollowers) TextView txtFollowersCount;
        @BindView(R.id.txtFollow) TextView tvFollow;
        CChannel channel;

        ChannelHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CChannel data) {
            channel = data;
            editModeLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            // Starts from the full image name and switches to the medium image when one is named.
            Uri imageUri = AWSUtils.getUri(channel.image_path, channel.image_name);
            if (!TextUtils.isEmpty(channel.image_name_med)) {
                imageUri = AWSUtils.getUri(channel.image_path, channel.image_name_med);
                Timber.d(imageUri.toString());
            }

            String url = String.format("%s://%s%s",  imageUri.getScheme(), imageUri.getAuthority(), imageUri.getPath());
            Float rate = 2f;
            if (channel.image_vrad != null) {
                rate = Float.parseFloat(channel.image_vrad);
            }

            // The load is skipped when GlideHelp reports the context unusable, for example a
            // finished activity. The previous image then stays in the view.
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext()).load(url)
                        .apply(RequestOptions.
                                placeholderOf(android.R.color.transparent).
                                centerInside().
                                error(R.color.place_holder_gray))
                        .into(ivChannel);
            }

            if (!TextUtils.isEmpty(channel.title)) {
                txtTitleChannel.setText(channel.title);
            } else {
                txtTitleChannel.setText("");
            }

            if (!TextUtils.isEmpty(channel.summary)) {
                txtTitleDescription.setVisibility(View.VISIBLE);
                txtTitleDescription.setText(channel.summary);
            } else {
                txtTitleDescription.setVisibility(View.GONE);
                txtTitleDescription.setText("");
            }

            // Followed and unfollowed states swap the label and background. With a branding color,
            // a followed channel gets the fixed follow text color on a branding-colored
            // background, and an unfollowed one gets the reverse.
            if (channel.followed) {
                tvFollow.setText(itemView.getContext().getString(R.string.btn_following));
                tvFollow.setBackgroundResource(R.drawable.bg_round_corners_following);

                String colorBranding = getColorBrandingLink();

                if (!TextUtils.isEmpty(colorBranding)) {
                    tvFollow.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.payment_folow_color));
                    tvFollow.setBackground(UIUtils.getLayerListChannel(itemView.getContext(), Color.parseColor(colorBranding)));
                }

            } else {
                tvFollow.setText(itemView.getContext().getString(R.string.btn_follow));
                tvFollow.setBackgroundResource(R.drawable.bg_round_corners_follow);

                String colorBranding = getColorBrandingLink();

                if (!TextUtils.isEmpty(colorBranding)) {
                    tvFollow.setTextColor(Color.parseColor(colorBranding));
                    tvFollow.setBackground(UIUtils.getLayerListChannel(itemView.getContext(), ContextCompat.getColor(itemView.getContext(), R.color.payment_folow_color)));
                }
            }

            // The follow label and follower count are styled above but hidden for every channel,
            // followed or not.
            tvFollow.setVisibility(View.GONE);

            txtFollowersCount.setVisibility(View.GONE);
            // A count of 12 shows as "12 Followers".
            txtFollowersCount.setText(data.follower_count + " Followers");
            ivBlueDot.setVisibility(View.GONE);
            setColorIconSettings();
        }

        @OnClick(R.id.root)
        void onItemClick() {
            // Either lock flag blocks navigation and only shows the message dialog.
            if (channel.content_locked || channel.access_locked) {
                DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext().getText(R.string.message_content_is_locked).toString());
                return;
            }

            Gson gson = Altazo.getInstance().getGson();

            List<String> lst = gson.fromJson(channel.categories, new TypeToken<List<String>>() {}.getType());

            // Tests the raw categories JSON text, so '["-1","5"]' opens the post detail screen and
            // '["5"]' opens the channel detail screen.
            if (channel.categories.contains("-1")) {
                Navigator.openChannelPostDetail(itemView.getContext(), channel.id, channel.posts, channel.title);
            } else {
                Navigator.openChannelDetail(itemView.getContext(), channel.id);
            }
        }

        @OnClick(R.id.btnEditChannel)
        void OnClickEditButton() {
            CreateEditChannelActivity.start(itemView.getContext(), true, false);
        }

        public void setColorIconSettings() {
            // The main color comes from a static presenter field that can be null.
            // Color.parseColor throws on a string it cannot parse.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();

                if (color != null) {
                    ivBlueDot.setColorFilter(Color.parseColor(color));
                }
            }
        }


        /**
         * Returns null when no white-label presenter exists, so callers keep the default follow
         * styling.
         */
        private String getColorBrandingLink() {
            String colorString = null;

            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                colorString = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            }
            return colorString;
        }
    }
}
