package com.belredex.allysian.ui.home.dashboard;

import androidx.fragment.app.Fragment;

import com.belredex.allysian.data.api.models.TaskTypeResponse;

/**
 * The actions dashboard (task categories); the task last chosen on it is shared with the home
 * screen, which uploads the selfie for it.
 */
public class ActionsDashboardFragment extends Fragment {

    public static TaskTypeResponse taskTypeResponse;
}
