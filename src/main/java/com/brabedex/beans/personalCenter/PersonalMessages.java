/*
 * An empty BaseBean subclass that declares no fields or methods of its own.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

public class PersonalMessages extends BaseBean {

}
