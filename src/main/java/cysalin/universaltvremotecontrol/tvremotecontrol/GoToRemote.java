/*
 * Shows a list of TV brand names and, when one is tapped, starts the screen for that brand's
 * remote. It also fills an ad slot at the top of the layout with a native ad. Ad loading runs as a
 * chain of up to three requests: loadFirstAd, then loadSecondAd if the first fails, then
 * loadFinalAd if the second fails. Every successful load goes through the same inflate,
 * populateAdView and swap steps. The brand array in onCreate is the single source for both the
 * list rows and the click dispatch, so the two stay aligned by index.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AtecTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AudioSonic;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.BekoTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.BushTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ChallengerTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.HitachiTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ILO_TV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.JVC_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.KolinTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.MitsaiTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.OKI;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.PioneerTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.RCATV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SHARP_TV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Singer;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SonyTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Symphonic;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.TCL;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.UMC;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.WestingHouseTV_Models;

public class GoToRemote extends Activity {
    /**
     * List of brand rows, found in onCreate after setContentView. It is held so the click listener
     * can be attached to the same view the adapter feeds.
     */
    private ListView listView;

    /**
     * Adapter over the brands array. It is built once per onCreate and never changed afterwards,
     * so a row's position always indexes the same entry of brands.
     */
    ArrayAdapter<String> adapter;

    /**
     * Binds one loaded ad to an inflated ad view. The asset views are registered first, then each
     * is filled or hidden from the ad's fields, and only then is the ad attached with setNativeAd.
     * The casts assume the inflated layout holds a MediaView at ad_media, TextViews at ad_headline
     * and ad_body, a Button at ad_call_to_action and an ImageView at ad_app_icon. A layout with
     * other widget types at those ids throws ClassCastException here.
     */
    private void populateAdView(UnifiedNativeAd
                                        unifiedNativeAd, UnifiedNativeAdView adView) {
        // Registering each view with the ad view before setNativeAd lets the ad view know which
        // child shows which asset, so the getters used below return these same views.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // The headline is set without a null check, unlike the body and call to action below.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // A missing body is hidden with INVISIBLE rather than GONE, so the row keeps its space and
        // the rest of the layout does not shift between ads with and without a body.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        // The call-to-action button follows the same rule as the body: INVISIBLE when the ad has
        // none, otherwise shown with the ad's text.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

  // Exactly one of the icon and the media view is left visible, and the other is removed with
  // GONE. When g() returns non-null, the media view is shown and the icon removed. Otherwise the
  // icon is shown, with the ad's drawable only if getIcon() is non-null, so an ad with neither
  // keeps whatever the icon view held from the layout.
  if (unifiedNativeAd.g() != null) {
                adView.getIconView().setVisibility(View.GONE);
                adView.getMediaView().setVisibility(View.VISIBLE);
            } else {
                if (unifiedNativeAd.getIcon() != null) {
                    ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                }

                adView.getIconView().setVisibility(View.VISIBLE);
                adView.getMediaView().setVisibility(View.GONE);
            }

        // Attaching the ad comes after all asset views are registered and filled, so the ad view
        // binds to the finished content.
        adView.setNativeAd(unifiedNativeAd);

        VideoController vc = unifiedNativeAd.getVideoController();

        // Callbacks are registered only when vc.a() is true. The registered a() only defers to the
        // superclass, so no app state changes on these video events.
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
     * First step of the ad chain, called from onCreate. It requests one native ad for the unit id
     * in R.string.ir_adv_ad_10. On success it puts the ad in the placeholder; on failure it hands
     * over to loadSecondAd. The request is asynchronous, so this method returns before either
     * callback runs.
     */
    private void loadFirstAd(){
        AdLoader.Builder builder= new AdLoader.Builder(this,getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The placeholder is looked up inside the callback, when the ad arrives, so it
                // relies on onCreate having already set the go_to_remote layout. The ad layout is
                // inflated without a parent and only attached after it is filled.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_gto);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(unifiedNativeAd, adView);
                // Clearing the frame first keeps at most one ad view in the slot. Any earlier
                // child is dropped before the new ad view is added.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        // These ad options are built the same way in loadSecondAd and loadFinalAd. A change meant
        // for all requests has to be made in all three builders.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        // A failed first request starts the second step, whatever error code is passed in. The
        // chain only moves forward, so each step runs at most once per loadFirstAd call.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                loadSecondAd();
            }
        });

        // A fresh loader is built and used for a single request. Nothing keeps a reference to it
        // after loadAd returns.
        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }
    /**
     * Last step of the ad chain, reached from loadSecondAd's failure callback. It requests one ad
     * for the unit id in R.string.ir_adv_ad_nofloor and shows it in the same placeholder, using
     * the same inflate, populate and swap steps as the other two steps.
     */
    public void loadFinalAd(){

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_gto);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions2 = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions2 = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions2)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions2);

        // The failure handler of this step is empty, so the chain stops here. If all three
        // requests fail, the placeholder keeps whatever the layout put there.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });



        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // This log line runs right after the request is issued, not when an ad arrives. It
        // therefore appears even when the request later fails.
        Log.d("log_pa_native_all", "pa_ad_all");

    }
    /**
     * Second step of the ad chain, reached only from loadFirstAd's failure callback. It requests
     * one ad for the unit id in R.string.ir_adv_ad_5 and shows it through the same inflate,
     * populate and swap steps.
     */
    public void loadSecondAd() {


        AdLoader.Builder builder = new AdLoader.Builder( this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_gto);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions1 = new VideoOptions.Builder()
                .a(true)
               .build();

        NativeAdOptions adOptions1 = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions1)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions1);

        // A failure here moves on to loadFinalAd. The error code is ignored, as in the first step.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadFinalAd();
            }
        });



        AdLoader adLoader1 = builder.build();

        adLoader1.loadAd(new AdRequest.Builder().build());

    }



    /**
     * Sets the layout, starts the ad chain, then builds the brand list and its click dispatch.
     * Each creation of this activity starts a new chain from the first step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_to_remote);
        // The ad request goes out before the list is built. Its callbacks arrive later, after
        // onCreate has returned, and by then the layout set just above is in place.
        loadFirstAd();

        // Display order of the list rows. The strings are also the keys the click listener
        // compares against, so renaming an entry here without changing the matching equals check
        // leaves that row without a destination. The array is final because the anonymous listener
        // below captures it.
        final String[] brands = {"Acer","Admiral","ASUS","Atec","Audio Sonic","BBK","Beko","BGH","Blaupaunkt","Broksonic","Bush",
                "Challenger STB","Challenger TV","Colby","Comcast","Condor","Continental","Dell","Denon","Ecco","Echo Star","Emerson-65","Emerson-134", "Emerson-LC195E","Emerson-LC195O","Emerson-LC320E","Emerson-LC320O","Fujitsu","Hisense","Horizon","Humax","ILO","iSymphony","JVC-RMC542","JVC-RMC670","JVC-RMC728","Kendo","Kogan","Kolin","LG",
                "Magnavox","Micromax","Mitsai","Nikai","Noblex","OKI","Orange","Panasonic","PHILIPS","Pioneer-ElitePro610","Pioneer_ElitePro117", "Pioneer-ElitePro119","Pioneer-Pro107","Pioneer-Pro1000","Pioneer-Pro510","Pioneer-Pro620","Promac","Proscan",
                "Reliance","RCA","Rubin","SAMSUNG","Sansui","Sanyo","Scott","Seiki","SHARP", "Shivaki", "Singer","SONY-Universal","SONY-TS Series","SONY-TU1041", "SONY-TV61KP1", "SONY-TV61KP2", "SONY-KVU2120V", "SONY-TVMNKV13V50", "Supra", "Symphonic",
                "Tata Sky", "TCL", "Teac", "Telefunken" , "TelStar", "Toshiba", "UMC","Venturer","Veon","Vestel","Videocon","Vivax","Vizio","VU","Wansa","Westinghouse","Zenith"};


        listView = findViewById(R.id.list_view);


        // Each row inflates R.layout.custom_list and puts the brand string into the TextView with
        // id product_name. The adapter reads the same array the listener indexes, so position n in
        // the list is brands[n].
        adapter = new ArrayAdapter<> (this, R.layout.custom_list , R.id.product_name, brands);
        listView.setAdapter(adapter);
        // Opens the remote screen matching the tapped brand
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long id) {
                // The tapped row's text is matched against each brand string with exact,
                // case-sensitive equals. The ifs are independent and have no else, so every check
                // runs on each tap. For example, tapping row 3 gives brands[3], which is "Atec";
                // only the Atec check matches, and AtecTV is started.
                if (brands[position].equals("SAMSUNG")) {
                    Intent myIntent = new Intent(GoToRemote.this, SamsungTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                if (brands[position].equals("Magnavox")) {
                    Intent myIntent = new Intent(GoToRemote.this, Magnavox2.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                if (brands[position].equals("Hitachi")) {
                    Intent myIntent = new Intent(GoToRemote.this, HitachiTV_Models.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                // The two Sony entries handled here lead to different screens. "SONY-TS Series"
                // opens TS_Series, while "SONY-Universal" opens SonyTV_Models.
                if (brands[position].equals("SONY-TS Series")) {
                    Intent myIntent = new Intent(GoToRemote.this, TS_Series.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("SONY-Universal")) {
                    Intent myIntent = new Intent(GoToRemote.this, SonyTV_Models.class);
                    GoToRemote.this.startActivity(myIntent);
                }







                if (brands[position].equals("SHARP")) {
                    Intent myIntent = new Intent(GoToRemote.this, SHARP_TV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Panasonic")) {
                    Intent myIntent = new Intent(GoToRemote.this, Panasonic_TV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("RCA")) {
                    Intent myIntent = new Intent(GoToRemote.this, RCATV_Models.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Toshiba")) {
                    Intent myIntent = new Intent(GoToRemote.this, Toshiba2011_12.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                // All three JVC entries start the same JVC_Models screen. The list strings differ,
                // but the activity reached is the same for each.
                if (brands[position].equals("JVC-RMC542")) {
                    Intent myIntent = new Intent(GoToRemote.this, JVC_Models.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("JVC-RMC670")) {
                    Intent myIntent = new Intent(GoToRemote.this, JVC_Models.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("JVC-RMC728")) {
                    Intent myIntent = new Intent(GoToRemote.this, JVC_Models.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Sansui")) {
                    Intent myIntent = new Intent(GoToRemote.this, Sansui.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                // Each Pioneer string must match its list entry character for character. For
                // instance, the 117 entry uses an underscore, "Pioneer_ElitePro117", while its
                // neighbours use hyphens.
                if (brands[position].equals("Pioneer-ElitePro610")) {
                    Intent myIntent = new Intent(GoToRemote.this, PioneerPro610TV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Pioneer_ElitePro117")) {
                    Intent myIntent = new Intent(GoToRemote.this, PioneerPro117.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Pioneer-ElitePro119")) {
                    Intent myIntent = new Intent(GoToRemote.this, PioneerPro119.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Pioneer-Pro107")) {
                    Intent myIntent = new Intent(GoToRemote.this, PioneerPro107.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Pioneer-Pro1000")) {
                    Intent myIntent = new Intent(GoToRemote.this, PioneerPro1000.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                // Pioneer-Pro510 and Pioneer-Pro620 both open PioneerTV_Models. The other Pioneer
                // entries each have their own screen class.
                if (brands[position].equals("Pioneer-Pro510")) {
                    Intent myIntent = new Intent(GoToRemote.this, PioneerTV_Models.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Pioneer-Pro620")) {
                    Intent myIntent = new Intent(GoToRemote.this, PioneerTV_Models.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Denon")) {
                    Intent myIntent = new Intent(GoToRemote.this, DenonTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Proscan")) {
                    Intent myIntent = new Intent(GoToRemote.this, ProscanTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Broksonic")) {
                    Intent myIntent = new Intent(GoToRemote.this, BroksonicTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Zenith-C27A24T")) {
                    Intent myIntent = new Intent(GoToRemote.this, ZenithC27A24T.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Zenith-DTV1100")) {
                    Intent myIntent = new Intent(GoToRemote.this, ZenithDTV1100.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Zenith-RTV")) {
                    Intent myIntent = new Intent(GoToRemote.this, ZenithRTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Zenith-IZQ36Z46D")) {
                    Intent myIntent = new Intent(GoToRemote.this, ZenithIZQ36.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Zenith")) {
                    Intent myIntent = new Intent(GoToRemote.this, ZenithP42W24.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                // Each Emerson variant in the list has its own screen class. The suffix after the
                // hyphen in the string decides which one starts.
                if (brands[position].equals("Emerson-65")) {
                    Intent myIntent = new Intent(GoToRemote.this, EmersonTV_65.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Emerson-134")) {
                    Intent myIntent = new Intent(GoToRemote.this, EmersonTV_134.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                if (brands[position].equals("Emerson-LC195E")) {
                    Intent myIntent = new Intent(GoToRemote.this, EmersonTV_LC195_EFC132.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                if (brands[position].equals("Emerson-LC195O")) {
                    Intent myIntent = new Intent(GoToRemote.this, EmersonTV_LC195_OBC132.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                if (brands[position].equals("Emerson-LC320E")) {
                    Intent myIntent = new Intent(GoToRemote.this, EmersonTV_LC320_EFC132.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                if (brands[position].equals("Emerson-LC320O")) {
                    Intent myIntent = new Intent(GoToRemote.this, EmersonTV_LC320_OBC132.class);
                    GoToRemote.this.startActivity(myIntent);
                }


                if (brands[position].equals("Acer")) {
                    Intent myIntent = new Intent(GoToRemote.this, AcerTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("ASUS")) {
                    Intent myIntent = new Intent(GoToRemote.this, AsusTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Atec")) {
                    Intent myIntent = new Intent(GoToRemote.this, AtecTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Audio Sonic")) {
                    Intent myIntent = new Intent(GoToRemote.this, AudioSonic.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Beko")) {
                    Intent myIntent = new Intent(GoToRemote.this, BekoTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Blaupaunkt")) {
                    Intent myIntent = new Intent(GoToRemote.this, Blaupaunkt.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Bush")) {
                    Intent myIntent = new Intent(GoToRemote.this, BushTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Challenger TV")) {
                    Intent myIntent = new Intent(GoToRemote.this, ChallengerTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Colby")) {
                    Intent myIntent = new Intent(GoToRemote.this, Colby.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                // The list label and the class name can differ. Here the label "Comcast" starts
                // ComcastSTB, and further down "Videocon" starts VideoCon.
                if (brands[position].equals("Comcast")) {
                    Intent myIntent = new Intent(GoToRemote.this, ComcastSTB.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Condor")) {
                    Intent myIntent = new Intent(GoToRemote.this, Condor.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Dell")) {
                    Intent myIntent = new Intent(GoToRemote.this, Dell.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Ecco")) {
                    Intent myIntent = new Intent(GoToRemote.this, Ecco.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Echo Star")) {
                    Intent myIntent = new Intent(GoToRemote.this, EchoStar.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Fujitsu")) {
                    Intent myIntent = new Intent(GoToRemote.this, Fujitsu.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Horizon")) {
                    Intent myIntent = new Intent(GoToRemote.this, HorizonSTB.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Humax")) {
                    Intent myIntent = new Intent(GoToRemote.this, Humax.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("ILO")) {
                    Intent myIntent = new Intent(GoToRemote.this, ILO_TV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("iSymphony")) {
                    Intent myIntent = new Intent(GoToRemote.this, ISymphony.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                if (brands[position].equals("Kendo")) {
                    Intent myIntent = new Intent(GoToRemote.this, Kendo.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Kolin")) {
                    Intent myIntent = new Intent(GoToRemote.this, KolinTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                if (brands[position].equals("Micromax")) {
                    Intent myIntent = new Intent(GoToRemote.this, Micromax.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Mitsai")) {
                    Intent myIntent = new Intent(GoToRemote.this, MitsaiTV.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Nikai")) {
                    Intent myIntent = new Intent(GoToRemote.this, Nikai.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Noblex")) {
                    Intent myIntent = new Intent(GoToRemote.this, Noblex.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("OKI")) {
                    Intent myIntent = new Intent(GoToRemote.this, OKI.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Orange")) {
                    Intent myIntent = new Intent(GoToRemote.this, Orange.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Promac")) {
                    Intent myIntent = new Intent(GoToRemote.this, Promac.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Reliance")) {
                    Intent myIntent = new Intent(GoToRemote.this, Reliance.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Rubin")) {
                    Intent myIntent = new Intent(GoToRemote.this, Rubin.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Saba")) {
                    Intent myIntent = new Intent(GoToRemote.this, Saba.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Scott")) {
                    Intent myIntent = new Intent(GoToRemote.this, Scott.class);
                    GoToRemote.this.startActivity(myIntent);
                }

                if (brands[position].equals("Singer")) {
                    Intent myIntent = new Intent(GoToRemote.this, Singer.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Supra")) {
                    Intent myIntent = new Intent(GoToRemote.this, Supra.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Symphonic")) {
                    Intent myIntent = new Intent(GoToRemote.this, Symphonic.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Tata Sky")) {
                    Intent myIntent = new Intent(GoToRemote.this, TataSky.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                 if (brands[position].equals("TCL")) {
                    Intent myIntent = new Intent(GoToRemote.this, TCL.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                 if (brands[position].equals("Teac")) {
                    Intent myIntent = new Intent(GoToRemote.this, Teac.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("TelStar")) {
                    Intent myIntent = new Intent(GoToRemote.this, TelStar.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("UMC")) {
                    Intent myIntent = new Intent(GoToRemote.this, UMC.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Veon")) {
                    Intent myIntent = new Intent(GoToRemote.this, Veon.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Vestel")) {
                    Intent myIntent = new Intent(GoToRemote.this, Vestel.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Videocon")) {
                    Intent myIntent = new Intent(GoToRemote.this, VideoCon.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Vivax")) {
                    Intent myIntent = new Intent(GoToRemote.this, Vivax.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                if (brands[position].equals("Wansa")) {
                    Intent myIntent = new Intent(GoToRemote.this, Wansa.class);
                    GoToRemote.this.startActivity(myIntent);
                }
                // Last check in the chain. Once it finishes, the handler returns without any
                // fallback action.
                if (brands[position].equals("Westinghouse")) {
                    Intent myIntent = new Intent(GoToRemote.this, WestingHouseTV_Models.class);
                    GoToRemote.this.startActivity(myIntent);
                }
            }
        });


    }

}
