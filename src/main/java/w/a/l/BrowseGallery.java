/*
 * Queries MediaStore for the phone's images, newest first, and shows them in a three-column grid
 * built in code. Thumbnails are drawn by the ImageLoader singleton. Tapping a cell sends that
 * image's content URI, MIME type and title to RA_L.getMediaPlayer(). Three parallel lists hold the
 * data for each position.
 */
package w.a.l;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import i.f.i.w.RA_L;

/**
 * The pictures on the phone, newest first, drawn by the image loader RA_L sets up. Tapping one
 * shows it on the connected TV through its MediaPlayer.
 */
public class BrowseGallery extends Activity {

	/**
	 * pictures, titles and mimeTypes are filled in the same loop, so index i in each describes the
	 * same image.
	 */
	List<String> pictures = new ArrayList<>();
	List<String> titles = new ArrayList<>();
	List<String> mimeTypes = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The projection order fixes the column indexes used below: 0 is _ID, 1 is DISPLAY_NAME, 2
		// is MIME_TYPE. Sorting by DATE_ADDED descending puts the newest image first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE},
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves all three lists empty and the grid blank.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// The content URI is built from the row id, so an image with id 42 becomes
				// EXTERNAL_CONTENT_URI with "/42" appended.
				pictures.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString());
				titles.add(cursor.getString(1));
				mimeTypes.add(cursor.getString(2));
			}
			cursor.close();
		}

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		// Resource id 0 is never inflated because getView is overridden; the adapter only supplies
		// items and their count.
		grid.setAdapter(new ArrayAdapter<String>(this, 0, pictures) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as long as it is an ImageView, which every cell made
				// here is.
				ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				// Every cell is 300 pixels high and as wide as its column. CENTER_CROP fills the
				// cell by trimming the picture.
				image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Assumes the ImageLoader singleton was configured elsewhere before this grid is
				// drawn.
				ImageLoader.getInstance().displayImage(getItem(position), image);
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The media player is checked at tap time. The two empty strings and the null
				// listener mean nothing beyond the URI, MIME type and title is sent, and the
				// result is ignored.
				if (RA_L.getMediaPlayer() != null)
					RA_L.getMediaPlayer().displayImage(pictures.get(position), mimeTypes.get(position), titles.get(position), "", "", null);
			}
		});
		setContentView(grid);
	}
}
