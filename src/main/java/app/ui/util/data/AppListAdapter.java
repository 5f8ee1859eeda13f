/*
 * Fills a RecyclerView with one row per AppInfo, each showing an icon, a label and a switch. The
 * list and the click listener come from the caller and are kept as given, so changes to the list
 * show only after the caller notifies the adapter. Each switch tap is passed to the listener as
 * the row's current adapter position. The listener is left to change the model and refresh the
 * row.
 */
package app.ui.util.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortara.vpn.master.R;

import java.util.List;

import app.ui.applist.model.AppInfo;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final List<AppInfo> items;
    public final OnItemClickListener listener;

    public AppListAdapter(Context context, List<AppInfo> items, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        View view = inflater.inflate(R.layout.bt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.iconView.setImageDrawable(items.get(position).icon);
        holder.nameView.setText(items.get(position).label);
        // The switch is shown on when the item is not selected, so a selected AppInfo appears with
        // its switch off.
        holder.switchView.setChecked(!items.get(position).selected);

        holder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured from onBindViewHolder,
                // so it stays correct after rows move; it can be RecyclerView.NO_POSITION while
                // the row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public SwitchCompat switchView;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.be);
            iconView = view.findViewById(R.id.bd);
            switchView = view.findViewById(R.id.bf);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Integer position);
    }
}
