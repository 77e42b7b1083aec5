/*
 * Lets the user enter quantities for the discounted products of one promotion and returns the
 * chosen lines to a caller. onCreate reads the consumer id from the settings store, loads the
 * promo's products for that id and shows them through PromoDiscountAdapter, which writes edited
 * quantities back into the same list. Pressing OK turns each row with a positive quantity into a
 * result entry and checks it against the order lines passed to the constructor. The result reaches
 * the caller only through the OnMyDialogResult set with setDialogResult, which must be set before
 * OK is pressed for anything to be returned.
 */
package com.pellerex.dsd.sfa_order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.PromosDiscountTable;
import com.pellerex.objects.clsOrderItems;

import java.util.ArrayList;
import java.util.List;

public class PromoDiscountDialog extends Dialog {
    private TextView txtName,txtDescription;
    private Button dBtCancel,dBtOk;

    private float totalDiscount;

    private Context context;
    private long promoId;
    private PromoDiscountAdapter adapter;
    private ListView listView;
    private PromosDiscountTable promosDiscountTable;

    private CommonFunction cm;
    /**
     * Lines already on the order, used only to spot products that already carry a promo discount.
     */
    private List<clsOrderItems> lst;

    /**
     * Cleared and rebuilt on each OK press, then handed to the callback.
     */
    List<clsPromoProductsList> promoResult = new ArrayList<>();

    OnMyDialogResult mDialogResult;


    /**
     * Without a callback, the OK button still checks the entries but neither returns them nor
     * closes the dialog.
     */
    public void setDialogResult(OnMyDialogResult dialogResult){
        mDialogResult = dialogResult;
    }

    public PromoDiscountDialog(@NonNull Context context,long promoId,List<clsOrderItems> lst_lst) {
        super(context);
        this.context = context;
        this.promoId = promoId;
        this.lst = lst_lst;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sfaorderpromodiscountdialog);

        this.txtName = (TextView)findViewById(R.id.txtName);
        this.txtDescription = (TextView)findViewById(R.id.txtDescription);
        this.dBtCancel = (Button)findViewById(R.id.dBtCancel);
        this.dBtOk = (Button)findViewById(R.id.dBtOk);
        this.listView = (ListView)findViewById(R.id.listview);
        cm = new CommonFunction();

        TextView tvHeaderName = (TextView)findViewById(R.id.tvHeaderName);
        TextView tvHeaderQty = (TextView)findViewById(R.id.tvHeaderQty);
        TextView tvHeaderGno = (TextView)findViewById(R.id.tvHeaderGno);

        tvHeaderName.setText(cm.GetTranslation(context,"Name"));
        tvHeaderQty.setText(cm.GetTranslation(context,"Qty"));
        tvHeaderGno.setText(cm.GetTranslation(context,"GNo"));

        dBtCancel.setText(cm.GetTranslation(context,"Cancel"));
        dBtOk.setText(cm.GetTranslation(context,"OK"));

        promosDiscountTable = new PromosDiscountTable(context);

        DatabaseHelper dbHelper = new DatabaseHelper(context);

        // The settings value is parsed with Integer.parseInt, so a missing or non-numeric
        // ConsumerId throws here and onCreate fails.
        long customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        List<clsPromoProductsList> products = promosDiscountTable.promoDiscountByPromoId(promoId, customerId);

        adapter = new PromoDiscountAdapter(context,products);
        if ( listView != null ) {
            listView.setAdapter(adapter);
            listView.setSelection(0);
        }

        // Name and description come from the first product row; an empty result clears both
        // fields.
        if ( products.size() > 0 )
        {
            txtDescription.setText(products.get(0).getDescription());
            txtName.setText(products.get(0).getName());
        }
        else
        {
            txtDescription.setText("");
            txtName.setText("");
        }

        dBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });

        dBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                List<clsPromoProductsList> ls = adapter.get_currentList();
                promoResult.clear();
                float totalQty = 0;
                // Only rows with a quantity above 0 become results, and totalQty sums them; for
                // example, quantities 2, 0 and 1.5 give two results and a total of 3.5.
                for (clsPromoProductsList ob : ls) {
                    float qty = ob.getQty();


                    if ( qty > 0 )
                    {
                        totalQty = totalQty + qty ;
                        clsPromoProductsList obj = new clsPromoProductsList();
                        obj.setPromoProductId(ob.getPromoProductId());
                        obj.setQty(ob.getQty());
                        // The promo percentage goes into the discount slot picked by
                        // DiscountAppliedTo, which is 1, 2 or 3. Any other value leaves all three
                        // slots unset, but the code itself is still recorded below.
                        if ( ob.getDiscountAppliedTo() == 1)
                            obj.setDiscount1pct(ob.getDiscountPercentage());
                        else if ( ob.getDiscountAppliedTo() == 2)
                            obj.setDiscount2pct(ob.getDiscountPercentage());
                        else if ( ob.getDiscountAppliedTo() == 3)
                            obj.setDiscount3pct(ob.getDiscountPercentage());

                        obj.setDiscountAppliedTo(ob.getDiscountAppliedTo());
                        // Each entry is marked with promo type D and carries the row's price and
                        // its three tax values.
                        obj.setPromoType("D");
                        obj.setPrice(ob.getPrice());
                        obj.setTaxes1(ob.getTaxes1());
                        obj.setTaxes2(ob.getTaxes2());
                        obj.setTaxes3(ob.getTaxes3());
                        promoResult.add(obj);
                    }

                }


                boolean isAlreadyAppliedDiscount = false;
                String productList = "Follow Products are already applied Promo Discount.. \r\n ";
                // Every result is compared with every order line. A line with the same product id
                // and a promo discount above 0 adds its SKU and name to the message, once per
                // match.
                for (clsPromoProductsList ob : promoResult) {

                    for ( int i = 0; i < lst.size();i++) {
                        long pId = lst.get(i).getProductId();
                        float totalPromoDiscount = lst.get(i).getTotalDiscountPromoPct();

                        if ( pId == ob.getPromoProductId() && totalPromoDiscount > 0 ) {
                            isAlreadyAppliedDiscount = true;
                            productList = productList + lst.get(i).getSku() + " - " + lst.get(i).getName() + "\r\n";

                        }
                    }

                }

                productList = productList +   "Could you like to continue?";


                // When any match is found, the message is shown as a long toast and the handler
                // ends there: the dialog stays open and the callback is not called.
                if (isAlreadyAppliedDiscount)
                {
                    Toast.makeText(context, cm.GetTranslation(context, productList), Toast.LENGTH_LONG).show();

                }

                if (!isAlreadyAppliedDiscount) {
                    // A zero total only shows a warning. The callback still runs with the empty
                    // result list, and the dialog closes.
                    if ( totalQty <= 0 )
                    {
                        Toast.makeText(context, cm.GetTranslation(context,"Enter Qty not meet the Promo Qty"), Toast.LENGTH_LONG).show();
                    }

                    if (mDialogResult != null ) {
                        mDialogResult.finish(promoResult);
                        dismiss();
                    }
                }
            }
        });

    }

    /**
     * Receives the discount entries built on OK. The list passed is the dialog's own promoResult
     * field, which is cleared on the next OK press.
     */
    public interface OnMyDialogResult{
        void finish(List<clsPromoProductsList> promoResults);
    }


}
