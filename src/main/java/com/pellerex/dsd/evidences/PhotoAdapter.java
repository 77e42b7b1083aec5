/*
 * Fills a grid of evidence photos from a list of clsEvidence records, one cell per record, showing
 * its date, comment and classification under labels translated through CommonFunction. Each cell
 * loads the record's file from the SFA/Photos folder on external storage as a bitmap sampled
 * against 540 by 360. Tapping the picture opens a dialog titled with the classification that shows
 * the same file again. The list passed to the constructor is held by reference, so the grid
 * reflects changes to it only when it is redrawn.
 */
package com.pellerex.dsd.evidences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellerex.commonfunction.BitmapUtility;
import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    List<clsEvidence> list = Collections.emptyList();
    private Context ctx;
    CommonFunction cm = new CommonFunction();
    private long customerId = 0;
    private DatabaseHelper dbHelper;

    public PhotoAdapter(Context ctx, List<clsEvidence> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the position itself boxed as an Integer, not the clsEvidence at it; callers that
        // want the record must index the list.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;

    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater)
                ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbHelper = new DatabaseHelper(ctx);
        final View grid;
        // A recycled cell is reused as is; every field below is set again, so no text or picture
        // from its previous record remains.
        if (view == null) {
            grid = inflater.inflate(
                    R.layout.photo_gridview, null);
        } else {
            grid = view;
        }
        final ImageView imageView = (ImageView)
                grid.findViewById(R.id.gridview_image);

        TextView txtDate = (TextView) grid.findViewById(R.id.txtDate);
        TextView txtComment = (TextView) grid.findViewById(R.id.txtComment);
        TextView txtClassification = (TextView) grid.findViewById(R.id.txtClassification);
        TextView tvComment = (TextView) grid.findViewById(R.id.tvComment);
        tvComment.setText(cm.GetTranslation(ctx, "Comment"));
        TextView tvDate = (TextView) grid.findViewById(R.id.tvDate);
        tvDate.setText(cm.GetTranslation(ctx, "Date"));
        TextView tvClassification = (TextView) grid.findViewById(R.id.tvClassification);
        tvClassification.setText(cm.GetTranslation(ctx, "Classification"));


        txtDate.setText(list.get(index).Date);
        txtComment.setText(list.get(index).Comment);
        txtClassification.setText(list.get(index).ClassificationName);


        final String filePath = Environment.getExternalStorageDirectory() +
                "/SFA/Photos/" + list.get(index).FileName;
        // Copied to a final local so the click listener reads the record at the index this cell
        // was bound to.
        final int position = index;
        File imagePath = new File(filePath);
        if (imagePath.exists()) {
            Bitmap bm = BitmapUtility.decodeSampledBitmapFromResource(filePath, 540, 360);
            imageView.setImageBitmap(bm);
        } else {
            // Clearing the bitmap keeps a recycled cell from showing another record's photo when
            // this file is missing.
            imageView.setImageBitmap(null);
        }

        //Display a dialog with a big picture of the selected image.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBigImage(filePath, list.get(position).ClassificationName);
            }
        });
        return grid;
    }

    /**
     * Builds a fresh AlertDialog on each call and decodes the file again at the same 540 by 360
     * sampling as the grid cell; a missing file shows the noimage drawable instead of a blank
     * view.
     */
    private void showBigImage(String filePath, String text) {
        final AlertDialog.Builder ImageDialog = new AlertDialog.Builder(ctx);
        ImageDialog.setTitle(text);
        ImageView showImage = new ImageView(ctx);
        ImageDialog.setView(showImage);
        File imagePath = new File(filePath);
        if (imagePath.exists()) {
            Bitmap bm = BitmapUtility.decodeSampledBitmapFromResource(filePath, 540, 360);
            showImage.setImageBitmap(bm);
        } else {
            showImage.setImageResource(R.drawable.noimage);
        }

        // The listener does nothing; the dialog still closes because AlertDialog buttons dismiss
        // it by default.
        ImageDialog.setNegativeButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        ImageDialog.show();
    }
}
