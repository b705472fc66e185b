/*
 * Holds process-wide application state as public static fields that other classes read and write
 * directly: server base URLs, a timeout, ad unit identifiers and ad objects, ad counters and
 * intervals, feature flags, and the content lists shown on screen. There are no methods, so the
 * only setup is the static initializers. Every field without an initializer starts as null, zero
 * or false, and readers must handle those defaults until other code assigns a value. The consent
 * and initialization listeners in this package set useAdmob and admobInitDone here.
 */
package com.app.utils;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract and free of instance members, so it serves only as a holder for static state. Java
 * serialization skips static fields, so implementing Serializable carries none of these values.
 */
public abstract class AppState implements Serializable {
    public static long longU;
    public static long longV;
    /**
     * These two are typed as the List interface, while most collections here are ArrayList. Like
     * the other raw collections they have no element type, so every read needs a cast.
     */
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
     * These three lists start empty rather than null, so code may add to them or iterate them
     * before any assignment. Most other list fields start as null.
     */
    public static ArrayList photoCategoryList = new ArrayList<>();
    public static ArrayList otherCategoryList = new ArrayList<>();
    public static ArrayList fourKList = new ArrayList<>();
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
    /**
     * Default timeout value. Because it is non-final and static, changing it affects the whole
     * process.
     */
    public static int intTimeout = 5000;
    /**
     * All three URL fields read the same server.url system property. When that property is set,
     * base, primary and secondary all hold its value. Only when it is absent do they differ: base
     * and primary share one default and secondary takes the backup default.
     */
    public static String baseUrl = System.getProperty("server.url", "https://api.service.example");
    public static String primaryBaseUrl = System.getProperty("server.url", "https://api.service.example");
    public static String secondaryBaseUrl = System.getProperty("server.url", "https://backup.service.example");
    public static String strW;
    public static String strX;
    public static String strY;
    public static String strZ;
    public static boolean flagBAlt;
    /**
     * InitializationListener sets this to true once the Mobile Ads SDK reports that initialization
     * is complete. It stays false until then.
     */
    public static boolean admobInitDone;

    public static String strAltA1;

    public static String strBAlt1;

    public static String strCAlt0;

    public static String strDAlt0;

    public static boolean flagEAlt0;

    public static boolean flagFAlt0;

    /**
     * ConsentFormListener sets this to true when the consent form is dismissed and consent
     * information allows ad requests.
     */
    public static boolean useAdmob;

    public static boolean flagGAlt0;

    public static boolean flagHAlt;

    public static boolean flagHAlt0;

    public static boolean flagIAlt;

    public static boolean flagIAlt0;

    public static String strJAlt;

    public static boolean flagJAlt0;

    /**
     * This and flagWAlt0 are the only booleans here that start true; every other boolean starts
     * false.
     */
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
     * Holds an AdMob interstitial ad object, or null until a caller stores one. The MAX
     * interstitial and rewarded ad fields below follow the same pattern, so readers must check for
     * null.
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
     * The MAX banner, interstitial, native and rewarded unit identifiers start with fixed string
     * values and can be reassigned. The AdMob identifiers further down start as null.
     */
    public static String maxBannerId = "YOUR_AD_UNIT_ID_1";

    public static String maxInterstitialId = "YOUR_AD_UNIT_ID_2";

    public static String contentType = "P";

    public static ArrayList listH0;
    public static ArrayList listJ0;
    public static String maxNativeId = "YOUR_AD_UNIT_ID_3";
    public static String maxRewardedId = "YOUR_AD_UNIT_ID_4";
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
     * These final lists cannot be replaced, only changed in place, so callers must clear and
     * refill them. Every holder of a reference sees the same contents.
     */
    public static final ArrayList favoriteList = new ArrayList<>();
    public static final ArrayList listG1 = new ArrayList<>();
    public static final ArrayList listH1 = new ArrayList<>();
    public static String strI1 = "";
    public static String strJ1 = "";
    public static boolean flagK1 = false;
    public static String activeKey;
    public static String mainKey;
    public static String backupKey;
    public static String admobBannerId;
    public static String admobInterstitialId;
    public static String admobNativeId;
    public static String admobRewardedId;
    public static String appOpenAdId;
    public static String alternateFlag;
    public static String alternateUrl;
    public static String apiPath;
    public static String autoThumbPath;
    public static String imagePath;
    public static String categoryThumbPath;
    public static String categoryItemUrl;
    public static String categoryTitle;
    public static String categoryUrl;
    public static String countryIso;
    public static String displayMode;
    public static String gifName;
    public static String gifPath;
    public static String languageIso;
    public static String latestParam;
    public static String latestUrl;
    public static String packageName;
    public static String selectedCategoryId;
    public static String storeMarketUrl;
    public static String storeWebUrl;
    public static String userId;
    public static String versionName;
    public static String remoteCa;
    public static String remoteI4k;
    public static String remoteI4kth;
    /**
     * These strings start as fixed non-null values (empty, "?" or "/"). Reading them before
     * assignment never yields null, unlike the uninitialized strings above.
     */
    public static String adConfig = "";
    public static String apiQuery = "?";
    public static String autoImagePath = "/";
    public static String connectionInfo = "";
    public static String connectionLabel1 = "";
    public static String connectionLabel2 = "";
    public static String versionBuild = "";
    /**
     * Modes and the two ad counters default to zero. The two ad intervals below start at 1
     * instead.
     */
    public static int adCountMode;
    public static int adLevel;
    public static int admobNativeMode;
    public static int exitDialogMode;
    public static int hourOfDay;
    public static int primaryAdCounter;
    public static int secondaryAdCounter;
    public static int retryCount;
    public static int sdkVersion;
    public static int todayMode;
    public static int versionCode;
    public static int primaryAdInterval = 1;
    public static int secondaryAdInterval = 1;
    /**
     * Start-time and duration pairs for s1 and s2, all zero until assigned.
     */
    public static long s1StartTime;
    public static long s2StartTime;
    public static double s1Duration;
    public static double s2Duration;
    public static boolean aboutAdsEnabled;
    public static boolean adConfigFifthFlag;
    public static boolean adConfigSecondFlag;
    public static boolean adConfigSeventhFlag;
    public static boolean adCountEnabled;
    public static boolean admobDisabled;
    public static boolean backAdOption;
    public static boolean bannerFallback;
    public static boolean bannerLoadFailed;
    public static boolean categoryAdsEnabled;
    public static boolean compactGrid;
    public static boolean countItemAds;
    public static boolean destroyAdsOnRecycle;
    public static boolean exitAdEnabled;
    public static boolean fourKLoaded;
    public static boolean gridAdsEnabled;
    public static boolean hasToday;
    public static boolean houseAdsEnabled;
    public static boolean isCategoryScreen;
    public static boolean loadInterstitialOnShow;
    public static boolean maxFallback;
    public static boolean maxOnly;
    public static boolean maxRewardedEnabled;
    public static boolean rememberUnlocked;
    public static boolean rewardEarned;
    public static boolean showBackAd;
    public static boolean showExitMenu;
    public static boolean showItemLoading;
    public static boolean showListAds;
    public static boolean showOpenAd;
    public static boolean showSuggestions;
    public static boolean skipAdmobRewarded;
    public static boolean skipItemAd;
    public static boolean suggestionEnabled;
    public static boolean useAltImage;
    public static boolean useMaxAds;
    public static boolean useMaxNativeAds;
    public static boolean adFlag;
    public static boolean homeOpened;
    /**
     * From here the content lists are null until assigned, so readers must check for null before
     * iterating.
     */
    public static ArrayList affiliateList;
    public static ArrayList categoryItems;
    public static ArrayList categoryList;
    public static ArrayList defaultSuggestList;
    public static ArrayList holidayList;
    public static ArrayList holidaySuggestList;
    public static ArrayList latestList;
    public static ArrayList lifestyleList;
    public static ArrayList lifestyleSuggestList;
    public static ArrayList messageList;
    public static ArrayList suggestList;
    public static ArrayList todayList;
    public static ArrayList galleryList;
    public static ArrayList recentGalleryList;
    public static ArrayList recentGallerySuggestList;
    public static ArrayList morningList;
    public static ArrayList morningSuggestList;
    public static ArrayList afternoonList;
    public static ArrayList afternoonSuggestList;
    public static ArrayList eveningList;
    public static ArrayList eveningSuggestList;
    public static ArrayList nightList;
    public static ArrayList nightSuggestList;
    public static ArrayList recentMessageList;
    public static ArrayList festMessageList;
    public static ArrayList wallpaperList;
    public static ArrayList liveWallpaperList;
    /**
     * This is the only collection with a declared element type, model.WallpaperItem, so its
     * elements need no cast.
     */
    public static ArrayList<model.WallpaperItem> slideItems;
    public static List openedPhotoWallpapers;
    public static List openedLiveWallpapers;
}
