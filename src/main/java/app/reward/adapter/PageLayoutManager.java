/*
 * A RecyclerView layout manager whose only override makes child views default to filling their
 * parent; the constructor flag is not kept.
 */
package app.reward.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PageLayoutManager extends RecyclerView.LayoutManager {

    public PageLayoutManager(boolean isVideo) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
