/*
 * A remote-control screen that turns each button press into an infrared transmission and places
 * advertising around it. onCreate converts a fixed table of space-separated hex code strings into
 * comma-separated "frequency,pulse,pulse,..." strings keyed by view id. It then prepares one of
 * two senders: the platform ConsumerIrManager from KitKat on, or a write_irsend method found by
 * reflection on the "irda" system service below it. irSend picks the matching sender at press
 * time, and both senders show a dialog that closes the screen when no IR hardware was detected.
 * Meanwhile a native ad is requested through a three-step chain of fallback ad units, and five
 * interstitials load together; on back press the first loaded one in the order 40, 30, 15, 5,
 * NoFloor is shown unless the stored no-ads flag is set.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AsusTV extends Activity  {
    /**
     * Reflected write_irsend(String) of the irda service. It stays null at or above KitKat, or
     * when the service or the method is absent, and sendIrViaIrda then sends nothing.
     */
    Method irsendMethod;
    /**
     * Maps a button's view id to the pattern string built once in onCreate; a view whose id was
     * never put here gets null back and produces no transmission.
     */
    SparseArray<String> irCodes;
    /**
     * Target object for irsendMethod.invoke; only assigned below KitKat.
     */
    Object irdaService;

    /**
     * Set from KitKat on by initConsumerIrManager; sendIrViaConsumerIr calls it without a null
     * check and relies on that setup having run in onCreate.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Five interstitials competing for the same back-press slot, one per ad unit;
     * cleanupInterstitialAds shows at most one and sets the rest to null.
     */
    InterstitialAd interstitialAd40, interstitialAd30, interstitialAd15, interstitialAd5, interstitialAdNoFloor;
    AdRequest adRequest40, adRequest30, adRequest15, adRequest5, adRequestNoFloor;

    /**
     * Read from private preferences in onCreate. 0, which is also the default when nothing is
     * stored, means an interstitial is offered on back press, and any other value skips it. Ads
     * are still requested either way, because the flag is read only after both ad loads have
     * started.
     */
    int noAdsFlag;
    /* IR SUPPORT CHECK */
    Boolean irAvailable;

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then an interstitial may be shown, and finish() is
        // called explicitly at the end.
        super.onBackPressed();
        // Only a flag of exactly 0 lets an interstitial be offered.
        if(noAdsFlag == 0) cleanupInterstitialAds();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the ad loads start, because their load listeners look up
        // fl_adplaceholder_ir in it.
        setContentView(R.layout.full_remote_new);
        loadNativeAd();
        loadInterstitialAds();

        /* CHECKING IR SUPPORT */
        // Below KitKat the feature is never reported, so there the "irda" service decides.
        PackageManager pm = getApplicationContext().getPackageManager();
        irAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;

        /* IS REMOVEADS ACTIVE? */
        SharedPreferences noAdsPreferences = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        // Falls back to 0 when the key is absent, so ads stay on until something writes a
        // different value.
        noAdsFlag = noAdsPreferences.getInt("noAds_KEY", 0);

        // Every code below is converted once here, so a press only has to look up and split a
        // ready string. The conversion depends on the running OS version and maker, so the stored
        // form matches the sender chosen further down.
        irCodes = new SparseArray<>();

        /* IR CODES */
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0040 0015 0016 0015 003F 0016 003F 0016 0040 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0016 0015 0041 0015 0015 0016 0040 0016 0015 0016 0040 0016 05FA 0156 0055 0016 05FA"));
        // Each entry has the same layout: four header tokens, of which buildIrPattern keeps only
        // the second, followed by the pulse tokens.
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F6 0155 0055 0015 0E41"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05FB 0156 0055 0016 05FB"));
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0040 0015 0041 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0016 0015 0016 0016 0015 0016 0040 0016 0015 0015 0016 0015 0016 0016 0040 0016 0015 0016 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0040 0016 003F 0016 0015 0016 0040 0016 0015 0015 0040 0015 0041 0015 0041 0015 05FD 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0022 0002 0154 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F2 0155 0055 0016 0E38"));
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F5 0155 0055 0015 0E3F"));
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E45"));
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E45"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E47"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0015 0E40"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E48"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F8 0156 0055 0015 0E47"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E45"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 05F4 0155 0055 0016 0E3D"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0015 0E47"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0016 0E3D"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0040 0016 0015 0016 0040 0016 0015 0015 0015 0016 003F 0016 0015 0016 0016 0015 0015 0016 0040 0016 0015 0016 003F 0016 05FA 0156 0055 0015 0E4A"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0002 0155 00AA 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F1 0154 0055 0015 0E36"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F3 0155 0055 0016 0E39"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 05F7 0155 0055 0015 0E43"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0040 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F6 0155 0055 0016 0E40"));

        // From KitKat on the platform manager is set up even when irAvailable is false; a press
        // then shows the no-IR dialog instead of sending.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIrManager();
        } else if ((android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) && irAvailable) {
            // Below KitKat irAvailable already means the irda service exists, so initIrdaService
            // is reached only when it can find that service.
            initIrdaService();
        }
    }

    /**
     * Turns a space-separated hex code into "frequency,pulse,pulse,...," with a trailing comma.
     * Tokens must be separated by single spaces, be valid hex and number at least four, or split,
     * parse or remove throws. Example on 4.4.3 or later: tokens "X 64 Y Z 0010 0020" give carrier
     * 41451 and pulses 416 and 832, so the result is "41451,416,832,".
     */
    protected String buildIrPattern(String pattern){
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // remove calls below would throw on it.
        List<String> pulseList = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
        pulseList.remove(0);
        // The second token, read as hex, is the only header value kept; it is turned into the
        // carrier value after the loop.
        int frequency = Integer.parseInt(pulseList.remove(0), 16);
        // Dropping the third and fourth tokens leaves only pulse tokens, with index 0 now the
        // first pulse.
        pulseList.remove(0);
        pulseList.remove(0);
        // Each pulse token is replaced in place by a decimal string. The branch is tested again on
        // every pulse, but it depends only on the device, so the whole call takes the same branch.
        for(int i = 0; i < pulseList.size(); i++){
            // KitKat before 4.4.3 is tested first, so the HTC check only takes effect below
            // KitKat. There the values go to the irda path. Below KitKat on other makers, pulse
            // tokens are only turned from hex to decimal.
            if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0){
                // On API 19 before 4.4.3 each pulse is only turned from hex to decimal, e.g. "0010"
                // becomes "16".
                pulseList.set(i, Integer.toString(Integer.parseInt(pulseList.get(i), 16)));
            }else if((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) || Build.MANUFACTURER.equalsIgnoreCase("HTC")){
                // From 4.4.3 on, and on HTC below KitKat, each pulse is also multiplied by 26, e.g.
                // "0010" becomes 16 * 26 = 416.
                pulseList.set(i, Integer.toString(Integer.parseInt(pulseList.get(i), 16) * 26));
            }else{
                pulseList.set(i, Integer.toString(Integer.parseInt(pulseList.get(i), 16)));
            }
        }
        // With the kept token read as 0x64 = 100: 100 * 0.241246 = 24.1246, 1000000 / 24.1246 ≈
        // 41451.46, and the int cast truncates this to 41451. A zero token divides by 0.0, giving
        // Infinity, which the cast turns into Integer.MAX_VALUE.
        frequency = (int)(1000000/(frequency * 0.241246));
        // The carrier goes first so that both senders read it as element 0.
        pulseList.add(0,Integer.toString(frequency));
        // Every element, the last one included, is followed by a comma. String.split drops the
        // trailing empty piece, so sendIrViaConsumerIr sees only real values, while the irda
        // sender receives the string exactly as built.
        pattern = "";
        for(String time: pulseList){
            pattern += time + ",";
        }
        return pattern;
    }

    /**
     * Looks up the irda service and caches a write_irsend(String) method found by reflection on
     * its runtime class. It returns early when the service is missing, and a missing method is
     * only logged; in both cases irsendMethod stays null and presses send nothing.
     */
    public void initIrdaService(){
        irdaService = getSystemService("irda");
        if (irdaService == null) {
            return;
        }
        Class irdaClass = irdaService.getClass();

        // write_irsend is looked up with exactly one String parameter, matching the
        // comma-separated string stored in irCodes.
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            irsendMethod = irdaClass.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIrManager(){
        // Fetches the system consumer IR service; onCreate calls this on KitKat and later.
        consumerIrManager = (ConsumerIrManager)getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Sends the button's stored string through the reflected method. With IR available but no code
     * for the view or no method found, nothing happens and nothing is shown, and failures of the
     * reflective call are only logged. Without IR, a dialog is shown instead.
     */
    private void sendIrViaIrda(View v) {
        String msg = irCodes.get(v.getId());
        if(msg != null && irAvailable && irsendMethod != null){
            try {
                irsendMethod.invoke(irdaService, msg);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else if(!irAvailable){
            AlertDialog.Builder noIRDialogBuilder = new AlertDialog.Builder(this);
            noIRDialogBuilder.setTitle(getString(R.string.irnotavailable));
            noIRDialogBuilder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Back closes the whole remote screen, not just the dialog.
                            finish();
                        }
                    });
            AlertDialog noIRDialog = noIRDialogBuilder.create();
            noIRDialog.show();
        }
    }

    /**
     * Registers the asset views of the inflated ad layout with the ad view, fills them from
     * nativeAd, and binds the ad last. The asset views must be registered first, because the
     * getters used below return the views set here.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById((R.id.ad_headline)));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout when there
            // is no call-to-action text.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // When g() is non-null the media view is shown and the icon is removed from layout.
        // Otherwise the icon takes e().a() when present and the media view is removed.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            // The icon view is made visible even when no icon is supplied, and then keeps whatever
            // drawable the layout gave it.
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }
        // setNativeAd comes only after every asset view is set and filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();

        // When vc.a() is true, a lifecycle callback is attached whose a() only delegates to the
        // superclass.
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrViaConsumerIr(View view){
        String msg = irCodes.get(view.getId());

        // With IR present but no code stored for this view, neither branch runs and the press does
        // nothing.
        if(msg != null && this.irAvailable){
            String tempString[] = msg.split(",");
            // One slot fewer than the pieces, because piece 0 is the frequency.
            int[] pattern = new int[tempString.length - 1];
            int index = 0;
            while(index < pattern.length) {
                // index + 1 skips the frequency piece.
                pattern[index] = Integer.parseInt(tempString[index + 1]);
                Log.d("PATTERN", tempString[index + 1]);
                index++;
            }
            try {
                // An IllegalArgumentException from transmit is only logged, and the press then has
                // no effect.
                this.consumerIrManager.transmit(Integer.parseInt(tempString[0]), pattern);
                Log.d("FREQ", tempString[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else if(!this.irAvailable){
            AlertDialog.Builder noIRDialogBuilder = new AlertDialog.Builder(this);
            noIRDialogBuilder.setTitle(getString(R.string.irnotavailable));
            noIRDialogBuilder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            AlertDialog noIRDialog = noIRDialogBuilder.create();
            noIRDialog.show();
        }
    }

    /**
     * Sends a press through the sender that onCreate prepared: ConsumerIrManager from KitKat on,
     * the irda service below it. Both senders look up the code by the pressed view's id.
     */
    public void irSend(View target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIrViaConsumerIr(target);
        }else {
            sendIrViaIrda(target);
        }
    }

    /**
     * Shows the first loaded interstitial in the order 40, 30, 15, 5, NoFloor and sets the other
     * four fields to null. The outer check needs all five to be non-null, so after one has been
     * shown any later call does nothing. If none has loaded yet, nothing is shown and all five are
     * kept.
     */
    private void cleanupInterstitialAds() {
        /*
            SHOW THE HIGHEST-FLOOR LOADED INTERSTITIAL AND RELEASE THE OTHERS
         */
        if(interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null&& interstitialAdNoFloor != null){
            if(interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if(interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }else if(interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }else if(interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd5.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAdNoFloor = null;
            }else if(interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
            }
        }
    }

    /**
     * First step of the native ad chain, using the ir_adv_ad_10 unit. On failure it moves to
     * loadNativeAdFive, which in turn falls back to loadNativeAdNoFloor. All three steps fill the
     * same placeholder the same way.
     */
    private void loadNativeAd() {
            /*
            INITIALIZE ADMOB ADS
        */
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
        {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =   findViewById(R.id.fl_adplaceholder_ir);
                // Inflated without a parent, then added to the placeholder by hand below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAdView(unifiedNativeAd, adView);
                // Clearing the placeholder first makes a newly loaded ad replace whatever it held
                // instead of stacking on top of it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        // The same video and ad-option calls are repeated unchanged in all three loaders.
        VideoOptions.Builder videoadoptions = new VideoOptions.Builder();
        videoadoptions.a(true);
        VideoOptions videoadadoption = videoadoptions.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoadadoption);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);

        builder.withNativeAdOptions(adOptionsBuilder.build());

        // On failure fall back to the next lower floor
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdFive();
            }
        });
        AdLoader adLoader = builder.build();

        // Starts the asynchronous request; the result arrives on one of the listeners set above.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Creates the five interstitials, each with its own ad unit from string resources, and starts
     * all five loads at once. None is shown here; showing happens only in cleanupInterstitialAds.
     */
    private void loadInterstitialAds() {
            /*
            INITIALIZE INTERSTIAL ADS FLOORS
         */
        interstitialAd40 = new InterstitialAd(AsusTV.this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        // The request objects are kept in fields but are only assigned in this method.
        adRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(adRequest40);

        interstitialAd30 = new InterstitialAd(AsusTV.this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(adRequest30);

        interstitialAd15 = new InterstitialAd(AsusTV.this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(adRequest15);

        interstitialAd5 = new InterstitialAd(AsusTV.this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(adRequest5);

        interstitialAdNoFloor = new InterstitialAd(AsusTV.this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);
    }

    /**
     * Last step of the chain, reached from loadNativeAdFive's failure listener. Its own failure
     * listener is empty, so if this unit fails too the placeholder keeps its earlier content.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =   findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions.Builder videoadoptions = new VideoOptions.Builder();
        videoadoptions.a(true);
        VideoOptions videoadadoption = videoadoptions.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoadadoption);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);

        builder.withNativeAdOptions(adOptionsBuilder.build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged right after the request is started, not when it succeeds.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle step of the chain, reached only from loadNativeAd's failure listener. It uses the
     * ir_adv_ad_5 unit and falls back to loadNativeAdNoFloor.
     */
    public void loadNativeAdFive(){
            /*
            INITIALIZE ADMOB ADS
        */
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        // OnUnifiedNativeAdLoadedListener implementation.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions.Builder videoadoptions = new VideoOptions.Builder();
        videoadoptions.a(true);
        VideoOptions videoadadoption = videoadoptions.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoadadoption);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdNoFloor();
            }
        });
        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
