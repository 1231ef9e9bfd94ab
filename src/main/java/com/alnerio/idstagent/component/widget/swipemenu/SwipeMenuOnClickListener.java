/*
 * Callbacks for a row's content tap and delete tap, given its position.
 */
package com.alnerio.idstagent.component.widget.swipemenu;

public interface SwipeMenuOnClickListener {

    void onItemContentClick(int position);

    void onItemDeleteClick(int position);

}
