/*
 * Wraps a list of courses so it can travel through an Android Parcel. writeTypedList calls each
 * SaasSelfCourse's writeToParcel, and the Parcel constructor rebuilds the list through
 * SaasSelfCourse.CREATOR, so the inner read and write orders must match.
 */
package com.aries.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class JoinSaasCourseListBean implements Parcelable {

	private static final long serialVersionUID = 7725128693610195694L;

	public static final Creator<JoinSaasCourseListBean> CREATOR = new Creator<JoinSaasCourseListBean>() {
		@Override
		public JoinSaasCourseListBean createFromParcel(Parcel in) {
			return new JoinSaasCourseListBean(in);
		}

		@Override
		public JoinSaasCourseListBean[] newArray(int size) {
			return new JoinSaasCourseListBean[size];
		}
	};
	public ArrayList<SaasSelfCourse> data;

	protected JoinSaasCourseListBean(Parcel in) {
		// A null list written by writeTypedList comes back here as null, not as an empty list.
		data = in.createTypedArrayList(SaasSelfCourse.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(data);
	}

	public static class SaasSelfCourse implements Parcelable {

		private static final long serialVersionUID = 426450852648274495L;

		public static final Creator<SaasSelfCourse> CREATOR = new Creator<SaasSelfCourse>() {
			@Override
			public SaasSelfCourse createFromParcel(Parcel in) {
				return new SaasSelfCourse(in);
			}

			@Override
			public SaasSelfCourse[] newArray(int size) {
				return new SaasSelfCourse[size];
			}
		};
		public String courseId;
		public String courseType;
		public String courseName;
		public String courseImg;
		public String courseTeacher;

		protected SaasSelfCourse(Parcel in) {
			// Reads the five strings in the order writeToParcel writes them; swapping two lines
			// would put values into the wrong fields without raising any error.
			courseId = in.readString();
			courseType = in.readString();
			courseName = in.readString();
			courseImg = in.readString();
			courseTeacher = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(courseId);
			dest.writeString(courseType);
			dest.writeString(courseName);
			dest.writeString(courseImg);
			dest.writeString(courseTeacher);
		}
	}
}
