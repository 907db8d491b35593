package spatial.audio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioEngineTest {

    @Test
    public void engineFeedsAndPlaysADecoderQueue() {
        EngineInitSettings settings = new EngineInitSettings();
        settings.getAudioSettings().setSampleRate(44100f);
        settings.getMemorySettings().setSpatQueueSizePerChannel(1000);
        AudioEngine engine = AudioEngine.create(settings, RuntimeEnvironment.getApplication());
        assertNotNull(engine);
        assertEquals(ErrorCode.OK, engine.start());

        SpatDecoderQueue queue = engine.createSpatDecoderQueue();
        assertEquals(2, ChannelLayoutCount.getChannelCount(ChannelLayout.STEREO));
        assertEquals(400, queue.enqueueDataInt16(ByteBuffer.allocate(800), 400, ChannelLayout.STEREO));
        assertEquals(800, queue.getFreeSpaceInQueue(ChannelLayout.STEREO));
        assertEquals(ErrorCode.OK, queue.play());
        assertEquals(PlayState.PLAYING, queue.getPlayState());

        engine.destroySpatDecoderQueue(queue);
        engine.release();
        settings.release();
    }
}
