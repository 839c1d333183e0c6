/*
 * Streams the audio at the "url" extra through a MediaPlayer, with a play/pause button and a seek
 * bar measured in milliseconds. The player is prepared asynchronously, and the button is enabled
 * only in onPrepared, once the duration is known. While the audio plays, the progress runnable
 * polls the position every 500 ms through the main-thread Handler. The seek bar sends a position
 * to the player only when the user moves it. onDestroy stops the polling before releasing the
 * player.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;

import java.io.IOException;

/** Plays an audio message of the school (from the audio list or its notification), with play/pause and a seek bar. */
public class PlaysoundActivity extends BaseActivity {
    TextView tv_audio_title;
    SeekBar seek_audio;
    ProgressBar loading_spinner;
    Button btn_play;
    MediaPlayer mPlayer;
    /**
     * Created with the activity on the main thread, so the posted progress runnable runs on the UI
     * thread.
     */
    Handler handler = new Handler();

    // moves the seek bar along while the audio plays
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            seek_audio.setProgress(mPlayer.getCurrentPosition());
            // Rescheduling stops once playback is paused or completed; the play click posts the
            // runnable again.
            if (mPlayer.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playsound);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tv_audio_title = (TextView) findViewById(R.id.tv_audio_title);
        seek_audio = (SeekBar) findViewById(R.id.seek_audio);
        loading_spinner = (ProgressBar) findViewById(R.id.loading_spinner);
        btn_play = (Button) findViewById(R.id.btn_play);
        tv_audio_title.setText(getIntent().getStringExtra("title"));

        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loading_spinner.setVisibility(View.GONE);
                // The duration is in milliseconds, so a 90-second clip gives the seek bar a range
                // of 0 to 90000.
                seek_audio.setMax(mp.getDuration());
                btn_play.setEnabled(true);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // After completion isPlaying is false, so the next tap takes the start branch and
                // playback begins again from the start.
                btn_play.setText(R.string.audio_play);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loading_spinner.setVisibility(View.GONE);
                // Returning false means the player also calls the completion listener, which sets
                // the button back to "play".
                return false;
            }
        });
        try {
            mPlayer.setDataSource(getIntent().getStringExtra("url"));
            // prepareAsync returns at once; the player becomes usable only when onPrepared runs.
            mPlayer.prepareAsync();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            // If the source cannot be set, the spinner is hidden and the play button is never
            // enabled by onPrepared.
            loading_spinner.setVisibility(View.GONE);
        }

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    btn_play.setText(R.string.audio_play);
                } else {
                    mPlayer.start();
                    btn_play.setText(R.string.audio_pause);
                    handler.post(progress);
                }
            }
        });
        seek_audio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // fromUser filters out the runnable's own setProgress calls, which would otherwise
                // seek on every tick; the isEnabled check ignores drags made before the player is
                // prepared.
                if (fromUser && btn_play.isEnabled()) {
                    mPlayer.seekTo(position);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed first so that no pending tick calls getCurrentPosition on a
        // released player.
        handler.removeCallbacks(progress);
        mPlayer.release();
        super.onDestroy();
    }
}
