package com.app.utils;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide mutable state held only in static fields; instances carry none of it, so
 * serializing an instance saves none of these values.
 */
public abstract class AppState implements Serializable {
    public static long longU;
    public static long longV;
    public static List listEAlt1;
    public static List listFAlt1;
    public static ArrayList listO0;
    public static ArrayList listP0;
    public static ArrayList listQ0;
    public static ArrayList listR0;
    public static ArrayList listS0;
    public static ArrayList listT0;
    public static ArrayList listU0;
    /**
     * Only these lists and the final ones below start out empty; every other list stays null until
     * assigned, so readers must check for null.
     */
    public static ArrayList listV0 = new ArrayList<>();
    public static ArrayList listW0 = new ArrayList<>();
    public static ArrayList listX0 = new ArrayList<>();
    public static ArrayList listY0;
    public static ArrayList listZ0;
    public static ArrayList listZAlt0;
    public static String strK;
    public static String strL;
    public static String strM;
    public static String strN;
    public static String strO;
    public static String strP;
    public static String strQ;
    public static String strR;
    public static String strS;
    public static int intT = 5000;
    /**
     * Two fields share the same starting address and a third holds another; each can be reassigned
     * at runtime.
     */
    public static String strT = "https://api.service.example";
    public static String strU = "https://api.service.example";
    public static String strV = "https://backup.service.example";
    public static String strW;
    public static String strX;
    public static String strY;
    public static String strZ;
    /**
     * Read by ConsentFormListener when a form error occurs.
     */
    public static boolean flagBAlt;
    /**
     * Set once mobile ads initialization completes, by either kind of InitializationListener.
     */
    public static boolean flagFAlt;

    public static String strAltA1;

    public static String strBAlt1;

    public static String strCAlt0;

    public static String strDAlt0;

    public static boolean flagEAlt0;

    public static boolean flagFAlt0;

    /**
     * Set by ConsentFormListener when consent allows ads to be requested.
     */
    public static boolean flagGAlt;

    public static boolean flagGAlt0;

    public static boolean flagHAlt;

    public static boolean flagHAlt0;

    public static boolean flagIAlt;

    public static boolean flagIAlt0;

    public static String strJAlt;

    public static boolean flagJAlt0;

    public static boolean flagKAlt = true;

    public static int intLAlt;

    public static boolean flagLAlt0;

    public static boolean flagMAlt0;

    public static int intNAlt;

    public static boolean flagNAlt0;

    public static int intOAlt = 6;

    public static ArrayList listOAlt0;

    public static int intPAlt = 2;

    public static String strPAlt0 = "";

    /**
     * Loaded ads are kept here statically, so they live as long as the process unless cleared.
     */
    public static InterstitialAd interstitialAd;

    public static String strQAlt0 = "";

    public static MaxInterstitialAd maxInterstitialAd;

    public static String strRAlt0 = "";

    public static RewardedAd rewardedAd;

    public static String strSAlt0 = "";

    public static String strTAlt0 = "";

    public static ArrayList listUAlt0;

    public static ArrayList listVAlt0;

    public static boolean flagWAlt0 = true;

    public static String strYAlt;
    public static String strZAlt;
    public static int intAltA0;

    public static int intBAlt0;

    public static boolean flagCAlt;

    public static boolean flagDAlt;

    public static int intKAlt0;

    public static int intMAlt;

    public static int intXAlt0;

    public static int intYAlt0;

    public static double doubleW;

    public static double doubleX;

    /**
     * These ad unit IDs are placeholders and must be replaced with real ones before ads can load.
     */
    public static String sharedKeyG = "YOUR_AD_UNIT_ID_1";

    public static String sharedKeyH = "YOUR_AD_UNIT_ID_2";

    public static String strC1 = "P";

    public static ArrayList listH0;
    public static ArrayList listJ0;
    public static String sharedKeyI = "YOUR_AD_UNIT_ID_3";
    public static String sharedKeyJ = "YOUR_AD_UNIT_ID_4";
    public static String strA;
    public static ArrayList listA0;
    public static String strB;
    public static ArrayList listB0;
    public static String strC;
    public static ArrayList listC0;
    public static String strD;
    public static ArrayList listD0;
    public static String strE;
    public static ArrayList listE0;
    public static String strF;
    public static ArrayList listF0;
    public static ArrayList listG0;
    public static ArrayList listI0;
    public static ArrayList listK0;
    public static ArrayList listL0;
    public static ArrayList listM0;
    public static ArrayList listN0;
    /**
     * Final references: the lists may be changed in place but never replaced.
     */
    public static final ArrayList listD1 = new ArrayList<>();
    public static final ArrayList listG1 = new ArrayList<>();
    public static final ArrayList listH1 = new ArrayList<>();
    public static String strI1 = "";
    public static String strJ1 = "";
    public static boolean flagK1 = false;

}
