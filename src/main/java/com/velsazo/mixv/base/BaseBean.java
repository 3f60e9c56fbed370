/*
 * Empty abstract base for bean classes, holding no state or behaviour.
 */
package com.velsazo.mixv.base;

/**
 * Bean基类
 */

public abstract class BaseBean {
    public BaseBean() {

    }
}
