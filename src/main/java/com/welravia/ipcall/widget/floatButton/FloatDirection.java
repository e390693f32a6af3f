/*
 * Edge where the floating button rests, or move while dragged.
 */
package com.welravia.ipcall.widget.floatButton;

public enum FloatDirection {
	left,
	right,
	move,
}
