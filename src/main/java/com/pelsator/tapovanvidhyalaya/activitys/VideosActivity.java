/*
 * Fetches one JSON object with Volley and copies each row's title, watch link and video URL into
 * three parallel lists. The titles are shown in a ListView through an ArrayAdapter. A tap uses the
 * row's position to read the same index from the other two lists and passes both values to
 * playVideo. onCreate decides which URL to fetch and which array name to read, and
 * makeJsonObjectRequest does the fetch and parse. Volley delivers the response on the main thread,
 * so the list is filled directly there.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school's videos. Opened with no extras (home screen, a push when the gallery is not
 * section-wise) it lists GetVideo_detail; opened with an album (imgId, imgName, type,
 * CelebrationName, SectionId from CelebTyprRecyclerAdapter or a push) it lists that album's
 * UserDisplay_Gallery_detail rows. Each row may carry a YouTube link (Watchurl) and a video file
 * (Videourl): the YouTube link opens with ACTION_VIEW when the school chose YouTube
 * (Constants.YoutubeRegular "1") or the row has no file; the file plays in ExoPlayerActivity.
 */
public class VideosActivity extends BaseActivity {

    ListView lv_videos;
    RequestQueue requestQueue;
    /**
     * These three lists are parallel: index i in each one belongs to the same row, so each row
     * appends one entry to every list.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> watchUrls = new ArrayList<>();
    ArrayList<String> videoUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        lv_videos = (ListView) findViewById(R.id.lv_videos);
        lv_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the index in all three lists because the adapter is built
                // from titles in the order the rows were added.
                playVideo(watchUrls.get(position), videoUrls.get(position));
            }
        });

        // A non-null imgId selects album mode; null falls back to the full video list.
        String cid = getIntent().getStringExtra("imgId");
        if (cid != null) {
            String name = getIntent().getStringExtra("CelebrationName");
            // CelebrationName is used when it is present and non-empty; otherwise imgName is used,
            // and it may itself be null.
            setTitle(name == null || name.isEmpty() ? getIntent().getStringExtra("imgName") : name);
            String url = Glob.UserDisplay_Gallery_detail + "Type=" + getIntent().getStringExtra("type") + "&CID=" + cid
                    + "&SectionId=" + getIntent().getStringExtra("SectionId") + "&YearId=&excol1=&excol2=&excol3=";
            // Every space in the whole URL is stripped, parameter values included, so a type of "a
            // b" is sent as "ab".
            makeJsonObjectRequest(url.replace(" ", ""), "DisplayList");
        } else {
            makeJsonObjectRequest(Glob.GetVideo_detail, "Video");
        }
    }

    public void makeJsonObjectRequest(String url, final String arrayName) {
        // Each call creates a new request queue.
        requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("response", response.toString());
                            // arrayName is "DisplayList" in album mode and "Video" otherwise. A
                            // missing array throws, and no adapter is set.
                            JSONArray jsonArray = response.getJSONArray(arrayName);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // A row without Title throws before it is appended. Earlier rows
                                // stay in the lists, but the adapter line is skipped, so nothing
                                // is shown.
                                titles.add(jsonObject.getString("Title"));
                                // optString returns "" for a missing key, and playVideo treats ""
                                // as no link.
                                watchUrls.add(jsonObject.optString("Watchurl"));
                                videoUrls.add(jsonObject.optString("Videourl"));
                                // Every row that carries CelebrationName retitles the screen, so
                                // the last such row decides the title.
                                if (jsonObject.has("CelebrationName")) {
                                    setTitle(jsonObject.getString("CelebrationName"));
                                }
                            }
                            // The adapter is set once, after the loop, wrapping the titles list.
                            lv_videos.setAdapter(new ArrayAdapter<>(VideosActivity.this, R.layout.item_video, R.id.tv_video_title, titles));
                        } catch (JSONException e) {
                            Log.e("parse json Exception", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error in volley request", error.toString());
            }
        });
        requestQueue.add(jsonObjReq);
    }

    void playVideo(String watchUrl, String videoUrl) {
        // Worked cases: a link with YoutubeRegular "1" opens the link; a link with another setting
        // and a non-empty file plays the file; a link with an empty file opens the link. An empty
        // link always goes to ExoPlayerActivity, even when the file URL is also empty.
        if (!watchUrl.isEmpty() && (Constants.YoutubeRegular.equals("1") || videoUrl.isEmpty())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(watchUrl));
            startActivity(intent);
        } else {
            // ExoPlayerActivity receives the file URL under the "url" extra.
            Intent intent = new Intent(VideosActivity.this, ExoPlayerActivity.class);
            intent.putExtra("url", videoUrl);
            startActivity(intent);
        }
    }
}
