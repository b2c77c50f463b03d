package com.al.albaniaiptv.JsonGrid;

import android.content.Context;

import java.util.List;

/**
 * The home screen's grid: its entries carry a trailer and a description, as the films' do.
 */
public class Kre extends FRecyclerViewAdapter {

    /**
     * This adds nothing to FRecyclerViewAdapter, so taps open the same player with the trailer and
     * description.
     */
    public Kre(Context mContext, List<Fitem> mData) {
        super(mContext, mData);
    }
}
