// Stand-in for NewbieGuide (com.app.hubert.guide): hears which page of a guide is on show.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
