package com.jalsarix.netexpressdrive.utils.share;

/**
 * Whether a share carries the share link: 0 = show it, 1 = hide it (title and text only).
 */
public class ShowOrHideShareCode {
    /**
     * Static and shared by every share. The default 0 includes the link.
     */
    public static int hideCode = 0;
}
