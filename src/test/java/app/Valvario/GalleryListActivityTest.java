/*
 * Checks the gallery in two forms. The drawer's Gallery entry opens the image details directly. A
 * list started with REFID 60 shows its rows, and a tapped row opens that image's details. A Guide
 * sub-menu entry then opens a list that holds several images.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryListActivityTest {

	@Test
	public void galleryListAndTheImageItemOpenTheImageDetails() {
		Activity home = AppRun.eventHome();
		Activity image = AppRun.start(AppRun.fromDrawer(home, "Gallery"));
		assertEquals("Gallery\nHarbour at dusk\nThe venue seen from the water.\n", AppRun.texts(image));

		// The list of the images stored for a menu entry (ISSUBMENU 0).
		Activity list = AppRun.start(new Intent(home, GalleryListActivity.class).putExtra("REFID", 60));
		assertEquals("Harbour at dusk\nHarbour at dusk\n", AppRun.texts(list));
		ListView rows = (ListView) list.findViewById(R.id.lvGalList);
		// getView with a null convertView builds a fresh row for position 0, and clicking it
		// starts the details activity that AppRun.next returns.
		rows.getAdapter().getView(0, null, rows).performClick();
		assertEquals("Harbour at dusk\nHarbour at dusk\nThe venue seen from the water.\n", AppRun.texts(AppRun.next(list)));

		// A sub-menu of images (ISSUBMENU 1): the home's "Guide", then its "Photo Walk".
		Activity guide = AppRun.start(AppRun.fromDrawer(home, "Guide"));
		AppRun.tap(guide, "Photo Walk");
		String walk = AppRun.texts(AppRun.next(guide));
		assertTrue(walk, walk.contains("Old wharf\n") && walk.contains("Fish market\n"));
	}
}
