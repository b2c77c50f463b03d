package com.al.albaniaiptv.Tjeter;

import java.io.Serializable;

public class Constant implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * These fields start as empty strings and get their values at runtime. Code that splits or
     * compares them, like contain and endsw in MxPlayerP, sees "" rather than null until then.
     */
    public static String updatever = "", About = "", Disclaimer = "", url = "", iptvshqipmet = "", iptvshqipusgurl = "",
            eliteusg = "", elitemet = "", elite = "", albaarra = "", albaarrusg = "", tjeterref = "",
            tjeterauth = "", tjeterusg = "", tjetervideouseragent = "", tjeterurl = "", tjetertok = "", albach = "", tjeterreplace = "", endsw = "", contain = "";
    public static String shqip = "", kryesor = "", nder = "", sportt = "", filma = "",
            slide = "", tring = "", miriusg = "", httpshqipuseragent = "", albausg = "", albauth = "", appver = "3.0.1";
    public static boolean interr, fi;
    public static String block = "", block1 = "", block2 = "", block3 = "", block4 = "";

    public static String hashsign = "", digiurl = "";
    public static String admob_publisher_id = "", admob_unit_id = "", admob_androidplayer = "", admob_player = "",
            admob_intrestial = "", admob_intrestialplay = "", admob_intrestialch = "";
    public static String adint = "", adbaner = "", admob = "";

    /**
     * A boxed Boolean. It is set to true whenever an item is dispatched for playback or an ad
     * banner is opened.
     */
    public static Boolean adr = false;
    public static String facebook = "", website = "", email = "";

    public static String swift = "", swurl = "", swauth = "", swregid = "", swurlna = "", swchurl = "";
    public static final String CATEGORY_CID = "cid", CATEGORY_IMAGE = "category_image";

    // panel api
    public static String PANEL_URL = "http://swiftstreamz.com/SwiftLive/";
    /**
     * Built once when the class loads. Reassigning PANEL_URL later does not change this URL or the
     * other derived URLs below, because they are final.
     */
    public static final String CATEGORY_ITEM_URL = PANEL_URL + "api.php?cat_id=";
    public static int CATEGORY_ID;
    public static String CATEGORY_TITLE = null, ABSCOUNT = "", ABSCOUNTPlayer = "", BtName = "", TitleUpdate = "", Agent = "", AppUpdateUrl = "", Share = "", ChangeApp = "", Version = "",
            LiveTvUrl = "", PasswordLiveTv = "", LiveTvLogin = "", Referer = "", Password = "", PasswordNew = "", StartApp_Ads = "", StartApp_Ads1 = "", HelloUrl = "",
            HelloUrl1 = "", PasswordHello = "", HelloLogin = "", eboundUrl = "", loginUrl = "", loginUrlNew = "",nexgtvUrl="",nexgtvToken="",nexgtvPass="";
    public static final String MainData_URL = PANEL_URL + "swiftlive.php";
    public static final String register_id_url = PANEL_URL + "swift11/register.php";
    public static final String SERVER_IMAGE_UPFOLDER_THUMB = PANEL_URL + "images/thumbs/";
    /**
     * Holds the preference key name, not a flag value.
     */
    public static String isDisclaimerOpened = "isDisclaimerOpened";
    public static String urlper = "https://pastebin.com/raw/dfgdfgg";
}
