/*
 * Fetches the TV's channel list through RA_L.getTvControl() and shows each channel as its number
 * and name. The returned ChannelInfo list is kept in row order, so a tap passes exactly the tapped
 * channel back to setChannel.
 */
package w.a.l;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

import i.f.i.w.RA_L;

/**
 * The channels of the connected TV, as the TV lists them. Tapping one switches the TV to it.
 */
public class ChannelList extends ListActivity {

	/**
	 * Starts empty and is replaced by the TV's list once it arrives. Rows exist only after that,
	 * so a position always has a matching entry.
	 */
	List<ChannelInfo> channels = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no TV control, the screen stays as an empty list with no adapter.
		if (RA_L.getTvControl() == null) return;

		RA_L.getTvControl().getChannelList(new TVControl.ChannelListListener() {
			@Override
			public void onSuccess(List<ChannelInfo> channelList) {
				channels = channelList;
				List<String> names = new ArrayList<>();
				for (ChannelInfo channel : channelList) {
					// Each row reads as the number, two spaces, then the name, for example "7
					// News".
					names.add(channel.getNumber() + "  " + channel.getName());
				}
				setListAdapter(new ArrayAdapter<>(ChannelList.this, android.R.layout.simple_list_item_1, names));
			}

			@Override
			public void onError(ServiceCommandError error) {
				// A failure only shows a toast; the list stays empty.
				Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Checked again on tap, since the control may be gone by then. The null listener ignores
		// the outcome.
		if (RA_L.getTvControl() != null)
			RA_L.getTvControl().setChannel(channels.get(position), null);
	}
}
