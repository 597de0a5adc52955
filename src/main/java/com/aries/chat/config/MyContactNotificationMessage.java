/*
 * Adds no behaviour to ContactNotificationMessage; both constructors pass a Parcel or raw bytes
 * straight to the parent.
 */
package com.aries.chat.config;

import android.os.Parcel;

import io.rong.message.ContactNotificationMessage;

public class MyContactNotificationMessage extends ContactNotificationMessage {


    public MyContactNotificationMessage(Parcel in) {
        super(in);
    }

    public MyContactNotificationMessage(byte[] data) {
        super(data);
    }
}
