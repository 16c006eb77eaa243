/*
 * Loads every image row from MediaStore into three parallel lists, shows them in a three-column
 * grid, and on a tap passes a URL for that row to RA_L's media player. The first tap opens a
 * server socket on a free port and starts one background thread running servePictures for the life
 * of the screen. The tapping UI thread and that server thread share the lists and shownPosition,
 * so the server only answers for the row tapped last. onDestroy closes the socket, which makes the
 * blocked accept throw and ends the thread's loop.
 */
package w.a.l;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import i.f.i.w.RA_L;

/**
 * The pictures on the phone, newest first, drawn by the image loader RA_L sets up. Tapping one
 * shows it on the connected TV through its MediaPlayer. The TV cannot open the phone's content
 * links, so this screen serves the tapped picture over HTTP at the phone's Wi-Fi address.
 */
public class BrowseGallery extends Activity {

	/**
	 * The three lists stay index-aligned: a grid position indexes the same row in each, and
	 * pictures holds content URI strings.
	 */
	List<String> pictures = new ArrayList<>();
	List<String> titles = new ArrayList<>();
	List<String> mimeTypes = new ArrayList<>();
	/**
	 * Stays null until the first successful pictureUrl call and is opened at most once after that.
	 */
	ServerSocket pictureServer;
	/**
	 * While it is -1 every request gets a 404; it is volatile because pictureUrl writes it on the
	 * UI thread and servePictures reads it on the server thread.
	 */
	volatile int shownPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The projection order matters: the loop below reads _ID, name and MIME type by column
		// index 0, 1 and 2.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE},
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves all three lists empty, so the grid shows nothing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				pictures.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString());
				titles.add(cursor.getString(1));
				mimeTypes.add(cursor.getString(2));
			}
			cursor.close();
		}

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		// Resource id 0 is never inflated because getView builds its own views instead of calling
		// super.
		grid.setAdapter(new ArrayAdapter<String>(this, 0, pictures) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The cast holds because this adapter only ever hands out ImageViews for
				// recycling.
				ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(getItem(position), image);
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// pictureUrl is an argument of the call, so without a media player it never runs
				// and no server is started.
				if (RA_L.getMediaPlayer() != null)
					RA_L.getMediaPlayer().displayImage(pictureUrl(position), mimeTypes.get(position), titles.get(position), "", "", null);
			}
		});
		setContentView(grid);
	}

	/** The link the TV fetches the picture at; only the last tapped picture is served. */
	String pictureUrl(int position) {
		// Set before the server exists, so the TV's first request already matches.
		shownPosition = position;
		if (pictureServer == null) {
			try {
				// Port 0 lets the system choose a free port, which getLocalPort reads back below.
				pictureServer = new ServerSocket(0);
			} catch (IOException e) {
				e.printStackTrace();
				// The field stays null, so the next tap tries to open the server again.
				return pictures.get(position);
			}
			new Thread(this::servePictures).start();
		}
		int address = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getIpAddress();
		// Position 5 yields a URL ending in ":" plus the port, then "/5".
		return "http://" + Formatter.formatIpAddress(address) + ":" + pictureServer.getLocalPort() + "/" + position;
	}

	/** Answers each "GET /position" until onDestroy closes the server. */
	void servePictures() {
		// Once onDestroy closes the socket, accept throws, the catch runs and this check ends the
		// loop.
		while (!pictureServer.isClosed()) {
			try (Socket client = pictureServer.accept()) {
				// Only the request line is read: "GET /5 HTTP/1.0" splits to "/5", and
				// substring(1) leaves 5; a malformed line throws and is caught below.
				int position = Integer.parseInt(new BufferedReader(new InputStreamReader(client.getInputStream()))
						.readLine().split(" ")[1].substring(1));
				OutputStream out = client.getOutputStream();
				// A stale position gets a 404; continue still closes the client through
				// try-with-resources.
				if (position != shownPosition) {
					out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes());
					continue;
				}
				// The reply has no Content-Length, so the TV reads the body until the socket
				// closes.
				out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + mimeTypes.get(position) + "\r\n\r\n").getBytes());
				try (InputStream picture = getContentResolver().openInputStream(Uri.parse(pictures.get(position)))) {
					byte[] buffer = new byte[8192];
					for (int read; (read = picture.read(buffer)) > 0; )
						out.write(buffer, 0, read);
				}
			} catch (Exception e) {
				// Exceptions that come from closing the server are expected and stay silent.
				if (!pictureServer.isClosed())
					e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pictureServer != null) {
			try {
				// Closing here is what stops the server thread.
				pictureServer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
