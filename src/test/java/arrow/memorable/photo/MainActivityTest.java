/*
 * Checks MainActivity's grid against real files. Three copies of one icon give three cells,
 * checking the second marks it and titles the action mode, and Delete removes it from disk, grid
 * and adapter. A missing folder gives an empty grid, and that test's first assertion relies on
 * each test starting with fresh storage.
 */
package arrow.memorable.photo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.ActionMode;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Builds the activity through setup, so onCreate reads the folder at that moment; the files
	 * must be in place before this call.
	 */
	private static GridView startGrid() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity.findViewById(R.id.gridView);
	}

	@Test
	public void gridShowsPicturesAndDeletesTheSelectedOne() throws Exception {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				UtillBitmap.app_name);
		folder.mkdirs();
		for (String name : new String[] {"a.png", "b.png", "c.png"})
			Files.copy(new File("stubs/adserver/icon1.png").toPath(), new File(folder, name).toPath());
		GridView grid = startGrid();
		MycreationAdapter adapter = (MycreationAdapter) grid.getAdapter();
		assertEquals(3, grid.getCount());

		grid.setItemChecked(1, true);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		// AbsListView keeps the modal action mode in the private field mChoiceActionMode, read
		// here by reflection.
		ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
		assertEquals("1 Selected", mode.getTitle().toString());
		assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.myImage2).getVisibility());
		assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.myImage2).getVisibility());

		String selected = adapter.getItem(1);
		// menu.add("Delete") gave the item id 0, so this triggers onActionItemClicked for it.
		mode.getMenu().performIdentifierAction(0, 0);
		assertFalse(new File(selected).exists());
		assertEquals(2, grid.getCount());
		assertFalse(adapter.getMyList().contains(selected));
		// Zero holds only because mode.finish ended the mode and onDestroyActionMode cleared the
		// selection.
		assertEquals(0, adapter.getSelectedCount());
	}

	@Test
	public void missingFolderGivesAnEmptyGrid() {
		assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				UtillBitmap.app_name).exists());
		assertEquals(0, startGrid().getCount());
	}
}
