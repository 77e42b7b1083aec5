/*
 * Shows a drawing pad, an optional name field and Save and Clear buttons; how the signature is
 * saved depends on the ComingFrom extra, read once in onCreate. SignaturePad records strokes into
 * one Path and sets isEmpty, which the Save handler checks before rendering the pad into a bitmap.
 */
package com.pellerex.dsd.sfa_order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Signature pad. From an order (no extras) the PNG bytes and the signer's name go to GlobalApp
 * (getSignature / getSignName, read by SfaOrderConfrim). From a survey ("ComingFrom" = "Activities")
 * the drawing is saved as "FileName" in SFA/Catch, where ActivitiesCustomerAdapter looks for it.
 * Back leaves without saving.
 */
public class SigntuareCapture extends AppCompatActivity {
    private CommonFunction cm = new CommonFunction();
    private Context context = this;
    private SignaturePad pad;
    private EditText txtSignName;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_capture);
        setTitle(cm.GetTranslation(context, "Customer Signature"));

        // The constant on the left makes a missing extra count as the order case instead of
        // throwing.
        final boolean isActivities = "Activities".equals(getIntent().getStringExtra("ComingFrom"));
        fileName = getIntent().getStringExtra("FileName");

        pad = new SignaturePad(context);
        ((FrameLayout) findViewById(R.id.llSignPad)).addView(pad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        txtSignName = (EditText) findViewById(R.id.txtSignName);
        txtSignName.setHint(cm.GetTranslation(context, "Name"));
        if (isActivities) {
            txtSignName.setVisibility(View.GONE);
        } else if (((GlobalApp) getApplication()).getSignName() != null) {
            txtSignName.setText(((GlobalApp) getApplication()).getSignName());
        }

        Button btSave = (Button) findViewById(R.id.btSave);
        Button btClear = (Button) findViewById(R.id.btClear);
        btSave.setText(cm.GetTranslation(context, "Save"));
        btClear.setText(cm.GetTranslation(context, "Clear"));

        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pad.clear();
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single tap counts as a signature, since ACTION_UP also draws a point and
                // clears isEmpty.
                if (pad.isEmpty) {
                    Toast.makeText(context, cm.GetTranslation(context, "Please collect Signature"), Toast.LENGTH_LONG).show();
                    return;
                }
                // The bitmap has the pad's current size, with the white background onDraw paints.
                Bitmap bitmap = pad.getBitmap();
                try {
                    if (isActivities) {
                        File dir = new File(Environment.getExternalStorageDirectory() + "/SFA/Catch");
                        // mkdirs does nothing if the folder already exists.
                        dir.mkdirs();
                        // If the FileName extra is missing, new File throws NullPointerException,
                        // which the catch below turns into the Save Failed message.
                        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
                        // The format follows the extension: a name ending in .png, in any case,
                        // gives PNG; anything else gives JPEG at quality 100.
                        bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                    } else {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // PNG keeps the strokes without loss; the bytes and the trimmed name are
                        // then stored in GlobalApp.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        ((GlobalApp) getApplication()).setSignature(out.toByteArray());
                        ((GlobalApp) getApplication()).setSignName(txtSignName.getText().toString().trim());
                    }
                    // Reached only when saving worked; after a failure the screen stays so the
                    // user can try again.
                    finish();
                } catch (Exception ex) {
                    Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Draws the finger's path in black on white.
     */
    private static class SignaturePad extends View {
        private Path path = new Path();
        private Paint paint = new Paint();
        /**
         * Package-visible so the Save handler can read it; clear sets it back to true.
         */
        boolean isEmpty = true;

        SignaturePad(Context context) {
            super(context);
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(5f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Painting white first makes the saved image opaque, so both JPEG and PNG output show
            // black on white.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // moveTo starts a new stroke, so separate strokes are not joined.
                    path.moveTo(event.getX(), event.getY());
                    // Returning true on ACTION_DOWN is what makes the view receive the following
                    // MOVE and UP events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    isEmpty = false;
                    invalidate();
                    return true;
                // getAction is not masked, so second-finger events reach here and are ignored.
                default:
                    return false;
            }
        }

        void clear() {
            path.reset();
            isEmpty = true;
            invalidate();
        }

        Bitmap getBitmap() {
            // createBitmap throws if the view has zero width or height; the Save handler's catch
            // then shows Save Failed.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
