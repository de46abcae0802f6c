package com.belredex.allysian.ui.home.selfie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The selfie (photo verification) screen of tasks; shows which tasks of which category it was
 * opened for.
 */
public class TaskSelfieActivity extends BaseActivity {

    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_TASKS = "tasks";

    public static Intent intent(Context context, String category, ArrayList<String> tasks) {
        return new Intent(context, TaskSelfieActivity.class).putExtra(EXTRA_CATEGORY, category)
                .putStringArrayListExtra(EXTRA_TASKS, tasks);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ArrayList<String> tasks = getIntent().getStringArrayListExtra(EXTRA_TASKS);
        ((TextView) findViewById(R.id.txtPlainScreen)).setText(getString(R.string.screen_task_selfie,
                tasks == null ? "" : TextUtils.join(", ", tasks), getIntent().getStringExtra(EXTRA_CATEGORY)));
    }
}
