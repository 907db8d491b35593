package app.reward.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImagePageAdapter extends RecyclerView.ii111i11_2<Object> {

    public ImagePageAdapter(Context context, List<String> imagePathList, boolean autoPlay) {
    }

}
