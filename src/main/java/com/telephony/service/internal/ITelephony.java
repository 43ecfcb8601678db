package com.telephony.service.internal;

/**
 * The hidden telephony interface that the call screens hang up through.
 */
public interface ITelephony {

	void endCall(boolean hangUp);
}
