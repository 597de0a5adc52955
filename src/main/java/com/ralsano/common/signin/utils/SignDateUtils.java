/*
 * Converts between yyyy-MM-dd style strings, epoch timestamps and display texts for the sign-in
 * screens. Each call builds its own SimpleDateFormat or Calendar in the device's default time
 * zone, so calls share no formatter state. Most methods print a parse failure and fall back to
 * null, -1, an empty string or the current time; daysBetween is the one that throws. pastTime and
 * publishTime build on getDifferenceForDate, formatDate and getTimeStamp. The sign-in countdowns
 * pass a remaining millisecond count to stringForTime.
 */
package com.ralsano.common.signin.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.lantalio.common.util.time.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 日期转化工具
 */
public class SignDateUtils {

	/**
	 * Returns 1, 0 or -1 as the first yyyy-MM-dd date is after, equal to or before the second. A
	 * first date that is empty, null or unparsable is checked first and counts as earlier, so two
	 * empty inputs give -1.
	 */
	public static int compareDate(String strDate01, String strDate02) {

		if ("".equals(strDate01) || strDate01 == null) {
			return -1;
		}

		if ("".equals(strDate02) || strDate02 == null) {
			return 1;
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date dt01 = null;
		Date dt02 = null;
		try {
			dt01 = formatter.parse(strDate01);
			dt02 = formatter.parse(strDate02);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dt01 == null) {
			return -1;
		} else if (dt02 == null) {
			return 1;
		}
		if (dt01.getTime() > dt02.getTime()) {
			return 1;
		} else if (dt01.getTime() == dt02.getTime()) {
			return 0;
		} else {
			return -1;
		}
	}

	// 获取当前日期yyyy-MM-dd
	@SuppressLint("SimpleDateFormat")
	public static String getNowDate() {
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	// 获取当前日期yyyy-MM
	@SuppressLint("SimpleDateFormat")
	public static String getNowMonth() {
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		return format.format(date);
	}

	// 获取firstArticleDate往前推算num-1天的日期yyyy-MM-dd
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentArticleOfDate(String firstArticleDate, int num) {
		String nearigDate = null;

		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate = null;
			startDate = df.parse(firstArticleDate);
			// Moves back num-1 whole days of milliseconds, so num 1 returns the same date and num
			// 3 turns the 10th into the 8th. The 60L keeps the product in long arithmetic; a parse
			// failure leaves the result null.
			long nearTimes = startDate.getTime() - (num - 1) * 60L * 60 * 1000 * 24;

			nearigDate = df.format(nearTimes);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return nearigDate;
	}

	// 获取系统时间yyyy-MM-dd HH:mm:ss
	@SuppressLint("SimpleDateFormat")
	public static String getSystemDateToString() {
		Date getDate = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(getDate);
	}

	// 获取系统时间MM-dd HH:mm
	public static String getSystemDateMdhm() {
		Date getDate = new Date();
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		return format.format(getDate);
	}

	// 将服务器时间戳格式化为MM-dd HH:mm，解析失败时使用系统时间
	public static String getServerDateMdhm(String currentTime) {
		String formatServerTime = "";
		try {
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
			// currentTime is epoch milliseconds; a null or non-numeric value throws
			// NumberFormatException, and the catch then formats the device clock.
			long time = Long.parseLong(currentTime);
			formatServerTime = format.format(new Date(time));
		} catch (Exception e) {
			e.printStackTrace();
			Date getDate = new Date();
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
			formatServerTime = format.format(getDate);
		}
		return formatServerTime;
	}

	// 获取系统时间HH:mm
	public static String getSystemDateHm() {
		Date getDate = new Date();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(getDate);
	}

	// 将服务器时间戳格式化为HH:mm，解析失败时使用系统时间
	public static String getServerDateHm(String currentTime) {
		String formatServerTime = "";
		try {
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			long time = Long.parseLong(currentTime);
			// Same fallback as getServerDateMdhm: if the timestamp can't be parsed, the current
			// device time is shown.
			formatServerTime = format.format(new Date(time));
		} catch (Exception e) {
			e.printStackTrace();
			Date getDate = new Date();
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			formatServerTime = format.format(getDate);
		}
		return formatServerTime;
	}

	// 获取date与当前日期相差的天数，date格式为yyyy-MM-dd
	public static int getDifferenceForDate(String strDate) {
		Date getDate = new Date();
		long days=0;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date preDate = format.parse(strDate);
			long diff = getDate.getTime() - preDate.getTime();
			// Integer division drops any partial day. A date of today gives 0 and yesterday gives
			// 1; tomorrow also truncates to 0, and later dates give negative counts.
			days = diff / (1000 * 60 * 60 * 24);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Stays 0 if parsing failed; the string round trip turns the long into an int.
		return Integer.parseInt(days+"");
	}

	// 获取当前日期的上一个月的日期MM.yyyy
	@SuppressLint("SimpleDateFormat")
	public static String getLastMonth() {
		Calendar instance = Calendar.getInstance();
		instance.add(Calendar.MONTH, -1);
		Date lastDate = instance.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("MM.yyyy", Locale.ENGLISH);
		return sdf.format(lastDate);
	}

	// 获取从上一个月到2012年10月的所有月份MM.yyyy
	@SuppressLint("SimpleDateFormat")
	public static ArrayList<String> getNumLastMonthList() {
		Calendar instance = Calendar.getInstance();
		ArrayList<String> list = new ArrayList<String>();
		// Each pass steps back one month from now, keeping the day and time of day, and the list
		// runs newest first. The loop stops once that moment falls before the first instant of a
		// fixed cutoff month, so the cutoff month itself is included.
		while (true) {
			instance.add(Calendar.MONTH, -1);
			Date lastDate = instance.getTime();

			SimpleDateFormat format = new SimpleDateFormat("MM.yyyy");

			try {
				Date compareDate = format.parse("10.2012");
				if (lastDate.getTime() < compareDate.getTime()) {
					break;
				}
				list.add(format.format(lastDate));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	// 获取从上一个月到firstMonth(MM.yyyy)的所有月份，月份为英文缩写，如MMM.yyyy
	public static ArrayList<String> getEnLastMonthList(String firstMonth) {
		Calendar instance = Calendar.getInstance();
		ArrayList<String> list = new ArrayList<String>();
		while (true) {
			instance.add(Calendar.MONTH, -1);
			Date lastDate = instance.getTime();

			SimpleDateFormat format = new SimpleDateFormat("MM.yyyy");

			try {
				// firstMonth must be MM.yyyy; if it can't be parsed, the loop breaks and returns
				// what was collected so far, which on the first pass is empty.
				Date compareDate = format.parse(firstMonth);
				if (lastDate.getTime() < compareDate.getTime()) {
					break;
				}
				String text = format.format(lastDate);
				// text is MM.yyyy, so the part from index 2 keeps '.yyyy' and only the month
				// digits are replaced; 03.yyyy becomes Mar.yyyy.
				String yy = text.substring(2, text.length());
				String enMonth = convertMonthToEn(text.substring(0, 2));
				list.add(enMonth + yy);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return list;
	}

	// 获取从当前月份到firstMonth的所有月份yyyy-MM
	@SuppressLint("SimpleDateFormat")
	public static ArrayList<String> getFormatMonthList(String firstMonth) {
		Calendar instance = Calendar.getInstance();
		ArrayList<String> list = new ArrayList<String>();
		int year = instance.get(Calendar.YEAR);
		int month = ((instance.get(Calendar.MONTH)) + 1);
		String monthStr = String.valueOf(month);
		// The current month is added first, zero-padded by hand, so the list always starts with
		// it. When firstMonth is later than now or unparsable, the list holds only this entry.
		list.add(year + "-" + (month < 10 ? "0" + monthStr : monthStr));
		while (true) {
			instance.add(Calendar.MONTH, -1);
			Date lastDate = instance.getTime();

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

			try {
				Date compareDate = format.parse(firstMonth);
				if (lastDate.getTime() < compareDate.getTime()) {
					break;
				}
				list.add(format.format(lastDate));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return list;
	}

	// 将数字月份转换为英文缩写
	public static String convertMonthToEn(String strMon) {
		// Any input other than the two-digit forms 01 to 12 is returned unchanged, so '1' stays
		// '1'.
		String result = strMon;
		if ("01".equals(strMon)) {
			result = "Jan";
		} else if ("02".equals(strMon)) {
			result = "Feb";
		} else if ("03".equals(strMon)) {
			result = "Mar";
		} else if ("04".equals(strMon)) {
			result = "Apr";
		} else if ("05".equals(strMon)) {
			result = "May";
		} else if ("06".equals(strMon)) {
			result = "Jun";
		} else if ("07".equals(strMon)) {
			result = "Jul";
		} else if ("08".equals(strMon)) {
			result = "Aug";
		} else if ("09".equals(strMon)) {
			result = "Sep";
		} else if ("10".equals(strMon)) {
			result = "Oct";
		} else if ("11".equals(strMon)) {
			result = "Nov";
		} else if ("12".equals(strMon)) {
			result = "Dec";
		}
		return result;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getWeekday(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 'E' formats in the default locale, so the Chinese short names below appear only under a
		// Chinese locale. Any other name is returned exactly as the formatter gave it; an
		// unparsable date gives an empty string.
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("E");
		Date date2 = null;
		try {
			date2 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		String dayOfWeek = simpleDateformat.format(date2);

		if (dayOfWeek.equals("周一")) {
			dayOfWeek = "Mon";
		} else if (dayOfWeek.equals("周二")) {
			dayOfWeek = "Tue";
		} else if (dayOfWeek.equals("周三")) {
			dayOfWeek = "Wed";
		} else if (dayOfWeek.equals("周四")) {
			dayOfWeek = "Thu";
		} else if (dayOfWeek.equals("周五")) {
			dayOfWeek = "Fri";
		} else if (dayOfWeek.equals("周六")) {
			dayOfWeek = "Sat";
		} else if (dayOfWeek.equals("周日")) {
			dayOfWeek = "Sun";
		}
		return dayOfWeek;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getWeekdayFull(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Same locale dependence as getWeekday, mapped to full English day names.
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("E");
		Date date2 = null;
		try {
			date2 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		String dayOfWeek = simpleDateformat.format(date2);

		if (dayOfWeek.equals("周一")) {
			dayOfWeek = "Monday";
		} else if (dayOfWeek.equals("周二")) {
			dayOfWeek = "Tuesday";
		} else if (dayOfWeek.equals("周三")) {
			dayOfWeek = "Wednesday";
		} else if (dayOfWeek.equals("周四")) {
			dayOfWeek = "Thursday";
		} else if (dayOfWeek.equals("周五")) {
			dayOfWeek = "Friday";
		} else if (dayOfWeek.equals("周六")) {
			dayOfWeek = "Saturday";
		} else if (dayOfWeek.equals("周日")) {
			dayOfWeek = "Sunday";
		}
		return dayOfWeek;
	}

	// yyyy-MM-dd----->dd MMM.yyyy
	public static String formatDate(String inputData) {
		// Needs at least 10 characters in yyyy-MM-dd order, or substring throws. Year Y, month 03,
		// day 07 gives '07 Mar.Y'.
		String input = inputData.substring(0, 10);
		String yy = input.substring(0, 4);

		String MM = input.substring(5, 7);
		String dd = input.substring(8, 10);
		String enMonth = convertMonthToEn(MM);

		String result = dd + " " + enMonth + "." + yy;
		return result;
	}

	// 将yyyy-MM-dd HH:mm:ss格式的字符串转为时间戳
	public static long getTimeStamp(String time) {
		if (TextUtils.isEmpty(time)) {
			Log.e(SignDateUtils.class.getName(), "getTimeStamp--time = null");
			// -1 is the marker for empty or unparsable input; callers such as pastTime receive it
			// as a timestamp.
			return -1;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (date == null) {
			return -1;
		}
		return date.getTime();
	}

	/**
	 * 根据从服务器获取的时间 格式化到 该播放的时间
	 */
	public static String stringForTime(int timeMs) {
		String s = "00:00";
		// Zero, negative values and anything of a full day or more all show 00:00.
		if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
			return s;
		}
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		// Hours are shown only when nonzero: 3,725,000 ms is 3725 s and gives '1:02:05', while
		// 65,000 ms gives '01:05'.
		int hours = totalSeconds / 3600;

		StringBuilder formatBuilder = new StringBuilder();
		Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return formatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * 秒 转 分，秒
	 * 
	 * @param time
	 * @return xx'xx"
	 */
	public static String getTimeString(int time) {
		time = time % (24 * 60 * 60);
		// Only the part below one hour is kept, so 3725 seconds gives 02'05".
		time = time % (60 * 60);
		long minute = time / 60;
		long second = time % 60;

		String minuteStr = timeStrFormat(String.valueOf(minute));
		String secondStr = timeStrFormat(String.valueOf(second));
		return new StringBuffer().append(minuteStr).append("'").append(secondStr).append("\"").toString();
	}

	/**
	 * 秒 转 分，秒
	 *
	 * @param time
	 * @return xx:xx
	 */
	public static String getTimeString2(long time) {
		time = time % (24 * 60 * 60);
		// Same reduction as getTimeString, joined with a colon, so 3725 gives 02:05.
		time = time % (60 * 60);
		long minute = time / 60;
		long second = time % 60;

		String minuteStr = timeStrFormat(String.valueOf(minute));
		String secondStr = timeStrFormat(String.valueOf(second));
		return new StringBuffer().append(minuteStr).append(":").append(secondStr).toString();
	}

	/**
	 * Pads single-character strings with a leading zero; longer strings pass unchanged.
	 */
	private static String timeStrFormat(String timeStr) {
		switch (timeStr.length()) {
		case 1:
			timeStr = "0" + timeStr;
			break;
		}
		return timeStr;
	}

	/**
	 * Strips a leading zero only from two-character strings, so '05' becomes '5' while '5' and
	 * '005' are unchanged.
	 */
	public static String timeStrFormatSimple(String timeStr) {
		if (timeStr.length() == 2) {
			if (timeStr.indexOf("0") == 0) {
				timeStr = timeStr.substring(1);
			}
		}
		return timeStr;
	}

	/**
	 * 得到当前时（24小时制）
	 */
	public static int getNowHour() {
		int h = 0;
		Calendar c = Calendar.getInstance();
		h = c.get(Calendar.HOUR_OF_DAY);
		return h;
	}

	/**
	 * DAY_OF_WEEK always starts on Sunday (1), whatever the calendar's first day, so it is shifted
	 * so Monday is 1 and Sunday is 7.
	 */
	public static int getNowWeekday() {
		int k = 0;
		boolean b = false;
		int WEEK_OF_DAY_SHIFT = 0;
		int day = 0;
		Calendar calendar = Calendar.getInstance();
		if (calendar.getFirstDayOfWeek() != Calendar.SUNDAY) {
			b = false;
		} else {
			b = true;
		}
		if (b) {
			WEEK_OF_DAY_SHIFT = 1;
		} else {
			WEEK_OF_DAY_SHIFT = 0;
		}
		// DAY_OF_WEEK minus one maps Monday 2 to 1 through Saturday 7 to 6, and Sunday's 1 becomes
		// 0, which is replaced by 7.
		day = calendar.get(Calendar.DAY_OF_WEEK);
		// 一周从周日开始时，周一为1，周日为7
		if ((--day) != 0) {
			k = day;
		} else {
			k = 7;
		}
		return k;
	}

	/**
	 * str must start with yyyy-MM-dd. More than 3 days back shows formatDate, 1 to 3 days shows
	 * 'N天前', and today or a future date falls through to a minute count based on the full
	 * yyyy-MM-dd HH:mm:ss stamp.
	 */
	public static String pastTime(String str) {
		Integer days = getDifferenceForDate(str.substring(0, 10));
		if (days > 3) {
			return formatDate(str);
		} else if (days > 0) {
			return days.toString() + "天前";
		} else {
			long pastTime = getTimeStamp(str) / 1000 / 60;
			long now = new Date().getTime() / 1000 / 60;

			long temp = now - pastTime;
			// Over 60 minutes is shown as whole hours, so 150 gives '2小时前'; exactly 60 still shows
			// '60分钟前'.
			if (temp > 60) {
				return temp / 60 + "小时前";
			} else {
				return temp + "分钟前";
			}
		}
	}

	// 将时间转换为(今天、x月x日、x年x月x日)
	public static String publishTime(String str) {

		Date getDate = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		String nowYear = format.format(getDate);

		String year = str.substring(0, 4);
		String month = str.substring(5, 7);
		String day = str.substring(8, 10);

		Integer days = getDifferenceForDate(str.substring(0, 10));
		String dateStr = "";

		// Past days show month and day without zero padding and add the year only when it differs
		// from the current year; today and future dates show 今天.
		if (days > 0) {
			if (nowYear.equals(year)) {
				dateStr = Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日";
			} else {
				dateStr = year + "年" + Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日";
			}
		} else {
			dateStr = "今天";
		}

		return dateStr;
	}
	
	public static int daysBetween(String smdate, String bdate)
			throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(smdate));
		long time1 = cal.getTimeInMillis();
		cal.setTime(sdf.parse(bdate));
		long time2 = cal.getTimeInMillis();
		// Both dates are parsed at local midnight and the difference is truncated to whole days,
		// positive when bdate is later. Unparsable input throws ParseException to the caller.
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}
	
	public static String convertMonthToString(int month) {
		// Zero-pads single-digit months, so 3 gives '03' and 12 stays '12'.
		return String.valueOf(month).length() == 1 ? "0" + month : String
				.valueOf(month);
	}

	public static String getMonthByOffset(String month, int offset) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar cal = Calendar.getInstance();
		try {
			// If month fails to parse, cal keeps the current time, so the offset is applied to the
			// current month instead.
			cal.setTime(sdf.parse(month));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Month arithmetic carries across years, so offset -1 from yyyy-01 gives the previous
		// year's December.
		cal.add(Calendar.MONTH, offset);
		Date resultDate = cal.getTime();
		return sdf.format(resultDate);
	}


	/**
	 * 根据指定的时间戳显示时间字符串<br>
	 * 当天：x分钟前、x小时前
	 * 昨天：昨天 HH:mm
	 * 一周内：星期
	 * 其他：yyyy-MM-dd
	 */
	public static String getVoteListTime(String TimeStamp){
		try {
			long time = System.currentTimeMillis();
			// TimeStamp is epoch milliseconds; non-numeric input lands in the catch and returns an
			// empty string.
			long createTime = Long.parseLong(TimeStamp);

			SimpleDateFormat numberSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			String newCreateTimeText = numberSdf.format(new Date(createTime));
			String newCreateTime = numberSdf.format(new Date(time));

			// 创建记录时的日期

			Calendar createtime = Calendar.getInstance();
			createtime.setTime(new Date(Long.parseLong(TimeStamp)));
			// 当前系统时间
			Calendar nowtime = Calendar.getInstance();
			// 获取系统当前时间
			Date date = new Date();
			nowtime.setTime(date);

			// 求时差 相差毫秒数
			long l = time - createTime;
			// A creation time that is not in the past shows 0分钟前.
			if(l <= 0){
				return "0分钟前";
			}
			// Branches compare day-of-year only when the year matches. Under an hour today gives
			// minutes, and later today gives whole hours. The previous day gives 昨天 plus
			// characters 10 to 15 of the formatted text, which hold the time. Two to six days back
			// gives TimeUtils.generateDay, and anything else, including other years, gives
			// yyyy-MM-dd.
			if (nowtime.get(Calendar.YEAR) == createtime.get(Calendar.YEAR)
					&& nowtime.get(Calendar.DAY_OF_YEAR)
					- createtime.get(Calendar.DAY_OF_YEAR) == 0 && l > 0l
					&& l < 60 * 60 * 1000) {
				// 1 小时内
				int min = (int) (l / 1000 / 60);
				return min + "分钟前";
			} else if (nowtime.get(Calendar.YEAR) == createtime
					.get(Calendar.YEAR)
					&& nowtime.get(Calendar.DAY_OF_YEAR)
					- createtime.get(Calendar.DAY_OF_YEAR) == 0) {
				// 大于 1 小时

				int hour = (int) (l / 1000 / 60 / 60);
				return hour + "小时前";
			} else if (nowtime.get(Calendar.YEAR) == createtime
					.get(Calendar.YEAR)
					&& nowtime.get(Calendar.DAY_OF_YEAR)
					- createtime.get(Calendar.DAY_OF_YEAR) == 1) {
				return "昨天 " + newCreateTimeText.substring(10, 16);
			} else if (nowtime.get(Calendar.YEAR) == createtime
					.get(Calendar.YEAR)
					&& nowtime.get(Calendar.DAY_OF_YEAR)
					- createtime.get(Calendar.DAY_OF_YEAR) >= 2
					&& nowtime.get(Calendar.DAY_OF_YEAR)
					- createtime.get(Calendar.DAY_OF_YEAR) < 7) {
				String weekday = TimeUtils.generateDay(createTime);
				return weekday;
			} else {
				return newCreateTimeText.substring(0, 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 获得与当前日期相差i天的日期 MM月dd日
	 */
	public static String getDayDiffByNow(int i){
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("MM月dd日");
		// add carries across month and year ends, and a negative i counts back from today.
		calendar.add(Calendar.DAY_OF_MONTH,i);
		return simpleDateformat.format(calendar.getTime());
	}
	
	/**
	 * 获得与当前日期相差i天的日期 yyyy年MM月dd日
	 */
	public static String getDayDiffByNow2(int i){
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy年MM月dd日");
		calendar.add(Calendar.DAY_OF_MONTH,i);
		return simpleDateformat.format(calendar.getTime());
	}
	
	
	public static String getTimeFromTimeStamp(long timeStamp)
	{
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// timeStamp is epoch milliseconds.
		Date date=new Date(timeStamp);
		return simpleDateFormat.format(date);
	}
	
	public static String getTimeFromTimeStampMdhm(long timeStamp)
	{
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM-dd HH:mm");
		Date date=new Date(timeStamp);
		return simpleDateFormat.format(date);
	}
	
	/**
	 * 计算签到时间
	 * @param timeCreate
	 * @param duration
	 * @return
	 */
	public static String getSigninTime(String timeCreate, String duration)
	{
		int seconds=0;
		if (timeCreate==null||duration==null) {
			return "00:00";
		}else
		{
			// timeCreate and duration are milliseconds. The end is their sum, and the remaining
			// time is passed to stringForTime. Non-numeric text throws NumberFormatException,
			// which is not caught here.
			Date endTime=new Date(Long.parseLong(timeCreate)+Integer.parseInt(duration));
			Date now=new Date();
			seconds=(int)(endTime.getTime()-now.getTime());
			if (seconds<=0) {
				return "00:00";
			}else
			{
				return stringForTime(seconds);
			}
		}
	}
	/**
	 * 计算签到时间
	 * @param currentTime
	 * @param timeCreate
	 * @param duration
	 * @return
	 */
	public static String getSigninTime(String currentTime,String timeCreate, String duration)
	{
		int seconds=0;
		if (timeCreate==null||duration==null) {
			return "00:00";
		}else
		{
			Date endTime=new Date(Long.parseLong(timeCreate)+Long.parseLong(duration));
			Date now=null;
			try {
				// Uses the caller's currentTime as now when it parses, otherwise the device clock.
				now=new Date(Long.parseLong(currentTime));
			} catch (NumberFormatException e) {
				now=new Date();
				e.printStackTrace();
			}
			seconds=(int)(endTime.getTime()-now.getTime());
			if (seconds<=0) {
				return "00:00";
			}else
			{
				return stringForTime(seconds);
			}
		}
	}
	public static String getSigninEndTime(String duration)
	{
		if (duration==null) {
			return "00:00";
		}
		// Here duration is read as an absolute epoch-millisecond moment and formatted as
		// yyyy.MM.dd HH:mm; null gives 00:00.
		Date endTime=new Date(Long.parseLong(duration));
		SimpleDateFormat format=new SimpleDateFormat("yyyy.MM.dd HH:mm");
		String signinEndTime=format.format(endTime);
		return signinEndTime;
	}
	public static String getSigninedTime(String time){
		if (time==null) {
			return "00:00";
		}
		// time is epoch milliseconds, formatted the same way as getSigninEndTime.
		Date date = new Date(Long.parseLong(time));
		SimpleDateFormat format=new SimpleDateFormat("yyyy.MM.dd HH:mm");
		String signinEndTime=format.format(date);
		return signinEndTime;
	}
	
	public static int getGestFaildTime(long timeCreate)
	{
	  // The current time is converted to seconds, so timeCreate is read as epoch seconds; the
	  // result is elapsed whole minutes, so 150 seconds ago gives 2.
	  long currentTime=System.currentTimeMillis()/1000;
	  return (int)((currentTime-timeCreate)/60);
	}
}
