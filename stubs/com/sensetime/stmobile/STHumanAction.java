/*
 * Stand-in for SenseTime's STMobile SDK (human action detection), which no registry serves:
 * the result of one detection.
 */
package com.sensetime.stmobile;

/**
 * The human actions detected in one frame: the faces found and the action flags raised.
 */
public class STHumanAction {
}
