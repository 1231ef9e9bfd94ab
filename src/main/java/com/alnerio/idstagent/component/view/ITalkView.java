package com.alnerio.idstagent.component.view;

/**
 * Description：对话
 */

public interface ITalkView extends IBaseView {
}
