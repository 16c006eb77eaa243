/*
 * Maps a brand label chosen elsewhere in the app to one remote-control screen and opens it through
 * the Context given at construction. That Context is the class's only state, and both entry points
 * build their Intent against it. launchBrandRemote compares the label against a fixed list of keys
 * with case-sensitive equals and opens at most one screen, doing nothing when no key matches.
 * launchSmartRemote switches over a separate set of longer labels such as "TCL TV - Roku" or "TCL
 * TV - Android", and it always opens a screen because unmatched labels fall back to RA_L. A brand
 * can appear in both sets under different strings, so callers must pass the label that belongs to
 * the method they call.
 */
package app.tvremote;

import android.content.Context;
import android.content.Intent;

import android.androidtvremote.tvremote.activities.RemoteActivity_Android;
import i.f.i.w.RA_L;
import roku.smart.tvremote.MainActivity_Roku;
import i.f.i.w.RA_S;
import app.remote2.VizioRemoteActivity;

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
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.ELENBERG_TV;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.Ecco;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.EchoStar;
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

// This class launches the correct Remote based on the Brand
public class RemoteLauncher {
    /**
     * Every Intent in both methods is built against this context and started through it, and it is
     * kept for the object's whole lifetime. None of these Intents adds FLAG_ACTIVITY_NEW_TASK, and
     * Android rejects startActivity from a non-Activity context without that flag. In practice
     * this must therefore be an Activity.
     */
    private Context context;

    /**
     * Stores the reference without any check. A null context is not caught here; it only fails
     * once one of the launch methods runs.
     */
    public RemoteLauncher(Context context) {
        this.context = context;
    }

    /**
     * Opens the screen whose key equals brand exactly, using case-sensitive String.equals. The
     * checks are independent ifs rather than else-ifs, so every comparison runs even after a
     * match. Because all keys are distinct, at most one startActivity happens per call. An unknown
     * label falls through every check, and the method returns without opening anything or
     * reporting it. A null brand throws NullPointerException at the first equals.
     */
    public void launchBrandRemote(String brand) {

        // Keys mix their casing from brand to brand: this one is all capitals and the next is
        // title case. "Samsung" or "samsung" therefore matches nothing in this method.
        if (brand.equals("SAMSUNG")){
            Intent intent = new Intent(context, SamsungTV.class);
            context.startActivity(intent);
        }

        if (brand.equals("Saba")){
            Intent intent = new Intent(context, SabaTV.class);
            context.startActivity(intent);
        }

        // equals compares the whole string, so only the bare "SONY" opens SonyTV_Models. "SONY
        // Bravia TV - Android" is a launchSmartRemote label and never reaches this block.
        if (brand.equals("SONY")){
            Intent intent = new Intent(context, SonyTV_Models.class);
            context.startActivity(intent);
        }

        // Same whole-string rule applies here. "SHARP Aquos - Roku" and "SHARP Aquos TV - Android"
        // belong to launchSmartRemote, so only the bare key opens SHARP_TV.
        if (brand.equals("SHARP")){
            Intent intent = new Intent(context, SHARP_TV.class);
            context.startActivity(intent);
        }

        // "Sinotec" opens Sinotec_Models here. The label "Sinotec - Android", passed to
        // launchSmartRemote instead, opens RemoteActivity_Android.
        if (brand.equals("Sinotec")){
            Intent intent = new Intent(context, Sinotec_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Supra")){
            Intent intent = new Intent(context, SupraTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Sylvania")){
            Intent intent = new Intent(context, SylvaniaTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Singer")){
            Intent intent = new Intent(context, Singer.class);
            context.startActivity(intent);
        }

        if (brand.equals("Symphonic")){
            Intent intent = new Intent(context, Symphonic.class);
            context.startActivity(intent);
        }

        if (brand.equals("OKI")){
            Intent intent = new Intent(context, OKI.class);
            context.startActivity(intent);
        }

        if (brand.equals("Onida")){
            Intent intent = new Intent(context, Onida.class);
            context.startActivity(intent);
        }

        if (brand.equals("Orion")){
            Intent intent = new Intent(context, OrionTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Olevia")){
            Intent intent = new Intent(context, OleviaTV_Models.class);
            context.startActivity(intent);
        }

        // The " STB" suffix is part of the key, so plain "Orange" opens nothing. "Orange -
        // Android" is a launchSmartRemote label that leads to RemoteActivity_Android.
        if (brand.equals("Orange STB")){
            Intent intent = new Intent(context, Orange.class);
            context.startActivity(intent);
        }

        if (brand.equals("Palsonic")){
            Intent intent = new Intent(context, PalsonicTV_Models.class);
            context.startActivity(intent);
        }

        // "Panasonic" here opens Panasonic_TV. The longer "Panasonic - Android" only has meaning
        // in launchSmartRemote.
        if (brand.equals("Panasonic")){
            Intent intent = new Intent(context, Panasonic_TV.class);
            context.startActivity(intent);
        }

        if (brand.equals("Philco")){
            Intent intent = new Intent(context, PhilcoTV_Models.class);
            context.startActivity(intent);
        }


        // One brand can be split over both methods. "RCA" opens RCATV_Models here, while
        // launchSmartRemote opens MainActivity_Roku for "RCA TV - Roku" and RemoteActivity_Android
        // for "RCA - Android".
        if (brand.equals("RCA")){
            Intent intent = new Intent(context, RCATV_Models.class);
            context.startActivity(intent);
        }

        // The suffix is part of the key, so "Reliance" without " STB" passes every check in this
        // method and opens nothing.
        if (brand.equals("Reliance STB")){
            Intent intent = new Intent(context, Reliance.class);
            context.startActivity(intent);
        }

        if (brand.equals("Rubin")){
            Intent intent = new Intent(context, Rubin.class);
            context.startActivity(intent);
        }

        // Matching is exact, so the capitalised run inside the key must be reproduced by the
        // caller. "Tatasky STB" or "TataSKY" would both fall through.
        if (brand.equals("TataSKY STB")){
            Intent intent = new Intent(context, TataSKY_STB.class);
            context.startActivity(intent);
        }

        // Trace for brand "TCL": every earlier equals returns false, this one returns true and TCL
        // opens. The remaining checks down to "ELENBERG" still run and all return false, so no
        // second screen starts.
        if (brand.equals("TCL")){
            Intent intent = new Intent(context, TCL.class);
            context.startActivity(intent);
        }

        if (brand.equals("Teac")){
            Intent intent = new Intent(context, Teac.class);
            context.startActivity(intent);
        }

        // As with the other STB keys, "TelStar" alone matches nothing here.
        if (brand.equals("TelStar STB")){
            Intent intent = new Intent(context, TelStar.class);
            context.startActivity(intent);
        }

        // The key names the brand only, so every "Toshiba" request opens Toshiba2011_12.
        if (brand.equals("Toshiba")){
            Intent intent = new Intent(context, Toshiba2011_12.class);
            context.startActivity(intent);
        }

        // "Thomson" opens Thomson_Models. The Android-based set is reached only through
        // launchSmartRemote with "Thomson TV - Android".
        if (brand.equals("Thomson")){
            Intent intent = new Intent(context, Thomson_Models.class);
            context.startActivity(intent);
        }

        // "Magnavox" opens Magnavox_Models. "Magnavox TV - Roku" is a different string and only
        // launchSmartRemote handles it.
        if (brand.equals("Magnavox")){
            Intent intent = new Intent(context, Magnavox_Models.class);
            context.startActivity(intent);
        }

        // "Micromax" here and "Micromax - Android" in launchSmartRemote lead to different screens.
        // Which one opens depends only on the label and the method it is passed to.
        if (brand.equals("Micromax")){
            Intent intent = new Intent(context, MicromaxTV.class);
            context.startActivity(intent);
        }

        if (brand.equals("Mitsai")){
            Intent intent = new Intent(context, MitsaiTV.class);
            context.startActivity(intent);
        }

        if (brand.equals("Mitsubishi")){
            Intent intent = new Intent(context, MitsubishiTV_Models.class);
            context.startActivity(intent);
        }

        // "Mystery" opens MysteryTV_models. "Mystery - Android" belongs to launchSmartRemote's
        // Android group.
        if (brand.equals("Mystery")){
            Intent intent = new Intent(context, MysteryTV_models.class);
            context.startActivity(intent);
        }

        if (brand.equals("NEC")){
            Intent intent = new Intent(context, NECTV_Models.class);
            context.startActivity(intent);
        }

        // Also listed in launchSmartRemote as "Noblex - Android". Each method responds only to its
        // own spelling of the label.
        if (brand.equals("Noblex")){
            Intent intent = new Intent(context, Noblex.class);
            context.startActivity(intent);
        }

        if (brand.equals("Nikai")){
            Intent intent = new Intent(context, Nikai.class);
            context.startActivity(intent);
        }

        if (brand.equals("Niko")){
            Intent intent = new Intent(context, NikoTV_Models.class);
            context.startActivity(intent);
        }

        // The space before STB is part of the key. "NextSTB" written as one word would not match.
        if (brand.equals("Next STB")){
            Intent intent = new Intent(context, NextSTB_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Nexus")){
            Intent intent = new Intent(context, NexusTV_Models.class);
            context.startActivity(intent);
        }

        // "JVC" opens JVC_Models here. launchSmartRemote sends "JVC TV - Roku" to
        // MainActivity_Roku and "JVC - Android" to RemoteActivity_Android.
        if (brand.equals("JVC")){
            Intent intent = new Intent(context, JVC_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Jensen")){
            Intent intent = new Intent(context, JensenTV_Models.class);
            context.startActivity(intent);
        }

        // The blocks are not in alphabetical order. Order has no effect on the result because no
        // two keys are equal, so a new brand can go anywhere. A duplicated key, however, would
        // start two activities in one call.
        if (brand.equals("Sansui")){
            Intent intent = new Intent(context, Sansui.class);
            context.startActivity(intent);
        }


        if (brand.equals("Acer")){
            Intent intent = new Intent(context, AcerTV.class);
            context.startActivity(intent);
        }

        if (brand.equals("Akai")){
            Intent intent = new Intent(context, AkaiTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Alba")){
            Intent intent = new Intent(context, AlbaTV_Models.class);
            context.startActivity(intent);
        }

        // The all-capitals "AOC" is the only spelling that matches. "AOC TV - Roku" is handled by
        // launchSmartRemote.
        if (brand.equals("AOC")){
            Intent intent = new Intent(context, AocTV_Models.class);
            context.startActivity(intent);
        }


        if (brand.equals("Apex")){
            Intent intent = new Intent(context, ApexTV_Models.class);
            context.startActivity(intent);
        }

        // "ASUS" is capitalised here, while launchSmartRemote uses "Asus - Android". Each method
        // matches only its own casing.
        if (brand.equals("ASUS")){
            Intent intent = new Intent(context, AsusTV.class);
            context.startActivity(intent);
        }

        if (brand.equals("Atec")){
            Intent intent = new Intent(context, AtecTV.class);
            context.startActivity(intent);
        }

        // The slash belongs to the key, so "Atlanta DTH" or "Atlanta STB" alone matches nothing.
        if (brand.equals("Atlanta DTH/STB")){
            Intent intent = new Intent(context, AtlantaDTH_Models.class);
            context.startActivity(intent);
        }

        // "AudioVox" and "AudioSonic" share a prefix, but equals needs the whole string. Neither
        // label can reach the other's screen.
        if (brand.equals("AudioVox")){
            Intent intent = new Intent(context, AudiovoxTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("AudioSonic")){
            Intent intent = new Intent(context, AudioSonic.class);
            context.startActivity(intent);
        }

        // "Aiwa" opens AiwaTV_Models. "Aiwa TV - Android" is a launchSmartRemote label.
        if (brand.equals("Aiwa")){
            Intent intent = new Intent(context, AiwaTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Arcelik")){
            Intent intent = new Intent(context, Arcelik.class);
            context.startActivity(intent);
        }

        // The key is "Bauhn" in title case. launchSmartRemote's "BAUHN TV - Android" differs in
        // both casing and length, so it never reaches this block.
        if (brand.equals("Bauhn")){
            Intent intent = new Intent(context, Bahun_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Beko")){
            Intent intent = new Intent(context, BekoTV.class);
            context.startActivity(intent);
        }

        if (brand.equals("Bush")){
            Intent intent = new Intent(context, BushTV.class);
            context.startActivity(intent);
        }

        // "Blaupunkt" here opens BlaupunktTV. "Blaupunkt - Android" in launchSmartRemote opens
        // RemoteActivity_Android.
        if (brand.equals("Blaupunkt")){
            Intent intent = new Intent(context, BlaupunktTV.class);
            context.startActivity(intent);
        }


        if (brand.equals("Broksonic")){
            Intent intent = new Intent(context, BroksonicTV.class);
            context.startActivity(intent);
        }


        if (brand.equals("CCE")){
            Intent intent = new Intent(context, CCE_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Celcus")){
            Intent intent = new Intent(context, CelcusTV.class);
            context.startActivity(intent);
        }

        if (brand.equals("Celera")){
            Intent intent = new Intent(context, CeleraTV.class);
            context.startActivity(intent);
        }

        // Unlike most keys, this one carries a " TV" suffix, so plain "Challenger" opens nothing.
        if (brand.equals("Challenger TV")){
            Intent intent = new Intent(context, ChallengerTV.class);
            context.startActivity(intent);
        }

        // "Changhong" opens ChanghongTV_Models. "Changhong - Android" is handled only by
        // launchSmartRemote.
        if (brand.equals("Changhong")){
            Intent intent = new Intent(context, ChanghongTV_Models.class);
            context.startActivity(intent);
        }

        // "Coby" and the next key "Colby" differ by one letter and open different classes. Nothing
        // in this method maps one label onto the other.
        if (brand.equals("Coby")){
            Intent intent = new Intent(context, CobyTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Colby")){
            Intent intent = new Intent(context, Colby.class);
            context.startActivity(intent);
        }

        // "Comcast" without the suffix falls through every check.
        if (brand.equals("Comcast STB")){
            Intent intent = new Intent(context, Comcast_STB.class);
            context.startActivity(intent);
        }

        // "Condor" opens Condor. "Condor - Android" goes through launchSmartRemote.
        if (brand.equals("Condor")){
            Intent intent = new Intent(context, Condor.class);
            context.startActivity(intent);
        }

        if (brand.equals("Dell")){
            Intent intent = new Intent(context, Dell.class);
            context.startActivity(intent);
        }

        if (brand.equals("Denon")){
            Intent intent = new Intent(context, DenonTV.class);
            context.startActivity(intent);
        }

        // The space inside the key is required: "DickSmith" matches nothing.
        if (brand.equals("Dick Smith")){
            Intent intent = new Intent(context, DickSmith_Models.class);
            context.startActivity(intent);
        }


        if (brand.equals("Durabrand")){
            Intent intent = new Intent(context, DurabrandTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Dynex")){
            Intent intent = new Intent(context, DynexTV_Models.class);
            context.startActivity(intent);
        }


        if (brand.equals("Ecco")){
            Intent intent = new Intent(context, Ecco.class);
            context.startActivity(intent);
        }


        // The key is "EchoStar STB", not "EchoStar", even though the opened class is EchoStar.
        if (brand.equals("EchoStar STB")){
            Intent intent = new Intent(context, EchoStar.class);
            context.startActivity(intent);
        }

        if (brand.equals("Elekta")){
            Intent intent = new Intent(context, Elekta.class);
            context.startActivity(intent);
        }

        if (brand.equals("Element")){
            Intent intent = new Intent(context, ElementTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Emerson")){
            Intent intent = new Intent(context, EmersonTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Funai")){
            Intent intent = new Intent(context, FunaiTV_Models.class);
            context.startActivity(intent);
        }

        // As with the other STB keys, the suffix must be present for GoldMasterSTB_Models to open.
        if (brand.equals("GoldMaster STB")){
            Intent intent = new Intent(context, GoldMasterSTB_Models.class);
            context.startActivity(intent);
        }


        if (brand.equals("Hitachi")){
            Intent intent = new Intent(context, HitachiTV_Models.class);
            context.startActivity(intent);
        }

        // "Horizon STB" opens Horizon_STB. launchSmartRemote's "HORIZON - Android" differs in
        // casing and suffix.
        if (brand.equals("Horizon STB")){
            Intent intent = new Intent(context, Horizon_STB.class);
            context.startActivity(intent);
        }

        if (brand.equals("Humax")){
            Intent intent = new Intent(context, Humax.class);
            context.startActivity(intent);
        }

        // The key is title case "Ilo". "ILO" in capitals, although it resembles the class name
        // ILO_TV, matches nothing.
        if (brand.equals("Ilo")){
            Intent intent = new Intent(context, ILO_TV.class);
            context.startActivity(intent);
        }

        if (brand.equals("ISymphony")){
            Intent intent = new Intent(context, ISymphony.class);
            context.startActivity(intent);
        }

        if (brand.equals("Kendo")){
            Intent intent = new Intent(context, Kendo.class);
            context.startActivity(intent);
        }

        if (brand.equals("Kolin")){
            Intent intent = new Intent(context, KolinTV.class);
            context.startActivity(intent);
        }

        // "Insignia" opens InsigniaTV_Models. "Insignia TV - Roku" is a launchSmartRemote label
        // that opens MainActivity_Roku.
        if (brand.equals("Insignia")){
            Intent intent = new Intent(context, InsigniaTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Fujitsu")){
            Intent intent = new Intent(context, FujitsuTV.class);
            context.startActivity(intent);
        }

        if (brand.equals("Prima")){
            Intent intent = new Intent(context, Prima_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Promac")){
            Intent intent = new Intent(context, Promac.class);
            context.startActivity(intent);
        }

        if (brand.equals("Proscan")){
            Intent intent = new Intent(context, ProscanTV.class);
            context.startActivity(intent);
        }


        if (brand.equals("Pioneer")){
            Intent intent = new Intent(context, PioneerTV_Models.class);
            context.startActivity(intent);
        }

        // Polaroid has three routes: "Polaroid" here, and "Polaroid - Roku" or "Polaroid -
        // Android" through launchSmartRemote.
        if (brand.equals("Polaroid")){
            Intent intent = new Intent(context, PolaroidTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Scott")){
            Intent intent = new Intent(context, Scott.class);
            context.startActivity(intent);
        }

        if (brand.equals("SEG")){
            Intent intent = new Intent(context, SEG_Models.class);
            context.startActivity(intent);
        }

        // "Skyworth" here, "Skyworth TV - Android" in launchSmartRemote.
        if (brand.equals("Skyworth")){
            Intent intent = new Intent(context, SkyworthTV_Models.class);
            context.startActivity(intent);
        }

        // The key is "Soniq". launchSmartRemote's "SONIQ Australia - Android" is unrelated as far
        // as matching goes.
        if (brand.equals("Soniq")){
            Intent intent = new Intent(context, SoniqTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("UMC")){
            Intent intent = new Intent(context, UMC.class);
            context.startActivity(intent);
        }

        if (brand.equals("Veon")){
            Intent intent = new Intent(context, Veon.class);
            context.startActivity(intent);
        }

        // "Vestel" opens VestelTV. "Vestel TV - Android" only works with launchSmartRemote.
        if (brand.equals("Vestel")){
            Intent intent = new Intent(context, VestelTV.class);
            context.startActivity(intent);
        }

        // Trace for "Videocon STB": this equals returns false because the strings differ in
        // length, and the next check returns true, so VideoConSTB_Models opens. Plain "Videocon"
        // matches only here and opens VideoCon.
        if (brand.equals("Videocon")){
            Intent intent = new Intent(context, VideoCon.class);
            context.startActivity(intent);
        }

        if (brand.equals("Videocon STB")){
            Intent intent = new Intent(context, VideoConSTB_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Viore")){
            Intent intent = new Intent(context, VioreTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Vivax")){
            Intent intent = new Intent(context, VivaxTV.class);
            context.startActivity(intent);
        }

        // Westinghouse also has three routes: "Westinghouse" here, and "Westinghouse TV - Roku" or
        // "Westinghouse TV - Android" in launchSmartRemote.
        if (brand.equals("Westinghouse")){
            Intent intent = new Intent(context, WestingHouseTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Wansa")){
            Intent intent = new Intent(context, Wansa.class);
            context.startActivity(intent);
        }


        if (brand.equals("Wharfedale")){
            Intent intent = new Intent(context, WharfedaleTV_Models.class);
            context.startActivity(intent);
        }

        if (brand.equals("Zenith")){
            Intent intent = new Intent(context, ZenithTV_Models.class);
            context.startActivity(intent);
        }

        // Last check. If it is false as well, the method returns with no screen opened and nothing
        // tells the caller.
        if (brand.equals("ELENBERG")){
            Intent intent = new Intent(context, ELENBERG_TV.class);
            context.startActivity(intent);
        }
    }


    /**
     * Unlike launchBrandRemote, this method always opens exactly one screen. Labels are grouped by
     * device family, so many brands share one activity, and anything unlisted goes to the default
     * branch. A null brand makes the switch throw NullPointerException before any Intent is built.
     * Each branch only picks the target class, and the single start happens after the switch.
     */
    public void launchSmartRemote(String brand) {

        // Left unassigned on purpose. The compiler accepts the use below only because every case,
        // the default included, assigns intent before its break.
        Intent intent;

        // A string switch compares labels with equals, so matching is exact and case-sensitive.
        // For example, "roku tv remote" in lower case lands in the default branch.
        switch (brand) {

            // Twenty labels fall through to the same body, covering Roku devices and several TV
            // brands. Any label added to this run opens MainActivity_Roku with an Intent that
            // carries no extras, so the brand label is not passed along.
            case "Roku TV Remote":
            case "TCL TV - Roku":
            case "AOC TV - Roku":
            case "Hisense TV - Roku":
            case "Insignia TV - Roku":
            case "Haier TV - Roku":
            case "PHILIPS TV - Roku":
            case "Sanyo TV - Roku":
            case "Element TV - Roku":
            case "RCA TV - Roku":
            case "Magnavox TV - Roku":
            case "ATVIO - Roku":
            case "InFocus - Roku":
            case "Hitachi - Roku":
            case "Onn - Roku":
            case "Polaroid - Roku":
            case "Westinghouse TV - Roku":
            case "SHARP Aquos - Roku":
            case "JVC TV - Roku":
            case "Roku Express + Roku Media Player":
                intent = new Intent(context, MainActivity_Roku.class);
                break;

            // Only this Tizen label reaches RA_S. "SAMSUNG", the launchBrandRemote key, would fall
            // to the default here and open RA_L.
            case "Samsung Smart TV - Tizen":
                intent = new Intent(context, RA_S.class);
                break;

            // Only this exact label reaches RA_V. Plain "Vizio" goes
            // to the default branch here.
            case "VIZIO SmartCast TV Remote":
                intent = new Intent(context, VizioRemoteActivity.class);
                break;

            // RA_L is reached three ways: this label, "ChromeCast", and the default. It is
            // therefore the target for every label not listed anywhere in this switch.
            case "LG Smart TV":
                intent = new Intent(context, RA_L.class);
                break;

            // The largest group. Every label in this run, the generic "Android TV Remote" among
            // them, opens RemoteActivity_Android, and the Intent carries no brand label.
            case "SONY Bravia TV - Android":
            case "Android TV Remote":
            case "SHARP Aquos TV - Android":
            case "TCL TV - Android":
            case "PHILIPS TV - Android":
            case "Arcelik TV - Android":
            case "Vestel TV - Android":
            case "KAON 4K - Android":
            case "Razor Forge TV - Android":
            case "LeEco - Android":
            case "Toshiba TV - Android":
            case "Sanyo TV - Android":
            case "Skyworth TV - Android":
            case "Westinghouse TV - Android":
            case "Thomson TV - Android":
            case "BAUHN TV - Android":
            case "Infomir MAGic Box - Android":
            case "Vodafone TV - Android":
            case "Google Nexus - Android":
            case "Xiomi Mi Box - Android":
            // This label contains a Unicode escape, which Java turns into one character at compile
            // time. Callers must pass that character, not the six-character escape text.
            case "LMT TV iek\u0101rta - Android":
            case "Nvidia Shield - Android":
            case "FreeBox Mini 4K - Android":
            case "Tsuyata Stick - Android":
            case "1und1 - Android":
            case "Aconatic - Android":
            case "Aiwa TV - Android":
            case "ANAM - Android":
            case "Anker - Android":
            case "ASANZO - Android":
            case "Asus - Android":
            case "Ayonz - Android":
            case "BenQ - Android":
            case "Blaupunkt - Android":
            case "Casper - Android":
            case "CG - Android":
            case "Changhong - Android":
            case "Chimei - Android":
            case "CHiQ - Android":
            case "Condor - Android":
            case "Dijitsu - Android":
            case "Dish TV - Android":
            case "Eko - Android":
            case "Elsys - Android":
            case "Ematic - Android":
            case "ENTV - Android":
            case "EPSON - Android":
            case "ESTLA - Android":
            case "Foxcom - Android":
            case "FPT Play - Android":
            case "Funai - Android":
            case "Globe Telecom - Android":
            case "Haier - Android":
            case "Hansung - Android":
            case "Hisense - Android":
            case "HORIZON - Android":
            case "iFFalcon - Android":
            case "Infinix - Android":
            case "Iriver - Android":
            case "Itel - Android":
            case "JBL - Android":
            case "JVC - Android":
            case "KIVI - Android":
            case "KODAK - Android":
            case "Kogan - Android":
            case "KOODA - Android":
            case "Linsar - Android":
            case "Llyod - Android":
            case "LUCOMS - Android":
            case "Marcel - Android":
            case "MarQ - Android":
            case "Mediabox - Android":
            case "Micromax - Android":
            case "Motorola - Android":
            case "MyBox - Android":
            case "Nokia - Android":
            case "OnePlus - Android":
            case "Onvo TV - Android":
            case "Orange - Android":
            case "Panasonic - Android":
            case "PIXELA - Android":
            case "Polaroid - Android":
            case "PRISM Korea - Android":
            case "RCA - Android":
            case "RFL Electronics - Android":
            case "Robi Axiata - Android":
            case "Sceptre - Android":
            case "Seiki - Android":
            case "SFR - Android":
            case "SMARTEVER - Android":
            case "SONIQ Australia - Android":
            case "Syinix - Android":
            case "Telekom Malaysia - Android":
            case "Tempo - Android":
            case "theham - Android":
            case "TPV (Philips EMEA) - Android":
            case "Truvii - Android":
            case "Turbo-X - Android":
            case "UMAX - Android":
            case "Videostrong - Android":
            case "VinSmart - Android":
            case "VU Television - Android":
            case "Walton - Android":
            case "Witooth - Android":
            case "Daewoo - Android":
            case "Kalley - Android":
            case "Ecostar - Android":
            case "Coocaa - Android":
            case "Hathway - Android":
            case "HQ - Android":
            case "Konka - Android":
            case "Premier - Android":
            case "Riviera - Android":
            case "EON Smart Box - Android":
            case "B UHD - Android":
            case "Artel - Android":
            case "Metz - Android":
            case "Orient - Android":
            case "Mystery - Android":
            case "ELENBERG - Android":
            case "Prestigio - Android":
            case "TIM Vision Box - Android":
            case "Philco - Android":
            case "Hi Level - Android":
            case "Ghia - Android":
            case "Iris - Android":
            case "Sunny - Android":
            case "Nasco - Android":
            case "Caixun - Android":
            case "Prestiz - Android":
            case "Axen - Android":
            case "Noblex - Android":
            case "Indurama - Android":
            case "Sansui - Android":
            case "Stream - Android":
            case "Onida - Android":
            case "Sinotec - Android":
            case "Polytron - Android":
            case "RealMe - Android":
            case "Vitron - Android":
            case "XGIMI Technology - Android":
            case "LEONET LifeStick - Android":
                // Several brands here also have a launchBrandRemote key. For example, "Philco -
                // Android" comes here, while "Philco" passed to launchBrandRemote opens
                // PhilcoTV_Models.
                intent = new Intent(context, RemoteActivity_Android.class);
                break;

            // Listing "ChromeCast" has the same effect as leaving it to the default, since both
            // share this body. For example, "Samsung", which is not the Tizen label, matches no
            // case and opens RA_L.
            case "ChromeCast":
            default:
                intent = new Intent(context, RA_L.class);
                break;
        }

        // The single launch point. It runs after whichever branch was taken, so each call starts
        // exactly one activity, and it needs the Activity context described at the field.
        context.startActivity(intent);
    }




}
