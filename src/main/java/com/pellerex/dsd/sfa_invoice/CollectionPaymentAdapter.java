/*
 * Shows one editable payment row per invoice, with its id, amount, balance, payment field and new
 * balance. Typing in a payment field reformats the digits as a currency amount and stores the
 * payment on that row's list item. It then shows the item's new balance and passes the whole list
 * to the hosting context through IMethodCaller.calculateAssign. getList returns the same list
 * object, so it carries the edited payments. The context given to the constructor must implement
 * IMethodCaller.
 */
package com.pellerex.dsd.sfa_invoice;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionPaymentAdapter extends BaseAdapter {
    private Context current_context;
    List<clsInvoiceData> lst = new ArrayList<clsInvoiceData>();
    private LayoutInflater mLayoutInflater;
    private IMethodCaller listener;
    /**
     * The currency symbol, decimal separator and regex stay empty until the first row is inflated.
     * The payment watchers read them when the user types, not when the row is bound.
     */
    String currencyPeriod = "";
    String currencySymbol = "";
    String strRegex = "";

    public CollectionPaymentAdapter(Context context, List<clsInvoiceData> menu) {
        this.current_context = context;
        this.lst = menu;

        // Throws ClassCastException at construction if the context does not implement
        // IMethodCaller.
        listener = (IMethodCaller) context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.lst.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private static class ViewHolder {
        protected TextView colInvoiceId, colAmount, colBalance, colNewBalance;
        protected EditText colPayment;
        /**
         * The watcher now attached to colPayment, kept so it can be detached before the view is
         * rebound to another position.
         */
        protected TextWatcher paymentWatcher;
    }

    public List<clsInvoiceData> getList() {
        return lst;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        String tag = null;
        if (convertView == null) {

            currencyPeriod = Utilities.getCurrencyPeriod();
            currencySymbol = Utilities.getCurrencySymbol();
            strRegex = Utilities.getRegex();

            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.collection_payment_row, null);

            holder.colInvoiceId = (TextView) convertView.findViewById(R.id.colInvoiceId);
            holder.colAmount = (TextView) convertView.findViewById(R.id.colAmount);
            holder.colBalance = (TextView) convertView.findViewById(R.id.colBalance);
            holder.colPayment = (EditText) convertView.findViewById(R.id.colPayment);
            holder.colNewBalance = (TextView) convertView.findViewById(R.id.colNewBalance);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            tag = String.valueOf(lst.get(position).getId());
        } catch (IndexOutOfBoundsException indexException) {
            tag = null;
        }

        if ((tag != null) && (holder.colInvoiceId != null)) {
            try {
                // A zero placeholder built from the separator and symbol, for example "$0.00" when
                // they are "." and "$". It is shown until the formatted amount replaces it.
                holder.colAmount.setText(currencySymbol + "0" + currencyPeriod + "00");
                holder.colInvoiceId.setText(String.valueOf(lst.get(position).getId()));

                String temp = Utilities.converterIntoCurrencyFormat(lst.get(position).getAmount());
                holder.colAmount.setText(temp);
                temp = Utilities.converterIntoCurrencyFormat(lst.get(position).getBalance());
                holder.colBalance.setText(temp);
                temp = Utilities.converterIntoEditCurrencyFormat(lst.get(position).getPayment());
                // The old watcher is removed before setText. Otherwise that watcher, still bound
                // to the previous position, would fire on the programmatic text and write it into
                // the other item's payment.
                if (holder.paymentWatcher != null) {
                    holder.colPayment.removeTextChangedListener(holder.paymentWatcher);
                }
                holder.colPayment.setText(temp);
                temp = Utilities.converterIntoCurrencyFormat(lst.get(position).getNewBalance());
                holder.colNewBalance.setText(temp);

                final ViewHolder holder1 = holder;

                // A fresh watcher is created on every bind, so it captures this binding's position
                // and writes only to lst.get(position).
                holder.paymentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reformat raw digits into a currency amount with two decimals
                        if (!s.toString().matches(strRegex)) {
                            // setText below calls this watcher again with the rebuilt text; only
                            // text that does not match strRegex is reformatted. All non-digits are
                            // dropped first, so "$12.34" becomes "1234".
                            String userInput = "" + s.toString().replaceAll("[^\\d]", "");
                            StringBuilder cashAmountBuilder = new StringBuilder(userInput);

                            // Leading zeros are trimmed while more than three digits remain, then
                            // the digits are padded to at least three. "0050" becomes "050", which
                            // gives "0.50" once the separator goes before the last two digits.
                            // Empty input becomes "000", giving "0.00".
                            while (cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0') {
                                cashAmountBuilder.deleteCharAt(0);
                            }
                            while (cashAmountBuilder.length() < 3) {
                                cashAmountBuilder.insert(0, '0');
                            }
                            cashAmountBuilder.insert(cashAmountBuilder.length() - 2, currencyPeriod);
                            cashAmountBuilder.insert(0, currencySymbol);

                            holder1.colPayment.setText(cashAmountBuilder.toString());
                            // Moving the cursor to the end makes each typed digit shift the
                            // amount: typing 5 after "$12.34" gives digits "12345" and shows
                            // "$123.45". Deleting the last digit of "$12.34" gives "$1.23".
                            Selection.setSelection(holder1.colPayment.getText(), cashAmountBuilder.toString().length());

                            // The payment is set on the item first, and the new balance shown is
                            // then read back from that same item.
                            double payment = Utilities.convertEditCurrencyToDouble(cashAmountBuilder.toString());
                            lst.get(position).setPayment(payment);
                            String balance = Utilities.converterIntoCurrencyFormat(lst.get(position).getNewBalance());
                            holder1.colNewBalance.setText(balance);

                            // The listener gets the full list after every reformatted edit, not
                            // just the changed item.
                            listener.calculateAssign(lst);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.colPayment.addTextChangedListener(holder.paymentWatcher);

            } catch (Exception e) {
                // Binding failures are logged and shown as a toast; the row keeps the texts set
                // before the failure.
                Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        return convertView;
    }
}
