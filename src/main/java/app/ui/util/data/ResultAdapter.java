/*
 * Lists Server entries in a RecyclerView, each row showing a flag or globe, the country, and a
 * line built from the ping time and the region. The constructor reads a saved JSON list of servers
 * from preferences and keeps the last entry's config, country and region. Binding compares each
 * row with those three values and marks a row whose three values all match with a distinct icon.
 * Row taps cast the listener field to ServerSelectionListener and pass it the tapped server's
 * config, so the caller must set listener before any row can be tapped.
 */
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
    /**
     * Starts as null and is never set here; the caller must assign an object that also implements
     * ServerSelectionListener.
     */
    public OnItemClickListener listener;
    public final LayoutInflater inflater;
    public final List<Server> items;
    /**
     * Stay null when no selection has been saved, and then no row matches in onBindViewHolder.
     */
    public String selectedConfig;
    public String selectedCountry;
    public String selectedRegion;

    public ResultAdapter(Context context, List<Server> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = null;

        Gson gsonHelper = new Gson();
        // The preference key comes from StringDecoder; a null or empty value skips the selection
        // block.
        String selected = EventLogger.getString(context, StringDecoder.decode(-7178086246474L));
        // The last entry of the saved list is the current selection
        if (selected != null && selected.length() > 0) {
            // The anonymous subclass keeps the generic list type at runtime so the parser can
            // build Server elements.
            List<Server> selectedItemList = gsonHelper.fromJson(selected, new com.google.gson.reflect.TypeToken<List<Server>>() {
            }.getType());

            this.selectedConfig = selectedItemList.get(selectedItemList.size() - 1).config;
            this.selectedCountry = selectedItemList.get(selectedItemList.size() - 1).country;
            this.selectedRegion = selectedItemList.get(selectedItemList.size() - 1).region;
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
        // Rows are not recycled because the selected icon is set but never reset, so a reused
        // holder would carry the mark onto another server.
        viewHolder.setIsRecyclable(false);
        ViewHolder holder = (ViewHolder) viewHolder;

        // equals is called on the item's values, so a null selected value gives false rather than
        // an exception.
        if (items.get(position).config.equals(selectedConfig)
                && items.get(position).country.equals(selectedCountry)
                && items.get(position).region.equals(selectedRegion)) {
            holder.icon.setImageResource(R.drawable.ci);
        }

        // Globe emoji for the global entry, otherwise the flag of the country code
        String text = items.get(position).country.equals(AppConfig.globalCountry)
                ? new String(Character.toChars(0x1F310))
                : EventLogger.toDisplay(items.get(position).countryCode);
        // An empty flag string hides the flag view entirely, so the row takes no space for it.
        if (text.length() < 1) {
            holder.flag.setVisibility(View.GONE);
        } else {
            holder.flag.setText(text);
        }

        holder.title.setText(items.get(position).country);

        String region = items.get(position).region;
        // An empty region shows only the ping time; the global region is shown alone; otherwise the
        // ping time and the region are both formatted in.
        if (region.length() < 1) {
            // Only the ping time is formatted into this string.
            holder.details.setText(context.getString(R.string.bf, items.get(position).pingTime));
        } else {
            if (items.get(position).region.equals(AppConfig.globalRegion)) {
                // The global region text is shown as it is, with no ping time.
                holder.details.setText(AppConfig.globalRegion);
            } else {
                // The ping time comes first and the region second in the format arguments.
                holder.details.setText(context.getString(R.string.be, items.get(position).pingTime, region));
            }
        }

        CryptoUtil.keepTextColor(holder.title);
        CryptoUtil.keepTextColor(holder.details);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ServerSelectionListener) listener).selectServer(items.get(holder.getAdapterPosition()).config);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView flag;
        public TextView title;
        public TextView details;
        public ImageView icon;

        public ViewHolder(View view) {
            super(view);

            root = view;
            flag = view.findViewById(R.id.kq);
            title = view.findViewById(R.id.kr);
            details = view.findViewById(R.id.ks);
            icon = view.findViewById(R.id.er);
        }
    }

    /**
     * This interface declares no methods; the click handler relies on the cast to
     * ServerSelectionListener instead.
     */
    public interface OnItemClickListener {
    }
}
