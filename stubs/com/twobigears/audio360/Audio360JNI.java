/*
 * Stand-in for the native spatial audio renderer's JNI surface (com.twobigears.audio360.Audio360JNI),
 * a vendor binary that no registry serves. Pure Java, no native methods and no sound output: every
 * native object is an entry in a handle table, setters store their values, decoder queues keep a
 * sample count and a play state. Nothing is dequeued, as there is no audio device.
 */
package com.twobigears.audio360;

import android.content.res.AssetManager;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import spatial.audio.engine.AudioEngine;
import spatial.audio.engine.AudioSettings;
import spatial.audio.engine.EngineInitSettings;
import spatial.audio.engine.MemorySettings;
import spatial.audio.engine.Quat;
import spatial.audio.engine.SpatDecoderInterface;
import spatial.audio.engine.SpatDecoderQueue;
import spatial.audio.engine.TBVector;

public final class Audio360JNI {
    static final int OK = 0;
    static final int FAIL = -1;
    static final int QUEUE_FULL = -21;
    static final int PLAYING = 0;
    static final int PAUSED = 1;
    static final int STOPPED = 2;

    /** Channels per layout, in ChannelLayout declaration order. */
    static final int[] CHANNELS = {10, 8, 8, 6, 6, 4, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 4, 9, 11, 16, 18, 2, 0};

    static final Map<Long, Object> handles = new HashMap<>();
    static long nextHandle = 1;

    static final class Settings {
        int bufferSize = 1024;
        float sampleRate = 48000f;
        int spatQueueSizePerChannel = 4096;
        long audioHandle;
        long memoryHandle;
    }

    static final class Engine {
        final Settings settings = new Settings();
        boolean running;
        boolean positionalTracking;
        float[] listenerRotation = {0, 0, 0, 1};
    }

    static final class Queue {
        final Engine engine;
        int playState = STOPPED;
        long queuedSamples;
        boolean endOfStream;
        float volume = 1f;

        Queue(Engine engine) {
            this.engine = engine;
        }
    }

    static synchronized long put(Object o) {
        long handle = nextHandle++;
        handles.put(handle, o);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T get(long handle) {
        return (T) handles.get(handle);
    }

    static synchronized void delete(long handle) {
        handles.remove(handle);
    }

    // Settings

    public static long new_EngineInitSettings() {
        Settings settings = new Settings();
        settings.audioHandle = put(settings);
        settings.memoryHandle = put(settings);
        return put(settings);
    }

    public static void delete_EngineInitSettings(long p) {
        Settings settings = get(p);
        if (settings != null) {
            delete(settings.audioHandle);
            delete(settings.memoryHandle);
        }
        delete(p);
    }

    public static long EngineInitSettings_audioSettings_get(long p, EngineInitSettings self) {
        Settings settings = get(p);
        return settings == null ? 0 : settings.audioHandle;
    }

    public static long EngineInitSettings_memorySettings_get(long p, EngineInitSettings self) {
        Settings settings = get(p);
        return settings == null ? 0 : settings.memoryHandle;
    }

    public static void AudioSettings_bufferSize_set(long p, AudioSettings self, int value) {
        ((Settings) get(p)).bufferSize = value;
    }

    public static void AudioSettings_sampleRate_set(long p, AudioSettings self, float value) {
        ((Settings) get(p)).sampleRate = value;
    }

    public static void delete_AudioSettings(long p) {
        delete(p);
    }

    public static void MemorySettings_spatQueueSizePerChannel_set(long p, MemorySettings self, int value) {
        ((Settings) get(p)).spatQueueSizePerChannel = value;
    }

    public static void delete_MemorySettings(long p) {
        delete(p);
    }

    // Engine

    public static long AudioEngine_create__SWIG_0(long settingsPtr, EngineInitSettings settings, AssetManager assets) {
        Settings given = get(settingsPtr);
        if (given == null || given.sampleRate <= 0 || given.bufferSize <= 0) {
            return 0;
        }
        Engine engine = new Engine();
        engine.settings.bufferSize = given.bufferSize;
        engine.settings.sampleRate = given.sampleRate;
        engine.settings.spatQueueSizePerChannel = given.spatQueueSizePerChannel;
        return put(engine);
    }

    public static void delete_AudioEngine(long p) {
        delete(p);
    }

    public static int AudioEngine_start(long p, AudioEngine self) {
        Engine engine = get(p);
        if (engine == null) {
            return FAIL;
        }
        engine.running = true;
        return OK;
    }

    public static int AudioEngine_suspend(long p, AudioEngine self) {
        Engine engine = get(p);
        if (engine == null) {
            return FAIL;
        }
        engine.running = false;
        return OK;
    }

    public static double AudioEngine_getOutputLatencyMs(long p, AudioEngine self) {
        Engine engine = get(p);
        return engine == null ? 0 : engine.settings.bufferSize * 1000.0 / engine.settings.sampleRate;
    }

    public static long AudioEngine_createSpatDecoderQueue(long p, AudioEngine self) {
        Engine engine = get(p);
        return engine == null ? 0 : put(new Queue(engine));
    }

    public static void AudioEngine_destroySpatDecoderQueue(long p, AudioEngine self, long queuePtr, SpatDecoderQueue queue) {
        delete(queuePtr);
    }

    public static int AudioEngine_enablePositionalTracking(long p, AudioEngine self, boolean state, long vectorPtr, TBVector vector) {
        Engine engine = get(p);
        if (engine == null) {
            return FAIL;
        }
        engine.positionalTracking = state;
        return OK;
    }

    public static void AudioEngine_setListenerRotation__SWIG_1(long p, AudioEngine self, long quatPtr, Quat quat) {
        Engine engine = get(p);
        float[] q = get(quatPtr);
        if (engine != null && q != null) {
            engine.listenerRotation = q.clone();
        }
    }

    // Upcasts: one handle serves every view of an object

    public static long Object3D_SWIGUpcast(long p) {
        return p;
    }

    public static long SpatDecoderInterface_SWIGUpcast(long p) {
        return p;
    }

    public static long SpatDecoderQueue_SWIGUpcast(long p) {
        return p;
    }

    // Decoder interface

    public static int SpatDecoderInterface_play(long p, SpatDecoderInterface self) {
        Queue queue = get(p);
        if (queue == null) {
            return FAIL;
        }
        queue.playState = PLAYING;
        return OK;
    }

    public static int SpatDecoderInterface_pause(long p, SpatDecoderInterface self) {
        Queue queue = get(p);
        if (queue == null) {
            return FAIL;
        }
        queue.playState = PAUSED;
        return OK;
    }

    public static int SpatDecoderInterface_getPlayState(long p, SpatDecoderInterface self) {
        Queue queue = get(p);
        return queue == null ? 3 : queue.playState;
    }

    public static void SpatDecoderInterface_setVolume__SWIG_1(long p, SpatDecoderInterface self, float volume, float transitionTimeSamps) {
        Queue queue = get(p);
        if (queue != null) {
            queue.volume = volume;
        }
    }

    public static void SpatDecoderInterface_enableFocus(long p, SpatDecoderInterface self, boolean enable, boolean attenuateRestOfScene) {
    }

    public static void SpatDecoderInterface_setFocusProperties(long p, SpatDecoderInterface self, float width, float attenuation) {
    }

    public static void SpatDecoderInterface_setFocusOrientationQuat(long p, SpatDecoderInterface self, long quatPtr, Quat quat) {
    }

    // Queue

    public static BigInteger SpatDecoderQueue_getNumSamplesDequeuedPerChannel(long p, SpatDecoderQueue self) {
        return BigInteger.ZERO;
    }

    /** Takes up to length int16 samples, as many as the queue has room for; returns how many it took. */
    public static int SpatDecoderQueue_enqueueDataInt16(long p, SpatDecoderQueue self, ByteBuffer data, int length, int layout) {
        Queue queue = get(p);
        int channels = getNumChannelsForMap(layout);
        if (queue == null || channels == 0 || data == null) {
            return 0;
        }
        long room = (long) SpatDecoderQueue_getFreeSpaceInQueue(p, self, layout) * channels;
        int taken = (int) Math.min(Math.min(room, length), data.remaining() / 2);
        taken -= taken % channels;
        queue.queuedSamples += taken / channels;
        return taken;
    }

    public static boolean SpatDecoderQueue_getEndOfStreamStatus(long p, SpatDecoderQueue self) {
        Queue queue = get(p);
        return queue != null && queue.endOfStream;
    }

    public static void SpatDecoderQueue_setEndOfStream(long p, SpatDecoderQueue self, boolean endOfStream) {
        Queue queue = get(p);
        if (queue != null) {
            queue.endOfStream = endOfStream;
        }
    }

    public static int SpatDecoderQueue_getFreeSpaceInQueue(long p, SpatDecoderQueue self, int layout) {
        Queue queue = get(p);
        return queue == null ? 0 : (int) (queue.engine.settings.spatQueueSizePerChannel - queue.queuedSamples);
    }

    public static int SpatDecoderQueue_getQueueSize(long p, SpatDecoderQueue self, int layout) {
        Queue queue = get(p);
        return queue == null ? 0 : queue.engine.settings.spatQueueSizePerChannel;
    }

    public static void SpatDecoderQueue_flushQueue(long p, SpatDecoderQueue self) {
        Queue queue = get(p);
        if (queue != null) {
            queue.queuedSamples = 0;
        }
    }

    // Math

    public static long new_TBQuat__SWIG_1(float x, float y, float z, float w) {
        return put(new float[]{x, y, z, w});
    }

    public static void delete_TBQuat(long p) {
        delete(p);
    }

    public static String TBQuat_toString__SWIG_1(long p, Quat self) {
        float[] q = get(p);
        return q == null ? "" : q[0] + " " + q[1] + " " + q[2] + " " + q[3];
    }

    public static long new_TBVector__SWIG_1(float x, float y, float z) {
        return put(new float[]{x, y, z});
    }

    public static void delete_TBVector(long p) {
        delete(p);
    }

    public static String TBVector_toString__SWIG_1(long p, TBVector self) {
        float[] v = get(p);
        return v == null ? "" : v[0] + " " + v[1] + " " + v[2];
    }

    public static int getNumChannelsForMap(int layout) {
        return layout >= 0 && layout < CHANNELS.length ? CHANNELS[layout] : 0;
    }
}
