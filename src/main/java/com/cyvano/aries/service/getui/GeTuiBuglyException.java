/*
 * Checked exception that only passes a detail message to Exception.
 */
package com.cyvano.aries.service.getui;

public class GeTuiBuglyException extends Exception {
    public GeTuiBuglyException(String detailMessage) {
        super(detailMessage);
    }
}
