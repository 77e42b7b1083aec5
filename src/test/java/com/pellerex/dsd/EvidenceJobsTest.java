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
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.dsd.evidences.MyCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Evidence photos: taken through the camera app, kept in the photos folder, recorded and shown. */
public class EvidenceJobsTest extends AppTestBase {

	/** Start of day finished with its evidence asked for: the camera screen the rep is sent to. */
	private MyCameraActivity sodCamera() {
		Home home = (Home) signIn(DSD_REP, 1);
		db.getWritableDatabase().execSQL("update configuration set NumericValue='1' where Name='DisplayEvidenceSOD'");
		click(home, R.id.btSOD);
		Sod_Home sod = open(next(home));
		click(sod, R.id.btFinish);
		answer(true);
		Intent camera = next(sod);
		shadowOf(sod).clearNextStartedActivities();
		return open(camera);
	}

	/** Takes a photo: the camera app started by the screen writes a small JPEG where it was asked to and answers. */
	private File takePhoto(Activity camera, int result) throws Exception {
		// FileProvider keeps the roots it read in a static cache; each test has its own external storage
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		click(camera, R.id.btTakePhoto);
		IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// the provider's path "external_files" is the external storage's root
		File photo = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external_files".length()));
		OutputStream os = new FileOutputStream(photo);
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
		os.close();
		shadowOf(camera).receiveResult(capture.intent, result, null);
		return photo;
	}

	@Test
	public void startOfDayPhotoIsKeptRecordedAndShown() throws Exception {
		MyCameraActivity camera = sodCamera();
		String day = q("select uniqueid from routeday where type='SOD'");
		((Spinner) camera.findViewById(R.id.ddlClassification)).setSelection(1);
		type(camera, R.id.txtComment, "van loaded");
		File photo = takePhoto(camera, Activity.RESULT_OK);
		assertTrue(photo.length() > 0);
		assertEquals("SOD 0 11100 van loaded 0 " + photo.getName(), q("select Type||' '||CustomerId||' '||EvidenceClassificationId||' '||Comments||' '"
				+ "||IsImageUpload||' '||FileName from evidences where ObjectId=?", day));
		GridView grid = (GridView) camera.findViewById(R.id.gridPhotos);
		assertEquals(1, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Van loaded", ((TextView) cell.findViewById(R.id.txtClassification)).getText().toString());
		Bitmap shown = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.gridview_image)).getDrawable()).getBitmap();
		assertEquals(64, shown.getWidth());
	}

	@Test
	public void photoNeedsItsClassificationAndACancelledCameraKeepsNothing() throws Exception {
		MyCameraActivity camera = sodCamera();
		click(camera, R.id.btTakePhoto);
		assertEquals("Select Classification", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(camera).getNextStartedActivityForResult());
		((Spinner) camera.findViewById(R.id.ddlClassification)).setSelection(1);
		File photo = takePhoto(camera, Activity.RESULT_CANCELED);
		assertFalse(photo.exists());
		assertEquals("0", q("select count(*) from evidences"));
		assertEquals(0, ((GridView) camera.findViewById(R.id.gridPhotos)).getAdapter().getCount());
	}
}
