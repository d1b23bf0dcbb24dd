/*
 * Shows named items with icons, with a check mark on one row at a time. A tap stores the row's
 * index in selectedPosition, reports the item to the listener and rebinds every row. bindItem then
 * shows the mark only on the row whose position matches.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tordevik.voice.R;

import app.adapter2.BaseRecyclerAdapter;
import app.model.NamedCount;

import java.util.List;

public class SingleSelectAdapter extends BaseRecyclerAdapter<NamedCount> {
    /**
     * Starts at 0, so the first row shows the mark before any tap.
     */
    public int selectedPosition;

    public OnItemSelectListener listener;

    public SingleSelectAdapter(List<NamedCount> list) {
        super(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_singleselect;
    }

    @Override
    public void bindItem(BaseViewHolder holder, NamedCount item, int position) {
        ImageView checkbox = holder.itemView.findViewById(R.id.checkbox);
        checkbox.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        holder.setText(R.id.textView2, item.getName());
        holder.loadImage(R.id.imageView2, item.getIconRes());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap changes nothing, not even the mark.
                if (listener != null) {
                    selectedPosition = position;
                    listener.onItemSelected(item);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(NamedCount selectedItem);
    }
}
