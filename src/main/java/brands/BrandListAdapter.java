/*
 * Reuses the row layout and recycling of DeviceListAdapter for RemoteModel items, changing only
 * where each row's id and name come from.
 */
package brands;

import android.content.Context;

import java.util.List;

import app.tvremote.DeviceListAdapter;

// Rows of brands: the brand id in txt_modal_id (read back on a tap), the brand in product_name.
// showId shows the id too; when false it stays hidden.
public class BrandListAdapter extends DeviceListAdapter {

    public BrandListAdapter(Context context, List<RemoteModel> brands, boolean showId) {
        super(context, brands, showId);
    }

    @Override
    protected String idOf(Object item) {
        // The list passed in must hold RemoteModel items only.
        return ((RemoteModel) item).getId();
    }

    @Override
    protected String nameOf(Object item) {
        return ((RemoteModel) item).getBrand();
    }
}
