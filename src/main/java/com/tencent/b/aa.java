/*
 * Runnable that, when run, passes its stored owner and event to a static method of the owner's
 * class.
 */
package com.tencent.b;

class aa implements Runnable {
    final v b;
    final j a;

    aa(v owner, j event) {
        b = owner;
        a = event;
    }

    @Override
    public void run() {
        v.access$400(b, a);
    }
}
