/*
 * Shows on a plain screen the lesson, tier and level ids and the tier title it was started with,
 * as Navigator.openTrainingPostDetail packs them.
 */
package com.belredex.allysian.ui.training;

import android.os.Bundle;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

/**
 * A lesson's page; shows which lesson of which tier and level it was opened for.
 */
public class TrainingPostDetailActivity extends BaseActivity {

    /**
     * The format string receives these in the order post, tier title, tier, level, not in the
     * order they are declared; a missing extra arrives as null and prints as the text null.
     */
    public static final String EXTRA_LEVEL_ID = "level_id";
    public static final String EXTRA_TIER_ID = "tier_id";
    public static final String EXTRA_TIER_TITLE = "tier_title";
    public static final String EXTRA_POST_ID = "post_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.txtPlainScreen)).setText(getString(R.string.screen_training_post_detail,
                getIntent().getStringExtra(EXTRA_POST_ID), getIntent().getStringExtra(EXTRA_TIER_TITLE),
                getIntent().getStringExtra(EXTRA_TIER_ID), getIntent().getStringExtra(EXTRA_LEVEL_ID)));
    }
}
