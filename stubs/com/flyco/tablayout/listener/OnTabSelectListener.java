// Stands in for FlycoTabLayout (com.flyco.tablayout, android.support flavour): a plain stand-in
// with only the members this app calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
