/*
 * Lets the user search TV brands and open the IR remote for the chosen one. Each edit of the
 * search box runs showBrands, which queries BrandRepository and rebuilds the list with a new click
 * handler. A click stores the first matching model in RemoteSelectionStore, launches the brand
 * remote through RemoteLauncher and may show an interstitial. onResume refreshes two static ad
 * flags from SharedPreferences and schedules a delayed banner load. Pressing back may request an
 * in-app review and then shows a toast that depends on IR support.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.ads.AdLoader;

import brands.BrandListAdapter;
import brands.BrandRepository;
import app.tvremote.RemoteLauncher;
import brands.RemoteModel;
import brands.RemoteSelectionStore;

import kb.ConfigManager;

import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

import review.ReviewHelper;

import v5.ReviewResult;

public class _GoToRemote extends Activity {
    /**
     * Static, so the value is shared by every instance. It is refreshed in onResume, and onCreate
     * reads it before that refresh. In a fresh process it is still false there.
     */
    public static boolean removeNativeAds;
    public static boolean removeInterstitialAds;
    int counter=0;
    ConfigManager interstitialAdManager;


    Boolean  hasIrEmitter;
    FirebaseAnalytics analytics;
    boolean flag = false;
    ListView resultsListView;
    EditText searchInput;

    BrandRepository brandRepository;
    RemoteSelectionStore remoteSelectionStore;
    AdLoader interstitialAdLoader;
    AdLoader bannerAdLoader;
    AdLoader nativeAdLoader;
    LinearLayout adContainer;

    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }


    private void logReviewShown(ReviewResult reviewResult) {
        Bundle params = new Bundle();
        // The review result is not inspected. Each callback logs the same event with this fixed
        // content type.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "UTRC_Review_GTO");
        analytics.logEvent("InAppReview_Shown_GTO_back", params);
    }

    private void requestInAppReview() {
        ReviewHelper.prepare(this);
        // ReviewHelper.prepare runs first. Only when reviewInfo is already non-null at this point
        // does the request go ahead, otherwise this back press shows nothing.
        if (ReviewHelper.reviewInfo != null) {
            ReviewHelper.prepare(this);
            s5.b_2 reviewManager = ReviewHelper.reviewManager;
            ReviewHelper.prepare(this);
            // logReviewShown is passed as the callback, so the analytics event is logged through
            // it.
            reviewManager.a(this, ReviewHelper.reviewInfo)
                    .a(this::logReviewShown);
        }
    }


    public void showBrands(String keyword){
        // Called with "" from onCreate to fill the list before any typing.
        final List data = brandRepository.searchBrands(keyword);
        // A new adapter is built and set on every call, replacing the previous list contents.
        BrandListAdapter adapter = new BrandListAdapter(this,data,false);
        resultsListView.setAdapter(adapter);
        resultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The id and brand are read from the clicked row's text views, not from the data
                // list.
                TextView txtId = (TextView)view.findViewById(R.id.txt_modal_id);
                TextView txtBrand = (TextView)view.findViewById(R.id.product_name);
                String id = txtId.getText().toString();
                String brand = txtBrand.getText().toString();
                // The lookup must return at least one model, because only the first one, get(0),
                // is used below. An empty result would throw here.
                final List<RemoteModel> models = brandRepository.findModels(id);
                String selection_id = models.get(0).getId();
                String selection_brand = models.get(0).getBrand();
                String selection_brand_code = models.get(0).getBrandCode();
                String selection_image_url = models.get(0).getImageUrl();
                models.get(0).getIsCustom();
                models.get(0).getIsCurrent();
                // The last two arguments are fixed strings rather than values taken from the
                // model.
                remoteSelectionStore.saveSelection(selection_id,selection_brand,selection_brand_code,selection_image_url,"false","true");
                RemoteLauncher remoteLauncher = new RemoteLauncher(_GoToRemote.this);
                remoteLauncher.launchBrandRemote(brand);
                analytics.setUserProperty("IR_TV_Brand", brand);
                // The static flag is the value most recently loaded in onResume.
                if (!removeInterstitialAds){
                    interstitialAdManager.showAd(_GoToRemote.this);

                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        getSharedPreferences("SelectThemePrefsFile", MODE_PRIVATE);
        int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Extra-large screens are locked to landscape
        if (screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Set before super.onCreate, so the lock applies to the first layout.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_to_remote);

        analytics = FirebaseAnalytics.getInstance(this);

        interstitialAdManager = ConfigManager.getInstance();



        adContainer = findViewById(R.id.adsContainer_gto);

        // Hide the ad container when there is no network connection
        if (!isNetworkConnected()) {
            // This only hides the slot. The ad call below still runs while removeNativeAds is
            // false.
            adContainer.setVisibility(View.GONE);		}

        if (!removeNativeAds){
            cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds.showBannerAd(_GoToRemote.this, cysalin.universaltvremotecontrol.tvremotecontrol.activities.NativeAdHelper.nativeAdHigh, cysalin.universaltvremotecontrol.tvremotecontrol.activities.NativeAdHelper.nativeAdMedium, cysalin.universaltvremotecontrol.tvremotecontrol.activities.NativeAdHelper.nativeAdLow);
        }else{
            adContainer.setVisibility(View.GONE);
        }



        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        resultsListView = (ListView)findViewById(R.id.list_view);
        searchInput = (EditText) findViewById(R.id.inputSearch);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every character. For example, typing "LG" runs two searches, "L" then
                // "LG".
                showBrands(searchInput.getText().toString());
                // The property is overwritten with the full current text on each change.
                analytics.setUserProperty("Searched_IR_TVs_UTRC", String.valueOf(searchInput.getText()));
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        brandRepository = new BrandRepository(this);
        // showBrands("") runs only after brandRepository is created, because it calls searchBrands
        // on it.
        remoteSelectionStore = new RemoteSelectionStore(this);
        showBrands("");

    }

    @Override
    public void onBackPressed() {
        // The in-app review is only requested on devices with an IR emitter.
        if (hasIrEmitter) {
            requestInAppReview();
        }

        // For a plain Activity this finishes the screen. The toast below is built on the
        // application context.
        super.onBackPressed();
        if (!hasIrEmitter) {
            Toast toast =  Toast.makeText(getApplicationContext(), getString(R.string.gto_back_press_toast_non_ir) , Toast.LENGTH_SHORT);
            // The toast is centered and shifted 300 pixels vertically from the center.
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
        } else {
            Toast toast =  Toast.makeText(getApplicationContext(), getString(R.string.gto_back_press_toast) , Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Drops the three loader references when the activity leaves the foreground.
        interstitialAdLoader = null;
        nativeAdLoader = null;
        bannerAdLoader = null;

    }

    @Override
    protected void onResume() {

        // Each flag defaults to false when never stored. The values are loaded into the static
        // fields that the click handler and onCreate read.
        SharedPreferences sp = getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE);
        removeNativeAds = sp.getBoolean("utrc_tv_remove_native_ads_id", false);

        SharedPreferences spInt = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE);
        removeInterstitialAds = spInt.getBoolean("utrc_tv_remove_interstitial_ads_id", false);

        if (!removeNativeAds){

            // Reload the native ad after a delay
            final Handler handler = new Handler(Looper.getMainLooper());
            // The handler runs on the main looper, so the ad call runs on the UI thread 15000 ms,
            // 15 seconds, later. Each resume posts a new delayed call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds.showBannerAd(_GoToRemote.this, cysalin.universaltvremotecontrol.tvremotecontrol.activities.NativeAdHelper.nativeAdHigh, cysalin.universaltvremotecontrol.tvremotecontrol.activities.NativeAdHelper.nativeAdMedium, cysalin.universaltvremotecontrol.tvremotecontrol.activities.NativeAdHelper.nativeAdLow);                }
            }, 15000);
        }else{
            // Hidden immediately, with no delay, when native ads are removed.
            adContainer.setVisibility(View.GONE);
        }



        super.onResume();
    }
}
