/*
 * Single callback asking the implementer to reload its order data.
 */
package com.jalsarix.netexpressdrive.enterface;

public interface FragmentOrderInterface {
	void onOrderReFresh();
}
