/*
 * Stand-in for com.vincent.filepicker's NormalFilePickActivity (the vincent file picker is not served
 * here): lists the files in the public Download and Pictures folders whose name ends with one of the
 * asked suffixes (extra "Suffix", String[]); a tap returns that file as "ResultPickFILE"
 * (ArrayList<NormalFile>) with RESULT_OK.
 */
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class NormalFilePickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] suffixes = getIntent().getStringArrayExtra("Suffix");
        final ArrayList<File> files = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_PICTURES}) {
            File[] list = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            for (File f : list == null ? new File[0] : list) {
                if (f.isFile() && matches(f.getName(), suffixes)) {
                    files.add(f);
                    names.add(f.getName());
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<NormalFile> picked = new ArrayList<>();
            picked.add(new NormalFile(files.get(position).getAbsolutePath(), files.get(position).getName()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickFILE", picked));
            finish();
        });
        setContentView(listView);
    }

    private static boolean matches(String name, String[] suffixes) {
        if (suffixes == null) {
            return true;
        }
        for (String s : suffixes) {
            if (name.toLowerCase(Locale.ROOT).endsWith("." + s.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
