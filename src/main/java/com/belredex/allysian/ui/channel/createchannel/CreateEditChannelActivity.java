/*
 * Opens as either the create or the edit channel screen and shows the matching title and text on a
 * plain layout.
 */
package com.belredex.allysian.ui.channel.createchannel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

/**
 * Creates or edits a channel; shows which of the two it was opened for.
 */
public class CreateEditChannelActivity extends BaseActivity {

    static final String EXTRA_IS_EDIT = "is_edit";
    static final String EXTRA_SECOND = "second";

    /**
     * Stores both flags as intent extras under the keys above.
     */
    public static void start(Context context, boolean isEdit, boolean second) {
        Intent intent = new Intent(context, CreateEditChannelActivity.class);
        intent.putExtra(EXTRA_IS_EDIT, isEdit);
        intent.putExtra(EXTRA_SECOND, second);
        // Starting an activity from a context that isn't an Activity needs FLAG_ACTIVITY_NEW_TASK,
        // so the flag is added only then.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        // A missing extra means create.
        boolean isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        setTitle(isEdit ? R.string.screen_edit_channel : R.string.screen_create_channel);
        ((TextView) findViewById(R.id.txtPlainScreen)).setText(isEdit ? R.string.screen_edit_channel : R.string.screen_create_channel);
    }
}
