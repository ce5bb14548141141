/*
 * A marker interface with no members; SteedFragment implements it.
 */
package steed.framework.android.core;

public interface ViewsHoldAble {
}
