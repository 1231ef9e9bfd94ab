package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the app's lists: keeps the rows' data in its own list and hands row clicks to
 * one OnItemClickListener. Subclasses inflate their rows with mLayoutInflater and pass
 * mItemClickListener to their RecyclerViewHolder.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    /**
     * The listener given to the holders. It forwards to whatever listener is set at click time, so
     * a setOnItemClickListener call also reaches rows that already exist.
     */
    protected final OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // With no listener set, row clicks are dropped.
            if (mOuterClickListener != null) {
                mOuterClickListener.onItemClick(view, position);
            }
        }
    };

    private OnItemClickListener mOuterClickListener;

    /**
     * Final, and returned as-is by getContentList, so a caller holding it sees every later change.
     */
    private final List<T> mContentList = new ArrayList<>();

    public CommonRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The adapter's own list (not the one passed to addItems).
     */
    public List<T> getContentList() {
        return mContentList;
    }

    /**
     * Replaces the contents with the given items. The items are copied, so the caller may keep
     * and change its own list.
     */
    public void addItems(List<T> items) {
        // Clearing comes first, so addItems(null) or an empty list leaves the adapter empty.
        mContentList.clear();
        if (items != null) {
            mContentList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the given items after the current ones (load more).
     */
    public void appendItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // start is the old size. Example: with 5 rows and 3 appended, positions 5 to 7 are
        // reported as inserted.
        int start = mContentList.size();
        mContentList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clearItems() {
        mContentList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes one item without notifying; the caller refreshes the list itself.
     */
    public void remove(int position) {
        // A position out of range is ignored and removes nothing.
        if (position >= 0 && position < mContentList.size()) {
            mContentList.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOuterClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Base holder: a click on the row reports the row's current adapter position.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public RecyclerViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row that moved since it was bound
                    // reports where it is now. NO_POSITION, while an update is pending, is
                    // skipped.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
