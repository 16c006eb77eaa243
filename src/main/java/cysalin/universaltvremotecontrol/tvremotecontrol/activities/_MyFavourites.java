/*
 * Shows the remote screens marked as enabled in a shared device cache, and opens the matching
 * remote when a row is tapped. onCreate reads the static _FirstScreen.cachedDevices collection. It
 * adds the remote id of each DeviceItem whose isBrandEnabled() value equals "true" to favourites,
 * then binds that list to the list view through an ArrayAdapter. The header text view gets one of
 * two strings, depending on whether the list came out empty. In both cases, tapping the header
 * opens _GoToRemote and closes this screen. Tapping a row compares its string against a fixed set
 * of labels and starts the activity class tied to the matching label.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;


import app.tvremote.DeviceItem;

import java.util.ArrayList;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.AsusTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.AcerTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AiwaTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AkaiTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AlbaTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AocTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ApexTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Arcelik;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AtecTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AtlantaDTH_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AudioSonic;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AudiovoxTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Bahun_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.BekoTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.BlaupunktTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.BroksonicTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.BushTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.CCE_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.CelcusTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.CeleraTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ChallengerTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ChanghongTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.CobyTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.Colby;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Comcast_STB;
import cysalin.universaltvremotecontrol.tvremotecontrol.Condor;
import cysalin.universaltvremotecontrol.tvremotecontrol.Dell;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.DenonTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.DickSmith_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.DurabrandTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.DynexTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Ecco;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.EchoStar;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ELENBERG_TV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Elekta;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ElementTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.EmersonTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.FujitsuTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.FunaiTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.GoldMasterSTB_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.HitachiTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Horizon_STB;
import cysalin.universaltvremotecontrol.tvremotecontrol.Humax;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ILO_TV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ISymphony;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.InsigniaTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.JVC_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.JensenTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Kendo;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.KolinTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.Magnavox_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.MicromaxTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.MitsaiTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.MitsubishiTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.MysteryTV_models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.NECTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.NextSTB_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.NexusTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Nikai;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.NikoTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Noblex;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.OKI;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.OleviaTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Onida;
import cysalin.universaltvremotecontrol.tvremotecontrol.Orange;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.OrionTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.PalsonicTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.Panasonic_TV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.PhilcoTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.PioneerTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.PolaroidTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Prima_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.Promac;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ProscanTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.RCATV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.Reliance;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Rubin;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SEG_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SHARP_TV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SabaTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.SamsungTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Sansui;
import cysalin.universaltvremotecontrol.tvremotecontrol.Scott;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Singer;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Sinotec_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SkyworthTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SoniqTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SonyTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SupraTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.SylvaniaTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Symphonic;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.TCL;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.TataSKY_STB;
import cysalin.universaltvremotecontrol.tvremotecontrol.Teac;
import cysalin.universaltvremotecontrol.tvremotecontrol.TelStar;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Thomson_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.Toshiba2011_12;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.UMC;
import cysalin.universaltvremotecontrol.tvremotecontrol.Veon;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.VestelTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.VideoCon;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.VideoConSTB_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.VioreTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.VivaxTV;
import cysalin.universaltvremotecontrol.tvremotecontrol.Wansa;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.WestingHouseTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.WharfedaleTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ZenithTV_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote._GoToRemote;

/**
 * Keeps all of its state per instance. favourites starts empty when an instance is built and is
 * filled only inside onCreate. Each new instance of this screen therefore lists what the device
 * cache holds at that moment, not anything an earlier instance saw.
 */
public class _MyFavourites extends Activity{
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Row labels in display order: index i is row i of the list view, and onItemClick reads
     * favourites.get(position) on that basis. Entries are the remote ids of enabled cached
     * devices, in the cache's iteration order. The same id appears more than once if the cache
     * holds it more than once.
     */
    ArrayList<String> favourites = new ArrayList<>();
    ArrayAdapter adapter;

    /**
     * Builds the screen in a fixed order: inflate the layout, look up the views, fill favourites,
     * attach the adapter, then pick the header text and list visibility from whether favourites is
     * empty. Filling the list before the adapter and before the isEmpty checks keeps both working
     * from the finished list. Checking emptiness any earlier would always see the empty list
     * created with the instance, so the empty branch would always be taken.
     */
    protected void onCreate(Bundle savedInstanceState) {
        getSharedPreferences("SelectThemePrefsFile", Context.MODE_PRIVATE);
        // The framework requires this superclass call. An Activity whose onCreate skips it fails
        // when the framework checks for the call after onCreate returns.
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below. Without an inflated layout they return
        // null, and the first setVisibility or setText call throws a NullPointerException.
        setContentView(R.layout.activity_my_favourites);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Both views come from activity_my_favourites. The casts assume list_view_favourites is a
        // ListView and textView2 is a TextView in that layout; if not, the cast throws
        // ClassCastException as onCreate runs.
        ListView listView = (ListView)findViewById(R.id.list_view_favourites);
        // A single header view serves both the empty and the non-empty state. Only its text
        // changes between them; its click target stays the same.
        TextView textView = (TextView) findViewById(R.id.textView2);

        getSharedPreferences("UniversalTvRemotePrefsFile", Context.MODE_PRIVATE);

        // Iterates the static cache owned by _FirstScreen, so this screen only reflects devices
        // placed there before it was created. An empty cache gives an empty favourites list and
        // the empty-state header. Elements are typed as Object and cast to DeviceItem, so an
        // element of another type throws ClassCastException here. A null cache throws
        // NullPointerException at the loop.
        for (Object device : _FirstScreen.cachedDevices) {
            // Only the exact lowercase string "true" selects a device: "TRUE" or "yes" is skipped.
            // A null return from isBrandEnabled() throws NullPointerException, because equals is
            // called on it. Example: cached devices with id "Acer" enabled "true" and id "Zenith"
            // enabled "false" give favourites = ["Acer"]. One row is shown, and tapping it reaches
            // the "Acer" test below and starts AcerTV.
            if (((DeviceItem) device).isBrandEnabled().equals("true"))
                favourites.add(((DeviceItem) device).getRemoteId());
        }

        // Each row inflates my_favourites_list and writes the entry's toString(), here the string
        // itself, into its textView5 child. Because the adapter is built over favourites, adapter
        // position n and favourites.get(n) refer to the same entry, and the item listener below
        // relies on that. The assignment inside the call also stores the adapter in the adapter
        // field.
        listView.setAdapter(adapter = new ArrayAdapter(this, R.layout.my_favourites_list, R.id.textView5,favourites ) );

        // favourites is not changed between this check and the one below, so exactly one of the
        // two blocks runs. GONE hides the list and removes it from layout, which leaves the header
        // text as the visible content.
        if (favourites.isEmpty()) {
            listView.setVisibility(View.GONE);
            textView.setText(getString(R.string.my_fav_text1));
            // finish() after startActivity closes this screen once _GoToRemote is launched, so
            // pressing back from _GoToRemote does not come back to this list. The listener sits on
            // the header text view itself, so the whole text acts as the link.
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(_MyFavourites.this, _GoToRemote.class);
                    startActivity(intent);
                    finish();
                }
            } );
        }

        // Non-empty case: the list is made visible here rather than left to the layout's default,
        // and the header shows my_fav_text2 instead of my_fav_text1. The click handler does the
        // same as in the empty case: it opens _GoToRemote and closes this screen.
        if (!favourites.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.my_fav_text2));
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(_MyFavourites.this, _GoToRemote.class);
                    startActivity(intent);
                    finish();
                }
            } );

        }
        // Of the callback arguments, only position is read, and it indexes favourites directly.
        // The handler maps one label to one activity class and never calls finish(), so this list
        // stays open beneath whichever remote it starts.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Labels match with String.equals, so case and spaces count: "LG" and "Lg" differ,
                // and "Videocon" and "Videocon STB" open different screens. A label with no branch
                // does nothing. These are separate ifs, not else-if, so every comparison runs on
                // each tap. Because all labels are distinct, at most one screen starts. Duplicate
                // entries in favourites each open the same screen.
                if (favourites.get(position).equals("SAMSUNG")) {
                    // getApplicationContext() only supplies the package for the explicit Intent.
                    // The launch itself goes through this activity's own startActivity. Unlike the
                    // header click, no finish() follows.
                    Intent nextScreen2 = new Intent (getApplicationContext(),SamsungTV.class);
                    startActivity(nextScreen2);
                }
                // Labels and target classes follow no single spelling pattern. "SAMSUNG" opens
                // SamsungTV from the base package, while "SONY" opens SonyTV_Models from the
                // irremote package. A new branch needs the label exactly as getRemoteId() returns
                // it, plus an import from whichever package holds the target class.
                if (favourites.get(position).equals("SONY")) {
                    Intent nextScreen2 = new Intent (getApplicationContext(),SonyTV_Models.class);
                    startActivity(nextScreen2);
                }

                // Example trace: favourites = ["Supra", "SHARP"] and the user taps position 1.
                // favourites.get(1) is "SHARP", so this test passes and SHARP_TV starts. Every
                // other test, including "Supra" on the next branch, compares "SHARP" and fails.
                if (favourites.get(position).equals("SHARP")) {
                    Intent nextScreen2 = new Intent (getApplicationContext(),SHARP_TV.class);
                    startActivity(nextScreen2);
                }
                if (favourites.get(position).equals("Supra")) {
                    Intent nextScreen2 = new Intent (getApplicationContext(),SupraTV_Models.class);
                    startActivity(nextScreen2);
                }
                if (favourites.get(position).equals("Sylvania")) {
                    Intent nextScreen2 = new Intent (getApplicationContext(),SylvaniaTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Sansui"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Sansui.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("NEC"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), NECTV_Models.class);
                    startActivity(nextScreen2);
                }
                // The " STB" suffix is part of the label. An id of plain "Next" matches neither
                // this test nor "Nexus" on the next one, since equals compares whole strings and
                // does no prefix matching.
                if(favourites.get(position).equals("Next STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), NextSTB_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Nexus"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), NexusTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Nikai"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Nikai.class);
                    startActivity(nextScreen2);
                }
                // Similar labels never overlap: "Niko" and "Nikai" are each compared in full, so
                // each opens only its own class.
                if(favourites.get(position).equals("Niko"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), NikoTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Noblex"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Noblex.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Orion"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), OrionTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Onida"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Onida.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("OKI"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), OKI.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Olevia"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), OleviaTV_Models.class);
                    startActivity(nextScreen2);
                }
                // Several set-top labels end in " STB" while their classes do not. "Orange STB"
                // opens Orange, and "Reliance STB" and "TelStar STB" further down open Reliance
                // and TelStar.
                if(favourites.get(position).equals("Orange STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Orange.class);
                    startActivity(nextScreen2);
                }
                // "Panasonic" opens Panasonic_TV, which is imported from the base package, like
                // SamsungTV and Toshiba2011_12, rather than from irremote.
                if(favourites.get(position).equals("Panasonic"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Panasonic_TV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Palsonic"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), PalsonicTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Philco"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), PhilcoTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Prima"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Prima_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Promac"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Promac.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("RCA"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), RCATV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Rubin"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Rubin.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Reliance STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Reliance.class);
                    startActivity(nextScreen2);
                }
                // "TCL" and "Teac" both open classes named exactly as their labels, but TCL is
                // imported from irremote and Teac from the base package.
                if(favourites.get(position).equals("TCL"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), TCL.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Teac"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Teac.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("TelStar STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), TelStar.class);
                    startActivity(nextScreen2);
                }
                // "Toshiba" opens Toshiba2011_12. No other label in this handler reaches that
                // class, so every row labelled "Toshiba" goes to the same screen.
                if(favourites.get(position).equals("Toshiba"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Toshiba2011_12.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("TataSKY STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), TataSKY_STB.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Thomson"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Thomson_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("UMC"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), UMC.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Veon"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Veon.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Videocon STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), VideoConSTB_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Vivax"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), VivaxTV.class);
                    startActivity(nextScreen2);
                }
                // Magnavox_Models is imported from the base package. Every other class here ending
                // in _Models or _models comes from irremote, so check the import when moving or
                // renaming a target.
                if(favourites.get(position).equals("Magnavox"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Magnavox_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Mitsubishi"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), MitsubishiTV_Models.class);
                    startActivity(nextScreen2);
                }
                // "Mystery" opens MysteryTV_models, whose suffix is lowercase, unlike the other
                // _Models classes. The class reference must use the name as it stands to compile.
                if(favourites.get(position).equals("Mystery"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), MysteryTV_models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Mitsai"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), MitsaiTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Micromax"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), MicromaxTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("JVC"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), JVC_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Jensen"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), JensenTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Elekta"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Elekta.class);
                    startActivity(nextScreen2);
                }
                // Three neighbouring labels start with the same letters but differ in case:
                // "Elekta", "ELENBERG" and "Element". Each opens only its own class: Elekta,
                // ELENBERG_TV and ElementTV_Models.
                if(favourites.get(position).equals("ELENBERG"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), ELENBERG_TV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Element"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), ElementTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Insignia"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), InsigniaTV_Models.class);
                    startActivity(nextScreen2);
                }
                // AcerTV and AsusTV come from the base package, while every other A-label in this
                // handler opens an irremote class.
                if(favourites.get(position).equals("Acer"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AcerTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Aiwa"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AiwaTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Akai"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AkaiTV_Models.class);
                    startActivity(nextScreen2);
                }
                // "AOC" is all capitals, while its class is AocTV_Models. Only the label is
                // compared, so the class name's case has no effect on matching.
                if(favourites.get(position).equals("AOC"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AocTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Apex"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), ApexTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Arcelik"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Arcelik.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Alba"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AlbaTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("ASUS"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AsusTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Atec"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AtecTV.class);
                    startActivity(nextScreen2);
                }
                // The slash belongs to the label. The id must be "Atlanta DTH/STB" in full for
                // AtlantaDTH_Models to open.
                if(favourites.get(position).equals("Atlanta DTH/STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AtlantaDTH_Models.class);
                    startActivity(nextScreen2);
                }
                // "AudioVox", with a capital V, opens AudiovoxTV_Models, with a lowercase v. The
                // id has to match the label, not the class name.
                if(favourites.get(position).equals("AudioVox"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AudiovoxTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("AudioSonic"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), AudioSonic.class);
                    startActivity(nextScreen2);
                }
                // BroksonicTV is one of the targets imported from the base package, as are Colby,
                // Condor, Dell, Humax, Scott, Veon and Wansa further down.
                if(favourites.get(position).equals("Broksonic"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), BroksonicTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Bush"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), BushTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Beko"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), BekoTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Blaupunkt"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), BlaupunktTV.class);
                    startActivity(nextScreen2);
                }
                // "Bauhn" opens Bahun_Models. The label and the class name are spelled
                // differently, and only the label is compared.
                if(favourites.get(position).equals("Bauhn"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Bahun_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Coby"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), CobyTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("CCE"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), CCE_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Celcus"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), CelcusTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Celera"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), CeleraTV.class);
                    startActivity(nextScreen2);
                }
                // "Colby" and the earlier "Coby" are separate labels with separate targets: Colby
                // from the base package and CobyTV_Models from irremote.
                if(favourites.get(position).equals("Colby"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Colby.class);
                    startActivity(nextScreen2);
                }
                // A bare "Challenger" label does not match "Challenger TV".
                if(favourites.get(position).equals("Challenger TV"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), ChallengerTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Changhong"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), ChanghongTV_Models.class);
                    startActivity(nextScreen2);
                }
                // "Comcast STB" opens Comcast_STB, one of the set-top entries whose class name
                // also carries STB.
                if(favourites.get(position).equals("Comcast STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Comcast_STB.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Condor"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Condor.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Denon"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), DenonTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Dell"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Dell.class);
                    startActivity(nextScreen2);
                }
                // The space in "Dick Smith" is part of the label, so an id without it opens
                // nothing here.
                if(favourites.get(position).equals("Dick Smith"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), DickSmith_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Durabrand"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), DurabrandTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Dynex"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), DynexTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Emerson"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), EmersonTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Ecco"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Ecco.class);
                    startActivity(nextScreen2);
                }
                // "EchoStar STB" opens EchoStar, with the suffix on the label only. "GoldMaster
                // STB" and "Horizon STB" below keep STB in their class names as well, as
                // GoldMasterSTB_Models and Horizon_STB.
                if(favourites.get(position).equals("EchoStar STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), EchoStar.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Fujitsu"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), FujitsuTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Funai"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), FunaiTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("GoldMaster STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), GoldMasterSTB_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Hitachi"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), HitachiTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Horizon STB"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Horizon_STB.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Humax"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Humax.class);
                    startActivity(nextScreen2);
                }
                // "Ilo" opens ILO_TV. The label is mixed case and the class name upper case, and
                // only the label's exact spelling matters for the match.
                if(favourites.get(position).equals("Ilo"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), ILO_TV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("ISymphony"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), ISymphony.class);
                    startActivity(nextScreen2);
                }

                if(favourites.get(position).equals("Kendo"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Kendo.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Kolin"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), KolinTV.class);
                    startActivity(nextScreen2);
                }
                // "Proscan", "Pioneer" and "Polaroid" sit after the K-labels rather than with the
                // other P-labels. Each test stands alone, so a branch's place in this chain does
                // not change which screen its label opens, and new branches can go anywhere.
                if(favourites.get(position).equals("Proscan"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), ProscanTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Pioneer"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), PioneerTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Polaroid"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), PolaroidTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Scott"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Scott.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Skyworth"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), SkyworthTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Soniq"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), SoniqTV_Models.class);
                    startActivity(nextScreen2);
                }
                // "SEG" is matched all in capitals and opens SEG_Models from irremote.
                if(favourites.get(position).equals("SEG"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), SEG_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Sinotec"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Sinotec_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Singer"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Singer.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Symphonic"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Symphonic.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Saba"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), SabaTV.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Vestel"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), VestelTV.class);
                    startActivity(nextScreen2);
                }
                // "Videocon" opens VideoCon from the base package, while "Videocon STB" opens
                // VideoConSTB_Models from irremote.
                if(favourites.get(position).equals("Videocon"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), VideoCon.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Viore"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), VioreTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Westinghouse"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), WestingHouseTV_Models.class);
                    startActivity(nextScreen2);
                }
                // "Wansa" opens Wansa from the base package, between two labels whose targets come
                // from irremote.
                if(favourites.get(position).equals("Wansa"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), Wansa.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Wharfedale"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), WharfedaleTV_Models.class);
                    startActivity(nextScreen2);
                }
                if(favourites.get(position).equals("Zenith"))
                {
                    Intent nextScreen2 = new Intent(getApplicationContext(), ZenithTV_Models.class);
                    startActivity(nextScreen2);
                }
                // A row labelled "MyFavourites" starts another _MyFavourites. That instance runs
                // onCreate again and rebuilds its list from the cache as it is at that moment.
                // This screen is not finished first.
                if (favourites.get(position).equals("MyFavourites")) {
                    Intent nextScreen2 = new Intent (getApplicationContext(),_MyFavourites.class);
                    startActivity(nextScreen2);
                }
            }
        });
    }
}
