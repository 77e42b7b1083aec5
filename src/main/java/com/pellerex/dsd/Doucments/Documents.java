/*
 * Loads the document list once in onCreate and shows each entry's name in a ListView through a
 * plain ArrayAdapter. List positions match the documents list one to one, which is how a tap finds
 * its entry. openDocument then builds a URI and a MIME type and passes them to whichever app
 * handles ACTION_VIEW. If no app does, a translated toast is shown instead.
 */
package com.pellerex.dsd.Doucments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.Home;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.DocumentsTable;
import com.pellerex.objects.objDocuments;

import java.util.ArrayList;
import java.util.List;

/**
 * The active documents by name. A tap opens the document in the viewer for its type; a Filename
 * that is not a full URL is taken relative to the server address (the "Url" setting).
 */
public class Documents extends AppCompatActivity {
    CommonFunction cm = new CommonFunction();
    Context context = this;
    DatabaseHelper dbHelper;
    /**
     * Kept as a field so the click listener can map a position back to its entry; it is not
     * changed after onCreate, so names and entries stay aligned.
     */
    List<objDocuments> documents;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startGraphActivity(Home.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documents);
        setTitle(cm.GetTranslation(context, "Documents"));

        // Kept for the Url setting that openDocument reads on each tap.
        dbHelper = new DatabaseHelper(context);
        documents = new DocumentsTable(context).getDocuments();
        List<String> names = new ArrayList<String>();
        for (objDocuments ob : documents) {
            // Names are added in the same order as the documents, so row i of the ListView is
            // documents.get(i).
            names.add(ob.Name);
        }

        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDocument(documents.get(position));
            }
        });
    }

    private void openDocument(objDocuments ob) {
        // A Filename that already contains "://" is used as it is. Otherwise the Url setting and
        // the Filename are joined with no separator added, so the slash between them must come
        // from one of the two.
        String location = ob.Filename.contains("://") ? ob.Filename : dbHelper.Settings_GetValue("Url") + ob.Filename;
        MimeTypeMap mimeTypes = MimeTypeMap.getSingleton();
        // Type may be a MIME type ("application/pdf") or an extension ("pdf"); else the file's
        // extension decides.
        String type = ob.Type == null ? "" : ob.Type.trim().toLowerCase();
        // Example: Type " PDF" becomes "pdf", which has no slash and is looked up as an extension;
        // Type "application/pdf" has a slash and is used unchanged.
        String mime = type.contains("/") ? type : mimeTypes.getMimeTypeFromExtension(type);
        if (mime == null) {
            // Fallback when Type gave no MIME type: the extension is read from the final location
            // instead, so a path ending ".pdf" still finds its type.
            mime = mimeTypes.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(location).toLowerCase());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(location), mime == null ? "*/*" : mime);
        try {
            // Android throws ActivityNotFoundException when no installed app accepts this URI and
            // type; the user gets the toast instead of a crash.
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, cm.GetTranslation(context, "No application found to open this document"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds the Home_Intent extra and finishes this screen only when Config.GetProcessKill() is
     * true.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        if (new Config().GetProcessKill()) {
            finish();
        }
    }
}
