/*
 * A RecyclerView adapter that shows one full-size ImageView per file path, decoding the image from
 * disk each time a row is bound. Only the path list is kept from the constructor arguments.
 */
package app.reward.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImagePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> imagePathList;

    public ImagePageAdapter(Context context, List<String> imagePathList, boolean autoPlay) {
        this.imagePathList = imagePathList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Each page fills the parent in both directions, giving one image per screen-sized item.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(imageView) { };
    }

    /**
     * Decodes the file on the binding thread at full size; decodeFile returns null for a file it
     * cannot read, which leaves the view blank.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(imagePathList.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return imagePathList == null ? 0 : imagePathList.size();
    }

}
