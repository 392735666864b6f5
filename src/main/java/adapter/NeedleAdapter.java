/*
 * Shows a list of needle drawable ids, each row an item_needle view whose mark is visible only at
 * selectedPosition. A tap stores the new position both here and in the activity's
 * selectedPosition, which the needle screen's confirm button reads later. It then rebinds the old
 * and the new row so only one mark shows. images and activity must be set before the list is first
 * laid out.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass.NeedlesActivity;

import java.util.List;

/**
 * Grid of needle images for NeedlesActivity. The item at selectedPosition carries the selection
 * mark; a tap moves the mark there and tells the activity.
 */
public final class NeedleAdapter extends RecyclerView.Adapter<NeedleAdapter.NeedleHolder> {

    public final int kind;
    public List<Integer> images;
    public NeedlesActivity activity;
    /**
     * Index of the marked row. It starts at 0, so the first needle is marked until the owner sets
     * another.
     */
    public int selectedPosition;
    /**
     * The previously marked row, kept so it can be rebound after a tap.
     */
    public int lastPosition;

    public NeedleAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public NeedleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NeedleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_needle, parent, false));
    }

    @Override
    public void onBindViewHolder(NeedleHolder holder, int position) {
        holder.image.setImageResource(images.get(position));
        holder.mark.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            int clicked = holder.getBindingAdapterPosition();
            // A holder no longer bound to a position ignores the tap.
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            // The old index is saved before it is overwritten. E.g. moving from 2 to 5 rebinds row
            // 2, which hides its mark, and row 5, which shows one. Tapping the marked row again
            // rebinds that row twice and changes nothing.
            lastPosition = selectedPosition;
            selectedPosition = clicked;
            activity.selectedPosition = clicked;
            notifyItemChanged(lastPosition);
            notifyItemChanged(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static final class NeedleHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final ImageView mark;

        public NeedleHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_needle_item);
            mark = itemView.findViewById(R.id.iv_needle_selected);
        }
    }
}
