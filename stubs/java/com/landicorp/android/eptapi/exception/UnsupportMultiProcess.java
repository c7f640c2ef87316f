/*
 * Stands in for the Landi eptapi (com.landicorp.android.eptapi.exception.UnsupportMultiProcess):
 * one of the checked exceptions DeviceService.login declares. The stand-in never throws it.
 */
package com.landicorp.android.eptapi.exception;

public class UnsupportMultiProcess extends Exception {
}
