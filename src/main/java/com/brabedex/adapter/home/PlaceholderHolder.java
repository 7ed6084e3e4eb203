/*
 * Empty holder type that carries no fields and no behavior.
 */
package com.brabedex.adapter.home;

public class PlaceholderHolder {
}
