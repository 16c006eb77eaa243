/*
 * Asks the launcher from RA_L.getLauncher() for the TV's installed apps and shows their names. The
 * app list the TV returns is kept in apps, in the same order as the rows, so a tapped row maps
 * directly to the AppInfo that gets launched.
 */
package w.a.l;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

import i.f.i.w.RA_L;

/**
 * The apps installed on the connected TV, as the TV lists them. Tapping one launches it on the TV.
 */
public class AppsList extends ListActivity {

	List<AppInfo> apps = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no launcher available, the activity stays open with no adapter, showing an empty
		// list.
		if (RA_L.getLauncher() == null) return;

		RA_L.getLauncher().getAppList(new Launcher.AppListListener() {
			@Override
			public void onSuccess(List<AppInfo> appList) {
				// Keeps the returned list itself, so apps.get(position) lines up with the names
				// built from it in the same order.
				apps = appList;
				List<String> names = new ArrayList<>();
				for (AppInfo app : appList) {
					names.add(app.getName());
				}
				setListAdapter(new ArrayAdapter<>(AppsList.this, android.R.layout.simple_list_item_1, names));
			}

			@Override
			public void onError(ServiceCommandError error) {
				// On failure only a toast is shown and the list stays empty, so no tap can reach
				// apps.
				Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The launcher is checked again at tap time because RA_L may no longer provide one. The
		// null listener means the launch result is ignored.
		if (RA_L.getLauncher() != null)
			RA_L.getLauncher().launchAppWithInfo(apps.get(position), null);
	}
}
