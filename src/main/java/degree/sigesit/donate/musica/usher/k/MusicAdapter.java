/*
 * RecyclerView adapter that inflates one row layout per item. For each row it binds the item's
 * title into the text view, and Glide loads the same drawable into every row's image. Because the
 * list is typed as Object, every element must be a MusicItem and every holder a MusicHolder;
 * otherwise the casts in onBindViewHolder throw ClassCastException.
 */
package degree.sigesit.donate.musica.usher.k;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import degree.sigesit.donate.musica.usher.R;
import degree.sigesit.donate.musica.usher.j.MusicItem;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<Object> items;

    public static class MusicHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView description;

        MusicHolder(View v) {
            super(v);
            this.description = v.findViewById(R.id.desc_nya);
            this.photo = v.findViewById(R.id.foto_nya);
        }

    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * once the adapter is notified.
     */
    public MusicAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicHolder musicHolder = (MusicHolder) holder;
        MusicItem music = (MusicItem) items.get(position);
        musicHolder.description.setText(music.getTitle());
        // The image is always the same drawable resource, so only the title varies from row to
        // row.
        Glide.with(context).load(R.drawable.icon).into(musicHolder.photo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.usher_musica_item, parent, false);
        return new MusicHolder(row);
    }
}
