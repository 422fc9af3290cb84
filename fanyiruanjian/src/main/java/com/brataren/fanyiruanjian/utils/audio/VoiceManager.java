/*
 * Plays one voice clip at a time through a single shared MediaPlayer, held by a lazily created
 * singleton. It also switches the ImageView of the current clip between a still sound icon and an
 * animated one through GlideUtils. When a player already exists, both start overloads first give
 * the previous clip's view its still icon back. They then play either a path, prepared
 * asynchronously, or a raw resource that MediaPlayer.create returns already prepared. Completion
 * listeners and pause restore the still icon, and release followed by to_null discards the player.
 */
package com.brataren.fanyiruanjian.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.utils.GlideUtils;

import java.io.IOException;

/**
 * 1 创建了适合语音播放状态的MediaPlayer
 * 2 启动语音播放
 * 3 播放图片加载
 * 4 暴露和释放
 *
 */
public class VoiceManager {
    // 单例引用
    private static volatile VoiceManager mVoiceManager;
    // 播放器引用
    private MediaPlayer mPlayer;
    // 语音框的引用
    private ImageView view;

    private VoiceManager() {
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second null test under the lock stops two racing callers from each building
     * an instance.
     */
    public static VoiceManager getInstance() {
        if (mVoiceManager == null) {
            synchronized (VoiceManager.class) {
                if (mVoiceManager == null) {
                    mVoiceManager = new VoiceManager();
                }
            }
        }
        return mVoiceManager;
    }

    /**
     * @param path 播放声音路径
     * 关于播放：初始化 必须经过 prepare 这个步骤
     * 准备工作有两种：同步（prepare）和异步（prepareAsync）
     * 注意点：释放完MediaPlay后，重新实例化new MediaPlayer
     */

    public void start(Context context,String path, ImageView view,boolean isExternalSite) {
        if(mPlayer == null){
            mPlayer = new MediaPlayer();
            reset();
        }else {
            // reset returns the existing player to its idle state so setDataSource can be called
            // again. The old view, still held in this.view, gets its still icon back before it is
            // replaced below.
            reset();
            GlideUtils.loadImage(context, isExternalSite?R.mipmap.ic_sound:R.mipmap.ic_sound2,this.view);
        }
        // A null view keeps the previous one, so icons keep going to the last view that was given.
        if (view != null) {
            this.view = view;
        }
        try {
            mPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            // On a bad path the player stays reset with no source, and no listeners are set.
            return;
        }
        mPlayer.prepareAsync();//异步初始化
        mPlayer.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            GlideUtils.loadImage(context, isExternalSite?R.drawable.icon_sound_gif:R.drawable.icon_sound_gif2,this.view);
        });
        mPlayer.setOnCompletionListener(mediaPlayer ->{
            reset();
            GlideUtils.loadImage(context,isExternalSite? R.mipmap.ic_sound:R.mipmap.ic_sound2,this.view);
        });
    }

    public void start(Context context,int rawId, ImageView view,boolean isExternalSite) {
        if(mPlayer == null){
            mPlayer = MediaPlayer.create(context, rawId);
        }else{
            // The old player is released rather than reset because MediaPlayer.create builds a new
            // player for the resource.
            mPlayer.release();
            GlideUtils.loadImage(context, isExternalSite?R.mipmap.ic_sound:R.mipmap.ic_sound2,this.view);
            mPlayer = MediaPlayer.create(context, rawId);
        }
        if (view != null) {
            this.view = view;
        }
        // MediaPlayer.create returns null when the resource cannot be played, so no listeners are
        // set. Otherwise it returns the player already prepared, so playback starts here.
        if(mPlayer == null){
            return;
        }
        mPlayer.start();
        GlideUtils.loadImage(context, isExternalSite? R.drawable.icon_sound_gif:R.drawable.icon_sound_gif2,this.view);
        mPlayer.setOnCompletionListener(mediaPlayer -> {
            if(mediaPlayer == null){
                return;
            }
            reset();
            // Releasing and clearing the field here makes the next raw start take the create
            // branch.
            mPlayer.release();
            mPlayer = null;
            GlideUtils.loadImage(context,isExternalSite?R.mipmap.ic_sound:R.mipmap.ic_sound2,this.view);
        });
    }

    public void stop(){
        if(mPlayer != null){
            mPlayer.stop();
        }
    }

    public void pause(Context context,boolean isExternalSite){
        if(mPlayer != null){
            mPlayer.pause();
            if(view != null){
                GlideUtils.loadImage(context,isExternalSite?R.mipmap.ic_sound:R.mipmap.ic_sound2,view);
            }
        }
    }

    public boolean isPlay(){
        return mPlayer != null  && mPlayer.isPlaying();
    }

    public void release(){
        if(mPlayer != null){
            mPlayer.release();;
        }
    }
    /**
     * release leaves the field pointing at the released player, so clearing it makes the next
     * start build a new one instead of reusing it.
     */
    public void to_null() {
        mPlayer = null;
    }

    public void reset(){
        if(mPlayer != null){
            mPlayer.reset();
        }
    }
}
