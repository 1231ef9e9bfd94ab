/*
 * Keeps the welcome view given to its constructor but makes no calls on it, and clear() does
 * nothing.
 */
package com.alnerio.idstagent.presenter;

import com.alnerio.idstagent.component.view.IWelcomeView;

/**
 * 欢迎界面功能请求
 */
public class WelcomePresenter implements IPresenter {
    private IWelcomeView mWelcomeView;
	
    public WelcomePresenter(IWelcomeView welcomeView) {
        super();
        this.mWelcomeView = welcomeView;
    } 
	
	@Override
	public void clear() {
		
	}

}
