/*
 * Shows one product's price lists in a title-less dialog. onCreate first sets translated header
 * labels. It then reads the product record by id from DatabaseHelper, replaces the name header
 * with the product name, and adds up to three stored images to image_container. Finally it fills
 * the grid with price list rows from ProductLists_Table through ProductPriceListAdapter. Any
 * exception from the lookup onward is swallowed, leaving whatever was already set in place. The
 * close listener is attached after that block, so the dialog can still be dismissed.
 */
package com.pellerex.dsd.sfa_products;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductLists_Table;
import com.pellerex.dsd.sfa_order.OrderUtilities;
import com.pellerex.dsd.sfa_order.clsProductDetails;

import java.util.List;

public class ProductPriceListDialog extends Dialog {
	
	private Context context;
	private long productId = 0;

	private Button btClose;
	DatabaseHelper dbHelper;
	private ProductLists_Table productLists_table;
	private ProductPriceListAdapter adapter;
	private GridView grid;
	private TextView txtName;
	private CommonFunction cm;
		
 	public ProductPriceListDialog(Context context, long productId1) {
		super(context);		
		this.context = context;
		productId = productId1;
	}

	@SuppressLint("NewApi") @Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		// This must precede setContentView: requesting a window feature after content has been
 		// added throws.
 		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 		
 		setContentView(R.layout.sfaproduct_pricelist_dialog);

 		txtName = (TextView) findViewById(R.id.txtName);
 		btClose = (Button) findViewById(R.id.btClose);			
 		grid =(GridView) findViewById(R.id.grid);
 		LinearLayout layout = (LinearLayout)findViewById(R.id.image_container);				
 		// One LayoutParams instance is shared by every image view added below, so each gets the
 		// same 20-pixel margins and centre gravity.
 		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
 		
 		dbHelper = new DatabaseHelper(context);
 		cm = new CommonFunction();
 		productLists_table = new ProductLists_Table(context);	
 	
 		TextView txtName=(TextView) findViewById(R.id.txtName);	
 		TextView tvPriceList=(TextView) findViewById(R.id.tvPriceList);
 		TextView tvPrice=(TextView) findViewById(R.id.tvPrice);
 		
 		txtName.setText(cm.GetTranslation(context, "OrderTicket_ProductName"));
 		tvPriceList.setText(cm.GetTranslation(context, "Price List"));
 		tvPrice.setText(cm.GetTranslation(context, "Price"));
 		btClose.setText(cm.GetTranslation(context, "Close"));
 		
 		try {
 			clsProductDetails ob=dbHelper.products_getproductDetails(productId);
	 		txtName.setText(ob.getName());
				// Index i selects image 1, 2 or 3 in turn, and a null or zero-length array is
				// skipped. For example, a product with only images 1 and 3 gets two views, in that
				// order, with no gap. Each decoded bitmap is resized to 256 by 256 before display.
				for(int i=0;i<3;i++){		
					boolean isempty=true;
					Bitmap imgWidget=null;
					if(i==0){
						if(ob.getImage1()!= null && ob.getImage1().length!=0){
							isempty=false;
							imgWidget = BitmapFactory.decodeByteArray(ob.getImage1(), 0,ob.getImage1().length);				
						}
					}
					if(i==1){
						if(ob.getImage2()!= null && ob.getImage2().length!=0){
							isempty=false;
							imgWidget = BitmapFactory.decodeByteArray(ob.getImage2(), 0,ob.getImage2().length);				
						}
					}
					if(i==2){
						if(ob.getImage3()!= null && ob.getImage3().length!=0){
							isempty=false;
							imgWidget = BitmapFactory.decodeByteArray(ob.getImage3(), 0,ob.getImage3().length);				
						}
					}
					if(!isempty){					
						 layoutParams.setMargins(20, 20, 20, 20);
						 layoutParams.gravity=Gravity.CENTER;			
						 ImageView imageView = new ImageView(context);
						 imageView.setImageBitmap(OrderUtilities.resize(imgWidget, 256, 256));		
						 imageView.setLayoutParams(layoutParams);
						 layout.addView(imageView);	
					}
				}
 			// Grid rows come from a separate table keyed by the same productId. setSelection(0)
 			// starts the grid at its first row.
 			List<clsPriceList> data = productLists_table.products_getAllProductsByProdcutId(productId);
 			adapter = new ProductPriceListAdapter(context,data);
 			if(grid!=null){
				grid.setAdapter(adapter);
				grid.setSelection(0);
	 		}
 		}
 		catch(Exception ex){
 			
 		}
 		btClose.setOnClickListener(new View.OnClickListener() {	
 			@Override
 			public void onClick(View v) {
 				dismiss();				
 			}
 		});				
 	}
}
