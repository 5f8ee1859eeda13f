package app.ui.util.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortara.vpn.master.R;

import java.util.List;

import app.core.lib.sdk.common.prefs.EventLogger;
import com.google.gson.Gson;
import com.tortara.network.model.Server;
import app.vpn.ui.adapter.callback.ServerSelectionListener;
import app.consent.net.AppConfig;
import app.consent.net.CryptoUtil;
import StringLookup.util.text.StringDecoder;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public OnItemClickListener listener;
    public final LayoutInflater inflater;
    public final List<Server> items;
    public String selectedPackage;
    public String selectedTitle;
    public String selectedKey;

    /**
     * Restores the saved selection so the matching row can be marked when it is bound.
     */
    public ResultAdapter(Context context, List<Server> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = null;

        Gson gsonHelper = new Gson();
        String selected = EventLogger.getString(context, StringDecoder.decode(-7178086246474L));
        // The last entry of the saved list is the current selection
        if (selected != null && selected.length() > 0) {
            // The anonymous subclass keeps the generic list type at runtime so the parser can
            // build Server elements.
            List<Server> selectedItemList = (List<Server>) gsonHelper.fromJson(selected, new com.google.gson.reflect.TypeToken<List<Server>>() {
            }.getType());

            // An empty decoded list would make size() - 1 equal -1 and throw here; a non-empty
            // saved value is assumed to hold at least one entry.
            this.selectedPackage = selectedItemList.get(selectedItemList.size() - 1).config;
            this.selectedTitle = selectedItemList.get(selectedItemList.size() - 1).country;
            this.selectedKey = selectedItemList.get(selectedItemList.size() - 1).region;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.bu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Rows are never reused, so a marked icon cannot carry over to another row; this costs a
        // new holder per bind.
        viewHolder.setIsRecyclable(false);
        ViewHolder holder = (ViewHolder) viewHolder;

        // All three fields must match; the entry's fields are the receivers, so they must be
        // non-null.
        if (items.get(position).config.equals(selectedPackage)
                && items.get(position).country.equals(selectedTitle)
                && items.get(position).region.equals(selectedKey)) {
            holder.icon.setImageResource(R.drawable.ci);
        }

        // Globe emoji for the special entry, otherwise text derived from the label
        String text = items.get(position).country.equals(AppConfig.firstText)
                ? new String(Character.toChars(0x1F310))
                : EventLogger.toDisplay(items.get(position).countryCode);
        // An empty display text hides the description view instead of showing a blank line.
        if (text.length() < 1) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setText(text);
        }

        holder.title.setText(items.get(position).country);

        String nodeSize = items.get(position).region;
        // An empty key shows only the size; the special key is shown alone; otherwise size and key
        // are both formatted in.
        if (nodeSize.length() < 1) {
            holder.size.setText(context.getString(R.string.bf, items.get(position).pingTime));
        } else {
            if (items.get(position).region.equals(AppConfig.secondText)) {
                holder.size.setText(AppConfig.secondText);
            } else {
                holder.size.setText(context.getString(R.string.be, items.get(position).pingTime, nodeSize));
            }
        }

        CryptoUtil.keepTextColor(holder.title);
        CryptoUtil.keepTextColor(holder.size);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ServerSelectionListener) listener).selectServer(items.get(holder.getAdapterPosition()).config);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView description;
        public TextView title;
        public TextView size;
        public ImageView icon;

        public ViewHolder(View view) {
            super(view);

            root = view;
            description = view.findViewById(R.id.kq);
            title = view.findViewById(R.id.kr);
            size = view.findViewById(R.id.ks);
            icon = view.findViewById(R.id.er);
        }
    }

    public interface OnItemClickListener {
    }
}
