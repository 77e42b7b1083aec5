/*
 * Provides a dialog form that creates or edits one contact for a customer. When contactId is above
 * zero, onCreate loads that record through ContactsTable and fills the fields. Save then updates
 * the record, while a contactId of 0 inserts a new row. Save needs a non-empty name, and only a
 * positive count from the table triggers the caller's listener, a success toast and dismissal.
 * Birthday and anniversary are picked through a DatePickerDialog that reads and writes the text as
 * dd-MM-yyyy.
 */
package com.pellerex.dsd.sfa_order;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.ContactsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objContacts;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ContactAddDialog extends Dialog {


  /**
   * This listener is called only after a successful save, just before the dialog closes.
   */
  public myOnClickListener myListener;
  private Context context;
  private DatabaseHelper dbHelper;
  private CommonFunction cm;
  private ContactsTable contactsTable;
  /**
   * A contactId of 0 means a new contact and leads to an insert. Any other value leads to an
   * update, but only a positive value loads the existing record into the form.
   */
  private long customerId = 0, repId=0, contactId = 0;
  private EditText txtName, txtBirthday, txtPhone, txtEmail, txtRole, txtFacebook, txtTwitter, txtInterests, txtSpouse, txtAnniversary;
  private ImageButton btBirthday, btAnniversary;
  private Button btCancel, btSave;

  /**
   * These hold the picker's starting date, with the month zero-based as Calendar uses it.
   */
  private int mYear, mMonth, mDay;
  /**
   * cln is captured once in onCreate, so "today" in the picker defaults means the moment the
   * dialog was created, not the moment of the click.
   */
  private Calendar cln;

  public interface myOnClickListener {
    void onButtonClick();
  }

  public ContactAddDialog(Context context, long customerId, long repId, myOnClickListener listener, long contactId) {
    super(context);
    this.context = context;
    this.customerId = customerId;
    this.repId = repId;
    this.myListener = listener;
    this.contactId = contactId;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.sfa_contacts_add);

    txtName = (EditText) findViewById(R.id.txtName);
    txtBirthday = (EditText) findViewById(R.id.txtBirthday);
    txtPhone = (EditText) findViewById(R.id.txtPhone);
    txtEmail = (EditText) findViewById(R.id.txtEmail);
    txtRole = (EditText) findViewById(R.id.txtRole);
    txtFacebook = (EditText) findViewById(R.id.txtFacebook);
    txtTwitter = (EditText) findViewById(R.id.txtTwitter);
    txtInterests = (EditText) findViewById(R.id.txtInterests);
    txtSpouse = (EditText) findViewById(R.id.txtSpouse);
    txtAnniversary = (EditText) findViewById(R.id.txtAnniversary);
    btCancel = (Button) findViewById(R.id.btCancel);
    btSave = (Button) findViewById(R.id.btSave);
    btBirthday = (ImageButton) findViewById(R.id.btBirthday);
    btAnniversary = (ImageButton) findViewById(R.id.btAnniversary);


    dbHelper = new DatabaseHelper(context);
    cm = new CommonFunction();
    contactsTable = new ContactsTable(context);

    TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
    TextView tvName = (TextView) findViewById(R.id.tvName);
    TextView tvBirthday = (TextView) findViewById(R.id.tvBirthday);
    TextView tvPhone = (TextView) findViewById(R.id.tvPhone);
    TextView tvEmail = (TextView) findViewById(R.id.tvEmail);
    TextView tvRole= (TextView) findViewById(R.id.tvRole);
    TextView tvFacebook = (TextView) findViewById(R.id.tvFacebook);
    TextView tvTwitter = (TextView) findViewById(R.id.tvTwitter);
    TextView tvInterests = (TextView) findViewById(R.id.tvInterests);
    TextView tvSpouse = (TextView) findViewById(R.id.tvSpouse);
    TextView tvAnniversary = (TextView) findViewById(R.id.tvAnniversary);

    tvHeader.setText(cm.GetTranslation(context, "OrderTicket_Contact"));
    tvName.setText(cm.GetTranslation(context, "Name"));
    tvBirthday.setText(cm.GetTranslation(context, "Birthday"));
    tvPhone.setText(cm.GetTranslation(context, "Phone"));
    tvEmail.setText(cm.GetTranslation(context, "Email"));
    tvRole.setText(cm.GetTranslation(context, "Role"));
    tvFacebook.setText(cm.GetTranslation(context, "Facebook"));
    tvTwitter.setText(cm.GetTranslation(context, "Twitter"));
    tvInterests.setText(cm.GetTranslation(context, "Interests"));
    tvSpouse.setText(cm.GetTranslation(context, "Spouse"));
    tvAnniversary.setText(cm.GetTranslation(context, "Anniversary"));

    btCancel.setText(cm.GetTranslation(context, "Cancel"));
    btSave.setText(cm.GetTranslation(context, "Save"));

    // This expects a record for the id; its field values are put into the edit texts as they are.
    if(contactId > 0){
      objContacts ob = contactsTable.contacts_getRecordByContactId(contactId);
      txtName.setText(ob.Name);
      txtBirthday.setText(ob.Birthday);
      txtPhone.setText(ob.Phone);
      txtEmail.setText(ob.Email);
      txtRole.setText(ob.Role);
      txtFacebook.setText(ob.Facebook);
      txtTwitter.setText(ob.Twitter);
      txtInterests.setText(ob.Interests);
      txtSpouse.setText(ob.Spouse);
      txtAnniversary.setText(ob.Anniversary);
    }

    // This must be set before either date button can be used, because Get_Date reads cln for its
    // defaults.
    cln = Calendar.getInstance();

    btBirthday.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Get_Date(txtBirthday.getText().toString(), txtBirthday);
      }
    });

    btAnniversary.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Get_Date(txtAnniversary.getText().toString(), txtAnniversary);
      }
    });


    btCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    btSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The name is the only mandatory field; every other field may be left empty.
        if (txtName.getText().length() > 0) {
          long count = 0;
          count = saveContact();

          // The count comes from the insert or update. Zero or less keeps the dialog open with a
          // failure toast, so the user can retry.
          if (count > 0) {
            myListener.onButtonClick();
            Toast.makeText(context, cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();
            dismiss();
          } else
            Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
        } else
          Toast.makeText(context, cm.GetTranslation(context, "Please fill all mandatory fields"), Toast.LENGTH_LONG).show();

      }
    });
  }

  /**
   * Builds a complete objContacts from the trimmed field text on every save. Both the created and
   * the modified fields are set to the rep and the current time, on insert and on update alike.
   */
  private long saveContact() {
    objContacts ob = new objContacts();
    ob.CustomerId = customerId;
    ob.Name = txtName.getText().toString().trim();
    ob.Birthday = txtBirthday.getText().toString().trim();
    ob.Phone = txtPhone.getText().toString().trim();
    ob.Email = txtEmail.getText().toString().trim();
    ob.Role = txtRole.getText().toString().trim();
    ob.Facebook = txtFacebook.getText().toString().trim();
    ob.Twitter = txtTwitter.getText().toString().trim();
    ob.Interests = txtInterests.getText().toString().trim();
    ob.Spouse = txtSpouse.getText().toString().trim();
    ob.Anniversary = txtAnniversary.getText().toString().trim();
    // The two longs are added before any string is joined, because + works left to right. For
    // example, customerId 12 and repId 3 give "15" followed by the date text, not "123".
    ob.UniqueId = customerId+repId+ Utilities.getStringDateWithoutSpace();
    ob.CreatedBy = repId;
    ob.CreatedDate = Utilities.getStringDateTime();
    ob.ModifiedBy = repId;
    ob.ModifiedDate = Utilities.getStringDateTime();

    long count = 0;
    if(contactId == 0)
      count = contactsTable.contacts_InsertRow(ob);
    else {
      // The cast keeps only the low 32 bits, so the id must fit in int range.
      ob.Id = (int) contactId;
      count = contactsTable.contacts_Update(ob);
    }

    return count;
  }

  /**
   * Opens a date picker that starts at the date already in the given field, and writes the chosen
   * date back to that same field.
   */
  private void Get_Date(String oldDate, final EditText editTextId) {
    if (oldDate.trim().length() > 0) {
      // The text must be day-month-year separated by "-". For example, "25-12-2020" gives day 25,
      // month 11 and year 2020. Text in any other shape starts the picker at today.
      String[] splitDate = oldDate.split("-");
      try {
        mYear = Integer.parseInt(splitDate[2]);
        mMonth = Integer.parseInt(splitDate[1]) - 1;
        mDay = Integer.parseInt(splitDate[0]);
      } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
        mYear = cln.get(Calendar.YEAR);
        mMonth = cln.get(Calendar.MONTH);
        mDay = cln.get(Calendar.DAY_OF_MONTH);
      }
    } else {
      // An empty field starts the picker at the dialog's creation date.
      mYear = cln.get(Calendar.YEAR);
      mMonth = cln.get(Calendar.MONTH);
      mDay = cln.get(Calendar.DAY_OF_MONTH);
    }

    DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("dd-MM-yyyy");
        // This java.sql.Date constructor takes the year minus 1900 and a zero-based month. For
        // example, picking 2020, month 11, day 25 builds Date(120, 11, 25), which formats as
        // "25-12-2020", the same shape the parser above reads back.
        String formatedDate = sdf.format(new Date(year - 1900, monthOfYear, dayOfMonth));

        editTextId.setText(formatedDate);

      }
    }, mYear, mMonth, mDay);
    dialog.show();
  }


}
