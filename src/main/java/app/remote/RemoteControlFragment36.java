/*
 * Drives a TV remote screen. onCreateView inflates a flipper layout, wires a page-flip button and
 * the remote buttons, turns each button's hex IR code into a comma-separated string, and looks up
 * the IR service. Each press on a remote button goes through onClick to sendIrCode. sendIrCode
 * finds the string by the clicked view's id, splits it back into a carrier frequency and a pulse
 * array, and hands both to the IR service when the device reports an emitter. onClick also counts
 * presses and logs an analytics event on every seventh one. sendIrCode reads irCodes, hasIrEmitter
 * and irManager, which are all set in onCreateView, so clicks must only arrive after onCreateView
 * has run.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Fragment that is its own click listener for all remote buttons, so a single onClick routes every
 * button press by view id.
 */
public class RemoteControlFragment36 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * 获取系统消费者IR服务
     */
    ConsumerIrManager irManager;
    /**
     * 检查是否支持IR
     */
    Boolean hasIrEmitter;
    /**
     * 存放用户不同遥控代码的密钥
     */
    SparseArray irCodes;
    /**
     * Moves the flipper between pages through its own anonymous listener, so its clicks never
     * reach onClick or the click counter.
     */
    Button flipButton;
    /**
     * Holds the remote pages; onCreateView gives it fade-in and fade-out transitions.
     */
    ViewFlipper viewFlipper;
    /**
     * Loaded once per view from the platform fade resources and reused by every flip.
     */
    Animation inAnimation, outAnimation;
    /**
     * Fetched once per view; onClick uses it to log the seventh-click event.
     */
    FirebaseAnalytics analytics;
    /**
     * Counts remote button presses since the last analytics event or the last onCreateView; after
     * each onClick returns it lies between 0 and 6.
     */
    int clickCount;
    /**
     * The inflated layout that onCreateView returns; every button lookup in onCreateView goes
     * through it.
     */
    View rootView;

    /**
     * Rebuilds the whole remote on every call, so a recreated view gets a fresh click count, fresh
     * animations and a freshly converted code map. The steps run in order: inflate, wire the
     * views, probe the IR feature, fill irCodes, then fetch the IR service.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // getContext is available here because onCreateView runs while the fragment is attached.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting here drops any partial count left from an earlier view of this fragment.
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Uses the application context, which outlives this fragment, to load the platform fade
        // animation.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // showNext moves to the following child and wraps back to the first after the last, so
        // this one button cycles through every page.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        //检查设备是否有IR发射器
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature("android.hardware.consumerir");

        //设置遥控按钮
        ((Button) rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.yellow)).setOnClickListener(this);


        /**
         *数组Map条目由key =“按钮ID-R.id”和value =“IR
         * 代码传输模式字符串”组成。模式字符串以
         * 频率开头，然后是一连串的脉冲长度（以微秒为单位）。
         */
        irCodes = new SparseArray<>();
        // Each pattern is converted once, while the view is built. A malformed string throws here
        // and stops onCreateView from returning a view. The keys are view ids, and putting the same id twice
        // keeps only the last pattern.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        // Each entry pairs a view id with its code; sendIrCode finds it through v.getId(), so the
        // key here must be the same id the button registered its listener under.
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 068A 0155 0055 0015 0E52"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        // SparseArray orders entries by key, not by insertion, so button0 being added after
        // button9 has no effect on lookups.
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0154 0055 0015 0E52"));
        irCodes.put(R.id.button3,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.button4,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.button5,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.button7,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0154 0055 0015 0E52"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 068A 0155 0055 0015 0E52"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0154 0055 0015 0E51"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 068A 0155 0055 0015 0E52"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.Ok_left,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.Ok_right,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.Ok_Up,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.OK_Down,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.red,buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0689 0154 0055 0015 0E50"));
        irCodes.put(R.id.green,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E52"));
        irCodes.put(R.id.blue,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0689 0155 0055 0015 0E51"));
        // Each of the 28 buttons that registered this fragment as its listener above has an entry
        // here, so a press on any of them finds a code in sendIrCode.
        irCodes.put(R.id.yellow,buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0689 0155 0055 0015 0E52"));

        // Runs last, after the codes are built; the activity is reachable here because the
        // fragment is attached while its view is created.
        initIrManager();
        // The same view that every button lookup and the flipper came from.
        return rootView;
    }

    /**
     * Only defers to the superclass; the view fields keep pointing at the old views until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * Converts a Pronto hex code into a comma-separated string:
     * the carrier frequency followed by the pulse durations.
     *
     * @param msg The Pronto hex code
     * @return String
     */


    protected String buildIrPattern(String msg) {

        // Convert the string to an Array
        List<String> keys =
                new ArrayList<>(Arrays.asList(msg.split(" ")));
        // Remove the format word (not needed here);
        keys.remove(0);
        // The second word is read as hex and set aside. It is turned into a carrier frequency
        // after the loop, so it is not multiplied along with the pulses.
        int frequency = Integer.parseInt(keys.remove(0), 16);
        // Remove the burst pair counts
        keys.remove(0);
        // After these four removals only the pulse words remain; a code with fewer than four words
        // makes one of the removals throw IndexOutOfBoundsException.
        keys.remove(0);
        // Convert the pulse timings from hex to decimal
        // and multiply to get microseconds...
        for (int ri = 0; ri < keys.size(); ri++) {
            // Each pulse word is read as hex and multiplied by 26. For example "0010" is 16 and
            // becomes 416, and "0020" is 32 and becomes 832. A word that is not hex throws
            // NumberFormatException, which ends onCreateView.
            keys.set(ri, Integer.toString(Integer.parseInt(keys.get(ri), 16) * 26));
        }

        // Prepend the carrier frequency derived from the Pronto frequency word
        keys.add(0, Integer.toString((int) (1E6 / (frequency * 0.241246))));
        // Convert back to string.
        String msgbuild = "";

        // A comma follows every entry, the last one included. For the input "0000 0064 0001 0000
        // 0010 0020" the result is "41451,416,832,", since 1E6 / (100 * 0.241246) is about
        // 41451.46 and the int cast truncates it.
        for (String key : keys) {
            msgbuild += key + ",";
        }

        // The trailing comma does not reach sendIrCode's arrays, because String.split drops
        // trailing empty strings.
        return msgbuild;
    }

    /**
     * 初始化IR Manager
     */
    public void initIrManager() {
        // Fetches the consumer IR service through the activity. sendIrCode uses this instance for
        // every transmit call, so it must be set before the first press.
        irManager = (ConsumerIrManager) getActivity().
                getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Handles every remote button. The count rises before the send, so a press whose code is
     * missing, or whose send fails, still counts toward the seventh click.
     */
    @Override
    public void onClick(View v) {
        clickCount = clickCount + 1;
        /**
         *发送IR信号以模拟按下的按钮
         *由用户（按钮ID查找）
         */
        sendIrCode(v);
        // One analytics event is logged per seven clicks, and the counter then starts over. Clicks
        // left over when the view is rebuilt are lost, because onCreateView resets the count to zero.
        if (clickCount == 7) {
            // Reset before the event is built, so each logged event needs seven fresh presses; for
            // example, the fourteenth press logs the second event.
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id joins the host activity's class name, without its package prefix, to the
            // suffix _RC.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }

    /**
     * Transmits the IR pattern mapped to the clicked button,
     * if the device has an IR emitter.
     */

    private void sendIrCode(View v) {
        // irCodes is a raw SparseArray, so the value comes back as Object and needs the cast; an
        // id with no entry yields null.
        String irCodeString = (String) irCodes.get(v.getId());
        // The null check runs first, so a button with no mapped code never reaches the unboxing of
        // hasIrEmitter. That field is only set in onCreateView, so this method must not run before the view
        // has been created.
        if (irCodeString != null && hasIrEmitter) {
            // Create a properly primed int array to hold the pattern.
            String[] oddish = irCodeString.split(",");
            // The first split entry is the carrier frequency, so the pulse array is one shorter
            // and is filled from index 1 on. For "41451,416,832," the split gives three entries
            // and pattern becomes {416, 832}.
            int[] pattern = new int[oddish.length - 1];
            for (int i = 0; i < pattern.length; i++)
            {
                // Parsing cannot fail for strings made by buildIrPattern, since each entry there
                // comes from Integer.toString.
                pattern[i] = Integer.parseInt(oddish[i + 1]);
                // Logs one line per pulse under the PATTERN tag, so each press writes as many
                // lines as the code has pulses.
                Log.d("PATTERN",oddish[i+1]);
            }
            try
            {
                // The first entry is passed as the carrier frequency in hertz, and the pattern
                // holds the alternating on and off durations.
                irManager.transmit(Integer.parseInt(oddish[0]), pattern);
                // Logged only after transmit returns, so a failed send leaves no FREQ line.
                Log.d("FREQ",oddish[0]);
            }catch (IllegalArgumentException e){
                // Only IllegalArgumentException is caught. The stack trace is printed and the
                // method returns early; any other exception propagates out to onClick.
                e.printStackTrace();;
                return;
            }
        }

        else {
            // Reached when the id has no code or the device lacks an emitter. Both inner branches
            // are empty, so nothing is sent and nothing is reported. This check unboxes
            // hasIrEmitter again even when the code was missing.
            if (!hasIrEmitter){
                // 设备没有IR发射器
            }
            else
            {
            /*
            * 用户传递键码和设备传递IR
            * 但是模式未定义（不在遥控Map中）
            */
            }
        }
    }

}
