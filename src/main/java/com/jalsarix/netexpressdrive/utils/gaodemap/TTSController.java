package com.jalsarix.netexpressdrive.utils.gaodemap;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import steed.framework.android.util.LogUtil;

/**
 * 语音播报 (new orders, navigation prompts) through Android's TextToSpeech in Chinese.
 * Texts queue up, so one announcement does not cut off the one before.
 */
public class TTSController implements TextToSpeech.OnInitListener {
    private static TTSController mInstance;
    private Context mContext;
    private TextToSpeech mTts;

    private TTSController(Context context) {
        // The application context is kept so the singleton never holds an activity.
        this.mContext = context.getApplicationContext();
    }

    public static TTSController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TTSController(context);
        }
        return mInstance;
    }

    /**
     * Starts the speech engine; texts given before it is ready are not spoken.
     */
    public void init() {
        // The engine starts asynchronously; onInit reports when it is ready.
        mTts = new TextToSpeech(mContext, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Chinese is set only after a successful start.
            mTts.setLanguage(Locale.CHINA);
        } else {
            LogUtil.value("语音引擎初始化失败" + status);
        }
    }

    public void startSpeaking(String text) {
        // Needs init() first; before it mTts is null.
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null);
    }

    /**
     * Stops speaking and releases the engine; init() starts it again.
     */
    public void destroy() {
        // Stopping first drops the queued texts before the engine is released.
        mTts.stop();
        mTts.shutdown();
    }
}
