/*
 * Plays audio links from a copied track list with one MediaPlayer that reports back to this
 * service. playSong resets the player, asks the listener to show loading and starts an
 * asynchronous prepare. onPrepared then hides loading and starts playback, and onCompletion resets
 * the player for the next call. Callers bind, get the instance through MusicBinder, then call
 * setList, setPosition and playSong in that order.
 */
package com.mobile.englishinterview.models;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.ArrayList;

/**
 * Bound service that plays one item of its list at a time through a single MediaPlayer. listener
 * must be set before playSong, onPrepared or onError run, since they call it without a null check.
 */
public class AudioService extends Service implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {


    public MediaPlayer player;
    private ArrayList<AudioObj> arrayList;
    private final IBinder musicBind = new MusicBinder();
    /**
     * Index into arrayList of the track that playSong will load, set through setPosition.
     */
    public int audioPosn;
    public AudioServiceListener listener;
    public AudioObj audioPlaying = null;

    public AudioService() {
    }

    @Override
    public void onCreate(){
        super.onCreate();
        audioPosn=0;
        if (arrayList==null) arrayList = new ArrayList<AudioObj>();
        player = new MediaPlayer();

        initMusicPlayer();
    }

    public void initMusicPlayer(){
        player.setWakeMode(getApplicationContext(),
                PowerManager.PARTIAL_WAKE_LOCK);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    /**
     * Copies arr into the service's own list, so later changes to arr do not affect playback.
     */
    public void setList(ArrayList<AudioObj> arr) {
        this.arrayList.clear();
        this.arrayList.addAll(arr);
    }



    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    /**
     * Stops and releases the player when the last client unbinds. Returning false means onRebind
     * is not called for later binds.
     */
    @Override
    public boolean onUnbind(Intent intent){
        player.stop();
        player.release();
        return false;
    }

    public class MusicBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    public void playSong(){
        player.reset();
        listener.showloading();
        audioPlaying = arrayList.get(audioPosn);
        String songurl = audioPlaying.aLink;

        // An empty link ends the call with loading hidden and nothing prepared.
        if (songurl.length()==0) {
            listener.hideloading();
            return;
        }

        try{
            player.setDataSource(songurl);
            player.prepareAsync();
        }
        catch(Exception e){
            listener.hideloading();
        }

    }

    public void setPosition(int audioIndex) {
        audioPosn = audioIndex;
        // Clamps only the upper bound: with 5 tracks, index 7 becomes 4.
        if (audioPosn >= arrayList.size()) audioPosn = arrayList.size() - 1;
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.reset();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        listener.hideloading();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        listener.hideloading();
        mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
    }

    abstract public static class AudioServiceListener {
        abstract public void showloading();
        abstract public void hideloading();
    }

}
