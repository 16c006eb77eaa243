// Stand-in for the Connect SDK (not served): the picker dialog lists the devices discovery has
// found (filled each time it is shown) and hands a tapped one to the caller's listener.
package com.connectsdk.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.connectsdk.discovery.DiscoveryManager;

public class DevicePicker {
    final Activity activity;
    AlertDialog pickerDialog;

    public DevicePicker(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog getPickerDialog(String message, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(activity);
        ArrayAdapter<ConnectableDevice> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemClick(parent, view, position, id);
            pickerDialog.dismiss();
        });
        pickerDialog = new AlertDialog.Builder(activity).setTitle(message).setView(list).create();
        pickerDialog.setOnShowListener(dialog -> {
            adapter.clear();
            adapter.addAll(DiscoveryManager.getInstance().getCompatibleDevices().values());
        });
        return pickerDialog;
    }

    /** The stand-in's list marks no picked device. */
    public void pickDevice(ConnectableDevice device) {
    }

    public void cancelPicker() {
        if (pickerDialog != null) pickerDialog.dismiss();
    }
}
