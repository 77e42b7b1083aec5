/*
 * Drives the start-of-day flow into the evidence camera screen and checks what a taken photo
 * leaves behind: the image file, its row in the evidences table and its cell in the photo grid.
 * Both tests begin from sodCamera. That helper switches on the DisplayEvidenceSOD setting before
 * finishing the start of day, so confirming sends the rep to the camera. takePhoto, signIn, q,
 * type and the screen helpers come from AppTestBase.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.dsd.evidences.MyCameraActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Evidence photos: taken through the camera app, kept in the photos folder, recorded and shown. */
public class EvidenceJobsTest extends AppTestBase {

	/** Start of day finished with its evidence asked for: the camera screen the rep is sent to. */
	private MyCameraActivity sodCamera() {
		Home home = (Home) signIn(DSD_REP, 1);
		// The setting is written straight to the database after sign-in and before Finish is
		// clicked, so the finishing step reads it already switched on.
		db.getWritableDatabase().execSQL("update configuration set NumericValue='1' where Name='DisplayEvidenceSOD'");
		click(home, R.id.btSOD);
		Sod_Home sod = open(next(home));
		click(sod, R.id.btFinish);
		answer(true);
		Intent camera = next(sod);
		// Clearing the queue keeps the camera intent from being left behind for later checks on
		// the start-of-day screen.
		shadowOf(sod).clearNextStartedActivities();
		return open(camera);
	}

	@Test
	public void startOfDayPhotoIsKeptRecordedAndShown() throws Exception {
		MyCameraActivity camera = sodCamera();
		// The evidence row is looked up by the start-of-day routeday's uniqueid, so that id is
		// read first.
		String day = q("select uniqueid from routeday where type='SOD'");
		((Spinner) camera.findViewById(R.id.ddlClassification)).setSelection(1);
		type(camera, R.id.txtComment, "van loaded");
		File photo = takePhoto(camera, Activity.RESULT_OK);
		assertTrue(photo.length() > 0);
		// The columns are joined with single spaces in the listed order. The comment part is the
		// text typed above, and the last part must be the name of the file takePhoto returned.
		assertEquals("SOD 0 11100 van loaded 0 " + photo.getName(), q("select Type||' '||CustomerId||' '||EvidenceClassificationId||' '||Comments||' '"
				+ "||IsImageUpload||' '||FileName from evidences where ObjectId=?", day));
		GridView grid = (GridView) camera.findViewById(R.id.gridPhotos);
		assertEquals(1, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Van loaded", ((TextView) cell.findViewById(R.id.txtClassification)).getText().toString());
		Bitmap shown = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.gridview_image)).getDrawable()).getBitmap();
		// The check is on the width of the bitmap held by the cell's ImageView, not on the photo
		// file itself.
		assertEquals(64, shown.getWidth());
	}

	@Test
	public void photoNeedsItsClassificationAndACancelledCameraKeepsNothing() throws Exception {
		MyCameraActivity camera = sodCamera();
		click(camera, R.id.btTakePhoto);
		// With no classification chosen, the button only shows this toast, and the null check
		// below confirms that no camera activity was started.
		assertEquals("Select Classification", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(camera).getNextStartedActivityForResult());
		((Spinner) camera.findViewById(R.id.ddlClassification)).setSelection(1);
		File photo = takePhoto(camera, Activity.RESULT_CANCELED);
		// A cancelled camera result leaves no file at the photo's path, no evidences row and no
		// grid cell.
		assertFalse(photo.exists());
		assertEquals("0", q("select count(*) from evidences"));
		assertEquals(0, ((GridView) camera.findViewById(R.id.gridPhotos)).getAdapter().getCount());
	}
}
