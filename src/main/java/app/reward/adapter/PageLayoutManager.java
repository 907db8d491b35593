package app.reward.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class PageLayoutManager extends RecyclerView.iiii1Ii {

    public PageLayoutManager(boolean isVideo) {
    }

}
