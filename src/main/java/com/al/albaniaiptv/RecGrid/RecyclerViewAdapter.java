/*
 * Binds a list of Item, or of a subclass, to tiles inflated from R.layout.tile. Each bind sets the
 * title, queues the logo into the shared image loader and attaches a listener that looks up the
 * item at the holder's current position and passes it to play. play is the hook subclasses
 * override; the base version hands the url, player kind and arrint to MxPlayerP. mContext must be
 * an Activity, because play casts it.
 */
package com.al.albaniaiptv.RecGrid;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.albaniaiptv.R;
import com.al.albaniaiptv.Tjeter.MxPlayerP;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Channel tiles: the logo and the title; a tap plays the channel by its player kind.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    /**
     * Protected so a subclass's play can reach it. It has to be an Activity for the cast in play.
     */
    protected Context mContext;
    /**
     * The wildcard lets a List<Fitem> be passed in; this adapter only reads it.
     */
    private List<? extends Item> mData;

    public RecyclerViewAdapter(Context mContext, List<? extends Item> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * The app's image loader, set up on first use to cache in memory and on disk;
     * AlbaniaMainActivity.onDestroy clears both caches.
     */
    public static ImageLoader imageLoader(Context context) {
        // Runs once per process: later calls reuse the first configuration, and the context they
        // pass is ignored. The application context keeps the singleton from holding on to an
        // activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                            .cacheInMemory(true).cacheOnDisk(true).build())
                    .build());
        }
        return ImageLoader.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tile, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.title.setText(mData.get(position).getTitle());
        imageLoader(mContext).displayImage(mData.get(position).getImage(), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the item up when the tap happens rather than capturing it at bind time,
                // since a recycled holder may later show another position.
                play(mData.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected void play(Item item) {
        new MxPlayerP(item.getUrl(), item.getPlayer(), (Activity) mContext, item.getArrint()).mxplayer();
    }

    /**
     * Caches the tile's two views so each bind skips the findViewById lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tile_title);
            image = itemView.findViewById(R.id.tile_image);
        }
    }
}
