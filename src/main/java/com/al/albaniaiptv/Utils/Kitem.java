package com.al.albaniaiptv.Utils;

import com.al.albaniaiptv.JsonGrid.Fitem;

/**
 * One slide of the home slider; it carries the same seven fields as a home tile.
 */
public class Kitem extends Fitem {
}
