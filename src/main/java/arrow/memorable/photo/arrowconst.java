package arrow.memorable.photo;

/**
 * App-wide settings for store links and ad unit IDs, all public static and changeable at run time.
 */
public class arrowconst {
    // Enable Admob For Banner or Interstitial Ads ......
    public static boolean isActive_adMob = true;
    /**
     * Store page for this package id; it must change if the application id changes.
     */
    public static String RATE_APP_LINK = "https://play.google.com/store/apps/details?id=arrow.memorable.photo";
    public static String MORE_APPS_LINK = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    // Cross-promotion ad server that TapStartActivity posts its package name to
    public static String AD_SERVER_LINK = "http://adservice.example/getad.php";
    /**
     * Placeholder values; ads stay unfilled until real IDs are set.
     */
    public static String FB_NATIVE_AD_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";////Facebook Native Publisher ID
    public static String FB_INTRESTITIAL_AD_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";////Facebook Interstitial Publisher ID
    public static String BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String INTRESTITIAL_AD_PUB_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

}
