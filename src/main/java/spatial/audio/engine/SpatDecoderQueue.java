/*
 * Feeds raw 16-bit PCM from a ByteBuffer into a native decoder queue made by
 * AudioEngine.createSpatDecoderQueue. It also reports free space, size, end-of-stream state and
 * samples dequeued. Queue calls use queuePtr, while inherited playback calls use the upcast
 * pointer handed to SpatDecoderInterface.
 */
package spatial.audio.engine;

import com.twobigears.audio360.Audio360JNI;

import java.math.BigInteger;
import java.nio.ByteBuffer;

public class SpatDecoderQueue extends SpatDecoderInterface {
	/**
	 * Queue-typed native address; getCPtr exposes it so AudioEngine.destroySpatDecoderQueue can
	 * pass it back.
	 */
	public transient long queuePtr;

	public SpatDecoderQueue(long cPtr, boolean cMemoryOwn) {
		super(Audio360JNI.SpatDecoderQueue_SWIGUpcast(cPtr), cMemoryOwn);
		queuePtr = cPtr;
	}

	public static long getCPtr(SpatDecoderQueue queue) {
		return (queue == null) ? 0 : queue.queuePtr;
	}

	public BigInteger getNumSamplesDequeuedPerChannel() {
		return Audio360JNI.SpatDecoderQueue_getNumSamplesDequeuedPerChannel(queuePtr, this);
	}

	public int enqueueDataInt16(ByteBuffer data, int length, ChannelLayout layout) {
		// The layout is sent as its declaration-order index from ChannelLayout.
		return Audio360JNI.SpatDecoderQueue_enqueueDataInt16(queuePtr, this, data, length, layout.getIndex());
	}

	public boolean getEndOfStreamStatus() {
		return Audio360JNI.SpatDecoderQueue_getEndOfStreamStatus(queuePtr, this);
	}

	public void setEndOfStream(boolean isEndStream) {
		Audio360JNI.SpatDecoderQueue_setEndOfStream(queuePtr, this, isEndStream);
	}

	public int getFreeSpaceInQueue(ChannelLayout layout) {
		return Audio360JNI.SpatDecoderQueue_getFreeSpaceInQueue(queuePtr, this, layout.getIndex());
	}

	public int getQueueSize(ChannelLayout layout) {
		return Audio360JNI.SpatDecoderQueue_getQueueSize(queuePtr, this, layout.getIndex());
	}

	public void flushQueue() {
		Audio360JNI.SpatDecoderQueue_flushQueue(queuePtr, this);
	}

}
