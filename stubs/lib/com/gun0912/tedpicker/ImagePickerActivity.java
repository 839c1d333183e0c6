/*
 * Stand-in for com.gun0912.tedpicker's ImagePickerActivity (tedpicker is not served here): lists the
 * picture files (jpg, jpeg, png) in the public Pictures and Download folders; the user ticks one or
 * more and taps Done, which returns them as "image_uris" (ArrayList<Uri>, each Uri.parse of the
 * file's absolute path) with RESULT_OK.
 */
package com.gun0912.tedpicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<File> files = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS}) {
            File[] list = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            for (File f : list == null ? new File[0] : list) {
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                    files.add(f);
                    names.add(f.getName());
                }
            }
        }
        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            ArrayList<Uri> picked = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < files.size(); i++) {
                if (checked.get(i)) {
                    picked.add(Uri.parse(files.get(i).getAbsolutePath()));
                }
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", picked));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }
}
