/*
 * Shows the language list held by ListAdapter in a RecyclerView, one inflated item_language row
 * per LanguageItem with a flag, a title and a radio mark. Taps reach clickListener with the tapped
 * row's current position and item. DIFF decides which rows move or redraw when a new list is
 * submitted.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import model.LanguageItem;

/**
 * Language rows. Rows are bound straight from the items' fields, since the screen edits the
 * submitted list in place and calls notifyItemChanged.
 */
public final class LanguageAdapter extends ListAdapter<LanguageItem, LanguageAdapter.LanguageViewHolder> {

    public interface OnLanguageClickListener {
        void onLanguageSelected(int position, LanguageItem languageItem);
    }

    /**
     * Rows are matched by languageCode and redrawn only when selected or title differs. E.g. in a
     * new list where one item's selected turns from false to true, only that row is rebound.
     */
    private static final DiffUtil.ItemCallback<LanguageItem> DIFF = new DiffUtil.ItemCallback<LanguageItem>() {
        @Override
        public boolean areItemsTheSame(LanguageItem oldItem, LanguageItem newItem) {
            return oldItem.languageCode.equals(newItem.languageCode);
        }

        @Override
        public boolean areContentsTheSame(LanguageItem oldItem, LanguageItem newItem) {
            return oldItem.selected == newItem.selected && oldItem.title.equals(newItem.title);
        }
    };

    private final Context context;

    /**
     * May be null, and taps made while it is null are dropped.
     */
    public OnLanguageClickListener clickListener;

    public LanguageAdapter(Context context) {
        super(DIFF);
        this.context = context;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem item = getItem(position);
        holder.flag.setImageResource(item.flagRes);
        holder.title.setText(item.title);
        // The mark and the row's own selected state both follow item.selected.
        holder.mark.setImageResource(item.selected ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
        holder.itemView.setSelected(item.selected);
        // The listener is replaced on every bind, so it always uses the holder that now shows the
        // row.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not at bind time, so a row that has moved since
            // binding reports where it is now. NO_POSITION, for a row being removed or not yet
            // laid out, is ignored.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                clickListener.onLanguageSelected(adapterPosition, getItem(adapterPosition));
            }
        });
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {

        final ImageView flag;

        final TextView title;

        final ImageView mark;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        LanguageViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.iv_flag);
            title = itemView.findViewById(R.id.tv_language_name);
            mark = itemView.findViewById(R.id.iv_selected);
        }
    }
}
