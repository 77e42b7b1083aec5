/*
 * Records one payment against a set of invoices and returns to the calling screen. onCreate loads
 * the invoices named in the SelectInvoiceIds extra into a grid, sums their payments into amount,
 * and calculateAssign keeps amountAssign and pendingAssign in step as the amount field is edited.
 * The payment type spinner resets the stored detail fields and, for cheque, transfer or banking,
 * can open a dialog whose Save fills them for the review panel. save() validates them, writes the
 * payment, invoice links, route money totals and any detail row, then calls Exit(). All three
 * dialogs share txtdialogDate, hour, min and selectDialog with one time picker and one date
 * listener.
 */
package com.pellerex.dsd.sfa_invoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.CustomEditText;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.InvoicesPaymentsTable;
import com.pellerex.dsd.database_helper.InvoicesTable;
import com.pellerex.objects.clsInvoicesPayments;
import com.pellerex.objects.objPayments;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CollectionPayments extends Activity implements IMethodCaller {

    /**
     * Supplies the translated labels and the message boxes that validation failures show.
     */
    private CommonFunction cm = new CommonFunction();
    /**
     * The activity itself, used as the context for views, dialogs and the database helpers.
     */
    private Context context = this;
    private Button btPay;
    private CollectionPaymentAdapter adapter;
    private DatabaseHelper dbHelper;
    private EditText txtAmount;
    private EditText txtPendingAssign;
    private EditText txtAmountAssign;
    private InvoicesTable invoicesTable;
    private InvoicesPaymentsTable invoicesPaymentsTable;
    /**
     * Invoice id list from the SelectInvoiceIds extra; onCreate strips one trailing comma before
     * it is passed to invoice_getInvoiceByIds.
     */
    private String selectInvoiceIds = "";
    private GridView grid;
    /**
     * Total being paid. It starts as the sum of the loaded invoices' payments, is replaced on each
     * reformatting edit of txtAmount, and save() parses it again from the field text.
     */
    private double amount = 0;
    /**
     * Holds amount minus the grid's payment total, as of the last calculateAssign run; save()
     * refuses to proceed unless it rounds to zero.
     */
    private double pendingAssign = 0;
    /**
     * Sum of the grid's invoice payments. For example, payments of 60 and 40 give 100, and with
     * amount 100 pendingAssign becomes 0.
     */
    private double amountAssign = 0;
    /**
     * routeId comes from the Routes setting and userId from the logged-in employee; both go into
     * every row save() writes.
     */
    private int routeId = 0, userId = 0;
    /**
     * Taken from the last invoice in the loaded list; save() writes the payment for this one
     * customer.
     */
    private long customerId = 0;
    /**
     * Banking and transfer details that the dialogs store on Save. Every spinner selection clears
     * them, so details entered under one payment type are never saved under another.
     */
    double depositamount = 0, transfersamount = 0;
    long depositBankId = 0, transfersBankId = 0;
    String depositBankName = "", depositReference = "", transfersReference = "", depositDate = "", transfersDate = "", depositTime = "", transfersTime = "", transfersName = "";
    /**
     * Cheque details filled by the cheque dialog's Save, or chqamount alone when cheque details
     * are not required.
     */
    double chqamount = 0;
    long chqBankId = 0;
    String chqAccountName = "", chqNumber = "", chqDate = "", chqTime = "", chqName = "";
    /**
     * Set to Cheque, Transfer or Deposit just before the shared time picker opens, so timeT knows
     * which stored time and which text box to update.
     */
    String selectDialog = "";
    /**
     * Read from the GroupNo extra and passed back as a string extra when the screen exits.
     */
    private int groupNo = 0;
    /**
     * Both flags are true only when the configuration value equals "true", ignoring case; when
     * false, that type skips its dialog and save() skips its detail check.
     */
    boolean isGetChqDetails = false;
    boolean isGetTransferDetails = false;
    /**
     * Chooses the exit target: "Collection" returns to CollectionRoot and any other value returns
     * to Invoices.
     */
    private String comingFrom = "";
    private Spinner lstPaymentType;
    LinearLayout llBanking, llCheque, llTransfer;
    TextView txtTBank, txtTAmount, txtTReference, txtTDate, txtTTime;
    TextView txtCBank, txtCAccName, txtCNumber, txtCAmount, txtCDate;
    TextView txtBBank, txtBAmount, txtBReference, txtBDate, txtBTime;
    TextView tvFundDetails;

    /**
     * Rebound each time a dialog opens. The date listener always writes to txtdialogDate, which is
     * the date box of the dialog opened most recently.
     */
    EditText txtdialogDate, txtdialogChqTime, txtdialogTime, txtdialogTransferTime;
    /**
     * Seed values for the time picker built in onCreateDialog. Each dialog sets them to the
     * current time on opening, and timeT sets them to the picked time.
     */
    private int hour;
    private int min;

    private Calendar cal;
    /**
     * Currency settings read once in onCreate and used by every amount formatter and parser below;
     * strRegex decides which typed text is left as it is.
     */
    String currencyPeriod = "";
    String currencySymbol = "";
    String strRegex = "";

    /**
     * A first press of Back runs Exit(), which starts the calling screen; the key event is then
     * still passed on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Exit();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires the screen: it finds the views, reads extras and settings, loads and totals the
     * invoices, preselects the customer's default payment type, and attaches the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colletion_payments);

        lstPaymentType = (Spinner) findViewById(R.id.lstPaymentType);
        btPay = (Button) findViewById(R.id.btPay);
        txtAmount = (EditText) findViewById(R.id.txtAmount);
        txtPendingAssign = (EditText) findViewById(R.id.txtPendingAssign);
        txtAmountAssign = (EditText) findViewById(R.id.txtAmountAssign);
        txtTBank = (TextView) findViewById(R.id.txtTBank);
        txtTAmount = (TextView) findViewById(R.id.txtTAmount);
        txtTReference = (TextView) findViewById(R.id.txtTReference);
        txtTDate = (TextView) findViewById(R.id.txtTDate);
        txtTTime = (TextView) findViewById(R.id.txtTTime);
        txtCBank = (TextView) findViewById(R.id.txtCBank);
        txtCAccName = (TextView) findViewById(R.id.txtCAccName);
        txtCNumber = (TextView) findViewById(R.id.txtCNumber);
        txtCAmount = (TextView) findViewById(R.id.txtCAmount);
        txtCDate = (TextView) findViewById(R.id.txtCDate);
        txtBBank = (TextView) findViewById(R.id.txtBBank);
        txtBAmount = (TextView) findViewById(R.id.txtBAmount);
        txtBReference = (TextView) findViewById(R.id.txtBReference);
        txtBDate = (TextView) findViewById(R.id.txtBDate);
        txtBTime = (TextView) findViewById(R.id.txtBTime);
        tvFundDetails = (TextView) findViewById(R.id.tvFundDetails);
        llBanking = (LinearLayout) findViewById(R.id.llBanking);
        llCheque = (LinearLayout) findViewById(R.id.llCheque);
        llTransfer = (LinearLayout) findViewById(R.id.llTransfer);

        dbHelper = new DatabaseHelper(context);
        invoicesTable = new InvoicesTable(context);
        invoicesPaymentsTable = new InvoicesPaymentsTable(context);

        grid = (GridView) findViewById(R.id.grid);

        // These are read before any amount is formatted, since every formatter and watcher below
        // depends on them.
        currencyPeriod  = Utilities.getCurrencyPeriod();
        currencySymbol = Utilities.getCurrencySymbol();
        strRegex = Utilities.getRegex();

        // Extras are read once here. SelectInvoiceIds and ComeFrom are optional, but GroupNo must
        // be present as a numeric string because it is parsed without a check.
        if (getIntent().hasExtra("SelectInvoiceIds")) {
            selectInvoiceIds = getIntent().getStringExtra("SelectInvoiceIds").toString();
        }

        if (getIntent().hasExtra("ComeFrom"))
            comingFrom = getIntent().getStringExtra("ComeFrom").toString();

        groupNo = Integer.parseInt(getIntent().getStringExtra("GroupNo").toString());

        // Every label is passed through GetTranslation, so the text shown depends on the
        // translation table rather than the literal strings.
        TextView tvPaymentType = (TextView) findViewById(R.id.tvPaymentType);
        tvPaymentType.setText(cm.GetTranslation(context, "Payment Type"));
        TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvAmount.setText(cm.GetTranslation(context, "Amount"));
        TextView tvPendingAssign = (TextView) findViewById(R.id.tvPendingAssign);
        tvPendingAssign.setText(cm.GetTranslation(context, "Pending Assign"));
        TextView tvAmountAssign = (TextView) findViewById(R.id.tvAmountAssign);
        tvAmountAssign.setText(cm.GetTranslation(context, "Amount Assign"));
        TextView tvInvoiceId = (TextView) findViewById(R.id.tvInvoiceId);
        tvInvoiceId.setText(cm.GetTranslation(context, "Invoice"));
        TextView tvBalance = (TextView) findViewById(R.id.tvBalance);
        tvBalance.setText(cm.GetTranslation(context, "Balance"));
        TextView tvPayment = (TextView) findViewById(R.id.tvPayment);
        tvPayment.setText(cm.GetTranslation(context, "Payment"));
        TextView tvNewBalance = (TextView) findViewById(R.id.tvNewBalance);
        tvNewBalance.setText(cm.GetTranslation(context, "New Balance"));
        TextView tvDetail = (TextView) findViewById(R.id.tvDetail);
        tvDetail.setText(cm.GetTranslation(context, "Details"));
        TextView tvSummary = (TextView) findViewById(R.id.tvSummary);
        tvSummary.setText(cm.GetTranslation(context, "Summary"));
        TextView tvBank = (TextView) findViewById(R.id.tvBank);
        tvBank.setText(cm.GetTranslation(context, "Bank"));
        TextView tvReference = (TextView) findViewById(R.id.tvReference);
        tvReference.setText(cm.GetTranslation(context, "Reference"));
        TextView tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setText(cm.GetTranslation(context, "Date"));
        TextView tvTime = (TextView) findViewById(R.id.tvTime);
        tvTime.setText(cm.GetTranslation(context, "Time"));

        TextView tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvNumber.setText(cm.GetTranslation(context, "Number"));
        TextView tvAccName = (TextView) findViewById(R.id.tvAccName);
        tvAccName.setText(cm.GetTranslation(context, "Acc Name"));
        TextView tvCBank = (TextView) findViewById(R.id.tvCBank);
        tvCBank.setText(cm.GetTranslation(context, "Bank"));
        TextView tvCDate = (TextView) findViewById(R.id.tvCDate);
        tvCDate.setText(cm.GetTranslation(context, "Date"));
        TextView tvCAmount = (TextView) findViewById(R.id.tvCAmount);
        tvCAmount.setText(cm.GetTranslation(context, "Amount"));
        TextView tvTBank = (TextView) findViewById(R.id.tvTBank);
        tvTBank.setText(cm.GetTranslation(context, "Bank"));
        TextView tvTDate = (TextView) findViewById(R.id.tvTDate);
        tvTDate.setText(cm.GetTranslation(context, "Date"));
        TextView tvTAmount = (TextView) findViewById(R.id.tvTAmount);
        tvTAmount.setText(cm.GetTranslation(context, "Amount"));
        TextView tvTReference = (TextView) findViewById(R.id.tvTReference);
        tvTReference.setText(cm.GetTranslation(context, "Reference"));
        TextView tvTTime = (TextView) findViewById(R.id.tvTTime);
        tvTTime.setText(cm.GetTranslation(context, "Time"));
        TextView tvBAmount = (TextView) findViewById(R.id.tvBAmount);
        tvBAmount.setText(cm.GetTranslation(context, "Amount"));
        TextView tvVAmount = (TextView) findViewById(R.id.tvVAmount);
        tvVAmount.setText(cm.GetTranslation(context, "Amount"));

        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "Payment Type"));

        // Placeholder text that is shown only until the invoice total is written at the end of
        // this method.
        txtAmount.setText(currencySymbol+"0"+currencyPeriod+"00"); // Initialize the Amount
        // All three detail panels start hidden; showReviewSection reveals at most one of them once
        // a payment type is chosen.
        llTransfer.setVisibility(View.GONE);
        llCheque.setVisibility(View.GONE);
        llBanking.setVisibility(View.GONE);

        // This local lookup, not the btPay field, receives the label and the click listener.
        Button btPay = (Button) findViewById(R.id.btPay);
        btPay.setText(cm.GetTranslation(context, "Pay"));

        isGetChqDetails = dbHelper.configuration_GetValue("IsChequesDetailRequired").toLowerCase().equals("true") ? true : false;
        isGetTransferDetails = dbHelper.configuration_GetValue("IsTransfersDetailRequired").toLowerCase().equals("true") ? true : false;

        // The Routes setting must hold a number, because Integer.parseInt throws on anything else.
        routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        userId = dbHelper.employees_getLoginUserId();

        // The spinner needs its five entries before the default payment type can be selected
        // further down.
        load_ListBox();

        // Both assign values are still 0 here; calculateAssign replaces these texts after the
        // invoices are loaded.
        txtPendingAssign.setText(Utilities.converterIntoCurrencyFormat(pendingAssign));
        txtAmountAssign.setText(Utilities.converterIntoCurrencyFormat(amountAssign));

        selectInvoiceIds = trimLastComma(selectInvoiceIds);

        // One row per selected invoice; the same list backs the grid adapter, and save() reads it
        // back through adapter.getList().
        List<clsInvoiceData> list = invoicesTable.invoice_getInvoiceByIds(selectInvoiceIds);

        adapter = new CollectionPaymentAdapter(context, list);

        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setSelection(0); // Scroll To Starting Of The GridView
        }

        amount = 0;

        // Sums every invoice's payment into amount. For example, payments of 25.50 and 74.50 give
        // 100.00. The loop also overwrites customerId each time, so it ends with the last
        // invoice's customer.
        for (clsInvoiceData ob : list) {
            amount += ob.getPayment();
            customerId = ob.getCustomerId();
        }

        txtAmount.setText(Utilities.converterIntoEditCurrencyFormat(amount));
        // The grid total equals amount at this point, so the screen opens with pendingAssign at 0
        // and amountAssign equal to the invoice total.
        calculateAssign(list);

        // Maps the customer's default payment type code to spinner positions in load_ListBox
        // order: CASH 0, CHEQUE 1, CREDIT CARD 2, TRANSFERS 3, DEPOSIT 4. Any other code leaves
        // the current selection as it is.
        String paymentTypeCode = dbHelper.customers_getDefaultPaymentTypeByCustomerId(customerId);

        if (paymentTypeCode.equals("CASH"))
            lstPaymentType.setSelection(0);
        else if (paymentTypeCode.equals("CHEQUE"))
            lstPaymentType.setSelection(1);
        else if (paymentTypeCode.equals("CREDIT CARD"))
            lstPaymentType.setSelection(2);
        else if (paymentTypeCode.equals("TRANSFERS"))
            lstPaymentType.setSelection(3);
        else if (paymentTypeCode.equals("DEPOSIT"))
            lstPaymentType.setSelection(4);

        // Pay only asks for confirmation. The Yes button runs save(), and No cancels the dialog
        // with nothing written.
        btPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setTitle("DSD");
                alertDialogBuilder.setMessage(cm.GetTranslation(context, "Are you sure " + "you want to enter payment?"));
                alertDialogBuilder.setCancelable(false);

                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        save();
                    }
                });

                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        // Treats every digit as a cent position. With symbol "$" and period ".", typing 1 after
        // "$0.00" gives the digits 0001. Leading zeros are trimmed to three digits, giving 001,
        // and the period is inserted to produce "$0.01".
        txtAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // setText below triggers this watcher again, so the reformatted text must match
                // strRegex or the watcher keeps rebuilding it.
                if (!s.toString().matches(strRegex)) {
                    String userInput = "" + s.toString().replaceAll("[^\\d]", "");
                    StringBuilder cashAmountBuilder = new StringBuilder(userInput);

                    // Trims leading zeros but keeps at least three digits, so at least one digit
                    // always stays in front of the two cent digits.
                    while (cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0') {
                        cashAmountBuilder.deleteCharAt(0);
                    }
                    while (cashAmountBuilder.length() < 3) {
                        cashAmountBuilder.insert(0, '0');
                    }
                    cashAmountBuilder.insert(cashAmountBuilder.length() - 2, currencyPeriod);
                    cashAmountBuilder.insert(0, currencySymbol);

                    txtAmount.setText(cashAmountBuilder.toString());
                    // Moves the cursor to the end so the next digit typed is appended and shifts
                    // the value left by one cent position.
                    Selection.setSelection(txtAmount.getText(), cashAmountBuilder.toString().length());
                    // Double.valueOf accepts only a "." decimal point, so this parse expects
                    // currencyPeriod to be ".".
                    double paymentValue = Double.valueOf(cashAmountBuilder.toString().replace(currencySymbol, ""));

                    amount = paymentValue;

                    // Recomputes the assign totals against the grid's current list, so a new
                    // amount shows up at once as a non-zero pendingAssign.
                    List<clsInvoiceData> adapterLst = adapter.getList();

                    calculateAssign(adapterLst);
                }
            }
        });

        // Positions follow load_ListBox: 0 cash, 1 cheques, 2 credit card, 3 transfers, 4 banking.
        // Each selection first clears every stored detail, then opens the dialog that type needs.
        lstPaymentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Clearing here means save() only passes a detail check after details are entered
                // again under the current type.
                chqName = "";
                chqamount = 0;
                chqBankId = 0;
                chqAccountName = "";
                chqNumber = "";
                chqDate = "";
                chqTime = "";
                transfersName = "";
                transfersamount = 0;
                transfersBankId = 0;
                transfersReference = "";
                transfersDate = "";
                transfersTime = "";
                depositBankName = "";
                depositamount = 0;
                depositBankId = 0;
                depositReference = "";
                depositDate = "";
                depositTime = "";

                // Opens the cheque dialog with the current amount prefilled and shows the empty
                // cheque panel behind it.
                if (position == 1 && isGetChqDetails) { // For Cheques

                    call_ChequesDialogbox(amount);
                    showReviewSection("Cheque");

                } else if (position == 1 && !isGetChqDetails) { // For Cheques (If Cheques of not required)

                    chqamount = amount;
                    showReviewSection("Case");

                } else if (position == 3 && isGetTransferDetails) { // For Transfers

                    call_TransfersDialogbox(amount);
                    showReviewSection("Transfer");

                } else if (position == 3 && !isGetTransferDetails) { // For Transfers (If Transfers not required)

                    transfersamount = amount;
                    showReviewSection("Case");

                } else if (position == 4) { // For Deposit

                    call_dialogbox(amount);
                    showReviewSection("Banking");

                } else {
                    showReviewSection("Case");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Tapping a visible detail panel reopens its dialog with the current amount; the dialog
        // prefills reference and number from the stored fields.
        llBanking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                call_dialogbox(amount);

            }
        });

        llTransfer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                call_TransfersDialogbox(amount);

            }
        });
        llCheque.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                call_ChequesDialogbox(amount);

            }
        });
    }

    /**
     * Hides all three panels and the heading, then shows the one that matches. Any other string,
     * such as "Case", leaves them all hidden. The panel texts are refreshed in every case.
     */
    private void showReviewSection(String paymentType) {

        llBanking.setVisibility(View.GONE);
        llTransfer.setVisibility(View.GONE);
        llCheque.setVisibility(View.GONE);
        tvFundDetails.setVisibility(View.GONE);

        switch (paymentType) {

            case "Cheque":
                tvFundDetails.setText(cm.GetTranslation(context, "Cheque Details"));
                llCheque.setVisibility(View.VISIBLE);
                tvFundDetails.setVisibility(View.VISIBLE);
                break;

            case "Transfer":
                tvFundDetails.setText(cm.GetTranslation(context, "Transfer Details"));
                llTransfer.setVisibility(View.VISIBLE);
                tvFundDetails.setVisibility(View.VISIBLE);
                break;

            case "Banking":
                tvFundDetails.setText(cm.GetTranslation(context, "Banking Details"));
                llBanking.setVisibility(View.VISIBLE);
                tvFundDetails.setVisibility(View.VISIBLE);
                break;
        }

        loadReviewDetails();
    }

    /**
     * Writes all three panels from the stored fields, including hidden ones. Dates are passed
     * through changeDbDateToDisplayDate, and amounts through converterIntoCurrencyFormat.
     */
    private void loadReviewDetails() {

        txtCAccName.setText(chqAccountName);
        txtCNumber.setText(chqNumber);
        txtCDate.setText(Utilities.changeDbDateToDisplayDate(chqDate, false, false));
        txtCAmount.setText(Utilities.converterIntoCurrencyFormat(chqamount));
        txtCBank.setText(chqName);
        txtBAmount.setText(Utilities.converterIntoCurrencyFormat(depositamount));
        txtBReference.setText(depositReference);
        txtBDate.setText(Utilities.changeDbDateToDisplayDate(depositDate, false, false));
        txtBTime.setText(depositTime);
        txtBBank.setText(depositBankName);
        txtTAmount.setText(Utilities.converterIntoCurrencyFormat(transfersamount));
        txtTReference.setText(transfersReference);
        txtTTime.setText(transfersTime);
        txtTBank.setText(transfersName);
        txtTDate.setText(Utilities.changeDbDateToDisplayDate(transfersDate, false, false));
    }

    /**
     * The insertion order sets spinner positions 0 to 4, which onCreate, onItemSelected and save()
     * all rely on.
     */
    private void load_ListBox() {
        // Bind the List Box Payment Type Method
        List<String> list = new ArrayList<String>();

        list.add(cm.GetTranslation(context, "Cash"));
        list.add(cm.GetTranslation(context, "Cheques"));
        list.add(cm.GetTranslation(context, "CreditCard"));
        list.add(cm.GetTranslation(context, "Transfers"));
        list.add(cm.GetTranslation(context, "Banking"));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        lstPaymentType.setAdapter(dataAdapter);

    }

    /**
     * Starts the target screen with GroupNo as a string extra, and finishes this screen only when
     * Config.GetProcessKill() returns true.
     */
    private void startGraphActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("GroupNo", String.valueOf(groupNo));
        startActivity(intent);
        Config config = new Config();
        if (config.GetProcessKill())
            finish();
    }

    /**
     * Removes a single trailing comma only. For example, "12,15," becomes "12,15", while null, an
     * empty string and "12,15" are returned unchanged.
     */
    private String trimLastComma(String str) {
        if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == ',')
            return str.substring(0, str.length() - 1);
        return str;
    }

    /**
     * Sums each row's payment into amountAssign and sets pendingAssign to amount minus that sum.
     * With amount 100 and payments of 30 and 50, it shows 80.00 assigned and 20.00 pending.
     * Locale.US makes "." the decimal point here, whatever currencyPeriod is.
     */
    public void calculateAssign(List<clsInvoiceData> lst) {

        double totalPay = 0;

        for (clsInvoiceData ob : lst) {
            totalPay += ob.getPayment();
        }

        amountAssign = totalPay;
        pendingAssign = amount - totalPay;

        txtPendingAssign.setText(String.format(Locale.US, currencySymbol + "%.2f", pendingAssign));

        txtAmountAssign.setText(String.format(Locale.US, currencySymbol + "%.2f", amountAssign));
    }

    /**
     * Validates the payment, writes it to the database, and leaves the screen. Any failed check
     * shows a message and returns before anything is written.
     */
    private void save() {

        // Reads the amount again from the field text so that the value saved matches what is
        // displayed.
        amount = Double.parseDouble(txtAmount.getText().toString().replace(currencySymbol, ""));

        // validation
        double cash = 0;
        double Cheques = 0;
        double CreditCard = 0;
        double Transfer = 0;
        double Banking = 0;
        // Only the bucket of the selected payment type receives amount; the other buckets stay 0
        // and are written as 0.
        double TotalAmount = amount;

        if (lstPaymentType.getSelectedItemPosition() == 0) {
            cash = amount;
        } else if (lstPaymentType.getSelectedItemPosition() == 1) {
            Cheques = amount;
            // This is an exact double comparison. When cheque details are required, the amount
            // saved in the details dialog must equal the payment as parsed. On a mismatch the
            // dialog reopens prefilled with amount, and nothing is saved.
            if (isGetChqDetails && chqamount != amount) {
                Toast.makeText(context, cm.GetTranslation(context, "Please fill details"), Toast.LENGTH_LONG).show();
                call_ChequesDialogbox(amount);
                return;
            }
        } else if (lstPaymentType.getSelectedItemPosition() == 2) {
            CreditCard = amount;
        } else if (lstPaymentType.getSelectedItemPosition() == 3) {
            Transfer = amount;
            // Same rule as for cheques: when transfer details are required, the dialog's saved
            // amount must equal amount, or the dialog reopens and nothing is saved.
            if (isGetTransferDetails && transfersamount != amount) {
                Toast.makeText(context, cm.GetTranslation(context, "Please fill details"), Toast.LENGTH_LONG).show();
                call_TransfersDialogbox(amount);
                return;
            }
        } else if (lstPaymentType.getSelectedItemPosition() == 4) {
            Banking = amount;
            // Banking always needs its details. The amount saved in the deposit dialog must equal
            // amount, so an empty dialog (depositamount 0) blocks the save.
            if (depositamount != amount) {
                Toast.makeText(context, cm.GetTranslation(context, "Please fill details"), Toast.LENGTH_LONG).show();
                call_dialogbox(amount);
                return;
            }
        }

        // Taken before the checks so that the invoice links written below use the same rows that
        // the assign totals were computed from.
        List<clsInvoiceData> finalList = adapter.getList();

        // Zero or negative payments are refused here, after the payment type checks have already
        // run.
        if (amount <= 0) {
            cm.msbox(context, "DSD", cm.GetTranslation(context, "Amount should be greater than zero"));
            return;
        }

        // pendingAssign must be zero once rounded to cents. Its value comes from the last calculateAssign run.
        if (Utilities.round(pendingAssign, 2) != 0) {
            cm.msbox(context, "DSD", cm.GetTranslation(context, "Pending Assign should be Zero"));
            return;
        }

        // Round the assigned amount so the comparison with amount is not thrown off by floating point error
        amountAssign = Utilities.round(amountAssign, 2);

        // The amount is parsed from two-decimal text and amountAssign has just been rounded, so
        // equal totals compare equal here.
        if (amount != amountAssign) {
            cm.msbox(context, "DSD", cm.GetTranslation(context, "Amount and Amount Assign should be equal"));
            return;
        }

        // The Calls setting must hold a numeric call id. Its unique id ties the payment and each
        // invoice link to the same call.
        int callId = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
        String CallUniqueId = dbHelper.calls_GetUniqueId(callId);
        String createdDate = Utilities.getStringDateTime();
        String modifiedDate = createdDate;

        objPayments ob = new objPayments();

        ob.CustomerId = customerId;
        ob.RouteId = routeId;
        ob.RepId = userId;
        ob.TotalAmount = TotalAmount;
        ob.CashAmount = cash;
        ob.ChequesAmount = Cheques;
        ob.CreditAmount = 0;
        ob.CreditCardAmount = CreditCard;
        ob.TransfersAmount = Transfer;
        ob.BankingAmount = Banking;
        ob.CreditReturnAmount = 0;
        ob.OrderId = 0;
        ob.CallUniqueId = CallUniqueId;
        ob.UniqueId = "";
        // Built by joining the date string, customer, route, user and call ids with no separator
        // between them.
        ob.SubUniqueId = Utilities.getStringDateWithoutSpace() + customerId + routeId + userId + callId;
        ob.CreatedBy = userId;
        ob.CreatedDate = createdDate;
        ob.ModifiedBy = userId;
        ob.ModifiedDate = modifiedDate;
        ob.IsSync = 0;

        // A result above 0 means the payment row was written. Otherwise only the Save Failed toast
        // appears, and no invoice, route money or detail rows are touched.
        long paymentId = dbHelper.payments_InsertRow(ob);

        // With one of positions 0 to 4 selected, exactly one bucket equals TotalAmount, so Credit
        // works out to 0.
        double Credit = TotalAmount - (cash + Cheques + CreditCard + Transfer + Banking);

        if (paymentId > 0) {

            // Only rows with a positive payment update their invoice and get a link row; rows with
            // zero or negative payments are skipped.
            for (clsInvoiceData item : finalList) {
                if (item.getPayment() > 0) {

                    invoicesTable.invoices_UpdateRow(item.getId(), item.getPayment(), userId); // Update paid amount in Invoice master table

                    clsInvoicesPayments ip = new clsInvoicesPayments();
                    ip.CallId = callId;
                    ip.RouteId = routeId;
                    ip.InvoiceId = item.getId();
                    ip.PaymentId = paymentId;
                    ip.Amount = item.getPayment();
                    // Adding the invoice id keeps each link's UniqueId distinct within a single
                    // save, since the other parts are the same for every link.
                    ip.UniqueId = Utilities.getStringDateWithoutSpace() + customerId + routeId + userId + callId + item.getId();
                    ip.CallUniqueId = CallUniqueId;
                    ip.PaymentUniqueId = dbHelper.payments_GetUniqueId(ip.PaymentId);
                    ip.CreatedBy = userId;
                    ip.CreatedDate = createdDate;
                    ip.ModifiedBy = userId;
                    ip.ModifiedDate = modifiedDate;

                    invoicesPaymentsTable.insertRow(ip);
                }
            }

            // Route money holds running totals per rep and route. An existing row has this
            // payment's buckets added to it; for example, cash of 200 plus a 50 cash payment
            // becomes 250.
            if (dbHelper.routeMoney_IsPresentByRepIdAndRouteId(userId, routeId)) {

                Cursor cur = dbHelper.RouteMoney_GetRecordByUserIdandRouteID(userId, routeId);

                if (cur.moveToFirst()) {
                    do {
                        double CashAmount = cur.getDouble(cur.getColumnIndex("CashAmount")) + cash;
                        double ChequesAmount = cur.getDouble(cur.getColumnIndex("ChequesAmount")) + Cheques;
                        double ExpensesAmount = cur.getDouble(cur.getColumnIndex("ExpensesAmount")) + 0;
                        double TransfersAmount = cur.getDouble(cur.getColumnIndex("TransfersAmount")) + Transfer;
                        double BankingAmount = cur.getDouble(cur.getColumnIndex("BankingAmount")) + Banking;
                        double CreditAmount = cur.getDouble(cur.getColumnIndex("CreditAmount")) + Credit;
                        double CreditCardAmount = cur.getDouble(cur.getColumnIndex("CreditCardAmount")) + CreditCard;
                        double CreditReturnAmount = cur.getDouble(cur.getColumnIndex("CreditReturnAmount")) + 0;
                        // The total is rebuilt from all eight updated columns instead of adding
                        // TotalAmount to the old total.
                        double TotalRouteMoney = CashAmount + ChequesAmount + ExpensesAmount + TransfersAmount + BankingAmount + CreditAmount + CreditCardAmount + CreditReturnAmount;

                        dbHelper.routemoney_UpdateByRouteIdandUserId(CashAmount, ChequesAmount, ExpensesAmount, TransfersAmount, BankingAmount, CreditAmount, CreditCardAmount, CreditReturnAmount, TotalRouteMoney, routeId, userId, userId, modifiedDate);

                    } while (cur.moveToNext());
                    // The cursor is closed only inside this branch, after the loop has updated
                    // every returned row.
                    cur.close();
                }

            } else {
                // The first payment for this rep and route creates the row with this payment's
                // buckets, and TotalAmount as its total.
                dbHelper.routemoney_InsertRow(cash, Cheques, 0, Transfer, Banking, Credit, CreditCard, 0, TotalAmount, routeId, userId, userId, createdDate, userId, modifiedDate);
            }

            // Detail rows are written only for a positive bucket, from the bank, reference, date
            // and time stored by that type's dialog, and are linked through paymentId.
            if (Banking > 0) {
                dbHelper.deposits_InsertRow(depositBankId, paymentId, 0, routeId, Banking, depositReference, depositDate, depositTime, 0, 1, userId, createdDate);
            }

            if (Cheques > 0) {
                dbHelper.cheques_InsertRow(chqBankId, paymentId, 0, routeId, chqAccountName, chqNumber, Cheques, chqDate, chqTime, 1, userId, createdDate);
            }

            if (Transfer > 0) {
                dbHelper.transfers_InsertRow(transfersBankId, paymentId, 0, routeId, Transfer, transfersReference, transfersDate, transfersTime, 1, userId, createdDate);
            }

            Toast.makeText(context, cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();

            // Leaves only after a successful save, returning to the calling screen.
            Exit();
        } else {
            Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
        }
    }

    // Back Button Control
    private void Exit() {
        if (comingFrom.equals("Collection"))
            startGraphActivity(CollectionRoot.class);
        else
            startGraphActivity(Invoices.class); // Go To Invoice screen
    }

    /**
     * Builds and shows the cheque details dialog. Its fields are prefilled from the stored cheque
     * values, and the amount is set to curBalance. Save copies the entries into the chq fields
     * only after the bank, amount and date checks pass.
     */
    private void call_ChequesDialogbox(final double curBalance) {

        final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.cheques);
        dialog.setTitle(cm.GetTranslation(context, "Cheques"));

        TextView tvDialogBank = (TextView) dialog.findViewById(R.id.tvBank);
        tvDialogBank.setText(cm.GetTranslation(context, "Bank"));
        TextView tvDialogAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        tvDialogAmount.setText(cm.GetTranslation(context, "Amount"));
        TextView tvDialogAccountName = (TextView) dialog.findViewById(R.id.tvAccountName);
        tvDialogAccountName.setText(cm.GetTranslation(context, "Acc Name"));
        TextView tvDialogNumber = (TextView) dialog.findViewById(R.id.tvNumber);
        tvDialogNumber.setText(cm.GetTranslation(context, "Number"));
        TextView tvDialogDate = (TextView) dialog.findViewById(R.id.tvDate);
        tvDialogDate.setText(cm.GetTranslation(context, "Date"));
        TextView tvDialogTime = (TextView) dialog.findViewById(R.id.tvTime);
        tvDialogTime.setText(cm.GetTranslation(context, "Time"));

        final CustomEditText txtAmount = (CustomEditText) dialog.findViewById(R.id.txtAmount);
        final EditText txtAccountName = (EditText) dialog.findViewById(R.id.txtAccountName);
        final EditText txtNumber = (EditText) dialog.findViewById(R.id.txtNumber);
        txtdialogDate = (EditText) dialog.findViewById(R.id.txtDate);
        txtdialogChqTime = (EditText) dialog.findViewById(R.id.txtTime);
        final Spinner lstBank = (Spinner) dialog.findViewById(R.id.lstBank);

        Button btClose = (Button) dialog.findViewById(R.id.btClose);
        Button btSave = (Button) dialog.findViewById(R.id.btSave);

        btSave.setText(cm.GetTranslation(context, "Save"));
        btClose.setText(cm.GetTranslation(context, "Close"));

        // Removing the key listeners stops typing in the date and time boxes, so they change only
        // through the pickers.
        txtdialogDate.setKeyListener(null);
        txtdialogChqTime.setKeyListener(null);

        txtAmount.setText(txtAmount.getText().toString());
        txtdialogDate.setText(chqDate);
        txtdialogChqTime.setText(chqTime);
        txtAccountName.setText(chqAccountName);
        txtNumber.setText(chqNumber);
        // This later setText wins, so the dialog opens showing curBalance formatted with Locale.US
        // and the currency symbol.
        txtAmount.setText(String.format(Locale.US, currencySymbol + "%.2f", curBalance));

        // Opening the dialog resets hour and min to the current time, so the time picker's first
        // creation starts from now.
        cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        min = cal.get(Calendar.MINUTE);

        // Set current time
        int dhour = hour;
        String am_pm = "AM";
        if (dhour >= 12) {
            if (dhour > 12)
                dhour = dhour - 12;
            am_pm = "PM";
        }

        // chqTime is overwritten as soon as the dialog opens, even if it is then closed without
        // saving.
        chqTime = dhour + " : " + min + " " + am_pm;
        txtdialogChqTime.setText(chqTime);

        // Set current date
        Calendar c1 = Calendar.getInstance();
        // Shows today's date in yyyy-MM-dd form, replacing the chqDate prefill set above.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        String Date = df1.format(c1.getTime());
        txtdialogDate.setText(Date);

        txtAmount.requestFocus();

        txtdialogDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens at myCalendar, which keeps the last date picked in any of the
                // three dialogs.
                new DatePickerDialog(context, dateD, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        txtdialogChqTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tells timeT to store the picked time in chqTime and in this dialog's time box.
                selectDialog = "Cheque";
                showDialog(0);
            }
        });

        // Uses the same cent-shifting rules as the main amount field, but changes only the dialog
        // text and does not touch amount or the assign totals.
        txtAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().matches(strRegex)) {
                    String userInput = "" + s.toString().replaceAll("[^\\d]", "");
                    StringBuilder cashAmountBuilder = new StringBuilder(userInput);

                    while (cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0') {
                        cashAmountBuilder.deleteCharAt(0);
                    }
                    while (cashAmountBuilder.length() < 3) {
                        cashAmountBuilder.insert(0, '0');
                    }
                    cashAmountBuilder.insert(cashAmountBuilder.length() - 2, currencyPeriod);
                    cashAmountBuilder.insert(0, currencySymbol);

                    txtAmount.setText(cashAmountBuilder.toString());
                    Selection.setSelection(txtAmount.getText(), cashAmountBuilder.toString().length());
                }
            }
        });

        // Close keeps any previously stored details and only refreshes and shows the cheque panel.
        btClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showReviewSection("Cheque");
                dialog.dismiss();
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The parse happens before any check, so the text without the symbol must be a
                // number that Double.parseDouble accepts.
                double damount = Double.parseDouble(txtAmount.getText().toString().replace(currencySymbol, ""));

                // Checks run in order: a bank with _id above 0, an amount above 0, then non-empty
                // date and time. The first failure shows its message and keeps the dialog open.
                if (lstBank.getSelectedItemId() > 0) {
                    if (damount > 0) {

                        chqDate = txtdialogDate.getText().toString();
                        if (!chqDate.isEmpty() && !chqTime.isEmpty()) {

                            chqamount = damount;
                            chqBankId = lstBank.getSelectedItemId();
                            chqAccountName = txtAccountName.getText().toString();
                            chqNumber = txtNumber.getText().toString();

                            // Looks up the bank's display name from the chosen id for the review
                            // panel.
                            chqName = dbHelper.banks_getBankId(chqBankId);
                            showReviewSection("Cheque");

                            dialog.dismiss();
                        } else {
                            cm.msbox(context, "DSD", cm.GetTranslation(context, "Pls Select Date"));
                        }
                    } else {
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Pls Enter Amount"));
                    }
                } else {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Bank"));
                }

            }
        });

        // SimpleCursorAdapter needs an "_id" column in the bank cursor. Any exception while
        // building the list is shown as an alert with the exception text, and the dialog still
        // opens.
        Cursor c = null;
        try {
            c = dbHelper.banks_GetBanksName();
            startManagingCursor(c);
            String[] from = new String[] { "Name" };
            int[] to = new int[] { android.R.id.text1 };
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c, from, to);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            lstBank.setAdapter(adapter);
            stopManagingCursor(c);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }

        // Reselects the previously saved bank. A stored id of 0 matches no row, so the spinner
        // keeps its first entry.
        setSpinnerItemById(lstBank, chqBankId);

        dialog.show();

    }

    /**
     * Transfer version of the cheque dialog, with a reference field in place of account name and
     * number. Save stores the entries into the transfers fields and names the bank with
     * banks_getBankId.
     */
    private void call_TransfersDialogbox(final double curBalance) {
        final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.transfers);
        dialog.setTitle(cm.GetTranslation(context, "Transfer"));

        TextView tvDialogBank = (TextView) dialog.findViewById(R.id.tvBank);
        tvDialogBank.setText(cm.GetTranslation(context, "Bank"));
        TextView tvDialogAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        tvDialogAmount.setText(cm.GetTranslation(context, "Amount"));
        TextView tvDialogReference = (TextView) dialog.findViewById(R.id.tvReference);
        tvDialogReference.setText(cm.GetTranslation(context, "Reference"));
        TextView tvDialogDate = (TextView) dialog.findViewById(R.id.tvDate);
        tvDialogDate.setText(cm.GetTranslation(context, "Date"));
        TextView tvDialogTime = (TextView) dialog.findViewById(R.id.tvTime);
        tvDialogTime.setText(cm.GetTranslation(context, "Time"));

        final CustomEditText txtAmount = (CustomEditText) dialog.findViewById(R.id.txtAmount);
        final EditText txtReference = (EditText) dialog.findViewById(R.id.txtReference);
        txtdialogDate = (EditText) dialog.findViewById(R.id.txtDate);
        txtdialogTransferTime = (EditText) dialog.findViewById(R.id.txtTime);
        final Spinner lstBank = (Spinner) dialog.findViewById(R.id.lstBank);

        Button btClose = (Button) dialog.findViewById(R.id.btClose);
        Button btSave = (Button) dialog.findViewById(R.id.btSave);

        btSave.setText(cm.GetTranslation(context, "Save"));
        btClose.setText(cm.GetTranslation(context, "Close"));

        txtdialogDate.setKeyListener(null);
        txtdialogTransferTime.setKeyListener(null);

        txtAmount.setText(txtAmount.getText().toString());
        txtdialogDate.setText(transfersDate);
        txtdialogTransferTime.setText(transfersTime);
        txtReference.setText(transfersReference);
        txtAmount.setText(String.format(Locale.US, currencySymbol + "%.2f", curBalance));

        // The time shown is reset to now when the dialog opens, overwriting transfersTime, with
        // the same 12-hour formatting as the cheque dialog.
        cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        min = cal.get(Calendar.MINUTE);

        // Set current time
        int dhour = hour;
        String am_pm = "AM";
        if (dhour >= 12) {
            if (dhour > 12)
                dhour = dhour - 12;
            am_pm = "PM";
        }

        transfersTime = dhour + " : " + min + " " + am_pm;
        txtdialogTransferTime.setText(transfersTime);

        // Set current date
        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        String Date = df1.format(c1.getTime());
        txtdialogDate.setText(Date);

        txtAmount.requestFocus();

        txtdialogDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(context, dateD, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        txtdialogTransferTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Directs the shared time picker's result into transfersTime and this dialog's
                // time box.
                selectDialog = "Transfer";
                showDialog(0);
            }
        });

        txtAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().matches(strRegex)) {
                    String userInput = "" + s.toString().replaceAll("[^\\d]", "");
                    StringBuilder cashAmountBuilder = new StringBuilder(userInput);

                    while (cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0') {
                        cashAmountBuilder.deleteCharAt(0);
                    }
                    while (cashAmountBuilder.length() < 3) {
                        cashAmountBuilder.insert(0, '0');
                    }
                    cashAmountBuilder.insert(cashAmountBuilder.length() - 2, currencyPeriod);
                    cashAmountBuilder.insert(0, currencySymbol);

                    txtAmount.setText(cashAmountBuilder.toString());
                    Selection.setSelection(txtAmount.getText(), cashAmountBuilder.toString().length());
                }
            }
        });

        // Closing keeps the stored transfer details as they were and only refreshes the transfer
        // panel.
        btClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showReviewSection("Transfer");
                dialog.dismiss();
            }
        });


        btSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                double damount = Double.parseDouble(txtAmount.getText().toString().replace(currencySymbol, ""));

                // The same check order as the cheque dialog. transfersTime is never empty here,
                // because opening the dialog already set it.
                if (lstBank.getSelectedItemId() > 0) {
                    if (damount > 0) {

                        transfersDate = txtdialogDate.getText().toString();
                        if (!transfersDate.isEmpty() && !transfersTime.isEmpty()) {

                            transfersamount = damount;
                            transfersBankId = lstBank.getSelectedItemId();
                            transfersReference = txtReference.getText().toString();

                            transfersName = dbHelper.banks_getBankId(transfersBankId);
                            showReviewSection("Transfer");

                            dialog.dismiss();
                        } else {
                            cm.msbox(context, "DSD", cm.GetTranslation(context, "Pls Select Date"));
                        }
                    } else {
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Pls Enter Amount"));
                    }
                } else {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Bank"));
                }

            }
        });

        try {
            Cursor c = dbHelper.banks_GetBanksName();
            startManagingCursor(c);
            String[] from = new String[] { "Name" };
            int[] to = new int[] { android.R.id.text1 };
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c, from, to);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            lstBank.setAdapter(adapter);
            stopManagingCursor(c);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
        // Reselects transfersBankId when a row with that _id exists; otherwise the spinner keeps
        // its default entry.
        setSpinnerItemById(lstBank, transfersBankId);

        dialog.show();

    }

    /**
     * Banking version of the details dialog. Save stores the bank, amount, reference, date and
     * time in the deposit fields, which save() then requires to match amount.
     */
    private void call_dialogbox(final double curBalance) {

        final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.deposit);
        dialog.setTitle(cm.GetTranslation(context, "Deposit"));

        TextView tvDialogBank = (TextView) dialog.findViewById(R.id.tvBank);
        tvDialogBank.setText(cm.GetTranslation(context, "Bank"));
        TextView tvDialogAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        tvDialogAmount.setText(cm.GetTranslation(context, "Amount"));
        TextView tvDialogReference = (TextView) dialog.findViewById(R.id.tvReference);
        tvDialogReference.setText(cm.GetTranslation(context, "Reference"));
        TextView tvDialogDate = (TextView) dialog.findViewById(R.id.tvDate);
        tvDialogDate.setText(cm.GetTranslation(context, "Date"));
        TextView tvDialogTime = (TextView) dialog.findViewById(R.id.tvTime);
        tvDialogTime.setText(cm.GetTranslation(context, "Time"));

        final CustomEditText txtAmount = (CustomEditText) dialog.findViewById(R.id.txtAmount);
        final EditText txtReference = (EditText) dialog.findViewById(R.id.txtReference);
        txtdialogDate = (EditText) dialog.findViewById(R.id.txtDate);
        txtdialogTime = (EditText) dialog.findViewById(R.id.txtTime);
        final Spinner lstBank = (Spinner) dialog.findViewById(R.id.lstBank);

        Button btClose = (Button) dialog.findViewById(R.id.btClose);
        Button btSave = (Button) dialog.findViewById(R.id.btSave);

        btSave.setText(cm.GetTranslation(context, "Save"));
        btClose.setText(cm.GetTranslation(context, "Close"));

        txtdialogDate.setKeyListener(null);
        txtdialogTime.setKeyListener(null);

        txtAmount.setText(txtAmount.getText().toString());
        txtdialogDate.setText(depositDate);
        txtdialogTime.setText(depositTime);
        txtReference.setText(depositReference);
        txtAmount.setText(String.format(Locale.US, currencySymbol + "%.2f", curBalance));

        // Resets the displayed time and depositTime to now, in the same "h : m AM/PM" form used
        // elsewhere.
        cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        min = cal.get(Calendar.MINUTE);

        // Set current time
        int dhour = hour;
        String am_pm = "AM";
        if (dhour >= 12) {
            if (dhour > 12)
                dhour = dhour - 12;
            am_pm = "PM";
        }
        depositTime = dhour + " : " + min + " " + am_pm;
        txtdialogTime.setText(depositTime);

        // Set current date
        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        String Date = df1.format(c1.getTime());
        txtdialogDate.setText(Date);

        txtAmount.requestFocus();

        txtdialogDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(context, dateD, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        txtdialogTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Makes timeT write into depositTime and this dialog's time box.
                selectDialog = "Deposit";
                showDialog(0);
            }
        });

        txtAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().matches(strRegex)) {
                    String userInput = "" + s.toString().replaceAll("[^\\d]", "");
                    StringBuilder cashAmountBuilder = new StringBuilder(userInput);

                    while (cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0') {
                        cashAmountBuilder.deleteCharAt(0);
                    }
                    while (cashAmountBuilder.length() < 3) {
                        cashAmountBuilder.insert(0, '0');
                    }
                    cashAmountBuilder.insert(cashAmountBuilder.length() - 2, currencyPeriod);
                    cashAmountBuilder.insert(0, currencySymbol);

                    txtAmount.setText(cashAmountBuilder.toString());
                    Selection.setSelection(txtAmount.getText(), cashAmountBuilder.toString().length());
                }
            }
        });

        // Closing keeps the stored deposit details and refreshes the banking panel.
        btClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showReviewSection("Banking");
                dialog.dismiss();
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                double damount = Double.parseDouble(txtAmount.getText().toString().replace(currencySymbol, ""));

                // The same validation order as the other dialogs. Only when every check passes do
                // the deposit fields change and the dialog close.
                if (lstBank.getSelectedItemId() > 0) {
                    if (damount > 0) {

                        depositDate = txtdialogDate.getText().toString();
                        if (!depositDate.isEmpty() && !depositTime.isEmpty()) {

                            depositamount = damount;
                            depositBankId = lstBank.getSelectedItemId();
                            depositReference = txtReference.getText().toString();

                            depositBankName = dbHelper.banks_getBankId(depositBankId);
                            showReviewSection("Banking");

                            dialog.dismiss();
                        } else {
                            cm.msbox(context, "DSD", cm.GetTranslation(context, "Pls Select Date"));
                        }
                    } else {
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Pls Enter Amount"));
                    }
                } else {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Bank"));
                }
            }
        });

        try {
            Cursor c = dbHelper.banks_GetBanksName();
            startManagingCursor(c);
            String[] from = new String[] { "Name" };
            int[] to = new int[] { android.R.id.text1 };
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c, from, to);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            lstBank.setAdapter(adapter);
            stopManagingCursor(c);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
        // Selects the stored deposit bank if a row with that _id is present.
        setSpinnerItemById(lstBank, depositBankId);

        dialog.show();

    }

    /**
     * Builds the shared 12-hour time picker for id 0. Managed dialogs are created once per id, so
     * later showDialog(0) calls reuse this picker with its own last state rather than the latest
     * hour and min.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 0) {
            return new TimePickerDialog(context, timeT, hour, min, false);
        }
        return super.onCreateDialog(id);
    }

    /**
     * Saves the picked time in hour and min, formats it like the dialogs do (13:07 becomes "1 : 7
     * PM"), and writes it to the stored time and text box chosen by selectDialog. An unknown
     * selectDialog updates only hour and min.
     */
    TimePickerDialog.OnTimeSetListener timeT = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            hour = hourOfDay;
            min = minute;
            int dhour = hourOfDay;
            String am_pm = "AM";
            if (dhour >= 12) {
                if (dhour > 12)
                    dhour = dhour - 12;
                am_pm = "PM";
            }
            String time = dhour + " : " + minute + " " + am_pm;
            if (selectDialog.equals("Cheque")) {
                chqTime = time;
                txtdialogChqTime.setText(time);
            } else if (selectDialog.equals("Transfer")) {
                transfersTime = time;
                txtdialogTransferTime.setText(time);
            } else if (selectDialog.equals("Deposit")) {
                depositTime = time;
                txtdialogTime.setText(time);
            }
        }
    };

    /**
     * Starts at the current date and keeps the last picked date, so every dialog's date picker
     * opens there.
     */
    Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener dateD = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Calendar months start at 0, hence the +1. Month and day are zero-padded, so month
            // index 2 and day 5 become "-03-05".
            txtdialogDate.setText((new StringBuilder().append(year).append("-").append(String.format("%02d", monthOfYear + 1)).append("-").append(String.format("%02d", dayOfMonth))));

        }
    };

    /**
     * Walks every spinner row, each read as a Cursor, and selects each row whose _id equals the
     * given id, so the last match wins. No match leaves the selection unchanged.
     */
    public void setSpinnerItemById(Spinner spinner, long _id) {
        int spinnerCount = spinner.getCount();

        for (int i = 0; i < spinnerCount; i++) {

            Cursor value = (Cursor) spinner.getItemAtPosition(i);

            long id = value.getLong(value.getColumnIndex("_id"));

            if (id == _id) {
                spinner.setSelection(i);
            }
        }
    }

}
