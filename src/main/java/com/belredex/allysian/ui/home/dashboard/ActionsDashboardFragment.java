package com.belredex.allysian.ui.home.dashboard;

import androidx.fragment.app.Fragment;

import com.belredex.allysian.data.api.models.TaskTypeResponse;

/**
 * The actions dashboard (task categories); the task last chosen on it, whose selfie screen the
 * home screen opened, is shared with that screen, which uploads the selfie for it.
 */
public class ActionsDashboardFragment extends Fragment {

    public static TaskTypeResponse taskTypeResponse;
}
