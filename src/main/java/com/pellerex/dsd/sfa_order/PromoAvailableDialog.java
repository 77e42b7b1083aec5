/*
 * Lists the promotions available to one customer in a grid and lets the user apply or inspect one.
 * A tap reads the promo id from the row's colId text and loads the promo's products through
 * PromosPreconditionsTable. It then calls the caller's listener, hands the products to the order
 * screen's adapter, reruns that adapter's filter with an empty string, and closes the dialog. A
 * long press opens PromoDetailsDialog for the same id and leaves this dialog open.
 */
package com.pellerex.dsd.sfa_order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.PromosPreconditionsTable;
import com.pellerex.objects.clsPromosbonus;
import com.pellerex.objects.objProducts;

import java.util.List;

public class PromoAvailableDialog extends Dialog {
	
	private Context context;
	private Button btClose;
	private PromoAvailableAdapter adapter;
	private DatabaseHelper dbHelper;
	private CommonFunction cm;
	private GridView grid;
	private long customerId = 0;
	private PromosPreconditionsTable promosPreconditionsTable;
	/**
	 * Belongs to the calling order screen; a tap here replaces the products it displays.
	 */
	private SfaOrderBlankAdapter mainAdapter;
	/**
	 * Called on every tap, before the products reach mainAdapter, so it must be set before the
	 * grid is used.
	 */
	public myOnClickListener myListener;

	public PromoAvailableDialog(Context context, long customerId, SfaOrderBlankAdapter mainAdapter, myOnClickListener myclick) {
		super(context);
		this.context = context;
		this.customerId = customerId;
		this.mainAdapter = mainAdapter;
		this.myListener = myclick;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfa_promo_available_dialog);

		grid = (GridView) findViewById(R.id.grid);
		btClose = (Button) findViewById(R.id.btClose);
		
		dbHelper = new DatabaseHelper(context);
		cm = new CommonFunction();

		promosPreconditionsTable = new PromosPreconditionsTable(context);



		try {
			
			// If this query throws, the grid gets no adapter and shows nothing.
			List<clsPromosbonus> obs = dbHelper.promos_GetAllPromoByClient(customerId);
			adapter = new PromoAvailableAdapter(context, obs);
			grid.setAdapter(adapter);
			
		} catch (Exception e) {
			// the list stays empty
		}
		
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				TextView colId = (TextView) view.findViewById(R.id.colId);
				// The id comes from the row text, because the adapter's getItemId returns 0; an
				// empty or non-numeric colId makes Long.valueOf throw, which nothing here catches.
				long pId = Long.valueOf(colId.getText().toString());

				List<objProducts> items = promosPreconditionsTable.promospreconditions_getPromoDetails(pId);
				// The order is listener, then the new product list, then the filter run, then
				// dismiss.
				myListener.onButtonClick();
				mainAdapter.displaySelectPromoProducts(items);
				// Runs the adapter's filter with an empty string after the new product list has
				// been set.
				mainAdapter.getFilter().filter("");
				dismiss();
			}
		});

		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
				TextView colId = (TextView) view.findViewById(R.id.colId);
				long aid = Long.valueOf(colId.getText().toString());
				// The details dialog opens over this one, which stays open.
				PromoDetailsDialog pd = new PromoDetailsDialog(context, aid);
				pd.show();


				// consume the long click
				return true;
			}
		});

		/* translated labels */
		TextView tvHeaderName = (TextView) findViewById(R.id.tvHeaderName);
		TextView tvHeaderInternalReference = (TextView) findViewById(R.id.tvHeaderInternalReference);
		// This local shadows the field and finds the same view, so the label and the listener
		// below apply to the one close button.
		Button btClose = (Button) findViewById(R.id.btClose);
		TextView txtHeader = (TextView) findViewById(R.id.txtHeader);

		txtHeader.setText(cm.GetTranslation(context, "Promo List"));
		tvHeaderName.setText(cm.GetTranslation(context, "Name"));
		tvHeaderInternalReference.setText(cm.GetTranslation(context, "Reference"));

		btClose.setText(cm.GetTranslation(context, "Close"));



		btClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	/**
	 * Implemented by the caller; its single method runs each time a promo row is tapped, before
	 * the promo's products are displayed.
	 */
	public interface myOnClickListener {
		void onButtonClick();
	}


}
