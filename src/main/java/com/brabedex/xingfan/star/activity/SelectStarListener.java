/*
 * Declares no methods; SelectStarSupport implements it.
 */
package com.brabedex.xingfan.star.activity;

public interface SelectStarListener {

}
