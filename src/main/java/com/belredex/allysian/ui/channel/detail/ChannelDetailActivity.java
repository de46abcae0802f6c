/*
 * Shows a plain screen whose text names the channel id passed in the intent.
 */
package com.belredex.allysian.ui.channel.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

/**
 * A channel's page; shows which channel it was opened for.
 */
public class ChannelDetailActivity extends BaseActivity {

    public static final String EXTRA_CHANNEL_ID = "channel_id";

    /**
     * Only builds the intent; the caller starts it. The id is read back in onCreate as the format
     * argument of screen_channel_detail.
     */
    public static Intent intent(Context context, String channelId) {
        return new Intent(context, ChannelDetailActivity.class).putExtra(EXTRA_CHANNEL_ID, channelId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.txtPlainScreen)).setText(getString(R.string.screen_channel_detail,
                getIntent().getStringExtra(EXTRA_CHANNEL_ID)));
    }
}
