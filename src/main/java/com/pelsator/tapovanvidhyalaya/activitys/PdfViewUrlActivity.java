/*
 * Downloads the PDF whose address arrives in the "pdfUrl" extra and draws every page as an image
 * in a vertical list. downloadPdf shows the dialog and sends an OkHttp request that runs off the
 * main thread. A successful response is written to a file, and control then moves to the UI
 * thread, where showPages renders each page with PdfRenderer. A network failure or a non-success
 * status goes to notFound, which closes the dialog and shows a toast.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelsator.tapovanvidhyalaya.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A PDF from the school's server shown inside the app: it is downloaded into external storage's
 * PDFViewCache folder (MainStartActivity empties it on resume) and its pages are drawn one below the other.
 */
public class PdfViewUrlActivity extends BaseActivity {
    LinearLayout pdf_pages;
    String pdfUrl;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view_url);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pdf_pages = (LinearLayout) findViewById(R.id.pdf_pages);
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        downloadPdf();
    }

    public void downloadPdf() {
        pDialog.show();
        // mkdirs returns false when the folder already exists; that result is ignored and the file
        // is simply written into it.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFViewCache");
        dir.mkdirs();
        // The file name is the URL's last path segment, so ".../notice1.pdf" is saved as
        // notice1.pdf, and a second download with the same name overwrites it.
        final File file = new File(dir, Uri.parse(pdfUrl).getLastPathSegment());

        Request request = new Request.Builder().url(pdfUrl).get().build();
        // OkHttp calls these callbacks on a background thread, so every view change below is moved
        // to the UI thread.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("PdfView", "fail " + pdfUrl);
                notFound();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status such as 404 skips the write, so no file is created for a failed
                // download.
                if (!response.isSuccessful()) {
                    Log.e("PdfView", response.code() + " " + pdfUrl);
                    notFound();
                    return;
                }
                // try-with-resources closes the stream even when the write throws; such an
                // IOException leaves onResponse before the pages are shown.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // bytes() reads the whole body into memory before anything is written.
                    out.write(response.body().bytes());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        showPages(file);
                    }
                });
            }
        });
    }

    /**
     * Must run on the UI thread because it adds views to pdf_pages.
     */
    private void showPages(File file) {
        // the renderer owns the file descriptor and closes it with itself
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // twice the page's size in points, so the text stays sharp on the screen
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                // The renderer draws onto the bitmap as it is, so the white fill is what gives
                // pages without their own background a white page.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage call. An A4 page of 595x842 points becomes a 1190x1684 bitmap,
                // which takes about 8 MB at 4 bytes per pixel.
                page.close();
                ImageView iv = new ImageView(this);
                // With a full-width view and WRAP_CONTENT height, adjustViewBounds keeps each page
                // at its own aspect ratio.
                iv.setAdjustViewBounds(true);
                iv.setImageBitmap(bitmap);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margins are in pixels, giving a 4-pixel gap above and below each page.
                lp.setMargins(0, 4, 0, 4);
                pdf_pages.addView(iv, lp);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.pdf_not_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Callable from OkHttp's background thread, because both the dialog and the toast are handled
     * on the UI thread.
     */
    private void notFound() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hidepDialog();
                Toast.makeText(PdfViewUrlActivity.this, R.string.pdf_not_found, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
