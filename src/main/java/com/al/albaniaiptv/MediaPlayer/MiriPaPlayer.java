package com.al.albaniaiptv.MediaPlayer;

/**
 * The built-in player for links that need no user agent: started with the extra "url" alone.
 */
public class MiriPaPlayer extends MiriPlayer {
}
