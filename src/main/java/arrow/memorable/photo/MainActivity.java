/*
 * Lists the files of the app-named folder under the public Pictures directory as absolute paths
 * and feeds them to a MycreationAdapter behind a grid. A long-press starts a multi-select action
 * mode whose Delete item removes the checked entries. The adapter holds both the list and the
 * selection, so the listener only forwards events to it and reads counts back.
 */
package arrow.memorable.photo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My creations: the pictures of the app's folder in a grid; long-press selects them for deletion.
 */
public class MainActivity extends Activity {
	GridView gridView;
	MycreationAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Stores the display width in pixels under "screenWidth" in the default shared
		// preferences, and apply writes it in the background.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
		.putInt("screenWidth", getResources().getDisplayMetrics().widthPixels).apply();

		List<String> list = new ArrayList<String>();
		File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				UtillBitmap.app_name).listFiles();
		// listFiles gives null when the folder is missing, which leaves the list, and so the grid,
		// empty.
		if(files != null)
		{
			for(File file : files)
				list.add(file.getAbsolutePath());
		}
		adapter = new MycreationAdapter(this, R.layout.list_item_mycreation, list);
		gridView = findViewById(R.id.gridView);
		gridView.setAdapter(adapter);
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		gridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
				adapter.toggleSelection(position);
				mode.setTitle(adapter.getSelectedCount()+" Selected");
			}
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				menu.add("Delete");
				return true;
			}
			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}
			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				SparseBooleanArray selected = adapter.getSelectedIds();
				// Walks the selected positions from last to first so each removal leaves lower
				// positions unchanged. With 1 and 3 selected, removing 1 first would shift the
				// item at 3 down to 2.
				for(int i = selected.size()-1; i >= 0; i--)
					adapter.remove(adapter.getItem(selected.keyAt(i)));
				mode.finish();
				return true;
			}
			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// Runs whenever the mode ends, including after mode.finish above, and clears the
				// adapter's selection.
				adapter.removeSelection();
			}
		});
	}
}
