// Stands in for Banner 1.x (com.youth.banner): a plain stand-in with only the members this app
// calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
