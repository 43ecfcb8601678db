package com.mellalix;

import android.view.View;

// Do the call disconnection stuff on answer button click
class AnswerClickListener implements View.OnClickListener {
    /**
     * Answering also ends the call through endCall, just as RejectClickListener does.
     */
    final CallStateListener listener;
    AnswerClickListener(CallStateListener callStateListener)
    {
        this.listener = callStateListener;
    }
    public void onClick(View v) {
        this.listener.activity.endCall();
    }
}
