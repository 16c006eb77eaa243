/*
 * Feeds a list of rows to a list widget: each row gets an id and a name from idOf and nameOf,
 * which read DeviceItem here and can be overridden for other item types. A row is inflated from
 * remote_list_item only when no recycled view is offered.
 */
package app.tvremote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

// Rows of saved devices: the device id in txt_modal_id (read back on a tap), its remote's name in
// product_name. showId shows the id too; when false it stays hidden. Other rows of the same layout
// (brands.BrandListAdapter) override idOf and nameOf.
public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw List: its items must match what idOf and nameOf cast to, or getView throws
     * ClassCastException.
     */
    private List devices;
    private boolean showId;

    public DeviceListAdapter(Context context, List devices, boolean showId) {
        this.context = context;
        this.devices = devices;
        this.showId = showId;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; items carry no stable id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused, and all its fields are set again below, so no old values
            // remain.
            convertView = LayoutInflater.from(context).inflate(R.layout.remote_list_item, parent, false);
        }
        Object item = devices.get(position);
        TextView txtId = (TextView) convertView.findViewById(R.id.txt_modal_id);
        txtId.setText(idOf(item));
        // GONE, not INVISIBLE, so the hidden id takes no space.
        txtId.setVisibility(showId ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.product_name)).setText(nameOf(item));
        return convertView;
    }

    protected String idOf(Object item) {
        return ((DeviceItem) item).getId();
    }

    protected String nameOf(Object item) {
        return ((DeviceItem) item).getRemoteId();
    }
}
