package com.alnerio.idstagent.component.view;

/**
 * Description：上报项目
 */

public interface IRecordProjectView extends IBaseView {
}
