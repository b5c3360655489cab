// Stand-in for NewbieGuide (com.app.hubert.guide): hears when a guide comes on and goes off the screen.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
