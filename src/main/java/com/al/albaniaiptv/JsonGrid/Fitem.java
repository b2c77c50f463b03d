package com.al.albaniaiptv.JsonGrid;

import com.al.albaniaiptv.RecGrid.Item;

/**
 * An entry of the home and film lists: a channel's fields and the film's trailer and description.
 */
public class Fitem extends Item {
    /**
     * These add to Item's five fields and stay null until set; FRecyclerViewAdapter hands both on
     * with each tap.
     */
    private String trailer, des;

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
