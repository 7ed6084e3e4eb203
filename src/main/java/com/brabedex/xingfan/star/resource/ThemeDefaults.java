/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brabedex.xingfan.star.resource;

class ThemeDefaults {
}
