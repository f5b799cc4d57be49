/*
 * Checked exception used when a picked image is smaller than the minimum width and height in the
 * app settings, carrying a message for the user.
 */
package com.t101.android3.recon.exceptions;

public class T101InvalidImageDimensionsException extends T101Exception {

    public T101InvalidImageDimensionsException(){}

    public T101InvalidImageDimensionsException(String errorMessage){
        super(errorMessage);
    }
}
