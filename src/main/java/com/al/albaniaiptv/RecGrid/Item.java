package com.al.albaniaiptv.RecGrid;

/**
 * One channel of a {"kanalet":[...]} list: its title, logo, stream link, player kind and the
 * index the resolvers take a token at.
 */
public class Item {
    /**
     * All five stay null until set. arrint is kept as text and parsed as a number only by the
     * resolvers that take an index.
     */
    private String title, image, url, player, arrint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getArrint() {
        return arrint;
    }

    public void setArrint(String arrint) {
        this.arrint = arrint;
    }
}
