/*
 * Stands in for the Landi eptapi (com.landicorp.android.eptapi.exception.ReloginException):
 * one of the checked exceptions DeviceService.login declares. The stand-in never throws it.
 */
package com.landicorp.android.eptapi.exception;

public class ReloginException extends Exception {
}
