/*
 * Callback contract that receives the position of a clicked item.
 */
package com.alnerio.idstagent.component.widget.loopviewpager.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
