/*
 * Counts 59 down to 0 on a worker thread and posts each value as an empty message to the
 * phone-registration activity's handler. It sends 60 messages in all, spaced about one second
 * apart.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

class CountdownThread2 extends Thread
{
    final PersonalCenterPhoneRegistActivity activity;

    CountdownThread2(PersonalCenterPhoneRegistActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // count down from 59 to 0, one tick per second
        for (int i = 59; i >= 0; i--)
        {
            try
            {
                // The sleep comes before the send, so the first value, 59, arrives after about one
                // second, not at once.
                sleep(1000L);
            }
            catch (InterruptedException e)
            {
                // An interrupt only cuts this one wait short; the loop keeps running and still
                // sends the value.
                e.printStackTrace();
            }
            this.activity.handler.sendEmptyMessage(i);
        }
    }
}
