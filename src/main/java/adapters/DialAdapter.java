/*
 * Binds a list of Dial models into item_dial rows. The face comes from dialRes, and the frame and
 * the row's selected state come from each dial's own selected flag, so the adapter keeps no
 * selection of its own. A tap calls listener with the position read at tap time. The frames move
 * only when the owner changes the dials' flags and refreshes the list, e.g. through setItems.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import java.util.ArrayList;
import java.util.List;

import models.Dial;

/**
 * Dial list of the surface level popup: each row shows the dial face and, when it is the shown dial, its
 * selection frame. A tap hands the row's position and dial to listener.
 */
public final class DialAdapter extends RecyclerView.Adapter<DialAdapter.DialHolder> {

    /** Told which dial the user tapped. */
    public interface OnDialChosenListener {
        void onDialChosen(int position, Dial dial);
    }

    public OnDialChosenListener listener;
    /**
     * Starts empty so getItemCount works before the first setItems. setItems keeps the given list
     * by reference.
     */
    private List<Dial> items = new ArrayList<>();

    public void setItems(List<Dial> items) {
        this.items = items;
        // A full refresh: every visible row is rebound, with no diffing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dial, parent, false);
        return new DialHolder(view);
    }

    @Override
    public void onBindViewHolder(DialHolder holder, int position) {
        Dial dial = items.get(position);
        holder.face.setImageResource(dial.dialRes);
        // INVISIBLE, unlike GONE, keeps the frame's layout space whether or not the dial is
        // selected.
        holder.frame.setVisibility(dial.selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(dial.selected);
        holder.itemView.setOnClickListener(v -> {
            // NO_POSITION is skipped, so a row being removed does not report a stale index.
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onDialChosen(pos, items.get(pos));
            }
        });
    }

    static final class DialHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView face;
        final View frame;

        DialHolder(View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.iv_dial_face);
            frame = itemView.findViewById(R.id.v_dial_selected);
        }
    }
}
