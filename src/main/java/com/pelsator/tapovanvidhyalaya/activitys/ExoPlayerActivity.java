/*
 * Builds an ExoPlayer, attaches it to the full-screen PlayerView and plays the "url" extra as soon
 * as it is prepared. A listener shows the spinner only while the player is buffering. The player
 * is paused in onPause and released in onDestroy, and nothing restarts it, so a screen the user
 * comes back to stays paused.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelsator.tapovanvidhyalaya.R;

import butterknife.ButterKnife;

/** A video (extra "url") played full screen; the exit button closes it. */
public class ExoPlayerActivity extends BaseActivity {
    PlayerView videoFullScreenPlayer;
    ProgressBar spinnerVideoDetails;
    ImageView imageViewExit;
    ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        ButterKnife.bind(this);

        player = new ExoPlayer.Builder(this).build();
        videoFullScreenPlayer.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                spinnerVideoDetails.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            }
        });
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("url")));
        // Setting play-when-ready before prepare starts playback by itself once enough is
        // buffered, with no separate play call.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        // release frees the player's codecs and threads. The player cannot be used after this
        // call.
        player.release();
        super.onDestroy();
    }

    public void onViewClicked() {
        finish();
    }
}
