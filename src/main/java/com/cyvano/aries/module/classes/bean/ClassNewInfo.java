/*
 * Carries a single count of new items and is Serializable as a whole.
 */
package com.cyvano.aries.module.classes.bean;

import android.os.Parcel;

import java.io.Serializable;

public class ClassNewInfo implements Serializable {

        private int newInfoCount;

        public int getNewInfoCount() {
            return newInfoCount;
        }

        public void setNewInfoCount(int newInfoCount) {
            this.newInfoCount = newInfoCount;
        }

        public ClassNewInfo() {
        }

        /**
         * Reads the count as the next int from the Parcel, so the Parcel's read position must be
         * at that int.
         */
        protected ClassNewInfo(Parcel in) {
            newInfoCount = in.readInt();
        }
}
