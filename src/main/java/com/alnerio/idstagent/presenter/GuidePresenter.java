/*
 * Holds the guide view but issues no requests, so clear() has nothing to cancel.
 */
package com.alnerio.idstagent.presenter;

import com.alnerio.idstagent.component.view.IGuideView;

public class GuidePresenter implements IPresenter{

    private IGuideView mGuideView;

    public GuidePresenter(IGuideView guideView) {
        this.mGuideView = guideView;
    }

    @Override
    public void clear() {

    }
}
