package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.entities.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's current choice on the actions dashboard: the parent task, the chosen sub-tasks
 * (hashkeys), how many sub-tasks each root task has, and the sub-tasks clicked so far.
 */
public class ActionTasksUpdateRepository {

    private static ActionTasksUpdateRepository instance;

    private Category.Task parentTask;
    private final List<String> taskList = new ArrayList<>();
    private final Map<String, Integer> rootTaskCount = new HashMap<>();
    private final List<String> clickedSubtasks = new ArrayList<>();

    public static synchronized ActionTasksUpdateRepository getInstance() {
        if (instance == null) {
            instance = new ActionTasksUpdateRepository();
        }
        return instance;
    }

    public Category.Task getParentTask() {
        return parentTask;
    }

    public void setParentTask(Category.Task parentTask) {
        this.parentTask = parentTask;
    }

    public List<String> getTaskList() {
        return taskList;
    }

    public Map<String, Integer> getRootTaskCount() {
        return rootTaskCount;
    }

    public List<String> getClickedSubtasks() {
        return clickedSubtasks;
    }
}
