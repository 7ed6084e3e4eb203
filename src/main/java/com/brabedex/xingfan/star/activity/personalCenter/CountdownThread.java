/*
 * Background countdown that posts one empty message per second to the activity's handler, carrying
 * the remaining seconds from 59 down to 0.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

class CountdownThread extends Thread {
    final PersonalModifyPhoneActivity activity;

    CountdownThread(PersonalModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = 59;
        while(i >= 0) {
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Post-decrement sends the current value, so the sixty messages are 59, 58 and so on
            // down to 0, and the loop ends at -1; an interrupted sleep is logged and the message
            // is still sent.
            activity.handler.sendEmptyMessage(i--);
        }
    }
}
