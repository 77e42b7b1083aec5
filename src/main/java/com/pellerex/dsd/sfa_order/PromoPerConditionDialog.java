/*
 * Checks the precondition quantities of one promotion before opening its discount dialog. onCreate
 * loads the promo's precondition rows, numbers them into groups by precondition id, and builds a
 * translated hint stating the quantity each group needs. It then lists the rows through
 * PromoPreConditionAdapter. On OK, the entered quantities are tested group by group under the AND
 * or OR rule taken from the first row, and the rows with a quantity are collected. A passing check
 * opens the PromoDiscountDialog made in onCreate. When that dialog returns, the collected
 * precondition quantities and its discount entries both go to this dialog's own callback, and this
 * dialog closes.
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
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.PromosPreconditionsTable;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objOrdersdetails;

import java.util.ArrayList;
import java.util.List;

public class PromoPerConditionDialog extends Dialog {
    private TextView txtName,txtDescription,txtMessage;
    private Button dBtCancel,dBtOk;

    private float totalDiscount;
    private Context context;
    private long promoId;
    private String resultLogic;

    private PromoPreConditionAdapter adapter;
    private ListView listView;
    private PromosPreconditionsTable promosPreconditionsTable;
    private CommonFunction cm;
    private String groupMsg = "";
    OnMyDialogResult mDialogResult;
    /**
     * Discount dialog for the same promoId and order lines; it is created in onCreate and shown
     * only after the precondition check passes.
     */
    PromoDiscountDialog pd;

    private List<clsOrderItems> lst;

    /**
     * Product ids and quantities for every precondition row with a quantity above 0, rebuilt on
     * each OK press.
     */
    List<objOrdersdetails> selectedPreConditionQtyLst = new ArrayList<>();

    public void setDialogResult(OnMyDialogResult dialogResult){
        mDialogResult = dialogResult;
    }

    public PromoPerConditionDialog(@NonNull Context context ,List<clsOrderItems> lst_lst) {
        super(context);
        this.context = context;
        this.lst = lst_lst;
    }


    /**
     * Must be called before the dialog is first shown. onCreate reads promoId both for the query
     * and for building the discount dialog, so a later change is not picked up.
     */
    public void setSelectId(long Id) {
        this.promoId = Id;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sfaorderpromoperconditiondialog);

        this.txtName = (TextView) findViewById(R.id.txtName);
        this.txtDescription = (TextView) findViewById(R.id.txtDescription);
        this.txtMessage = (TextView) findViewById(R.id.txtMessage);
        this.dBtCancel = (Button) findViewById(R.id.dBtCancel);
        this.dBtOk = (Button) findViewById(R.id.dBtOk);
        this.listView = (ListView) findViewById(R.id.listview);
        cm = new CommonFunction();

        this.pd = new PromoDiscountDialog(context, promoId,lst);

        TextView tvHeaderName = (TextView) findViewById(R.id.tvHeaderName);
        TextView tvHeaderQty = (TextView) findViewById(R.id.tvHeaderQty);
        TextView tvHeaderGroupNo = (TextView) findViewById(R.id.tvHeaderGroupNo);

        tvHeaderName.setText(cm.GetTranslation(context,"Name"));
        tvHeaderGroupNo.setText(cm.GetTranslation(context,"GNo"));
        tvHeaderQty.setText(cm.GetTranslation(context,"Qty"));
        dBtCancel.setText(cm.GetTranslation(context,"Cancel"));
        dBtOk.setText(cm.GetTranslation(context,"OK"));

        promosPreconditionsTable = new PromosPreconditionsTable(context);
        List<clsPromoPreCondition> list = promosPreconditionsTable.promoPreConditionByPromoId(promoId);
        // lGId starts at 0, so a row whose precondition id is 0 starts no group: it gets group
        // number 0 and adds nothing to the message.
        long lGId = 0;
        int groupNo = 0;

        String lastString = "";

        for (clsPromoPreCondition ob : list) {
            long gId = ob.getPreConditionId();

            // A new group starts whenever the precondition id differs from the previous row's, so
            // rows of one group must be adjacent; for example, ids 7, 7, 9 give group numbers 1,
            // 1, 2.
            if ( lGId != gId)
            {
                groupNo++;
                lGId = gId;
                // Each group adds its first row's quantity, group number and result logic; for
                // example, a first group needing 2 under AND adds "2 Qty in Group 1 AND".
                // lastString keeps " AND" so the trailing joiner can be passed to
                // Utilities.removeLastChar below.
                groupMsg = groupMsg + ob.getQty() + " " + cm.GetTranslation(context,"Qty in Group") + " " + groupNo + " " + ob.getResultLogic() ;
                lastString = " " + ob.getResultLogic();
            }
            ob.setGroupNo(groupNo);
        }

        groupMsg = cm.GetTranslation(context,"Select") +  " "  + Utilities.removeLastChar(groupMsg,lastString);

        adapter = new PromoPreConditionAdapter(context, list);
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setSelection(0);
        }

        if (list.size() > 0) {
            txtDescription.setText(list.get(0).getDescriptiones());
            txtName.setText(list.get(0).getName());
            // The AND/OR rule for the whole promo comes from the first row only. An empty list
            // leaves the rule empty, and then neither check below runs.
            resultLogic = list.get(0).getResultLogic();
        } else {
            txtDescription.setText("");
            txtName.setText("");
            resultLogic = "";
        }

        txtMessage.setText(groupMsg);

        dBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });

        dBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                List<clsPromoPreCondition> ls = adapter.get_currentList();

                boolean isPass  = true;

                long lastGroupId = 0 ;
                List<Long> aGId = new ArrayList<>();

                // Collects each group's precondition id in list order, adding an id whenever it
                // differs from the previous row's; this is the same adjacency grouping used in
                // onCreate.
                for (int i = 0; i < ls.size(); i++) {
                    clsPromoPreCondition ob = ls.get(i);
                    long gId = ob.getPreConditionId();

                    if (gId != lastGroupId) {
                        lastGroupId = gId;
                        aGId.add(gId);

                    }

                }

                // Under AND, every group must pass; the first failing group shows a toast and
                // stops the loop.
                if (resultLogic.toUpperCase().equals("AND"))
                {
                    for (int i = 0; i < aGId.size(); i++) {
                        float totalQty = 0;
                        float setQty = 0;
                        int noOfProductHaveQty = 0;

                        // By the end of this loop, setQty holds the group's last row entry,
                        // totalQty its last positive entry, and noOfProductHaveQty the number of
                        // positive entries.
                        for (int j = 0; j < ls.size(); j++) {
                            clsPromoPreCondition ob = ls.get(j);
                            long gId = ob.getPreConditionId();
                            float enterQty =  ob.getEnterQty();

                            if ( gId == aGId.get(i)) {
                                setQty = enterQty;
                                if ( enterQty > 0 )
                                {
                                    noOfProductHaveQty++;
                                    totalQty = enterQty;
                                }
                            }
                        }

                        // More than one positive entry in a group fails the check.
                        if ( noOfProductHaveQty > 1 )
                        {
                            Toast.makeText(context, cm.GetTranslation(context,"Please enter qty any one of group"), Toast.LENGTH_LONG).show();
                            isPass  = false;
                            break;
                        }

                        // A group also fails when setQty is 0 or differs from totalQty. For
                        // example, entries 0 and 3 give setQty 3, totalQty 3 and one positive
                        // entry, so the group passes.
                        if ( totalQty != setQty || setQty == 0 )
                        {
                            Toast.makeText(context, cm.GetTranslation(context,"Enter Qty not meet the Promo Qty"), Toast.LENGTH_LONG).show();
                            isPass  = false;
                            break;
                        }

                    }
                }
                else if (resultLogic.toUpperCase().equals("OR") )
                {
                    // Under OR, the first group with any positive entry sets isPass to true and
                    // ends the loop, while each group without one sets it to false. The check
                    // therefore fails only when no group has a positive entry, and with no groups
                    // at all isPass stays true.
                    for (int i = 0; i < aGId.size(); i++) {
                        float totalQty = 0;
                        float setQty = 0;

                        for ( int j = 0; j < ls.size(); j++) {
                            clsPromoPreCondition ob = ls.get(j);
                            long gId = ob.getPreConditionId();
                            float enterQty =  ob.getEnterQty();

                            if ( gId == aGId.get(i) ) {
                                setQty = enterQty;
                                if ( enterQty > 0 )
                                    totalQty = enterQty;
                            }

                        }

                        if ( totalQty > 0 ) {
                            isPass = true;
                            break;
                        }
                        isPass = false;

                    }

                    if ( !isPass )
                        Toast.makeText(context, cm.GetTranslation(context,"Enter Qty not meet the Promo Qty"), Toast.LENGTH_LONG).show();


                }

                // The quantities are collected whether or not the check passed; they are handed on
                // only once the discount dialog reports back.
                selectedPreConditionQtyLst.clear();

                for (int j = 0; j < ls.size(); j++) {
                    clsPromoPreCondition ob = ls.get(j);
                    long pId = ob.getProductId();
                    float enterQty =  ob.getEnterQty();

                    if ( enterQty > 0 )
                    {
                        objOrdersdetails obj = new objOrdersdetails();
                        obj.ProductId = pId;
                        obj.QtyOrdered = enterQty;

                        selectedPreConditionQtyLst.add(obj);
                    }
                }



                // A failed check leaves this dialog open with its toast already shown. A rule
                // other than AND or OR leaves isPass true, so the discount dialog opens without
                // any check.
                if ( isPass )
                    pd.show();
            }
        });

        // Forwards the discount dialog's result together with the precondition quantities. The
        // discount dialog closes itself after calling this, while this dialog closes only when its
        // own callback is set.
        pd.setDialogResult(new PromoDiscountDialog.OnMyDialogResult() {
            @Override
            public void finish(List<clsPromoProductsList> PromoResult) {
                if (mDialogResult != null) {
                    mDialogResult.finish(selectedPreConditionQtyLst,PromoResult);
                    dismiss();
                }
            }
        });

    }


    /**
     * Receives the precondition product quantities and the discount entries chosen in the discount
     * dialog.
     */
    public interface OnMyDialogResult {
        void finish(List<objOrdersdetails> preConditionQtys, List<clsPromoProductsList> promoResults);
    }

}
