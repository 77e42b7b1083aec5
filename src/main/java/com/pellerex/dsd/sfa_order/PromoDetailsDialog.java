/*
 * Shows one promotion read-only. onCreate loads the record for promoId through PromosTable, fills
 * six text fields, and adds one resized image per image slot to the image container. Any slot
 * without image bytes gets the noimage drawable instead. Field captions and the Close button text
 * come from CommonFunction.GetTranslation, and Close only dismisses the dialog. All loading
 * happens once, in onCreate, after the layout is set.
 */
package com.pellerex.dsd.sfa_order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.PromosTable;
import com.pellerex.objects.objPromos;

public class PromoDetailsDialog extends Dialog {
    private Context context;
    /**
     * Id of the promotion to show; set only by the constructor and read in onCreate.
     */
    private long promoId = 0;
    DatabaseHelper dbHelper;
    PromosTable promosTable;

    private TextView txtName,txtPromoType,txtStartDate,txtEndDate,txtInternalReference,txtDescription;
    private Button btClose;

    private CommonFunction cm;
    /**
     * Only stores its arguments; views and tables are not touched until the dialog is shown and
     * onCreate runs.
     */
    public PromoDetailsDialog(Context context,long promoId) {
        super(context);
        this.context = context;
        this.promoId = promoId;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which Android enforces
        // by throwing if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sfa_promo_details_dialog);

        this.txtName = (TextView)findViewById(R.id.txtName);
        this.txtPromoType = (TextView)findViewById(R.id.txtPromoType);
        this.txtStartDate = (TextView)findViewById(R.id.txtStartDate);
        this.txtEndDate = (TextView)findViewById(R.id.txtEndDate);
        this.txtInternalReference = (TextView)findViewById(R.id.txtInternalReference);
        this.txtDescription = (TextView)findViewById(R.id.txtDescription);
        this.btClose = (Button) findViewById(R.id.btClose);
        LinearLayout ll_new = (LinearLayout)findViewById(R.id.image_container);
        // One LayoutParams instance is shared by every image view added in the loop below, so the
        // margins and centring set there apply to all of them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        dbHelper = new DatabaseHelper(context);

        promosTable = new PromosTable(context);
        cm = new CommonFunction();

        // Any exception in this block ends it early and leaves later fields and images unset, but
        // the captions and Close button below are still set up.
        try
        {
            objPromos ob = promosTable.getPromoDetails(promoId);
            txtDescription.setText(ob.Description);
            txtName.setText(ob.Name);
            txtStartDate.setText(ob.StartDate);
            txtEndDate.setText(ob.EndDate);
            txtInternalReference.setText(ob.InternalReference);
            txtPromoType.setText(ob.PromoType);

            // One pass per image slot: pass 0 uses Image1, pass 1 uses Image2 and pass 2 uses
            // Image3. A slot whose bytes are null falls to the else branch and shows the noimage
            // drawable, so a loop that completes adds three views.
            for ( int i = 0; i <3; i++ )
            {
                Bitmap bmp1 = null;
                if ( i == 0 && ob.Image1 != null )
                    bmp1 = BitmapFactory.decodeByteArray(ob.Image1,0,ob.Image1.length);
                else if ( i == 1 && ob.Image2 != null )
                    bmp1 = BitmapFactory.decodeByteArray(ob.Image2,0,ob.Image2.length);
                else if ( i == 2 && ob.Image3 != null )
                    bmp1 = BitmapFactory.decodeByteArray(ob.Image3,0,ob.Image3.length);
                else
                {
                    bmp1 = BitmapFactory.decodeResource(context.getResources(),R.drawable.noimage);
                }


                lp.setMargins(20, 20, 20, 20);
                lp.gravity = Gravity.CENTER;

                ImageView imageView = new ImageView(context);
                // Each bitmap is passed with a width and height of 256 to OrderUtilities.resize
                // before it is displayed.
                imageView.setImageBitmap(OrderUtilities.resize(bmp1,256,256));
                imageView.setLayoutParams(lp);
                ll_new.addView(imageView);
            }


        }
        catch (Exception e) { }

        TextView tvName = (TextView)findViewById(R.id.tvName);
        TextView tvPromoType = (TextView)findViewById(R.id.tvPromoType);
        TextView tvStartDate = (TextView)findViewById(R.id.tvStartDate);
        TextView tvEndDate = (TextView)findViewById(R.id.tvEndDate);
        TextView tvInternalReference = (TextView)findViewById(R.id.tvInternalReference);
        TextView tvDescription = (TextView)findViewById(R.id.tvDescription);

        // Captions are set outside the try, so they appear even when the promo record could not be
        // loaded.
        tvName.setText(cm.GetTranslation(context,"Promo Name"));
        tvPromoType.setText(cm.GetTranslation(context,"Promo Type"));
        tvStartDate.setText(cm.GetTranslation(context,"Start Date"));
        tvEndDate.setText(cm.GetTranslation(context,"End Date"));
        tvInternalReference.setText(cm.GetTranslation(context,"Internal Reference"));
        tvDescription.setText(cm.GetTranslation(context,"Description"));
        btClose.setText(cm.GetTranslation(context,"Close"));

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });
    }


}
