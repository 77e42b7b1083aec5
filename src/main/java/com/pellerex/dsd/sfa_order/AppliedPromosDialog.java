/*
 * Shows a popup listing the promotions applied to one product of an order. The constructor only
 * stores the order lines, the chosen product id and a promo type. onCreate builds the views and
 * fills in the product's name and SKU. It then hands the same list and id to
 * AppliedPromosDialogAdapter, which builds the grid rows. Header and button labels are translated
 * through CommonFunction.GetTranslation, and OK simply closes the dialog.
 */
package com.pellerex.dsd.sfa_order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.R;
import com.pellerex.objects.clsOrderItems;

import java.util.List;

public class AppliedPromosDialog extends Dialog {

  private Dialog d;
  private Context context;
  private List<clsOrderItems> lst;
  private long selectProductId;
  private String promoType;
  private CommonFunction cm;
  private TextView txtName, txtSku;
  private ImageView ivPromoFlag;
  private Button btOk;

  public AppliedPromosDialog(Context context,List<clsOrderItems> lst, long selectProductId, String promoType) {
    super(context);
    this.context = context;
    this.lst = lst;
    this.selectProductId = selectProductId;
    this.promoType = promoType;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate( savedInstanceState );
    // This must run before setContentView, because Android rejects window features requested after
    // the content is set.
    requestWindowFeature( Window.FEATURE_NO_TITLE );
    setContentView(R.layout.sfa_applied_promos_dialog);

    btOk = (Button) findViewById(R.id.dBtOk);
    txtName = (TextView) findViewById(R.id.txtName);
    txtSku = (TextView) findViewById(R.id.txtSku);
    ivPromoFlag = (ImageView) findViewById(R.id.ivPromoFlag);
    GridView grid = (GridView) findViewById(R.id.grid);
    cm = new CommonFunction();

    // promoType must not be null, since equals is called on it. Only "B" swaps in the blue flag;
    // any other type keeps the layout's default image.
    if(promoType.equals("B"))
      ivPromoFlag.setBackgroundResource(R.drawable.ic_blue_flag);

    // The first line whose product id matches fills the name and SKU, and the loop stops there. If
    // no line matches, both fields keep the layout's text.
    for(clsOrderItems fl : lst){
      if(fl.getProductId() == selectProductId) {
        txtName.setText(fl.getShortName());
        txtSku.setText(fl.getSku());
        break;
      }
    }

    AppliedPromosDialogAdapter apdapter = new AppliedPromosDialogAdapter(context, lst, selectProductId);

    // This guards against a layout without the grid view; in that case the adapter is built but
    // never shown.
    if (grid!= null){
      grid.setAdapter(apdapter);
      grid.setSelection(0);
    }

    TextView tvHeaderAppliedPromo = (TextView)findViewById(R.id.tvHeaderAppliedPromo);
    TextView tvHeaderValues = (TextView)findViewById(R.id.tvHeaderValues);
    // dBtOk finds the same view as btOk, so this label and the click handler below act on one
    // button.
    Button dBtOk = (Button)findViewById(R.id.dBtOk);

    tvHeaderAppliedPromo.setText(cm.GetTranslation(context, "Applied Promo"));
    tvHeaderValues.setText(cm.GetTranslation(context, "Value"));
    dBtOk.setText(cm.GetTranslation(context, "OK"));



    btOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

  }
}
