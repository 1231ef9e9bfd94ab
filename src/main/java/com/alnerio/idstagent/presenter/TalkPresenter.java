/*
 * Holds no state; its constructor and clear() do nothing.
 */
package com.alnerio.idstagent.presenter;

/**
 * 聊天界面presenter
 */
public class TalkPresenter implements IPresenter {

	public TalkPresenter() {
	
	}
	
	@Override
	public void clear() {
		
	}

}
