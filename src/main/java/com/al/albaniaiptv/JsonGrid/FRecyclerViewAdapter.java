package com.al.albaniaiptv.JsonGrid;

import android.app.Activity;
import android.content.Context;

import com.al.albaniaiptv.RecGrid.Item;
import com.al.albaniaiptv.RecGrid.RecyclerViewAdapter;
import com.al.albaniaiptv.Tjeter.MxPlayerP;

import java.util.List;

/**
 * Film posters: tiles like the channels', whose tap hands the film's trailer and description on
 * too, as a slide click does.
 */
public class FRecyclerViewAdapter extends RecyclerViewAdapter {

    public FRecyclerViewAdapter(Context mContext, List<Fitem> mData) {
        super(mContext, mData);
    }

    /**
     * The cast holds because the constructor takes only a List<Fitem>, so every item bound here is
     * a Fitem.
     */
    @Override
    protected void play(Item item) {
        Fitem fitem = (Fitem) item;
        new MxPlayerP((Activity) mContext, fitem.getUrl(), fitem.getPlayer(), fitem.getArrint(),
                fitem.getImage(), fitem.getTitle(), fitem.getTrailer(), fitem.getDes()).mxplayer();
    }
}
