/*
 * Declares an empty package-private class with no members.
 */
package com.ant.liao;

class ModeSwitchMap {

}
