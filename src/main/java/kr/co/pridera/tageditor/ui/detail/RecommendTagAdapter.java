/*
 * Feeds a RecyclerView with RecommendMusicTag entries, showing a title, an artist and a release
 * year on each row. Every row uses one layout and one holder type that looks up its views once
 * when created. Binding reads the entry at the row's position from the dataset list. Errors while
 * binding are logged instead of thrown, so a bad entry leaves its row partly filled.
 */
package kr.co.pridera.tageditor.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.util.Logger;
import kr.co.pridera.tageditor.model.RecommendMusicTag;

public final class RecommendTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String logTag = RecommendTagAdapter.class.getSimpleName();
    /**
     * Backs getItemCount, getItem and binding; positions index straight into it.
     */
    private ArrayList<RecommendMusicTag> dataset;

    public RecommendTagAdapter(ArrayList<RecommendMusicTag> dataset) {
        this.dataset = dataset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_tag_list_unit, parent, false);

        return new RecommendTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof RecommendTagViewHolder) {
                // The year is the first four characters of the date, so "2019-05-01" shows "2019
                // YEAR". A null date or one shorter than four characters shows no year.
                RecommendMusicTag music = dataset.get(position);
                ((RecommendTagViewHolder) holder).getTitleView().setText(music.getTitle());
                ((RecommendTagViewHolder) holder).getArtistView().setText(music.getArtist());
                ((RecommendTagViewHolder) holder).getYearView().setText(music.getDate() != null && music.getDate().length() >= 4
                        ? music.getDate().substring(0, 4) + " YEAR" : "");
            }
        } catch (Exception e) {
            Logger.INSTANCE.logException(logTag, e);
        }
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public final RecommendMusicTag getItem(int position) {
        return dataset.get(position);
    }

    public static final class RecommendTagViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView artistView;
        private ImageView artworkView;
        private TextView yearView;

        public RecommendTagViewHolder(View convertView) {
            super(convertView);
            // Views are found once here and reused on every bind; a missing id gives null, and the
            // next bind then fails inside its catch.
            titleView = (TextView) convertView.findViewById(R.id.TITLE);
            artistView = (TextView) convertView.findViewById(R.id.ARTIST);
            artworkView = (ImageView) convertView.findViewById(R.id.ARTWORK);
            yearView = (TextView) convertView.findViewById(R.id.YEAR);
        }

        public final TextView getArtistView() {
            return artistView;
        }

        public final TextView getYearView() {
            return yearView;
        }

        public final TextView getTitleView() {
            return titleView;
        }

    }

}
