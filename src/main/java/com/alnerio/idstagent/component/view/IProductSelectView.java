/*
 * Product picker screen. Presenters pass it the ProductSelectBean list to display.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.ProductSelectBean;

import java.util.List;

/**
 * Description：产品选择
 */

public interface IProductSelectView extends IBaseView {
    void updateProductList(List<ProductSelectBean> productSelectBeanList);
}
