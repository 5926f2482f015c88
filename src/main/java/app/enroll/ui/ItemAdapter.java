/*
 * Shows a list of items as a single-choice list in a RecyclerView and marks the chosen row with an
 * icon and a selected text style. The adapter holds the list, the chosen index and a callback, and
 * its inner holders read all three directly. Each holder looks up its own item by adapter position
 * when bound. A tap stores that position as the new choice, passes it to the callback, then
 * redraws every row so that only the new row carries the mark.
 */
package app.enroll.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.style.TextStyler;
import app.mobile.client.common.style.color.ColorResolver;
import app.mobile.client.shared.base.model.ListItem;

import com.dalrotia.mdp.androidLibs.LayoutIds;
import com.dalrotia.mdp.androidLibs.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private final Context context;
    private final ArrayList<ListItem> cabinList;
    /**
     * Index of the marked row, compared with each row's adapter position in bind and replaced on
     * every tap; a value outside 0..size-1, such as -1, marks no row.
     */
    private int selection;
    /**
     * Receives the tapped row's adapter position after the selection field has been updated.
     */
    private final Function1<? super Integer, Unit> onCabinSelected;

    public ItemAdapter(Context context, ArrayList<ListItem> cabinList, int selection, Function1<? super Integer, Unit> onCabinSelected) {
        super();
        this.context = context;
        this.cabinList = cabinList;
        this.selection = selection;
        this.onCabinSelected = onCabinSelected;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        View view = LayoutInflater.from(this.context).inflate(LayoutIds.selectionListItem, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        ArrayList<ListItem> items = this.cabinList;
        // A null list gives zero rows, so no holder is ever bound against it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The position argument is ignored; the holder reads its position from getAdapterPosition.
        holder.bind();
    }

    /**
     * Not static, so each holder reads the adapter's list, selection and context directly.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView selectionIcon;
        private final FrameLayout divider;

        public final void bind() {
            // An empty ListItem is used when the list is null, so the title is set from an empty
            // item.
            ListItem item = new ListItem();
            if (ItemAdapter.this.cabinList != null) {
                item = ItemAdapter.this.cabinList.get(this.getAdapterPosition());
            }

            this.titleText.setText(item.getName());
            // Example: with selection 2, only the row at position 2 shows the icon and the
            // selected style; every other row hides the icon with GONE and uses the plain style.
            boolean isSelected = this.getAdapterPosition() == ItemAdapter.this.selection;
            if (isSelected) {
                this.selectionIcon.setVisibility(View.VISIBLE);
                TextStyler.applyStyle(this.titleText, "list3SelectedText", ItemAdapter.this.context);
            } else {
                this.selectionIcon.setVisibility(View.GONE);
                TextStyler.applyStyle(this.titleText, "list3ItemText", ItemAdapter.this.context);
            }

            // A fresh listener is set on every bind, replacing the previous one when a view is
            // recycled for another position.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The selection is stored before the callback runs. The full refresh then
                    // rebinds every row, so the previously marked row loses its icon.
                    ItemAdapter.this.selection = ItemViewHolder.this.getAdapterPosition();
                    ItemAdapter.this.onCabinSelected.invoke(ItemViewHolder.this.getAdapterPosition());
                    ItemAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public ItemViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(ResourceIds.titleText);
            this.selectionIcon = (ImageView) view.findViewById(ResourceIds.selectionIcon);
            this.divider = (FrameLayout) view.findViewById(ResourceIds.divider);
            // The divider colour is set once per holder at creation, not on each bind.
            this.divider.setBackgroundColor(ColorResolver.getColor("divider1"));
        }
    }
}
