/*
 * Compares threads only by getPriority(): a priority-10 thread returns -1 against a priority-5
 * one, and equal priorities give 0.
 */
package com.uc56.lib.queueThead;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders threads by descending priority.
 */
public class ThreadPriorityQueueHelper implements Comparator<Thread>, Serializable {

	@Override
	public int compare(Thread lhs, Thread rhs) {
		if (lhs.getPriority() < rhs.getPriority()) {
			return 1;
		} else if (lhs.getPriority() > rhs.getPriority()) {
			return -1;
		} else {
			return 0;
		}
	}

}
