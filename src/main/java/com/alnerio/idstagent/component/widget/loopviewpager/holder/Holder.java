/*
 * Page view contract: createView builds a view, then UpdateUI binds one positioned data item to
 * it.
 */
package com.alnerio.idstagent.component.widget.loopviewpager.holder;

import android.content.Context;
import android.view.View;

/**
 * View的接口类，其它View继承 Holder 即可
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
