package com.jalsarix.netexpressdrive.activity.share;

/**
 * EventBus event: badge count of a MainActivity tab (tag 1 = 任务大厅, tag 2 = 进行中).
 */
public class RightCorner {
    private int tag;
    private int count;

    /**
     * Both values are fixed at construction, so each event is a single snapshot.
     */
    public RightCorner(int tag, int count) {
        this.tag = tag;
        this.count = count;
    }

    public int getTag() {
        return tag;
    }

    public int getCount() {
        return count;
    }
}
