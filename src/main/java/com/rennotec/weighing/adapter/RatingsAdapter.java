/*
 * Binds RatingsInfoDataBean records to rows that show a title and a numerical value, styled one of
 * two ways depending on the record's selected flag. The list is held by reference and replaced
 * wholesale by setItems, which rebinds every row. Taps go to RatingItemClickListener with the
 * record and its bound position, and the adapter never changes the selection itself.
 */
package com.rennotec.weighing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.retrofitutilskt.parcelable.RatingsInfoDataBean;
import com.rennotec.weighing.R;

import java.util.List;

public class RatingsAdapter extends RecyclerView.Adapter<RatingsAdapter.RatingsViewHolder> {

    private Context context;
    private List<RatingsInfoDataBean> items;
    private RatingItemClickListener listener;

    public RatingsAdapter(Context context, List<RatingsInfoDataBean> items, RatingItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebinding every row is what lets a changed selected flag restyle both the old and the new
     * selection.
     */
    public void setItems(List<RatingsInfoDataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RatingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the layout's root parameters are
        // resolved against the RecyclerView while RecyclerView still does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ratings_item, parent, false);
        return new RatingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RatingsViewHolder viewHolder, int position) {
        final RatingsInfoDataBean item = items.get(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null, and position is the value captured when this row was
                // last bound.
                listener.onRatingClick(item, position);
            }
        });
        // The view field named icon displays the record's title text.
        viewHolder.icon.setText(item.getTitle());
        viewHolder.score.setText(item.getNumerical());
        // Both branches set the container background, the icon background and the score colour, so
        // a recycled row never keeps the previous record's style.
        if (item.isSelected()) {
            // Drawables and colours are resolved from the row view's own context, not from the
            // stored context field.
            viewHolder.container.setBackgroundDrawable(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.shape_ratings_item_on));
            viewHolder.icon.setBackgroundDrawable(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.shape_ratings_item_icon_on));
            viewHolder.score.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_48CB7E));
        } else {
            viewHolder.container.setBackgroundDrawable(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.shape_ratings_item_off));
            viewHolder.icon.setBackgroundDrawable(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.shape_ratings_item_icon_off));
            viewHolder.score.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_8C));
        }
    }

    public class RatingsViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView icon;
        private TextView score;

        public RatingsViewHolder(View itemView) {
            super(itemView);
            // Uses the same Material-library container id as the garbage rows, so the layout must
            // provide a RelativeLayout with that id.
            container = itemView.findViewById(com.google.android.material.R.id.container);
            icon = itemView.findViewById(R.id.tv_ratings_icon);
            score = itemView.findViewById(R.id.tv_ratings_score);
        }
    }

    public interface RatingItemClickListener {
        void onRatingClick(RatingsInfoDataBean item, int position);
    }

}
