/*
 * Turns presses on on-screen remote buttons into infrared commands and shows ads around them.
 * onCreate converts a fixed table of Pronto hex strings into "frequency,duration,...," strings
 * keyed by button view id. It then checks for IR hardware and picks a transmit path by API level:
 * ConsumerIrManager at KITKAT and above, reflection on the "irda" service below. irSend sends each
 * press down the matching path, and when IR is unsupported it shows a dialog that finishes the
 * activity. A native ad is requested through a chain of three ad units, each failure starting the
 * next, and five interstitials load at once; on back press one loaded interstitial is shown unless
 * the stored no-ads flag is set.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Humax extends Activity {

    /**
     * Maps a button view id to the string prontoToPattern built for it: carrier frequency first,
     * then pulse durations, comma-separated with a trailing comma. It is filled once in onCreate,
     * and a view whose id has no entry never transmits.
     */
    SparseArray<String> irCodes;

    /**
     * The "irda" system service object. Only initIrda sets it, so it stays null at KITKAT and
     * above, where sendIrdaCommand is never reached.
     */
    Object irService;
    /**
     * write_irsend(String), found on irService by reflection. sendIrdaCommand hands it the whole
     * pattern string.
     */
    Method irsendMethod;

    /**
     * Only initConsumerIr sets it, and onCreate calls that only at KITKAT and above.
     * sendConsumerIrCommand transmits through it.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Boxed and null until onCreate assigns it, so the send methods, which unbox it, depend on
     * onCreate having run. initIrda may later turn it false.
     */
    Boolean hasIrSupport;

    /**
     * Read once from shared preferences in onCreate, with a default of 0. Only the value 0 lets
     * onBackPressed show an interstitial; the native and interstitial loads in onCreate start
     * before it is read and do not consult it.
     */
    int noAdsFlag;

    /**
     * One interstitial per ad unit string, all requested together in loadInterstitialAds.
     * disposeInterstitialAds shows at most one of them and nulls the others.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;

    /**
     * One default request per interstitial, each built and used in loadInterstitialAds.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in first because every native ad callback later looks up
        // fl_adplaceholder_ir in it.
        setContentView(R.layout.full_remote_new);

        //Ad
        loadNativeAd();
        loadInterstitialAds();

        // This is the string value of PackageManager.FEATURE_CONSUMER_IR. Every send path checks
        // it before transmitting. Below KITKAT the feature is never reported, so there the "irda"
        // service decides.
        hasIrSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;

        SharedPreferences sharedPref = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        noAdsFlag = sharedPref.getInt("noAds_KEY", 0);

        // Patterns are built once, here, because the conversion depends only on API level and
        // manufacturer, which are fixed for the run. A press then only has to split the stored
        // string.
        irCodes = new SparseArray<String>();

        // Each Pronto string is a format word, a frequency word, a count of first-sequence pairs,
        // a count of second-sequence pairs, and then the duration words. prontoToPattern drops the
        // two counts and converts every word that remains, so the durations of both sequences end
        // up in one pattern.
        irCodes.put(R.id.powerOnOff, prontoToPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 071E 0156 0055 0016 071E"));
        irCodes.put(R.id.mute, prontoToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0720 0156 0055 0016 0E46"));
        irCodes.put(R.id.buttonAV, prontoToPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0016 0016 0016 0016 0015 0015 0016 0016 0016 0015 0016 0015 0015 0016 0016 0015 0016 0016 0015 0016 0016 0016 0016 0016 0015 0017 0015 0016 0016 0040 0016 0015 0016 0016 0015 0016 0016 0016 0016 0040 0016 0015 0015 0041 0015 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0015 0015 0041 0015 0726 0156 0056 0016 0726"));
        irCodes.put(R.id.button1, prontoToPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0721 0156 0055 0015 0E4"));
        irCodes.put(R.id.button2, prontoToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 071F 0156 0055 0015 0E47"));
        irCodes.put(R.id.button3, prontoToPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 071F 0156 0055 0015 0E46"));
        irCodes.put(R.id.button4, prontoToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 071F 0156 0055 0015 0E43"));
        irCodes.put(R.id.button5, prontoToPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 071F 0156 0055 0015 0E47"));
        irCodes.put(R.id.button6, prontoToPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0720 0155 0055 0015 0E45"));
        irCodes.put(R.id.button7, prontoToPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 071E 0156 0055 0015 0E45"));
        irCodes.put(R.id.button8, prontoToPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 071E 0156 0055 0016 0E43"));
        irCodes.put(R.id.button9, prontoToPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 071E 0156 0055 0015 0E44"));
        irCodes.put(R.id.button0, prontoToPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0720 0156 0055 0015 0E48"));
        irCodes.put(R.id.index, prontoToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0720 0156 0055 0016 0E47"));

        irCodes.put(R.id.Ch_list, prontoToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 071E 0155 0055 0015 0E45"));

        irCodes.put(R.id.volume_UP, prontoToPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0721 0156 0055 0015 0E4A"));
        irCodes.put(R.id.volume_DOWN, prontoToPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0720 0155 0055 0015 0E43"));
        irCodes.put(R.id.channel_UP, prontoToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0722 0156 0055 0015 0E49"));
        irCodes.put(R.id.channel_DOWN, prontoToPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0720 0156 0055 0015 0E48"));

        irCodes.put(R.id.menu_full, prontoToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0721 0156 0055 0015 0E44"));

        irCodes.put(R.id.Ok, prontoToPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0720 0156 0055 0015 0E48"));
        irCodes.put(R.id.Ok_left, prontoToPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0015 0040 0015 0721 0156 0055 0015 0E46"));
        irCodes.put(R.id.Ok_right, prontoToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0720 0156 0055 0015 0E49"));
        irCodes.put(R.id.Ok_Up, prontoToPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0722 0156 0055 0015 0E46"));
        irCodes.put(R.id.OK_Down, prontoToPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 071F 0156 0055 0015 0E47"));

        // Same API split as hasIrSupport. At KITKAT and above the manager is fetched even without
        // the feature, because both send methods test hasIrSupport first. Below KITKAT initIrda
        // runs only when the service exists, since it calls getClass() on it.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        }
        else {
            if (hasIrSupport) {
                initIrda();
            }
        }

    }


    /**
     * Looks up write_irsend(String) by reflection on the "irda" system service. onCreate calls
     * this only below KITKAT and only when hasIrSupport is true; a missing method clears it.
     */
    public void initIrda() {
        // Non-null here, because hasIrSupport was set from getSystemService("irda") != null just
        // before this call.
        irService = getSystemService("irda");
        Class irClass = irService.getClass();
        @SuppressWarnings("rawtypes")
        Class[] paramList = new Class[1];
        paramList[0] = String.class;

        try {
            // On failure irsendMethod stays null, and clearing hasIrSupport makes sendIrdaCommand
            // show the dialog instead of invoking it.
            irsendMethod = irClass.getMethod("write_irsend", paramList);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
            hasIrSupport = false;
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        // This is the only assignment of consumerIrManager.
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    //Ad Loader
    private void loadNativeAd() {

        // First link of the native ad chain. This unit comes first, then loadFallbackNativeAd with
        // ir_adv_ad_5, then loadNativeAdNoFloor with ir_adv_ad_nofloor; each link is started from
        // the previous one's onAdFailedToLoad.
        String adUnitIdIR = getString(R.string.ir_adv_ad_10);

        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitIdIR);

        // OnUnifiedNativeAdLoadedListener implementation.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // A fresh ad view is inflated and bound for every loaded ad before it is attached
                // to the placeholder.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                bindNativeAd(nativeAd, adView);
                // Clearing first leaves exactly one ad in the placeholder, so a later load
                // replaces the earlier ad instead of stacking on it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // The same option values are built again in loadNativeAdNoFloor and loadFallbackNativeAd,
        // so the three must be kept in step when one changes.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Only a failed load moves on to the next unit; a successful load ends the chain here.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                loadFallbackNativeAd();
            }


        };

        // Loading is asynchronous, so onCreate carries on while the ad is fetched, and the
        // callbacks above run later.
        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());


    }


    /**
     * Shared by all three native loaders. The asset views are registered and filled first, and
     * setNativeAd comes last, after all of them.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the call to action when the ad has none.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the icon
            // and media views below.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of media view and icon view is shown: the media view when nativeAd.g() is
        // non-null, otherwise the icon.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // When the ad has no icon, the icon view is still made visible below, just without an
            // image set here.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Register the native ad with its view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();
        // Callbacks are registered only when vc.a() is true. The override of a() only calls super,
        // so it adds no behaviour of its own.
        if (vc.a()) {

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }


    /**
     * All five requests start at once in onCreate, so several may have loaded by the time back is
     * pressed, and disposeInterstitialAds chooses among them.
     */
    private void loadInterstitialAds(){

        // Request for the 40 ad unit
        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(adRequest40);

        // Request for the 30 ad unit
        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(adRequest30);

        // Request for the 15 ad unit
        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(adRequest15);

        // Request for the 5 ad unit
        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(adRequest5);


        // Request for NO floor
        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);

    }

    private void disposeInterstitialAds(){

        //Shows the loaded interstitial with the highest floor and drops the others.


        if(interstitialAd40!=null && interstitialAd30!= null && interstitialAd15!=null && interstitialAd5!=null && interstitialAdNoFloor!=null) {

            // Checked from the 40 unit downward, and the first loaded one is shown. If none has
            // loaded, nothing is shown and all five fields stay set.
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();

                // Nulling the other four makes the all-non-null guard false on any later call, so
                // at most one interstitial is shown per activity instance.
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else {

                if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                    interstitialAd30.show();

                    interstitialAd40 = null;
                    interstitialAd15 = null;
                    interstitialAd5 = null;
                    interstitialAdNoFloor = null;
                } else {

                    if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                        interstitialAd15.show();

                        interstitialAd30 = null;
                        interstitialAd40 = null;
                        interstitialAd5 = null;
                        interstitialAdNoFloor = null;
                    } else {

                        if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                            interstitialAd5.show();

                            interstitialAd30 = null;
                            interstitialAd15 = null;
                            interstitialAd40 = null;
                            interstitialAdNoFloor = null;
                        } else {

                            // Last resort. Here the shown no-floor field stays set while the other
                            // four are nulled, which still fails the guard on a later call.
                            if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                                interstitialAdNoFloor.show();


                                interstitialAd30 = null;
                                interstitialAd15 = null;
                                interstitialAd5 = null;
                                interstitialAd40 = null;

                            }
                        }
                    }
                }


            }
        }
    }


    @Override
    public void onBackPressed(){

        super.onBackPressed();

        // Any stored value other than 0 skips the interstitial entirely.
        if(noAdsFlag==0) {
            disposeInterstitialAds();
        }

        // finish() runs whether or not an ad was shown.
        finish();

    }



    /**
     * End of the native ad chain. Its failure listener is empty, so when all three units fail, the
     * placeholder keeps whatever it already held.
     */
    public void loadNativeAdNoFloor() {

        String adUnitIdIR = getString(R.string.ir_adv_ad_nofloor);

        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitIdIR);

        // OnUnifiedNativeAdLoadedListener implementation.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                FrameLayout frameLayout=
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView= (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir,null);
                bindNativeAd(nativeAd,adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }


        };

        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());

        // Logged when the request starts, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");


    }



    /**
     * Second link of the chain, started only from loadNativeAd's failure listener.
     */
    public void loadFallbackNativeAd() {

        String adUnitIdIR = getString(R.string.ir_adv_ad_5);

        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitIdIR);

        // OnUnifiedNativeAdLoadedListener implementation.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                bindNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Moves on to the last, no-floor unit.
                loadNativeAdNoFloor();
            }


        };

        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());

    }


    /**
     * The pressed view's id selects the pattern. The API test matches the one in onCreate, so each
     * path uses the object onCreate prepared for it.
     */
    public void irSend(View v) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT)
        {
            sendConsumerIrCommand(v);
        }
        else {
            sendIrdaCommand(v);
        }
    }

    private void sendIrdaCommand(View v) {


        // An id missing from irCodes gives null. With IR support such a press does nothing;
        // without it the dialog still appears.
        String irCommand = irCodes.get(v.getId());
        if (irCommand != null && hasIrSupport) {
            try {
                // The whole pattern string goes to the service, frequency first and trailing comma
                // included. Reflection errors are only printed, so a failed send gives the user no
                // sign.
                irsendMethod.invoke(irService, irCommand);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        else if (!hasIrSupport){
            // The dialog's only button finishes the activity. On a device without IR, every mapped
            // or unmapped press ends up here.
            AlertDialog.Builder builder = new AlertDialog.Builder( Humax.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendConsumerIrCommand(View v) {


        // Same lookup as sendIrdaCommand: an unmapped id with IR support does nothing.
        String irCommand = irCodes.get(v.getId());
        if (irCommand != null && hasIrSupport) {
            String delims = "[,]";
            // String.split drops trailing empty strings, so the trailing comma adds no element:
            // element 0 is the frequency and the rest are durations, hence length - 1. For
            // example, "38028,8892,4446," gives frequency 38028 and durations {8892, 4446}.
            String[] irCommandBreak = irCommand.split(delims);
            int[] irCommandCorrectType = new int[irCommandBreak.length - 1];

            for (int i = 0; i < irCommandCorrectType.length; i++) {
                // These parses cannot fail on stored patterns, since prontoToPattern wrote every
                // value with Integer.toString.
                irCommandCorrectType[i] = Integer.parseInt(irCommandBreak[i + 1]);
                Log.d("PATTERN", irCommandBreak[i +1]);

            }

            try {
                // An IllegalArgumentException from transmit is printed and dropped, and the user
                // sees nothing.
                consumerIrManager.transmit(Integer.parseInt(irCommandBreak[0]), irCommandCorrectType);
                Log.d("FREQ", irCommandBreak[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        else if (!hasIrSupport){
            // Same dialog as in sendIrdaCommand; its button also finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder( Humax.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Expects space-separated hex words with at least four header words. A shorter string makes
     * remove(0) throw, and a non-hex word throws NumberFormatException. A frequency word of zero
     * divides to Infinity, which the int cast turns into Integer.MAX_VALUE.
     */
    protected String prontoToPattern(String prontoHex) {

    /* Converts a Pronto hex code into "frequency,duration,duration,...,".
     *  s_Factor turns the Pronto frequency word into a carrier frequency in Hz.
     */
        double s_Factor = 0.241246;
        // Copied into an ArrayList because the list from Arrays.asList alone is fixed-size and
        // would reject remove(0).
        List<String> s_Pronto = new ArrayList<String>(Arrays.asList(prontoHex.split(" ")));
        s_Pronto.remove(0);		/*  format word	*/
        int s_Value = Integer.parseInt( s_Pronto.remove(0), 16 ); /* frequency 			*/
        // Worked example: 0x006D = 109, and 109 × 0.241246 ≈ 26.2958. Then 1000000 / 26.2958 ≈
        // 38028.9, which the cast truncates to 38028.
        s_Value = (int) (1000000 / ((double) s_Value * s_Factor ));
        // Both counts are discarded without checks; the loop converts every word left after them.
        s_Pronto.remove(0); /* length of sequence 1 					*/
        s_Pronto.remove(0); /* length of sequence 2	*/

        // After the four removals, index 0 is the first duration word, so the loop touches only
        // durations.
        for ( int i=0; i < s_Pronto.size(); i++ )
        {
            int duration;
            // The branch order matters. On API 19 before 4.4.3 the durations stay raw counts, even
            // on HTC devices, because this test runs before the HTC test.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0){
                duration = Integer.parseInt( s_Pronto.get( i ), 16 );
            }
            else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")){
                // This branch covers 4.4.3 and up and HTC devices below 19. Each count is
                // multiplied by 26, so 0x0015 = 21 becomes 546.
                duration = Integer.parseInt( s_Pronto.get( i ), 16 ) * 26;
            }
            else {
                // older devices keep the raw counts
                duration = Integer.parseInt( s_Pronto.get( i ), 16 );
            }
            // Converted in place, so the list holds one decimal string per duration, in the
            // original order.
            s_Pronto.set( i, Integer.toString(duration) );
        }

        // add frequency at the begin of the string
        s_Pronto.add(0, Integer.toString(s_Value));

        // Every value is followed by a comma, including the last. sendConsumerIrCommand relies on
        // split ignoring that final comma.
        String pattern = new String();
        for ( String s : s_Pronto ) {
            pattern = pattern + s + "," ;
        }

        // The result always starts with the frequency and ends with a comma, for example
        // "38028,8892,4446,...,".
        return pattern;
    }

}
