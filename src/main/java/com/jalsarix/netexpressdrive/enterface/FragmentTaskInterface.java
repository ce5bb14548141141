/*
 * Single callback asking the implementer to refresh the task hall.
 */
package com.jalsarix.netexpressdrive.enterface;

public interface FragmentTaskInterface {
    void onTaskHallReFresh();
}
