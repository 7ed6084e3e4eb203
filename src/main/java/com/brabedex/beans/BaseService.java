/*
 * Declares an empty class with nothing beyond what it inherits from Object.
 */
package com.brabedex.beans;

public class BaseService {
}
