/*
 * Adapts a list of items to RecyclerView rows that all inflate one layout from getLayoutId().
 * Subclasses supply that layout and fill each row in bindItem, which gets the holder, the item at
 * the bound position and the position. The holder offers setText and loadImage shortcuts that look
 * up a child view by id on every call. The list is read directly on each count and bind, so
 * replacing or changing it needs the usual RecyclerView notify calls.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows all use getLayoutId(); subclasses fill each row in bindItem.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    /**
     * May be null; getItemCount then reports 0, so no row is ever bound.
     */
    public List<T> list;

    public BaseRecyclerAdapter(List<T> list) {
        this.list = list;
    }

    public abstract int getLayoutId();

    public abstract void bindItem(BaseViewHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row has the same layout. attachToRoot false lets the
        // parent supply layout params while RecyclerView attaches the row itself.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindItem(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setText(int viewId, String text) {
            // The id must name a TextView inside the row; a missing id leaves textView null and
            // the next line throws.
            TextView textView = itemView.findViewById(viewId);
            textView.setText(text);
        }

        public void loadImage(int viewId, int resId) {
            ImageView imageView = itemView.findViewById(viewId);
            imageView.setImageResource(resId);
        }
    }
}
