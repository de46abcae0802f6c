/*
 * Shows a plain screen describing a channel post from three strings passed in the intent.
 */
package com.belredex.allysian.ui.channel.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

/**
 * A channel post's page; shows which post of which channel it was opened for.
 */
public class ChannelPostDetailActivity extends BaseActivity {

    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_POSTS = "posts";
    public static final String EXTRA_TITLE = "title";

    /**
     * Builds the intent without starting it; all three values travel as string extras under the
     * keys above.
     */
    public static Intent intent(Context context, String channelId, String posts, String title) {
        return new Intent(context, ChannelPostDetailActivity.class).putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_POSTS, posts).putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The format string receives the title, the posts value and the channel id in that order,
        // so its placeholders must match this order.
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.txtPlainScreen)).setText(getString(R.string.screen_channel_post_detail,
                getIntent().getStringExtra(EXTRA_TITLE), getIntent().getStringExtra(EXTRA_POSTS),
                getIntent().getStringExtra(EXTRA_CHANNEL_ID)));
    }
}
