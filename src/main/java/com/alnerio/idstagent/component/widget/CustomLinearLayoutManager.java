package com.alnerio.idstagent.component.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a RecyclerView inside a ScrollView: the list does not scroll by
 * itself, so the ScrollView gets the vertical drags. Give the RecyclerView wrap_content height so
 * it lays out all its rows.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returning false means the RecyclerView never scrolls vertically by itself, so vertical drags
     * go to the enclosing ScrollView.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
