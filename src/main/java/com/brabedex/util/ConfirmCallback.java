/*
 * Two-outcome callback for a confirm dialog: sure() runs for the positive button and cancel() for
 * the negative one.
 */
package com.brabedex.util;

public interface ConfirmCallback {

    public void sure();

    public void cancel();
}
