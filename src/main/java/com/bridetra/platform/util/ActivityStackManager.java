/*
 * Tracks activities in an insertion-ordered set, so adding one twice keeps a single entry.
 * finishAllActivity finishes them in the order they were added, then empties the set.
 */
package com.bridetra.platform.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * SDK当前打开的界面
 */
public class ActivityStackManager {

	private static final ActivityStackManager INSTANCE = new ActivityStackManager();

	private final Set<Activity> activities = new LinkedHashSet<Activity>();

	public static ActivityStackManager getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	// 关闭所有界面，回到游戏
	public void finishAllActivity() {
		// Loops over a copy so that removeActivity calls made while activities finish cannot
		// disturb the iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
