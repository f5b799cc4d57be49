/*
 * A T101Exception subtype with no members, told apart only by its class.
 */
package com.t101.android3.recon.exceptions;

public class SystemNotificationViewHolderException extends T101Exception
{
}
