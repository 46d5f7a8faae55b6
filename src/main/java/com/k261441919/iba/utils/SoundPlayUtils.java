/*
 * Loads six short sound resources into one shared SoundPool and plays them by ID. init must run
 * before play. SoundPool loads asynchronously, so a sound requested before its load finishes may
 * stay silent.
 */
package com.k261441919.iba.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.k261441919.iba.R;

public class SoundPlayUtils {
	public static final int OPEN = 1;
	public static final int CLOSE = 2;
	public static final int NEW = 3;
	public static final int OUTTIME = 4;
	public static final int PAI = 5;
	public static final int CANCEL = 6;

    static Context mContext;
	public static SoundPool mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
	public static SoundPlayUtils soundPlayUtils;

	/**
	 * The six loads run on every call, not only on the first one that creates the instance.
	 */
	public static SoundPlayUtils init(Context context) {
		if(soundPlayUtils==null) {
			soundPlayUtils=new SoundPlayUtils();
		}
		mContext = context;
        mSoundPlayer.load(mContext, R.raw.s_open, 1);
        mSoundPlayer.load(mContext, R.raw.s_close, 1);
        mSoundPlayer.load(mContext, R.raw.s_new, 1);
        mSoundPlayer.load(mContext, R.raw.s_outtime, 1);
        mSoundPlayer.load(mContext, R.raw.s_pai, 1);
        mSoundPlayer.load(mContext, R.raw.s_cancel, 1);


        return soundPlayUtils;
	}

	public static void play(int soundID) {
		// Plays at full volume on both channels with priority 1, no looping and normal rate 1.0.
		// The ID constants above are listed in the same order as the loads in init.
		mSoundPlayer.play(soundID, 1, 1, 1, 0, 1f);
	}


}
