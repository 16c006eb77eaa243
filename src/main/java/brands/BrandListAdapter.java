package brands;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

// Rows of brands: the brand id in txt_modal_id (read back on a tap), the brand in product_name.
// showId shows the id too; when false it stays hidden.
public class BrandListAdapter extends BaseAdapter {
    private Context context;
    private List<RemoteModel> brands;
    private boolean showId;

    public BrandListAdapter(Context context, List<RemoteModel> brands, boolean showId) {
        this.context = context;
        this.brands = brands;
        this.showId = showId;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.remote_list_item, parent, false);
        }
        RemoteModel brand = brands.get(position);
        TextView txtId = (TextView) convertView.findViewById(R.id.txt_modal_id);
        txtId.setText(brand.getId());
        txtId.setVisibility(showId ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.product_name)).setText(brand.getBrand());
        return convertView;
    }
}
