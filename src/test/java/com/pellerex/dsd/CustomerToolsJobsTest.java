/*
 * Drives the app's visit tools and SFA-home screens end to end under Robolectric, then checks the
 * rows they wrote to the local SQLite store and the rows that reached the stub server. Most tests
 * start from visit(), which signs the rep in and sets the current customer and call, so the
 * queries below filter on CustomerId=201 and CallId=3. Screens are chained by clicking, taking the
 * intent the last click started with next, and opening it. The main looper is idled by select and
 * by several tests so that posted callbacks run before anything is read. Every test that serves
 * extra rows does so before signing in, ahead of the screens that read them.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pellerex.dsd.Actions.Actions;
import com.pellerex.dsd.Actions.ActionsDescFrg;
import com.pellerex.dsd.Actions.ActionsFrg;
import com.pellerex.dsd.Actions.ActionsNewActivity;
import com.pellerex.dsd.Actions.ActionsNotesFrg;
import com.pellerex.dsd.Actions.ActionsResolveFrg;
import com.pellerex.dsd.Activities.Activities;
import com.pellerex.dsd.Activities.ActivitiesCustomer;
import com.pellerex.dsd.Activities.ActivitiesProduct;
import com.pellerex.dsd.Activities.ActivitiesProductFrg;
import com.pellerex.dsd.CustomerAlert.CusAlert;
import com.pellerex.dsd.CustomerAlert.CusAlertDesCompetitorFrg;
import com.pellerex.dsd.CustomerAlert.CusAlertDesCustomerFrg;
import com.pellerex.dsd.CustomerAlert.CusAlertDesEventsFrg;
import com.pellerex.dsd.CustomerAlert.CusAlertDesProductsFrg;
import com.pellerex.dsd.CustomerAlert.CusAlertDetails;
import com.pellerex.dsd.CustomerAlert.CusAlertFrg;
import com.pellerex.dsd.CustomerAlert.CusAlertReviewFrg;
import com.pellerex.dsd.Doucments.Documents;
import com.pellerex.dsd.sfa_order.SigntuareCapture;
import com.pellerex.dsd.sfa_products.SfaProducts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A visit's tools (assets, contacts, surveys, actions, alerts) and the SFA home's own (messages, promos, products, documents). */
public class CustomerToolsJobsTest extends AppTestBase {

	/** The SFA rep in a visit to customer 201 (call 3), as Today_Run leaves it, with the visit's screen open. */
	private Today_Run_Start visit() {
		// Route 2 matches the RouteId checked later in the message-read test, and answer(true)
		// accepts the question the sign-in leaves open.
		signIn(SFA_REP, 2);
		answer(true);
		// Saved rows in the tests below carry CustomerId 201 and CallId 3, the two values set
		// here.
		db.Settings_UpdateValue("ConsumerId", "201");
		db.Settings_UpdateValue("Calls", "3");
		return open(Today_Run_Start.class);
	}

	/** Clicks a button and opens the screen it starts. */
	private <T extends Activity> T go(Activity a, int button) {
		// The click must start a screen: next takes its intent, and open builds the activity from
		// it, cast to whatever T the caller expects.
		click(a, button);
		return open(next(a));
	}

	/** Picks the item a spinner shows with this text. */
	private void select(Spinner s, String text) {
		// Every item is compared by the text of its android.R.id.text1 view. When texts repeat,
		// the last match stays selected, and when none matches, the selection is left as it was.
		for (int i = 0; i < s.getCount(); i++)
			if (text.equals(((TextView) s.getAdapter().getView(i, null, s).findViewById(android.R.id.text1)).getText().toString())) s.setSelection(i);
		// Spinner selection callbacks are posted rather than run inline, so the looper is idled to
		// let the screen's onItemSelected listeners run before the caller reads anything.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void assetRegisteredWithItsBarcodeThenEditedAndListedWithItsHistory() {
		Today_Run_Start v = visit();
		// Writes the flag straight into the local configuration table after the visit opened; the
		// visibility check below expects the evidence button shown with it at 1.
		db.getWritableDatabase().execSQL("update configuration set NumericValue=? where Name=?", new Object[] {"1", "DisplayEvidenceAssets"});
		AssetsActivity assets = go(v, R.id.btAssets);
		// Customer 201 starts with one asset, so the grid count goes from 1 here to 2 after the
		// add.
		assertEquals(1, ((GridView) assets.findViewById(R.id.grid)).getAdapter().getCount());
		Asset_New form = go(assets, R.id.btAdd);
		assertEquals(View.VISIBLE, form.findViewById(R.id.btEvidence).getVisibility());
		// The evidence screen is opened before the form is saved, yet its objectId must equal the
		// saved asset's UniqueId, so the form already holds the key before the insert.
		String photoKey = go(form, R.id.btEvidence).getIntent().getStringExtra("objectId");
		select((Spinner) form.findViewById(R.id.lstType), "Cooler");
		select((Spinner) form.findViewById(R.id.lstStaus), "Working");
		type(form, R.id.txtSerialNumber, "SN-15");
		type(form, R.id.txtRegistry, "R-15");
		click(form, R.id.btbarcode);
		// The barcode button starts the scanner for a result; the test reads that request and
		// answers it with RESULT_OK and a SCAN_RESULT extra, as the scanner app would.
		Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "991515"));
		click(form, R.id.btPut);
		// Expected values, joined with commas: 201 from the visit, TypeId 1 for the Cooler type
		// picked above, then the serial, the registry and the scanned barcode.
		assertEquals("201,1,SN-15,R-15,991515", q("select CustomerId||','||TypeId||','||SerialNumber||','||Registry||','||Barcode from assets where Barcode='991515'"));
		// Creating the asset writes one history row, linked through AssetUniqueId; the edit below
		// adds the second row that the history dialog lists.
		assertEquals("1", q("select count(*) from assethistory h join assets a on h.AssetUniqueId=a.UniqueId where a.Barcode='991515'"));
		assertEquals(photoKey, q("select UniqueId from assets where Barcode='991515'"));
		// Reopened from the visit so the grid is built again and includes the new asset.
		assets = go(v, R.id.btAssets);
		GridView grid = (GridView) assets.findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		// Rows are matched by serial number, since this test does not fix the grid's order; the
		// click selects the row that Edit then opens.
		for (int i = 0; i < 2; i++) {
			View row = grid.getAdapter().getView(i, null, grid);
			if ("SN-15".equals(((TextView) row.findViewById(R.id.colSno)).getText().toString())) grid.performItemClick(row, i, 0);
		}
		form = go(assets, R.id.btEdit);
		select((Spinner) form.findViewById(R.id.lstStaus), "Damaged");
		click(form, R.id.btPut);
		// Status Damaged is stored as StatusId 2.
		assertEquals("2", q("select StatusId from assets where Barcode='991515'"));
		click(assets, R.id.btView);
		// Two history rows: one from the creation and one from this edit.
		assertEquals(2, ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid)).getAdapter().getCount());
		assertEquals(tr("Close"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btClose)).getText().toString());
	}

	@Test
	public void contactsSearchedAddedEditedCalledAndMailed() {
		Contacts contacts = go(visit(), R.id.btContact);
		ListView list = (ListView) contacts.findViewById(R.id.lvDetails);
		// Customer 201 starts with one contact.
		assertEquals(1, list.getAdapter().getCount());
		type(contacts, R.id.txtSearch, "nobody");
		// The result of next is unused here; the call comes before the filtered count is read.
		next(contacts);
		assertEquals(0, list.getAdapter().getCount());
		// Clearing the search brings the full list back, which the count of 2 after the save
		// relies on.
		type(contacts, R.id.txtSearch, "");
		click(contacts, R.id.btAdd);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.txtName)).setText("Owner 15");
		((EditText) d.findViewById(R.id.txtPhone)).setText("555-1515");
		// The month argument is zero-based, as in a date picker, so month 4 is stored as 05, and
		// the birthday is kept day first.
		pickDate(d.findViewById(R.id.btBirthday), 1985, 4, 12);
		d.findViewById(R.id.btSave).performClick();
		assertEquals("555-1515,12-05-1985", q("select Phone||','||Birthday from contacts where CustomerId=201 and Name='Owner 15'"));
		// The dialog's save refreshes the list already on screen, which now holds the first
		// contact and the new one.
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View r = list.getAdapter().getView(i, null, list);
			// Adapter order is not assumed; the row named Owner 15 is selected so that Edit opens
			// it.
			if ("Owner 15".equals(((TextView) r.findViewById(R.id.txtName)).getText().toString())) list.performItemClick(r, i, 0);
		}
		click(contacts, R.id.btEdit);
		d = ShadowDialog.getLatestDialog();
		// The edit dialog opens filled from the selected row.
		assertEquals("Owner 15", ((EditText) d.findViewById(R.id.txtName)).getText().toString());
		((EditText) d.findViewById(R.id.txtPhone)).setText("555-1516");
		d.findViewById(R.id.btSave).performClick();
		assertEquals("555-1516", q("select Phone from contacts where CustomerId=201 and Name='Owner 15'"));
		// Row 0 is whichever contact the adapter puts first; the expected call and mail targets
		// are read from that same row, so the checks hold for either contact.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.txtPhone).performClick();
		// Tapping the phone text starts a direct ACTION_CALL with a tel: URI built from the shown
		// number.
		Intent call = next(contacts);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + ((TextView) row.findViewById(R.id.txtPhone)).getText(), call.getDataString());
		row.findViewById(R.id.txtEmail).performClick();
		// Tapping the e-mail text opens a chooser; the mail intent sits in its EXTRA_INTENT and
		// carries the address as the first EXTRA_EMAIL entry.
		Intent mail = next(contacts);
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		assertEquals(((TextView) row.findViewById(R.id.txtEmail)).getText().toString(), ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void surveyAnsweredAndSavedWhileAnOpenMandatoryOneBlocksTheEndOfTheVisit() {
		// Adds a second, optional date question (type d) to survey 15001, beside its question
		// 15001, giving the form two rows.
		serve("surveyquestions", "{\"Id\":15003,\"SurveyId\":15001,\"Question\":\"Last service\",\"QuestionType\":\"d\",\"Description\":\"\",\"SortBy\":2,\"ParentId\":0,\"IsActive\":1,\"IsMandatory\":0}");
		Today_Run_Start v = visit();
		// Ending the call is refused with a toast while a mandatory survey answer is missing.
		click(v, R.id.btFinishCall);
		assertEquals("Activities not completed fully. Pls answer(s) all mandatory question.", ShadowToast.getTextOfLatestToast());
		ActivitiesCustomer form = (ActivitiesCustomer) survey(v, "Cooler check");
		click(form, R.id.btSave);
		// Saving with mandatory answers still empty asks for confirmation first.
		assertEquals("Responses will be saved but there are some mandatory questions not completed. Continue?", lastMessage());
		// Declining keeps the form open, so the answers can be filled in below.
		answer(false);
		ListView questions = (ListView) form.findViewById(R.id.lvDetails);
		((EditText) questions.getAdapter().getView(0, null, questions).findViewById(R.id.txtString)).setText("Frost");
		// Month 10 is zero-based, so the date is stored year first with month 11.
		pickDate(questions.getAdapter().getView(1, null, questions).findViewById(R.id.txtDate), 2015, 10, 16);
		click(form, R.id.btSave);
		assertEquals("Frost", q("select ResponseVarchar from surveyresponses where SurveyId=15001 and QuestionId=15001 and CallId=3"));
		// A complete save returns to the survey list.
		assertStarts(Activities.class, next(form));
		// The reopened survey is saved untouched, and its date answer must still hold the value
		// picked before.
		click(survey(v, "Cooler check"), R.id.btSave);
		assertEquals("2015-11-16", q("select ResponseDateTime from surveyresponses where QuestionId=15003 and CallId=3"));
	}

	/** Opens the survey of this name from a visit's survey list. */
	private Activity survey(Today_Run_Start v, String name) {
		// Every row whose name matches has its Open button clicked, so survey names are expected
		// to be unique in the list.
		Activities surveys = go(v, R.id.btActivities);
		ListView list = (ListView) surveys.findViewById(R.id.lvDetails);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.txtName)).getText().toString())) row.findViewById(R.id.btOpen).performClick();
		}
		// Callers cast the result: type C surveys open here as ActivitiesCustomer and the type A
		// audit as ActivitiesProduct.
		return open(next(surveys));
	}

	@Test
	public void productSurveyGridFilledAndSaved() {
		ActivitiesProduct grid = (ActivitiesProduct) survey(visit(), "Cooler stock");
		// Each item of the survey is one table row: column 0 is its name, and the cells after it
		// take the answers to the survey's questions in order.
		TableLayout table = (TableLayout) frag(grid, ActivitiesProductFrg.class).findViewById(R.id.tbMain);
		TableRow row = (TableRow) table.getChildAt(0);
		assertEquals("Cola 600ml", ((TextView) row.getChildAt(0)).getText().toString());
		((EditText) row.getChildAt(1)).setText("6");
		frag(grid, ActivitiesProductFrg.class).findViewById(R.id.btSave).performClick();
		// Idled so that anything the save posted runs before the response row is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Cola 600ml is product 1; the cast turns a stored numeric such as 6.0 into 6 for the
		// string compare.
		assertEquals("1,6", q("select ProductId||','||cast(ResponseNumeric as int) from surveyresponses where SurveyId=15002 and CallId=3"));
	}

	@Test
	public void productSurveyWithALoneDotInADecimalFieldKeepsTheOtherAnswers() {
		// Adds a decimal question (type dc), which becomes the second answer column of survey
		// 15002.
		serve("surveyquestions", "{\"Id\":15004,\"SurveyId\":15002,\"Question\":\"Shelf price\",\"QuestionType\":\"dc\",\"Description\":\"\",\"SortBy\":2,\"ParentId\":0,\"IsActive\":1,\"IsMandatory\":0}");
		ActivitiesProduct grid = (ActivitiesProduct) survey(visit(), "Cooler stock");
		View tab = frag(grid, ActivitiesProductFrg.class);
		TableRow row = (TableRow) ((TableLayout) tab.findViewById(R.id.tbMain)).getChildAt(0);
		((EditText) row.getChildAt(1)).setText("6");
		((EditText) row.getChildAt(2)).setText(".");
		// The second cell holds only ".", which is not a number, while the first holds 6.
		tab.findViewById(R.id.btSave).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A single pair is expected: the answer 6 to question 15002 is kept, the lone dot adds no
		// row, and the save still goes back to the survey list.
		assertEquals("15002,6", q("select group_concat(QuestionId||','||cast(ResponseNumeric as int)) from surveyresponses where SurveyId=15002 and CallId=3"));
		assertStarts(Activities.class, next(grid));
	}

	@Test
	public void surveyWithoutQuestionsOpensWithAnEmptyList() {
		// Survey 15102 is served with no questions at all.
		serveSurvey(15102, "C", "Store visit");
		ActivitiesCustomer form = (ActivitiesCustomer) survey(visit(), "Store visit");
		assertEquals(0, ((ListView) form.findViewById(R.id.lvDetails)).getAdapter().getCount());
	}

	/** The view of the fragment of this class that an activity holds. */
	private View frag(FragmentActivity a, Class<?> c) {
		// Only fragments the manager already holds are searched, so pages a ViewPager has not
		// built yet are not found. The first match wins, and its view may still be null.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (c.isInstance(f)) return f.getView();
		throw new AssertionError("no " + c.getSimpleName());
	}

	@Test
	public void actionAddedInAVisitThenResolvedAndGivenANoteFromTheSfaHome() {
		// The action added from the visit is tied to customer 201.
		Actions actions = go(visit(), R.id.btActions);
		// The Add button lives in the list fragment, not in the activity's own layout.
		frag(actions, ActionsFrg.class).findViewById(R.id.btAdd).performClick();
		ActionsNewActivity form = open(next(actions));
		View desc = frag(form, ActionsDescFrg.class);
		((EditText) desc.findViewById(R.id.txtName)).setText("Clean cooler");
		((EditText) desc.findViewById(R.id.txtDescription)).setText("Dusty glass");
		select((Spinner) desc.findViewById(R.id.lstType), "Visit");
		select((Spinner) desc.findViewById(R.id.lstStaus), "Open");
		desc.findViewById(R.id.btSave).performClick();
		// Expected: customer 201, the description, StatusId 1 for Open, and IsSolved 0.
		assertEquals("201,Dusty glass,1,0", q("select CustomerId||','||Description||','||StatusId||','||IsSolved from actions where Name='Clean cooler'"));
		// Drawer entry 6 opens the same actions screen from the SFA home, where the visit's action
		// is listed.
		actions = drawer(open(SfaHomeActivity.class), 6);
		ListView list = (ListView) frag(actions, ActionsFrg.class).findViewById(R.id.lvDetails);
		assertEquals(1, list.getAdapter().getCount());
		// The click selects the row; Edit then opens the selected action.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		frag(actions, ActionsFrg.class).findViewById(R.id.btEdit).performClick();
		form = open(next(actions));
		((TabLayout) form.findViewById(R.id.tab_layout)).getTabAt(1).select();
		// Selecting tab 1 builds the resolve page, which exists only after the looper runs.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View resolve = frag(form, ActionsResolveFrg.class);
		((Switch) resolve.findViewById(R.id.lstIsSolved)).setChecked(true);
		((EditText) resolve.findViewById(R.id.txtNotes)).setText("Cleaned");
		resolve.findViewById(R.id.btSave).performClick();
		// Resolving keeps the customer link and stores IsCustomer 1 alongside IsSolved 1 and the
		// notes.
		assertEquals("1,Cleaned,201,1", q("select IsSolved||','||Notes||','||CustomerId||','||IsCustomer from actions where Name='Clean cooler'"));
		// The saved form starts the actions screen again; its notes page is where the note is
		// added.
		actions = open(next(form));
		frag(actions, ActionsNotesFrg.class).findViewById(R.id.btAdd).performClick();
		NotesNewActivity note = open(next(actions));
		type(note, R.id.txtName, "Owner away");
		type(note, R.id.txtDescription, "Back on Monday");
		click(note, R.id.btSave);
		assertEquals("Back on Monday", q("select Description from notes where Name='Owner away'"));
	}

	@Test
	public void evidenceTakenWhileEditingANoteIsLinkedToThatNote() {
		// Turns the notes' evidence setting on through the served configuration rows, rather than
		// through a direct table write as the asset test does.
		serve("configuration", "{\"Name\":\"DisplayEvidenceNotes\",\"NumericValue\":\"1\",\"Id\":9901}");
		Actions actions = go(visit(), R.id.btActions);
		frag(actions, ActionsNotesFrg.class).findViewById(R.id.btAdd).performClick();
		NotesNewActivity note = open(next(actions));
		type(note, R.id.txtName, "Owner away");
		type(note, R.id.txtDescription, "Back on Monday");
		click(note, R.id.btSave);
		// After the save, the note form starts the actions screen again, which lists the note.
		actions = open(next(note));
		ListView list = (ListView) frag(actions, ActionsNotesFrg.class).findViewById(R.id.lvDetails);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		frag(actions, ActionsNotesFrg.class).findViewById(R.id.btEdit).performClick();
		note = open(next(actions));
		// Evidence is taken from the edit form, so the note already has its UniqueId.
		click(note, R.id.btEvidence);
		// The evidence screen receives the note's UniqueId as objectId, which links the photo to
		// that note.
		assertEquals(q("select UniqueId from notes where Name='Owner away'"), next(note).getStringExtra("objectId"));
	}

	/** A new alert of this type (1 competitor, 2 customer, 3 event, 4 product) from the alerts' Add button: its form. */
	private View newAlert(CusAlert alerts, int type, Class<?> form) {
		// Add first asks for the alert type in a dialog whose view is a spinner; the type number
		// is used directly as the spinner position.
		frag(alerts, CusAlertFrg.class).findViewById(R.id.btAdd).performClick();
		((Spinner) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setSelection(type);
		// Confirming the dialog starts the form for the picked type.
		answer(true);
		// The form's fields live in a fragment whose class follows the type, so the caller names
		// that class.
		return frag(open(next(alerts)), form);
	}

	/** Saves an alert's form; waits until the server holds it and the phone's row has taken the server's id. */
	private void saveAndSync(View form, String name) throws Exception {
		// The save reaches the server in the background, so both waits below poll rather than
		// check once.
		form.findViewById(R.id.btSave).performClick();
		String serverId = null;
		// Up to 100 rounds of 50 ms, about 5 seconds, for a row of that name to appear on the stub
		// server; its Id is taken as the server's id.
		for (int i = 0; i < 100 && serverId == null; i++, Thread.sleep(50))
			for (com.google.gson.JsonElement r : server.table("customeralerts"))
				if (r.getAsJsonObject().get("Name").getAsString().equals(name)) serverId = r.getAsJsonObject().get("Id").getAsString();
		// Then up to the same time for the local row's Id to change to the server's, idling the
		// looper each round so work posted to the main thread can run.
		for (int i = 0; i < 100 && !q("select Id from customeralerts where Name=?", name).equals(serverId); i++, Thread.sleep(50))
			shadowOf(android.os.Looper.getMainLooper()).idle();
		// If either wait ran out, this assert reports the two ids that differ.
		assertEquals(serverId, q("select Id from customeralerts where Name=?", name));
	}

	@Test
	public void actionWithoutACustomerAddedFromTheSfaHomeIsListedAndPending() {
		// No visit here: the action is added from the home, so it has no customer.
		SfaHomeActivity home = sfaHome();
		Actions actions = drawer(home, 6);
		frag(actions, ActionsFrg.class).findViewById(R.id.btAdd).performClick();
		View desc = frag(open(next(actions)), ActionsDescFrg.class);
		((EditText) desc.findViewById(R.id.txtName)).setText("Order brochures");
		select((Spinner) desc.findViewById(R.id.lstType), "Visit");
		select((Spinner) desc.findViewById(R.id.lstStaus), "Open");
		desc.findViewById(R.id.btSave).performClick();
		// With no customer, both CustomerId and IsCustomer are 0.
		assertEquals("0,0", q("select CustomerId||','||IsCustomer from actions where Name='Order brochures'"));
		// The form's context is its activity; saving started the actions list again.
		Actions list = open(next((Activity) desc.getContext()));
		assertEquals(1, ((ListView) frag(list, ActionsFrg.class).findViewById(R.id.lvDetails)).getAdapter().getCount());
		NotificationMessage messages = go(home, R.id.btChatBot);
		// The chat button opens the messages screen, whose pending page lists the open action.
		assertEquals(1, ((ListView) frag(messages, PendingFrg.class).findViewById(R.id.lvDetails)).getAdapter().getCount());
		// the phone turned: the system builds the message and pending pages again
		messages = Robolectric.buildActivity(NotificationMessage.class, messages.getIntent()).setup().recreate().get();
		// The pending page must fill its list again after recreation, not only on first creation.
		assertEquals(1, ((ListView) frag(messages, PendingFrg.class).findViewById(R.id.lvDetails)).getAdapter().getCount());
	}

	@Test
	public void customerAlertRecordedSentToTheServerTakingItsIdAndReviewed() throws Exception {
		CusAlert alerts = go(visit(), R.id.btCustomerAlert);
		// Type 2 is a customer alert.
		View form = newAlert(alerts, 2, CusAlertDesCustomerFrg.class);
		form.findViewById(R.id.btSave).performClick();
		// Saving with the required fields empty is refused with a message that lists them.
		assertTrue(lastMessage().startsWith("Please fill following field(s)"));
		((EditText) form.findViewById(R.id.txtName)).setText("Shelf moved");
		((EditText) form.findViewById(R.id.txtDescription)).setText("Shelf behind the till");
		// Category Water is stored as CategoryId 2.
		select((Spinner) form.findViewById(R.id.lstCategory), "Water");
		// The alert is saved, and its local row takes the server's id before anything else is
		// checked.
		saveAndSync(form, "Shelf moved");
		// Expected: type 2, customer 201, category 2, and not yet reviewed.
		assertEquals("2,201,2,0", q("select Type||','||CustomerId||','||CategoryId||','||IsReviewed from customeralerts where Name='Shelf moved'"));
		// The saved form started the alerts list again, which now holds the one alert.
		alerts = open(next((Activity) form.getContext()));
		ListView list = (ListView) frag(alerts, CusAlertFrg.class).findViewById(R.id.lvDetails);
		assertEquals(1, list.getAdapter().getCount());
		// The click selects the alert for View; the competitor alert begun next must not clear
		// that selection.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// a new alert begun while the row is selected: back on the list, View still opens the row
		newAlert(alerts, 1, CusAlertDesCompetitorFrg.class);
		frag(alerts, CusAlertFrg.class).findViewById(R.id.btView).performClick();
		// View opens the alert in a details screen with its form and a review page.
		CusAlertDetails review = open(next(alerts));
		form = frag(review, CusAlertDesCustomerFrg.class);
		assertEquals("Shelf moved", ((EditText) form.findViewById(R.id.txtName)).getText().toString());
		// In review the form is read-only, so its save button is gone.
		assertEquals(View.GONE, form.findViewById(R.id.btSave).getVisibility());
		// A newly saved alert has no review comments yet.
		assertEquals("", ((EditText) frag(review, CusAlertReviewFrg.class).findViewById(R.id.txtComments)).getText().toString());
	}

	@Test
	public void viewedAlertKeepsItsRecordWhenTheScreenIsRecreated() throws Exception {
		CusAlert alerts = go(visit(), R.id.btCustomerAlert);
		// The same customer alert as above, saved and given the server's id.
		View form = newAlert(alerts, 2, CusAlertDesCustomerFrg.class);
		((EditText) form.findViewById(R.id.txtName)).setText("Shelf moved");
		((EditText) form.findViewById(R.id.txtDescription)).setText("Shelf behind the till");
		select((Spinner) form.findViewById(R.id.lstCategory), "Water");
		saveAndSync(form, "Shelf moved");
		// the phone turned on the alerts list: each page keeps its filter, the new alert is on the first only
		alerts = Robolectric.buildActivity(CusAlert.class, next((Activity) form.getContext())).setup().recreate().get();
		int shown = 0;
		// Counts are summed over every page the manager holds, so an alert lost or shown twice
		// after recreation would give a total other than 1.
		for (Fragment f : alerts.getSupportFragmentManager().getFragments()) shown += ((ListView) f.getView().findViewById(R.id.lvDetails)).getCount();
		assertEquals(1, shown);
		ListView list = (ListView) frag(alerts, CusAlertFrg.class).findViewById(R.id.lvDetails);
		// The first list page holds the alert; selecting it lets View open it.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		frag(alerts, CusAlertFrg.class).findViewById(R.id.btView).performClick();
		// the phone turned while the alert is shown: the system builds the screen and its pages again
		CusAlertDetails review = Robolectric.buildActivity(CusAlertDetails.class, next(alerts)).setup().recreate().get();
		form = frag(review, CusAlertDesCustomerFrg.class);
		// After recreation, the form still shows the same alert, read-only.
		assertEquals("Shelf moved", ((EditText) form.findViewById(R.id.txtName)).getText().toString());
		assertEquals(View.GONE, form.findViewById(R.id.btSave).getVisibility());
		// The review page's reviewer text is still filled after recreation.
		assertEquals("Test/Sofia", ((TextView) frag(review, CusAlertReviewFrg.class).findViewById(R.id.txtReviewedBy)).getText().toString());
	}

	@Test
	public void competitorEventAndProductAlertsRecordedAndSentToTheServer() throws Exception {
		CusAlert alerts = go(visit(), R.id.btCustomerAlert);
		// Type 1 is a competitor alert, which also asks for the competitor.
		View form = newAlert(alerts, 1, CusAlertDesCompetitorFrg.class);
		((EditText) form.findViewById(R.id.txtName)).setText("Rival offer");
		((EditText) form.findViewById(R.id.txtDescription)).setText("Two for one");
		select((Spinner) form.findViewById(R.id.lstCategory), "Water");
		select((Spinner) form.findViewById(R.id.lstCompetitor), "Aqua Rival");
		saveAndSync(form, "Rival offer");
		// Aqua Rival is stored as CompetitorId 15001.
		assertEquals("1,15001", q("select Type||','||CompetitorId from customeralerts where Name='Rival offer'"));
		// Saving started the alerts list again, and an event alert (type 3) is begun from it.
		form = newAlert(open(next((Activity) form.getContext())), 3, CusAlertDesEventsFrg.class);
		((EditText) form.findViewById(R.id.txtName)).setText("Street fair");
		((EditText) form.findViewById(R.id.txtDescription)).setText("Fair on the square");
		((EditText) form.findViewById(R.id.txtDateStart)).setText("20-12-2026 09:00:00");
		((EditText) form.findViewById(R.id.txtDateEnd)).setText("21-12-2026 18:00:00");
		select((Spinner) form.findViewById(R.id.lstCategory), "Soft drinks");
		saveAndSync(form, "Street fair");
		// The start typed day first is stored year first, with its time kept.
		assertEquals("3,2026-12-20 09:00:00", q("select Type||','||StartDateEvent from customeralerts where Name='Street fair'"));
		// Type 4 is a product alert.
		form = newAlert(open(next((Activity) form.getContext())), 4, CusAlertDesProductsFrg.class);
		((EditText) form.findViewById(R.id.txtName)).setText("Short date");
		((EditText) form.findViewById(R.id.txtDescription)).setText("Water expiring");
		((EditText) form.findViewById(R.id.lstProduct)).setText("P003 Water 1L");
		((EditText) form.findViewById(R.id.txtBatch)).setText("B15");
		((TextView) form.findViewById(R.id.txtExpirotion)).setText("31-12-2026 00:00:00");
		((Spinner) form.findViewById(R.id.lstAlerType)).setSelection(1);
		// The product field is plain text rather than a spinner; the saved row must still carry
		// ProductId 3 for the typed product.
		saveAndSync(form, "Short date");
		// Expected: type 4, product 3, the batch, and the expiry stored year first.
		assertEquals("4,3,B15,2026-12-31 00:00:00", q("select Type||','||ProductId||','||BatchNumber||','||ExpirationDate from customeralerts where Name='Short date'"));
		alerts = open(next((Activity) form.getContext()));
		ListView list = (ListView) frag(alerts, CusAlertFrg.class).findViewById(R.id.lvDetails);
		// The product alert is picked by name, since the list order is not fixed here.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.txtName)).getText().toString().equals("Short date")) list.performItemClick(row, i, 0);
		}
		frag(alerts, CusAlertFrg.class).findViewById(R.id.btView).performClick();
		form = frag(open(next(alerts)), CusAlertDesProductsFrg.class);
		// the stored expiry is shown as the picker writes it, so a save keeps it
		assertEquals("31-12-2026 00:00:00", ((TextView) form.findViewById(R.id.txtExpirotion)).getText().toString());
	}

	/** The SFA rep's home, the start-of-day question answered. */
	private SfaHomeActivity sfaHome() {
		// signIn returns the screen it lands on, which for this user is the SFA home.
		SfaHomeActivity home = (SfaHomeActivity) signIn(SFA_REP, 2);
		answer(true);
		return home;
	}

	/** The SFA home's drawer entry with this id, clicked: the screen it opens. */
	private <T extends Activity> T drawer(SfaHomeActivity home, int id) {
		// Calls the home's navigation handler directly with the menu item of that id, instead of
		// opening the drawer and tapping. The ids used here are 5 for promotions, 6 for actions,
		// 14 for products and 15 for documents.
		home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(id));
		return open(next(home));
	}

	@Test
	public void messageReadFromTheSfaHomeMovesToTheOldOnes() {
		NotificationMessage messages = go(sfaHome(), R.id.btChatBot);
		View tab = frag(messages, NotificationFrg.class);
		GridView unread = (GridView) tab.findViewById(R.id.UnreadGrid);
		// One unread message, and none read yet.
		assertEquals(1, unread.getAdapter().getCount());
		assertEquals(0, ((GridView) tab.findViewById(R.id.OldGrid)).getAdapter().getCount());
		// Tapping the notification card opens the message in a dialog.
		unread.getAdapter().getView(0, null, unread).findViewById(R.id.llNotification).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Count the coolers on Friday", ((TextView) d.findViewById(R.id.txtBody)).getText().toString());
		// Opening the message records one read for message 15001 on route 2, the route signed in
		// with.
		assertEquals("1", q("select count(*) from messageread where MessageId=15001 and RouteId=2"));
		d.dismiss();
		// Dismissing the dialog starts the messages screen again; in the new one, the unread block
		// is hidden and the message sits among the old ones.
		tab = frag(open(next(messages)), NotificationFrg.class);
		assertEquals(View.GONE, tab.findViewById(R.id.llUnreadMessage).getVisibility());
		assertEquals(1, ((GridView) tab.findViewById(R.id.OldGrid)).getAdapter().getCount());
	}

	@Test
	public void salesTipAimedAtAnotherCustomerIsNotShownInThePresell() {
		// one tip for customer 201 and one for 202; neither customer has a channel, banner or type of its own (0)
		for (int c : new int[] {201, 202}) {
			// Ids are 15000 plus the customer: 15201 for customer 201 and 15202 for customer 202.
			server.table("messages").add(com.google.gson.JsonParser.parseString("{\"Id\":" + (15000 + c) + ",\"Type\":\"o\",\"Subject\":\"Tip " + c + "\",\"Body\":\"Offer\",\"Color\":\"#FFFFFF\",\"FontColor\":\"#000000\",\"IsActive\":1,\"StartDate\":\"2024-01-01\",\"EndDate\":\"2099-12-31\"}"));
			// Each tip is aimed at a single customer through its own messagewhere row.
			server.table("messagewhere").add(com.google.gson.JsonParser.parseString("{\"Id\":" + (15000 + c) + ",\"MessageId\":" + (15000 + c) + ",\"CustomerId\":" + c + ",\"IsActive\":1}"));
		}
		Today_Run_Start visit = visit();
		// The presell order screen, started from the visit, shows the sales tips for the visit's
		// customer.
		click(visit, R.id.btNewOrdePresell);
		android.support.v7.widget.RecyclerView tips = open(next(visit)).findViewById(R.id.lvSalesTips);
		// Only the tip aimed at 201 is shown; the tip for 202 is filtered out.
		assertEquals(1, tips.getAdapter().getItemCount());
		// The RecyclerView must already be laid out for getChildAt(0) to return the first row.
		assertEquals("Tip 201", ((TextView) tips.getChildAt(0).findViewById(R.id.colSubject)).getText().toString());
	}

	@Test
	public void promoFoundAndItsProductsCustomersAndImagesShown() {
		// Drawer entry 5 opens the promotions list, which holds two promotions.
		PromoDeals promos = drawer(sfaHome(), 5);
		ListView list = (ListView) promos.findViewById(R.id.lvDetails);
		assertEquals(2, list.getAdapter().getCount());
		type(promos, R.id.txtSearch, "cola");
		// The result of next is unused; the call comes before the filtered count is read.
		next(promos);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// View opens the promotion selected by the click above.
		PromoDealDetails details = go(promos, R.id.btView);
		assertEquals("Cola pack 2020", text(details, R.id.txtName));
		GridView products = (GridView) frag(details, PromoDDetailProductsFrg.class).findViewById(R.id.grid);
		assertEquals(1, products.getAdapter().getCount());
		// The cola promotion has one product and no preconditions.
		assertEquals(0, ((GridView) frag(details, PromoDDetailPreConditionFrg.class).findViewById(R.id.grid)).getAdapter().getCount());
		((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(3);
		// Paging to item 3 builds the pages around it; next is called before frag looks those
		// pages up.
		next(details);
		// Every customer of branch 1 is listed; the count from the database is compared as a
		// string.
		assertEquals(q("select count(*) from customers where BranchId=1"), "" + ((GridView) frag(details, PromoDDetailCustomersFrg.class).findViewById(R.id.grid)).getAdapter().getCount());
		// With no image stored, the image view is hidden.
		assertEquals(View.GONE, frag(details, PromoDDetailImageFrg.class).findViewById(R.id.ivPromo1).getVisibility());
		type(promos, R.id.txtSearch, "water");
		next(promos);
		// After the search, row 0 is the water promotion, which View opens.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		details = go(promos, R.id.btView);
		assertEquals("Water 10% off", text(details, R.id.txtName));
		assertEquals(1, ((GridView) frag(details, PromoDDetailProductsFrg.class).findViewById(R.id.grid)).getAdapter().getCount());
		// The water promotion has one precondition, which the recreation below must keep.
		assertEquals(1, ((GridView) frag(details, PromoDDetailPreConditionFrg.class).findViewById(R.id.grid)).getAdapter().getCount());
		// the phone turned on the customers tab: the system builds the screen and its tabs again
		ActivityController<PromoDealDetails> turned = Robolectric.buildActivity(PromoDealDetails.class, details.getIntent()).setup();
		((ViewPager) turned.get().findViewById(R.id.pager)).setCurrentItem(2);
		// Recreated while on page 2, the details screen must rebuild both the preconditions and
		// the customers pages with the same counts.
		details = turned.recreate().get();
		assertEquals(1, ((GridView) frag(details, PromoDDetailPreConditionFrg.class).findViewById(R.id.grid)).getAdapter().getCount());
		assertEquals(q("select count(*) from customers where BranchId=1"), "" + ((GridView) frag(details, PromoDDetailCustomersFrg.class).findViewById(R.id.grid)).getAdapter().getCount());
	}

	@Test
	public void productsSearchedFilteredAndTheirDetailsAndPriceListsShown() throws Exception {
		// Drawer entry 14 opens the product list.
		SfaProducts products = drawer(sfaHome(), 14);
		ListView list = (ListView) products.findViewById(R.id.list);
		// The list fills in the background: up to 100 rounds of 50 ms, calling next each round,
		// until its adapter exists and is not empty.
		for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++, Thread.sleep(50)) next(products);
		assertEquals(4, list.getAdapter().getCount());
		type(products, R.id.txtSearch, "water");
		next(products);
		// Four products are served, and searching for water leaves two.
		assertEquals(2, list.getAdapter().getCount());
		click(products, R.id.btbarcode);
		Intent scan = shadowOf(products).getNextStartedActivityForResult().intent;
		// The scanned barcode filters the list down to the one product with that code.
		shadowOf(products).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7500000000003"));
		next(products);
		assertEquals("Water 1L", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtNameTop)).getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		type(products, R.id.txtSearch, "");
		// With the search cleared, picking a catalogue filters by category instead: Soft drinks
		// holds two products.
		select((Spinner) products.findViewById(R.id.lstCatalogue), "Soft drinks");
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Tapping the name opens a details dialog for that product.
		row.findViewById(R.id.txtNameTop).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("P001", ((TextView) d.findViewById(R.id.txtSku)).getText().toString());
		// The brand shown is read from productbrands for brand 1, so the check follows whatever
		// name the data holds.
		assertEquals(q("select Name from productbrands where Id=1"), ((TextView) d.findViewById(R.id.txtBrand)).getText().toString());
		d.dismiss();
		// The dollar icon opens the product's price lists, and one is served.
		row.findViewById(R.id.ivDollar).performClick();
		assertEquals(1, ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid)).getAdapter().getCount());
	}

	@Test
	public void activeDocumentsListedAndOneOpened() {
		Documents documents = drawer(sfaHome(), 15);
		ListView list = (ListView) documents.findViewById(R.id.list);
		// Only active documents are listed, and one is.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Clicking a document starts a viewer for its file on the server.
		Intent view = next(documents);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The link is the server's base URL joined with the document's path.
		assertEquals(serverUrl() + "docs/prices.pdf", view.getDataString());
		assertEquals("application/pdf", view.getType());
	}

	/** Serves these rows (JSON objects) of a table from the stub server to this test only. */
	private void serve(String table, String... rows) {
		// Each row is parsed as JSON and appended to the server's table, so the text must be one
		// well-formed object.
		for (String r : rows) server.table(table).add(com.google.gson.JsonParser.parseString(r));
	}

	/** Serves survey id of this type and name to customer 201, with its question. */
	private void serveSurvey(int id, String type, String name, String... questions) {
		// The name is placed in the JSON unescaped, so it must not contain quotes or backslashes.
		serve("surveys", "{\"Id\":" + id + ",\"Name\":\"" + name + "\",\"Type\":\"" + type + "\",\"Description\":\"" + name + "\",\"DateStart\":\"2024-01-01\",\"DateEnd\":\"2099-12-31\",\"IsActive\":1,\"IsRecurring\":0,\"ProductCategoryId\":0,\"PreviousValues\":0}");
		// Targets the survey at customer 201 through its CustomerId.
		serve("surveyswhere", "{\"Id\":" + id + ",\"SurveyId\":" + id + ",\"CustomerId\":201,\"ChannelId\":0,\"BannerId\":0,\"CustomerTypeId\":0,\"CustomerClassificationId\":0,\"IsActive\":1}");
		// Each question string is spliced in as raw JSON members. Question i gets the survey id
		// plus i and sort order i plus 1, so serveSurvey(15100, ...) with two questions serves ids
		// 15100 and 15101.
		for (int i = 0; i < questions.length; i++)
			serve("surveyquestions", "{\"Id\":" + (id + i) + ",\"SurveyId\":" + id + "," + questions[i] + ",\"Description\":\"\",\"SortBy\":" + (i + 1) + ",\"ParentId\":0,\"IsActive\":1,\"IsMandatory\":0}");
	}

	@Test
	public void surveySignatureDrawnOnThePadAndShelfPhotoSavedWithTheirFiles() throws Exception {
		// Question 15100 is a signature (si), and question 15101 is a photo (p).
		serveSurvey(15100, "C", "Shelf proof", "\"Question\":\"Owner signature\",\"QuestionType\":\"si\"", "\"Question\":\"Shelf photo\",\"QuestionType\":\"p\"");
		ActivitiesCustomer form = (ActivitiesCustomer) survey(visit(), "Shelf proof");
		ListView questions = (ListView) form.findViewById(R.id.lvDetails);
		// The signature button starts the capture screen, telling it where it came from and which
		// file name to write.
		questions.getAdapter().getView(0, null, questions).findViewById(R.id.btSignature).performClick();
		Intent sign = next(form);
		assertStarts(SigntuareCapture.class, sign);
		assertEquals("Activities", sign.getStringExtra("ComingFrom"));
		String signature = sign.getStringExtra("FileName");
		SigntuareCapture capture = open(sign);
		// The drawing pad is the first child placed in llSignPad.
		View pad = ((FrameLayout) capture.findViewById(R.id.llSignPad)).getChildAt(0);
		// One stroke, each row being action, x and y: down at (10,10), a move to (60,40), and up
		// at (90,20).
		int[][] stroke = {{MotionEvent.ACTION_DOWN, 10, 10}, {MotionEvent.ACTION_MOVE, 60, 40}, {MotionEvent.ACTION_UP, 90, 20}};
		// Events are dispatched straight to the pad so that it records the path.
		for (int[] e : stroke) pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], e[2], 0));
		// Saving writes the drawing to the file and closes the capture screen.
		click(capture, R.id.btSave);
		assertTrue(capture.isFinishing());
		// The signature is first written under SFA/Catch with the name the survey gave it.
		File signed = new File(Environment.getExternalStorageDirectory(), "SFA/Catch/" + signature);
		assertTrue(signed.length() > 0);
		// FileProvider keeps the roots it read in a static cache; each test has its own external storage
		java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((java.util.Map<?, ?>) roots.get(null)).clear();
		questions.getAdapter().getView(1, null, questions).findViewById(R.id.btPhotos).performClick();
		// The photo button asks a camera app for a picture through ACTION_IMAGE_CAPTURE, with an
		// output URI.
		ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The URI path starts with the FileProvider root name /external_files; stripping it leaves
		// the path under external storage, so /external_files/SFA/Catch/x.jpg gives
		// SFA/Catch/x.jpg.
		File photo = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external_files".length()));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "SFA/Catch"), photo.getParentFile());
		// A small JPEG is written at that path, as the camera app would before returning.
		OutputStream os = new FileOutputStream(photo);
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
		os.close();
		// The result carries no data; the screen reads the photo from the file it named.
		shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
		click(form, R.id.btSave);
		// The subquery orders by question, so the concatenation is fixed; each answer stores its
		// file name with IsImageUpload 0.
		assertEquals("15100," + signature + ",0;15101," + photo.getName() + ",0", q("select group_concat(QuestionId||','||ResponseVarchar||','||IsImageUpload, ';') from (select * from surveyresponses where SurveyId=15100 and CallId=3 order by QuestionId)"));
		// After the survey is saved, both files must exist, non-empty, under SFA/Activities.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SFA/Activities/" + signature).length() > 0);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SFA/Activities/" + photo.getName()).length() > 0);
		assertStarts(Activities.class, next(form));
	}

	@Test
	public void assetSurveyAndCompetitorTabFilledAndSaved() {
		// An asset survey (type A) with one numeric question, Doors, whose id is 15101.
		serveSurvey(15101, "A", "Cooler audit", "\"Question\":\"Doors\",\"QuestionType\":\"n\"");
		// Links the audit to asset type 1, so its grid lists the Cooler type rather than products.
		serve("surveyassets", "{\"Id\":15100,\"SurveyId\":15101,\"AssetTypeId\":1}");
		// A competitor product (IsCompetitor 1) with id 15100.
		serve("products", "{\"Id\":15100,\"SKU\":\"R001\",\"Name\":\"Rival cola\",\"ShortName\":\"Rival cola\",\"Description\":\"Rival cola\",\"Barcode\":\"7500000015100\",\"UnitsPerBox\":\"12\",\"CategoryId\":1,\"BrandId\":1,\"LineId\":1,\"DefaultUOM\":1,\"ProductIdSortOrder\":5,\"ProductIdSortInv\":\"5\",\"ProductIdSortWarehouse\":\"5\",\"ProductType\":\"P\",\"IsPriority\":0,\"IsActive\":1,\"IsDecimal\":0,\"Cost\":5.0,\"IsCompetitor\":1}");
		// Adds that competitor product to survey 15002, Cooler stock.
		serve("surveyproducts", "{\"Id\":15100,\"SurveyId\":15002,\"ProductId\":15100}");
		Today_Run_Start v = visit();
		ActivitiesProduct grid = (ActivitiesProduct) survey(v, "Cooler audit");
		View tab = frag(grid, ActivitiesProductFrg.class);
		TableRow row = (TableRow) ((TableLayout) tab.findViewById(R.id.tbMain)).getChildAt(0);
		assertEquals("Cooler", ((TextView) row.getChildAt(0)).getText().toString());
		((EditText) row.getChildAt(1)).setText("2");
		tab.findViewById(R.id.btSave).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The asset type id 1 is stored in ProductId, with question 15101 and the answer 2.
		assertEquals("1,15101,2", q("select ProductId||','||QuestionId||','||cast(ResponseNumeric as int) from surveyresponses where SurveyId=15101 and CallId=3"));
		grid = (ActivitiesProduct) survey(v, "Cooler stock");
		((ViewPager) grid.findViewById(R.id.pager)).setCurrentItem(1);
		// Page 1 of Cooler stock is built only after the pager moves to it and the looper runs.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Unlike frag, this loop keeps the last matching fragment, because both pages use
		// ActivitiesProductFrg and frag would return the first.
		tab = null;
		for (Fragment f : grid.getSupportFragmentManager().getFragments())
			if (f instanceof ActivitiesProductFrg) tab = f.getView();
		TableLayout table = (TableLayout) tab.findViewById(R.id.tbMain);
		// Page 1 lists only the competitor product, in a single row.
		assertEquals(1, table.getChildCount());
		row = (TableRow) table.getChildAt(0);
		assertEquals("Rival cola", ((TextView) row.getChildAt(0)).getText().toString());
		((EditText) row.getChildAt(1)).setText("3");
		tab.findViewById(R.id.btSave).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The row saved for survey 15002 is for product 15100, with the answer 3.
		assertEquals("15100,3", q("select ProductId||','||cast(ResponseNumeric as int) from surveyresponses where SurveyId=15002 and CallId=3"));
	}
}
