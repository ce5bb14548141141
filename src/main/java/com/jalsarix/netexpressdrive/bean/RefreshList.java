package com.jalsarix.netexpressdrive.bean;

/**
 * EventBus event: the location service asks MainActivity to reload its order lists.
 */
public class RefreshList {
}
