/*
 * Static helpers that turn strings into Date objects or epoch milliseconds and turn those back
 * into display text. Outputs include fixed numeric and Chinese-language patterns, relative labels
 * such as 刚刚 or N分钟前, day, week and month boundaries, month lists, and time-zone shifts. Methods
 * that format or parse build a new SimpleDateFormat or Calendar on each call, so no formatter is
 * shared between calls. The one piece of shared mutable state is currentScheduleTimeZoneId, which
 * sets the zone for the schedule-oriented methods. Most other methods work in the device's default
 * zone and locale. Parse failures are mostly printed and replaced by a fallback value; daysBetween
 * instead lets ParseException escape.
 */
package com.aries.common.util;

import android.text.TextUtils;
import android.util.Log;

import com.lantalio.common.util.utils.LogCatUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, so index 0 is Sunday and index 6 is Saturday;
	 * date2MMddWeek and date2yyyyMMddWeek append the entry after a literal 星期.
	 */
	public static String[] WEEK = { "天", "一", "二", "三", "四", "五", "六" };// 定义一个星期数组：星期日、星期一……星期六

	public static final long ONE_SECOND = 1000;

	/**
	 * The L suffix makes these products long; ONE_DAY is 86,400,000 ms.
	 */
	public static final long ONE_MINUTE = 60 * 1000L;

	public static final long ONE_HOUR = 60 * 60 * 1000L;

	public static final long ONE_DAY = 24 * 60 * 60 * 1000L;

	/**
	 * Region ID rather than a fixed offset, so TimeZone.getTimeZone resolves it with that region's
	 * full rule set.
	 */
	public static final String BJ_TIMEZONE_ID = "Asia/Shanghai";

	/**
	 * Mutable process-wide zone ID. getStartTimeOfDay and getEndTimeOfDay fall back to it when
	 * given a null zone, and getCurrentTime and getCurrentTimeDateFormat(Date, String) format in
	 * it. Reassigning it changes the results of all later calls. TimeZone.getTimeZone resolves an
	 * unknown ID to GMT.
	 */
	public static String currentScheduleTimeZoneId = BJ_TIMEZONE_ID;

	/**
	 * Parses in the default zone with the caller's pattern. The result starts as the current time,
	 * so a ParseException leaves the caller with "now" instead of null.
	 * SimpleDateFormat.parse(String) stops once the pattern is satisfied, so trailing text after a
	 * match is ignored.
	 */
	public static Date string2Date(String dateString , String format) {

		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date date = new Date();
		try {
			date = sdf.parse(dateString);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * Subtracting 1 from DAY_OF_WEEK yields 0 for Sunday through 6 for Saturday, and the switch
	 * has a case for each of those seven values.
	 */
	public static String getWeek(Date date) {
		String weekStr = "";
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK 范围 1~7，1=星期日 7=星期六，其他类推
		switch (c.get(Calendar.DAY_OF_WEEK) - 1) {
		case 1:
			weekStr = "周一";
			break;
		case 2:
			weekStr = "周二";
			break;
		case 3:
			weekStr = "周三";
			break;
		case 4:
			weekStr = "周四";
			break;
		case 5:
			weekStr = "周五";
			break;
		case 6:
			weekStr = "周六";
			break;
		case 0:
			weekStr = "周日";
			break;
		}

		return weekStr;
	}

	/**
	 * Uses the same 0-to-6 mapping as getWeek, but returns English day names.
	 */
	public static String getEngWeek(Date date) {
		String weekStr = "";
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK 范围 1~7，1=星期日 7=星期六，其他类推
		switch (c.get(Calendar.DAY_OF_WEEK) - 1) {
		case 1:
			weekStr = "Monday ";
			break;
		case 2:
			weekStr = "Tuesday";
			break;
		case 3:
			weekStr = "Wednesday";
			break;
		case 4:
			weekStr = "Thursday";
			break;
		case 5:
			weekStr = "Friday";
			break;
		case 6:
			weekStr = "Saturday";
			break;
		case 0:
			weekStr = "Sunday";
			break;
		}

		return weekStr;
	}

	/**
	 * 获取时间 星期X
	 */
	public static String getWeekNew(Date date) {
		// Index 0 is Monday and index 6 is Sunday, matching the shifted 1-to-7 value minus 1. For
		// example, Wednesday has DAY_OF_WEEK 4, which becomes 3 and then index 2, giving 星期三.
		String week[] = new String[] { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
		Calendar instance = Calendar.getInstance();
		instance.setTime(date);
		int wantWeek = 0;
		// DAY_OF_WEEK 1 to 7 always starts on Sunday, whatever the calendar's first day, so it is
		// shifted so that Monday is 1 and Sunday is 7. For example, Sunday goes 1 → 0 → 7.
		boolean isFirstSunday = instance.getFirstDayOfWeek() == Calendar.SUNDAY;
		int weekDay = instance.get(Calendar.DAY_OF_WEEK);
		weekDay = weekDay - 1;
		if (weekDay == 0) {
			weekDay = 7;
		}
		wantWeek = weekDay;

		return week[wantWeek - 1];

	}

	/**
	 * 将 format1 格式的时间字符串转换为 format2 格式
	 */
	public static String string2String(String dateString, String format1, String format2) {

		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format1);
			Date data = sdf.parse(dateString);
			return date2String(data.getTime(), format2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date().toString();
	}

	public static String date2String(long dateLong, String format) {

		// DateFormat.format(Object) accepts a Number and reads it as epoch milliseconds, so the
		// long is autoboxed and formatted directly in the default zone.
		return new SimpleDateFormat(format).format(dateLong);
	}

	/**
	 * Clears hour, minute, second and millisecond in the default zone, giving local midnight of
	 * the same day. For example, 2015-06-01 14:30 becomes 2015-06-01 00:00:00.000, returned as
	 * epoch ms.
	 */
	public static long getYearMonthDay(long dateLong) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dateLong);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * 生成距今的时间描述：刚刚、几分钟前、几小时前、几天前，超过30天显示日期
	 */
	public static String getTimestampString(Date givenTime) {

		Date currentTime = new Date();

		long diff = currentTime.getTime() - givenTime.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);

		// The long suffix matters here: 30 days is 2,592,000,000 ms, which exceeds
		// Integer.MAX_VALUE (2,147,483,647), so an all-int product would wrap around.
		if (diff < 30 * 24 * 60 * 60 * 1000l) {

			if (diff < 1 * 60 * 1000l) {
				return "刚刚";
			} else if (diff < 60 * 60 * 1000l) {
				return String.format("%d分钟前", diff / (1 * 60 * 1000l));
			} else if (diff < 24 * 60 * 60 * 1000l) {
				return String.format("%d小时前", diff / (60 * 60 * 1000l));
			} else {
				return String.format("%d天前", diff / (24 * 60 * 60 * 1000l));
			}
		} else {
			return sdf.format(givenTime);
		}
	}

	/**
	 * 生成发表时间字符串
	 */
	public static String generateTimeExculdeDay(Date givenTime) {
		Date currentTime = new Date();
		long diff = currentTime.getTime() - givenTime.getTime();

		if (diff < 30 * 24 * 60 * 60 * 1000l) {
			if (diff < 1 * 60 * 1000l) {
				return "刚刚";
			} else if (diff < 60 * 60 * 1000l) {
				return String.format("%d分钟前", diff / (1 * 60 * 1000l));
			} else if (diff < 24 * 60 * 60 * 1000l) {
				return String.format("%d小时前", diff / (60 * 60 * 1000l));
			}
		}

		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		Calendar createCalendar = Calendar.getInstance();
		createCalendar.setTime(givenTime);
		SimpleDateFormat sdf;
		if (currentYear == createCalendar.get(Calendar.YEAR)) {
			sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
		} else {
			sdf = new SimpleDateFormat("y年MM月dd日 HH:mm", Locale.CHINA);
		}

		return sdf.format(givenTime);
	}

	public static String generateDayTime(Date givenTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
		return sdf.format(givenTime);
	}

	/**
	 * SimpleDateFormat treats only ASCII letters as pattern letters, so 今天 and 明天 are copied
	 * verbatim ahead of the HH:mm time.
	 */
	public static String generateDayTimeNoPrefix(Date givenTime) {
		SimpleDateFormat sdf;
		if (isToday(givenTime)) {
			sdf = new SimpleDateFormat("今天 HH:mm", Locale.CHINA);
		} else if (isTomorrow(givenTime)) {
			sdf = new SimpleDateFormat("明天 HH:mm", Locale.CHINA);
		} else {
			sdf = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
		}
		return sdf.format(givenTime);
	}

	/**
	 * Expects "H:mm" or "HH:mm". Hour 0 becomes 12 上午, hours 1 to 11 stay 上午, 12 stays 12 下午, and
	 * 13 to 23 drop by 12 with 下午. For example, "13:05" gives "1:05下午" and "00:30" gives
	 * "12:30上午". Input without a colon fails on t_arr[1], and non-digit input fails in
	 * Integer.valueOf.
	 */
	public static String time24To12(String time24) {
		String[] t_arr = time24.split(":");

		int hour = Integer.valueOf(t_arr[0]);
		int min = Integer.valueOf(t_arr[1]);

		String prefix;
		if (hour < 1) {
			prefix = "上午";
			hour = 12;
		} else if (hour < 12) {
			prefix = "上午";
		} else if (hour >= 13) {
			prefix = "下午";
			hour = hour - 12;
		} else {
			prefix = "下午";
		}

		return String.format("%d:%02d%s", hour, min, prefix);
	}

	/**
	 * Only the hour is read. Hours 6 to 11 give 1, 12 to 18 give 2, and 0 to 5 or 19 to 23 give 3;
	 * for example, "18:59" gives 2 and "19:00" gives 3.
	 */
	public static int getTimeType(String time24) {
		String[] t_arr = time24.split(":");

		int hour = Integer.valueOf(t_arr[0]);

		int timeType;
		if (hour < 6) {
			timeType = 3;
		} else if (hour < 12) {
			timeType = 1;
		} else if (hour < 19) {
			timeType = 2;
		} else {
			timeType = 3;
		}

		return timeType;
	}

	public static String date2HH(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
		return dateFormat.format(date);
	}
	
	
	public static String date2DD(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
		return dateFormat.format(date);
	}

	public static String date2HHmm(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		return dateFormat.format(date);
	}

	/**
	 * Produces year and zero-padded month separated by a slash, such as "2015/06".
	 */
	public static String date2YYdd(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM");
		return dateFormat.format(date);
	}

	public static String date2HHmmss(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		return dateFormat.format(date);
	}

	public static String dateMMddhhmm(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		return dateFormat.format(date);
	}

	public static String date2MMdd(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");
		return dateFormat.format(date);
	}

	public static String date2MMdd2(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");
		return dateFormat.format(date);
	}

	/**
	 * The year comparison decides whether the output includes the year: 6月1日 for the current year,
	 * 2014年6月1日 otherwise.
	 */
	public static String date2YearOrMonth(Date date) {
		SimpleDateFormat dateFormat;

		Calendar thisYearC = Calendar.getInstance(Locale.getDefault());
		int thisYear = thisYearC.get(Calendar.YEAR);

		Calendar dateC = Calendar.getInstance();
		dateC.setTime(date);

		if (thisYear == dateC.get(Calendar.YEAR)) {
			dateFormat = new SimpleDateFormat("M月d日");
		} else {
			dateFormat = new SimpleDateFormat("yyyy年M月d日");
		}

		return dateFormat.format(date);
	}

	/**
	 * The month is unpadded and the day is padded, so 1 June gives "6月01日".
	 */
	public static String time2eekAndDate(long time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("M月dd日");
		return dateFormat.format(new Date(time));
	}

	public static String date2MM(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM");

		return dateFormat.format(date);
	}

	/**
	 * Drops the first two characters of the four-digit year, so 2015 gives "15"; getTime2 produces
	 * the same result.
	 */
	public static String date2yy(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		String yyyy = dateFormat.format(date);
		String yy = yyyy.substring(2);
		return yy;
	}

	/**
	 * Returns the month as two digits. getMonthSimple turns "06" into 6, and getMonthEng uses that
	 * 1-based value minus 1 as an index into months.
	 */
	public static String getTime(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM");

		return formatter.format(date);
	}

	public static int getMonthSimple(Date date) {
		int month = Integer.parseInt(getTime(date));
		return month;

	}

	public static String getTime2(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");

		String yyyy = formatter.format(date);

		return yyyy.substring(2);
	}

	public static String getTime3(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");

		String yyyyMM = formatter.format(date);

		return yyyyMM;
	}

	public static String getDay(Date date) {

		SimpleDateFormat sdf = new SimpleDateFormat("dd");

		String dd = sdf.format(date);

		return dd;
	}

	public static String getTime4(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		return formatter.format(date);
	}

	public static String getTime6(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");

		return formatter.format(date);
	}

	public static String getTime8(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");

		return formatter.format(date);
	}

	public static String getTime9(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月d日  HH:mm");

		return formatter.format(date);
	}

	/**
	 * yyyyMMdd read as a decimal int, such as 20150601. Eight digits stay below Integer.MAX_VALUE.
	 */
	public static int getTime7(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String ymd = formatter.format(date);
		return Integer.valueOf(ymd);
	}

	public static String getTime5(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");

		return formatter.format(date);
	}

	public static String getTime10(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");

		return formatter.format(date);
	}

	public static String getTime11(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");

		return formatter.format(date);
	}

	/**
	 * 获取结束日期：从开始日期起往后推 days 天
	 *
	 * @param days
	 * @return
	 */
	public static String getEndDate(int year, int month, int startDay, int days) {

		Calendar c = Calendar.getInstance();
		c.set(year, month, startDay);

		c.add(Calendar.DATE, days);

		return getTime4(c.getTime());
	}

	/**
	 * 获取开始日期
	 *
	 * @param year
	 * @param week
	 * @return
	 */
	public static String getStartDate(int year, int month, int week) {

		Calendar c = Calendar.getInstance();
		c.set(year, month, 1);
		// 星期日为1，星期六为7，这里设置以星期一为首
		int firstDay = 1;

		while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			c.set(Calendar.DATE, firstDay);
			firstDay++;
		}
		int day = (week - 1) * 7;

		c.add(Calendar.DATE, day);

		return getTime4(c.getTime());
	}

	/**
	 * Parses to an int and prints it back, which strips leading zeros: "06" gives "6". Null or
	 * non-numeric input makes Integer.parseInt throw, which the catch absorbs, so the result is
	 * "0".
	 */
	public static String formatMonth(String html) {
		int sblx_i = 0;
		try {
			sblx_i = Integer.parseInt(html);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sblx_i + "";
	}

	/**
	 * 根据给定日期返回月份日期 yyyyMM
	 */
	public static String date2yyyyMM(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		return format.format(date);
	}

	/**
	 * The pattern ends with a literal 星期, and the WEEK entry completes it. For example, Monday 1
	 * June gives "06月01日 星期一" and a Sunday ends in 星期天.
	 */
	public static String date2MMddWeek(Date date) {
		String week;

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		int tempWeek = calendar.get(Calendar.DAY_OF_WEEK);
		week = new SimpleDateFormat("MM月dd日 星期").format(date) + WEEK[tempWeek - 1];
		return week;
	}

	public static String date2yyyyMMddWeek(Date date) {
		String week;

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		int tempWeek = calendar.get(Calendar.DAY_OF_WEEK);
		week = new SimpleDateFormat("yyyy年MM月dd日 星期").format(date) + WEEK[tempWeek - 1];
		return week;
	}

	// 把日期转为字符串
	public static String dateToyyyyMMdd(Date date) {
		String week;

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int tempWeek = calendar.get(Calendar.DAY_OF_WEEK);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");

		week = formatter.format(date);
		return week;
	}

	// 根据月份求出月份的最后一天
	public static String getLastDayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// 设置年份
		cal.set(Calendar.YEAR, year);
		// 设置月份
		cal.set(Calendar.MONTH, month - 1);
		// Day 1 is set before getActualMaximum. Otherwise today's day-of-month, such as 31, would
		// be kept, and for a shorter target month the lenient calendar would roll into the next
		// month before the maximum is read.
		cal.set(Calendar.DATE, 1);
		// 获取某月最大天数
		int lastDay = cal.getActualMaximum(Calendar.DATE);
		// 设置日历中月份的最大天数
		cal.set(Calendar.DATE, lastDay);
		// 格式化日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String lastDayOfMonth = sdf.format(cal.getTime());

		return lastDayOfMonth;
	}

	// 根据月份求出月份的第一天
	public static String getFirstDayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// 设置年份
		cal.set(Calendar.YEAR, year);
		// 设置月份
		cal.set(Calendar.MONTH, month - 1);
		// 获取某月最小天数
		int firstDay = cal.getMinimum(Calendar.DATE);
		// 设置日历中月份的最小天数
		cal.set(Calendar.DATE, firstDay);
		// 格式化日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String firstDayOfMonth = sdf.format(cal.getTime());

		return firstDayOfMonth;
	}

	/**
	 * date2Timestamp:求日期一周的开始日期，时间戳形式
	 */
	public static long getFirstDayOfWeek(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// 中国星期一是第一天
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		cal.set(Calendar.HOUR_OF_DAY, 0);

		cal.set(Calendar.MINUTE, 0);

		cal.set(Calendar.SECOND, 0);

		cal.set(Calendar.MILLISECOND, 0);

		return cal.getTimeInMillis();

	}

	/**
	 * date2Timestamp:求日期一周的最后日期，时间戳形式
	 */

	public static long getLastDayOfWeek(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// 中国星期一是第一天
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

		cal.set(Calendar.HOUR_OF_DAY, 0);

		cal.set(Calendar.MINUTE, 0);

		cal.set(Calendar.SECOND, 0);

		cal.set(Calendar.MILLISECOND, 0);

		return cal.getTimeInMillis();

	}

	/**
	 * week is a 0-based index, so 0 gives 第一周 and 4 gives 第五周; values outside 0 to 4 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getMonthWeek(int week) {

		return weeks[week];
	}

	private static String[] weeks = { "第一周", "第二周", "第三周", "第四周", "第五周" };

	/**
	 * 获取给定时间到现在的差值
	 */
	public static String getTime2Now(String pastTimeString) {
		String returnStr = "";
		// 实例化SimpleDateFormat并指定转换的格式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			// 将String时间转化为date，通过格式化来描述日期

			Date date = sdf.parse(pastTimeString);

			long pastTime = date.getTime();// 开始的时间date类型转换为Long类型.

			long nowTime = System.currentTimeMillis();// 结束的时间.

			long time = nowTime - pastTime;// 得到两者的时间差

			// 1000 * 60 * 60 * 24 is 86,400,000, which fits in int, so the int product does not
			// wrap.
			long day = time / (1000 * 60 * 60 * 24);// 根据时间差来计算天
			time = time - day * (1000 * 60 * 60 * 24);

			long hour = time / (1000 * 60 * 60);// 根据时间差来计算小时
			time = time - hour * (1000 * 60 * 60);

			long minute = time / (1000 * 60);// 根据时间差计算分钟

			if (day > 0) {
				returnStr = day + "天" + hour + "小时" + minute + "分";
			} else if (hour > 0) {
				returnStr = hour + "小时" + minute + "分";
			} else {
				returnStr = minute + "分";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return returnStr;
	}

	/**
	 * 获取两个时间之间的差值,传入的两个时间格式必须相同
	 *
	 * @param pastTime
	 *            较早的时间
	 * @param nowTime
	 *            较晚的时间
	 * @return
	 */
	public static String getWaitTime(String pastTime, String nowTime) {
		String returnStr = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date date = sdf.parse(pastTime);

			long pastTimeL = date.getTime();

			date = sdf.parse(nowTime);
			long nowTimeL = date.getTime();

			long time = nowTimeL - pastTimeL;// 得到两者的时间差

			long day = time / (1000 * 60 * 60 * 24);// 根据时间差来计算天
			time = time - day * (1000 * 60 * 60 * 24);

			long hour = time / (1000 * 60 * 60);// 根据时间差来计算小时
			time = time - hour * (1000 * 60 * 60);

			long minute = time / (1000 * 60);// 根据时间差计算分钟

			if (day > 0) {
				returnStr = day + "天" + hour + "小时" + minute + "分";
			} else if (hour > 0) {
				returnStr = hour + "小时" + minute + "分";
			} else {
				returnStr = minute + "分";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return returnStr;
	}

	/**
	 * 获取昨天的日期
	 *
	 * @param date
	 * @return
	 */
	public static String getYesterday(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, -1);

		return getTime4(c.getTime());
	}

	/**
	 * 格式化时间---> 08:28:47
	 *
	 * @param time
	 * @return
	 */
	public static String formateTime(int time) {
		long hours = 0;
		long minutes = 0;
		long seconds = 0;
		long mod = 0;

		String hourstotle = "0";
		String minutestotle = "0";
		String secondstotle = "0";

		hours = time / (60 * 60);
		mod = time - (hours * 60 * 60);

		minutes = mod / 60;
		mod = mod - (minutes * 60);

		seconds = mod;

		if (hours < 10) {
			hourstotle = "0" + String.valueOf(hours);
		} else {
			hourstotle = String.valueOf(hours);
		}
		if (minutes < 10) {
			minutestotle = "0" + String.valueOf(minutes);
		} else {
			minutestotle = String.valueOf(minutes);
		}
		if (seconds < 10) {
			secondstotle = "0" + String.valueOf(seconds);

		} else {
			secondstotle = String.valueOf(seconds);

		}

		return hourstotle + ":" + minutestotle + ":" + secondstotle;
	}

	/**
	 * 将月份转换为英文
	 */
	private static String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	public static String getMonthEng(Date date) {
		int months_ = Integer.parseInt(getTime(date));
		String month = months[months_ - 1];
		return month;
	}

	/**
	 * Same calendar day as now in the default zone, compared by year and day-of-year so the time
	 * of day does not matter.
	 */
	public static boolean isToday(Date aDate) {
		Calendar now = Calendar.getInstance();
		now.setTime(new Date(System.currentTimeMillis()));
		Calendar today = Calendar.getInstance();
		today.setTime(aDate);

		return ((today.get(Calendar.YEAR) == now.get(Calendar.YEAR))
				&& ((today.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)) == 0));
	}

	/**
	 * <p>
	 * Checks if two dates are on the same day ignoring time.
	 * </p>
	 *
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date2);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date1);

		return ((cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR))
				&& ((cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR)) == 0));
	}
	/**
	 * Uses the fixed offset "GMT+8", which has no daylight-saving rules. Two instants on different
	 * local days in the device zone can still count as the same day here, and the reverse also
	 * holds.
	 */
	public static boolean isBjSameDay(Date date1, Date date2) {

		Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		cal1.setTime(date2);

		Calendar cal2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		cal2.setTime(date1);

		return ((cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR))
				&& ((cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR)) == 0));
	}

	public static boolean isTomorrow(Date aDate) {
		Calendar now = Calendar.getInstance();
		now.setTime(new Date(System.currentTimeMillis()));
		Calendar today = Calendar.getInstance();
		today.setTime(aDate);

		// Today is moved forward one day first, so the comparison also holds across the end of a
		// year.
		now.add(Calendar.DATE, 1);
		return ((today.get(Calendar.YEAR) == now.get(Calendar.YEAR))
				&& ((today.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)) == 0));
	}

	/**
	 * Builds "MM/dd-MM/dd" from the two epoch values in the default zone, such as "06/01-06/07";
	 * the order of the inputs is kept.
	 */
	public static String getTime7(long siartDate, long endDate) {

		Date date1 = new Date(siartDate);
		Date date2 = new Date(endDate);

		String month1 = DateUtils.getTime(date1);
		String month2 = DateUtils.getTime(date2);
		String day1 = DateUtils.getDay(date1);
		String day2 = DateUtils.getDay(date2);
		return month1 + "/" + day1 + "-" + month2 + "/" + day2;
	}

	/***
	 * 格式化成 刚刚，多少分钟前，多少小时前，M月dd日 HH:mm 格式
	 *
	 * @param createTime
	 *            创建的时间
	 *
	 * @return String
	 */
	public static String getFormatedPassedTime(long createTime) {
		long currentTime = System.currentTimeMillis();
		long timeDiff = currentTime - createTime;

		long timeDiffInSecond = timeDiff / 1000;

		if (timeDiffInSecond <= 60) {
			// 一分钟内显示为刚刚
			return "刚刚";
		}

		long timeDiffInMinute = timeDiff / (60 * 1000);
		if (timeDiffInSecond <= 60 * 60) {
			// 一小时内显示为多少分钟前
			return timeDiffInMinute + "分钟前";
		}

		long timeDiffInHour = timeDiff / (60 * 60 * 1000);
		if (timeDiffInMinute <= 24 * 60) {
			// 大于一小时，小于一天显示多少前小时
			return timeDiffInHour + "小时前";
		}

		// 大于一天，
		SimpleDateFormat yearHourMin = new SimpleDateFormat("M月dd日 HH:mm");

		return yearHourMin.format(new Date(createTime));
	}

	/***
	 * 今天显示时分，昨天显示"昨天"，今年显示月日，否则显示年月日
	 */
	public static String getFormatTimeByYearOrDay(long createTime) {

		Calendar currentC = Calendar.getInstance();

		Calendar createC = Calendar.getInstance();

		createC.setTimeInMillis(createTime);

		SimpleDateFormat sdf;
		if (currentC.get(Calendar.YEAR) == createC.get(Calendar.YEAR)) {

			if (currentC.get(Calendar.DAY_OF_YEAR) == createC.get(Calendar.DAY_OF_YEAR)) {
				sdf = new SimpleDateFormat("HH:mm");
			} else if ((currentC.get(Calendar.DAY_OF_YEAR) - createC.get(Calendar.DAY_OF_YEAR)) == 1) {
				return "昨天";
			} else {
				sdf = new SimpleDateFormat("MM月dd日");
			}
		} else {
			sdf = new SimpleDateFormat("y年MM月dd日");
		}

		return sdf.format(createC.getTime());
	}

	/***
	 * 今天显示时分，昨天显示"昨天 时分"，今年显示月日时分，否则显示年月日时分
	 */
	public static String getFormatTimeByYearOrDay2(long createTime) {

		Calendar currentC = Calendar.getInstance();

		Calendar createC = Calendar.getInstance();

		createC.setTimeInMillis(createTime);

		SimpleDateFormat sdf;
		if (currentC.get(Calendar.YEAR) == createC.get(Calendar.YEAR)) {

			if (currentC.get(Calendar.DAY_OF_YEAR) == createC.get(Calendar.DAY_OF_YEAR)) {
				sdf = new SimpleDateFormat("HH:mm");
			} else if ((currentC.get(Calendar.DAY_OF_YEAR) - createC.get(Calendar.DAY_OF_YEAR)) == 1) {
				return "昨天 " + new SimpleDateFormat("HH:mm").format(createC.getTime());
			} else {
				sdf = new SimpleDateFormat("MM-dd HH:mm");
			}
		} else {
			sdf = new SimpleDateFormat("y-MM-dd HH:mm");
		}

		return sdf.format(createC.getTime());
	}

	/***
	 * 秒转成小时分钟
	 */
	public static String time2hhmm(long seconds) {

		long hour = (long) (seconds * 1.0f / 3600);

		long mints = seconds % 3600;

		long minute = mints / 60;

		return "本门课程累计学习" + String.valueOf(hour) + "小时" + String.valueOf(minute) + "分钟";

	}

	/***
	 * 秒转成小时分钟
	 */
	public static String longtime2hhmm(long seconds) {

		long hour = (long) (seconds * 1.0f / 3600);

		long mints = seconds % 3600;

		long minute = mints / 60;

		if (hour > 0)
			return String.valueOf(hour) + "小时" + String.valueOf(minute) + "分钟";
		else
			return String.valueOf(minute) + "分钟";

	}

	/***
	 * 秒转换成09:55
	 *
	 */
	public static String time2mmss(long seconds) {

		long minute = seconds / 60;

		long second = seconds % 60;

		return ((minute < 10) ? ("0" + minute) : minute) + ":" + ((second < 10) ? ("0" + second) : second);

	}

	/**
	 * Local midnight of today in the default zone, as epoch ms.
	 */
	public static long getStartTimeOfDay() {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTime(new Date());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTimeInMillis();
	}

	/**
	 * Midnight of the date's day in the given zone, or in currentScheduleTimeZoneId when the zone
	 * is null. For example, 2015-06-01 01:00 UTC is 09:00 in Asia/Shanghai, so the result is
	 * 2015-06-01 00:00 +08:00, that is 2015-05-31 16:00 UTC.
	 */
	public static long getStartTimeOfDay(Date date, TimeZone curTimeZone) {

		if (curTimeZone == null) {
			curTimeZone = TimeZone.getTimeZone(currentScheduleTimeZoneId);
		}

		LogCatUtil.ELog("getStartTimeOfDay", curTimeZone.toString());

		Calendar calendar = Calendar.getInstance(curTimeZone);
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Uses the same zone fallback as getStartTimeOfDay. The result is 23:59:00.000 of that day in
	 * the zone, 60,000 ms before the next midnight.
	 */
	public static long getEndTimeOfDay(Date date, TimeZone curTimeZone) {

		if ( curTimeZone == null ) {
			curTimeZone = TimeZone.getTimeZone(currentScheduleTimeZoneId);
		}

		// 获取日期
		Calendar calendar = Calendar.getInstance(curTimeZone);
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 23);

		calendar.set(Calendar.MINUTE, 59);

		calendar.set(Calendar.SECOND, 0);

		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTimeInMillis();
	}

	/**
	 * 比较两个时间的大小。
	 *
	 * @param strDate01
	 * @param strDate02
	 * @return
	 */
	/*
	 * 比较两个时间的大小 strDate01>strDate02 =1 strDate01=strDate02 =0 strDate01<strDate02 =-1
	 */
	public static int compareDate(String strDate01, String strDate02) {
		// "".equals(null) is false, so a null first argument reaches the null test without
		// throwing. The first argument is checked first, so two empty or null values give -1.
		if ("".equals(strDate01) || null == strDate01) {
			return -1;
		} else if ("".equals(strDate02) || null == strDate02) {
			return 1;
		}
		SimpleDateFormat currdate = new SimpleDateFormat("yyyy-MM-dd");
		Date date01 = null;
		Date date02 = null;
		// If the first parse throws, the second is never attempted, so both dates stay null and
		// the checks below return -1.
		try {
			date01 = currdate.parse(strDate01);
			date02 = currdate.parse(strDate02);

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (date01 == null) {
			return -1;
		} else if (date02 == null) {
			return 1;
		}
		// Both dates are parsed as local midnight, so the comparison is by calendar day. For
		// example, ("2015-06-02", "2015-06-01") gives 1.
		if (date01.getTime() > date02.getTime()) {
			return 1;
		} else if (date01.getTime() == date02.getTime()) {
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * 获取当前日期。
	 *
	 * @return
	 */
	public static String getNowDate() {
		Date dd = new Date();
		SimpleDateFormat simpleDateFormate1 = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormate1.format(dd);
	}

	/**
	 * 获取当前月份。
	 *
	 * @return
	 */
	public static String getNowMonth() {
		Date dd = new Date();
		SimpleDateFormat simpleDateFormate1 = new SimpleDateFormat("yyyy-MM");
		return simpleDateFormate1.format(dd);
	}

	// 获取上个月
	public static String getLastMonth() {
		SimpleDateFormat simpleDateFormate1 = new SimpleDateFormat("MM.yyyy", Locale.ENGLISH);
		Calendar ca = Calendar.getInstance();
		// 前一个月
		ca.add(Calendar.MONTH, -1);
		Date time = ca.getTime();
		String mon = simpleDateFormate1.format(time);
		return mon;
	}

	/**
	 * 获取以前的时间是向前推几天。
	 *
	 * @param startAtcleDate
	 * @param diff
	 *            diff是偏移的天数
	 * @return
	 */
	public static String getCurrentArticleOfDate(String startAtcleDate, int diff) {
		String articleDate = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String strDate = format.format(format.parse(startAtcleDate).getTime() - (diff - 1L) * 60 * 60 * 1000 * 24);
			articleDate = strDate;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return articleDate;
	}

	public static String getSystemDateToString() {
		Date dd = new Date();
		SimpleDateFormat simpleDateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormate.format(dd);
	}

	/**
	 * 计算给定日期到现在差了几天。
	 *
	 * @param strDate
	 * @return
	 */
	public static int getDifferenceForDate(String strDate) {
		Date dateNow = new Date();
		long day = 0;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date pastDate = format.parse(strDate);

			long diff = dateNow.getTime() - pastDate.getTime();
			day = diff / (60 * 60 * 1000 * 24);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return Integer.parseInt("" + day);
	}

	/**
	 * 获取从上个月起到 10.2012 为止的月份列表。
	 */
	public static ArrayList<String> getNumLastMonthList() {
		Calendar ca = Calendar.getInstance();
		ArrayList<String> monList = new ArrayList<String>();

		while (true) {
			SimpleDateFormat simpleDateFormate1 = new SimpleDateFormat("MM.yyyy");
			// 前一个月
			ca.add(Calendar.MONTH, -1);
			Date time = ca.getTime();

			try {
				Date date = simpleDateFormate1.parse("10.2012");
				if (time.getTime() < date.getTime()) {
					break;
				}

				String mon = simpleDateFormate1.format(time);
				monList.add(mon);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return monList;
	}

	/**
	 * 获取所有英文月份列表。
	 */
	public static ArrayList<String> getEnLastMonthList(String firstMonth) {
		Calendar ca = Calendar.getInstance();
		ArrayList<String> monList = new ArrayList<String>();

		while (true) {
			SimpleDateFormat simpleDateFormate1 = new SimpleDateFormat("MM.yyyy");
			// 前一个月
			ca.add(Calendar.MONTH, -1);
			Date time = ca.getTime();

			try {
				Date date = simpleDateFormate1.parse(firstMonth);
				if (time.getTime() < date.getTime()) {
					break;
				}

				String mon = simpleDateFormate1.format(time);
				String year = mon.substring(2, mon.length());

				monList.add(convertMonthToEn(mon.substring(0, 2)) + year);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}

		}
		return monList;
	}

	/**
	 * Unlike the two lists above, this one starts with the current month, zero-padded, then walks
	 * back to firstMonth ("yyyy-MM") inclusive. For example, in March 2015 with "2015-01" it gives
	 * 2015-03, 2015-02, 2015-01. A parse failure leaves only the current month.
	 */
	public static ArrayList<String> getFormatMonthList(String firstMonth) {
		Calendar ca = Calendar.getInstance();
		// 获取当前月
		ArrayList<String> monList = new ArrayList<String>();
		String year = String.valueOf(ca.get(Calendar.YEAR));
		int monthNo = ca.get(Calendar.MONTH) + 1;
		String month = String.valueOf(monthNo);
		monList.add(year + "-" + (monthNo < 10 ? ("0" + monthNo) : month));

		while (true) {
			SimpleDateFormat simpleDateFormate1 = new SimpleDateFormat("yyyy-MM");
			// 前一个月
			ca.add(Calendar.MONTH, -1);
			Date time = ca.getTime();

			try {
				Date date = simpleDateFormate1.parse(firstMonth);
				if (time.getTime() < date.getTime()) {
					break;
				}

				monList.add(simpleDateFormate1.format(time));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}

		}
		return monList;
	}

	/**
	 * 转换月到英文
	 *
	 * @param strMon
	 * @return
	 */
	public static String convertMonthToEn(String strMon) {
		if ("01".equals(strMon)) {
			strMon = "Jan";
		} else if ("02".equals(strMon)) {
			strMon = "Feb";
		} else if ("03".equals(strMon)) {
			strMon = "Mar";
		} else if ("04".equals(strMon)) {
			strMon = "Apr";
		} else if ("05".equals(strMon)) {
			strMon = "May";
		} else if ("06".equals(strMon)) {
			strMon = "Jun";
		} else if ("07".equals(strMon)) {
			strMon = "Jul";
		} else if ("08".equals(strMon)) {
			strMon = "Aug";
		} else if ("09".equals(strMon)) {
			strMon = "Sep";
		} else if ("10".equals(strMon)) {
			strMon = "Oct";
		} else if ("11".equals(strMon)) {
			strMon = "Nov";
		} else if ("12".equals(strMon)) {
			strMon = "Dec";
		}
		return strMon;
	}

	/**
	 * 获取某天是星期几
	 *
	 * @return MON，TUE，WED……
	 */
	public static String getWeekday(long dataMillis) {
		SimpleDateFormat dateFm = new SimpleDateFormat("E");
		String week = dateFm.format(new Date(dataMillis));
		if (week.equals("周一")) {
			week = "MON";
		} else if (week.equals("周二")) {
			week = "TUE";
		} else if (week.equals("周三")) {
			week = "WED";
		} else if (week.equals("周四")) {
			week = "THU";
		} else if (week.equals("周五")) {
			week = "FRI";
		} else if (week.equals("周六")) {
			week = "SAT";
		} else if (week.equals("周日")) {
			week = "SUN";
		}
		return week;
	}

	/**
	 * 获取某天是星期几
	 *
	 * @return Monday，Tuesday，Wednesday……
	 */
	public static String getWeekdayFull(String date) {
		SimpleDateFormat formatbefore = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatafter = new SimpleDateFormat("E");

		Date dt = null;
		try {
			dt = formatbefore.parse(date);
		} catch (ParseException e) {

			e.printStackTrace();
			return "";
		}
		String week = formatafter.format(dt);
		if (week.equals("周一")) {
			week = "Monday";
		} else if (week.equals("周二")) {
			week = "Tuesday";
		} else if (week.equals("周三")) {
			week = "Wednesday";
		} else if (week.equals("周四")) {
			week = "Thursday";
		} else if (week.equals("周五")) {
			week = "Friday";
		} else if (week.equals("周六")) {
			week = "Saturday";
		} else if (week.equals("周日")) {
			week = "Sunday";
		}

		return week;
	}

	/**
	 * 通过date类型，返回整周的日期列表，是string类型
	 */
	public static List<String> getWholeWeekDate(java.util.Date datetime) {
		List<String> date = new ArrayList<String>();
		SimpleDateFormat formatafter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		// 中国星期一是第一天
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setTime(datetime);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		date.add(formatafter.format(cal.getTime()));
		cal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
		date.add(formatafter.format(cal.getTime()));
		cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
		date.add(formatafter.format(cal.getTime()));
		cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
		date.add(formatafter.format(cal.getTime()));
		cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		date.add(formatafter.format(cal.getTime()));
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		date.add(formatafter.format(cal.getTime()));
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		date.add(formatafter.format(cal.getTime()));

		return date;
	}

	/**
	 * Reads fixed positions of a "yyyy-MM-dd..." prefix, so fewer than 10 characters throw
	 * StringIndexOutOfBoundsException. For example, "2015-06-01 12:00:00" gives "01 Jun.2015".
	 */
	public static String formatDate(String inputData) {

		String data = inputData.substring(0, 10);
		String yyyy = data.substring(0, 4);
		String mm = data.substring(5, 7);
		String dd = data.substring(8, 10);

		String mmEn = convertMonthToEn(mm);
		String formatData = dd + " " + mmEn + "." + yyyy;
		return formatData;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the default zone to epoch ms. Null, empty or unparseable
	 * input returns -1.
	 */
	public static long getTimeStamp(String timeString) {

		if (TextUtils.isEmpty(timeString)) {
			Log.e(DateUtils.class.getName(), "getTimeStamp--time = null");
			return -1;
		}
		Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			d = sdf.parse(timeString);

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (d == null) {
			return -1;
		}
		return d.getTime();
	}

	/**
	 * timeMs is milliseconds, and zero or negative values give "00:00". Hours appear unpadded only
	 * when non-zero, so 3,725,000 gives "1:02:05" and 65,000 gives "01:05". A new Formatter and
	 * builder per call keep earlier output from being appended.
	 */
	public static String stringForTime(long timeMs) {
		long totalSeconds = timeMs;
		if (timeMs <= 0) {
			return "00:00";
		}

		totalSeconds = timeMs / 1000;

		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;

		StringBuilder mFormatBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}

	}

	// 计算时间 x'x'
	public static String getTimeString(int seconds) {

		String formatStr = "";

		// The two remainders discard whole days and then whole hours, so only minutes and seconds
		// within the hour remain. For example, 3725 gives "02'05\"".
		int sec = seconds % (24 * 60 * 60);
		int min = sec % (60 * 60);
		long min_v = min / 60;
		long sec_v = min % 60;

		String min_sv = timeStrFormat(String.valueOf(min_v));
		String sec_sv = timeStrFormat(String.valueOf(sec_v));

		formatStr = new StringBuffer().append(min_sv).append("'").append(sec_sv).append("\"").toString();

		return formatStr;

	}

	public static String getTimeString2(int seconds) {

		String formatStr = "";

		// Uses the same reduction as getTimeString, with a colon between the parts: 3725 gives
		// "02:05".
		int sec = seconds % (24 * 60 * 60);
		int min = sec % (60 * 60);
		long min_v = min / 60;
		long sec_v = min % 60;

		String min_sv = timeStrFormat(String.valueOf(min_v));
		String sec_sv = timeStrFormat(String.valueOf(sec_v));

		formatStr = new StringBuffer().append(min_sv).append(":").append(sec_sv).toString();

		return formatStr;

	}

	// 格式化时间，如果是1位数在前面加0
	public static String timeStrFormat(String str) {

		// Pads a single character only; empty or longer strings are returned as they are.
		if (str.length() == 1)
			return "0" + str;
		else
			return str;
	}

	public static String timeStrFormatSimple(String str) {

		// Drops the leading zero of two-character strings: "06" gives "6", while "10" and "0" stay
		// unchanged.
		if (str.length() == 2 && str.indexOf("0") == 0) {
			return str.substring(1);
		} else {
			return str;
		}
	}

	/**
	 * 获取当前时间点（24小时制）
	 *
	 * @return
	 */
	public static int getNowHour() {
		// 0 to 23 in the default zone.
		Calendar rightNow = Calendar.getInstance();
		int hour = rightNow.get(Calendar.HOUR_OF_DAY);// 获取当前小时
		return hour;
	}

	/**
	 * 获取当前星期（普通类型）
	 *
	 * @return
	 */
	public static int getNowWeekday() {
		int dayIndex = 0;
		Calendar calendar = Calendar.getInstance();
		boolean isFirstSunday = (calendar.getFirstDayOfWeek() == Calendar.SUNDAY);
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		if (isFirstSunday) {
			weekDay = weekDay - 1;
			if (weekDay == 0) {
				weekDay = 7;
			}
		}
		dayIndex = weekDay;

		return dayIndex;
	}

	/**
	 * 3天前，显示日期
	 *
	 * @return
	 */
	public static String pastTime(String createdTime) {

		// createdTime must start with "yyyy-MM-dd" and, for the branch below, be a full
		// "yyyy-MM-dd HH:mm:ss". The day count runs from local midnight of that date.
		Integer timeDiffInDays = getDifferenceForDate(createdTime.substring(0, 10));

		// More than 3 days shows formatDate output such as "01 Jun.2015"; 1 to 3 days shows N天前.
		if (timeDiffInDays > 3) {
			return formatDate(createdTime);
		} else if (timeDiffInDays > 0) { // 大于一天显示天数
			return timeDiffInDays.toString() + "天前";
		} else {
			// 一天之内，用分钟表示
			long announceTime = getTimeStamp(createdTime) / 1000 / 60;
			Date today = new Date();
			long timeDiff = today.getTime() / 1000 / 60 - announceTime;
			if (timeDiff > 60) {
				return timeDiff / 60 + "小时前";
			} else {
				return timeDiff + "分钟前";
			}
		}
	}

	/**
	 *
	 * @param createdTime
	 *            //例：2015-06-01
	 * @return
	 */

	public static String publishTime(String createdTime) {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		String dateString = formatter.format(currentTime);
		String year = createdTime.substring(0, 4);
		String month = createdTime.substring(5, 7);
		String day = createdTime.substring(8, 10);

		Integer timeDiffInDays = getDifferenceForDate(createdTime.substring(0, 10));

		if (timeDiffInDays > 0) {

			if (dateString.equals(year)) {
				int month_int = Integer.parseInt(month);
				int day_int = Integer.parseInt(day);
				return month_int + "月" + day_int + "日";
			}
			return year + "年" + Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日";
		} else {
			// 一天之内，显示今天
			return "今天";
		}
	}

	/**
	 * 计算两个日期之间相差几天
	 * 
	 * @param smdate
	 * @param bdate
	 * @return
	 * @throws ParseException
	 */
	public static int daysBetween(String smdate, String bdate) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(smdate));
		long time1 = cal.getTimeInMillis();
		cal.setTime(sdf.parse(bdate));
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}

	// 日期月份自然数变成String，补0
	public static String convertMonthToString(int month) {

		// Pads one-digit values: 6 gives "06" and 12 gives "12".
		return String.valueOf(month).length() == 1 ? "0" + month : String.valueOf(month);
	}

	/**
	 * Calendar.add carries into the year: ("2015-01", -1) gives "2014-12". If month cannot be
	 * parsed, the calendar stays at the current time, so the offset is applied to the current
	 * month.
	 */
	public static String getMonthByOffset(String month, int offset) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");

		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(sf.parse(month));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.add(Calendar.MONTH, offset);

		return sf.format(calendar.getTime());
	}

	/**
	 * timeStamp is epoch ms as a decimal string, and a non-numeric value leaves "". Equal or
	 * future stamps show 刚刚. The same local day shows substring(10, 16), which begins at the space
	 * before HH:mm. The previous day in the same year adds 昨天. Other same-year dates show "MM-dd
	 * HH:mm" and other years "yyyy-MM-dd HH:mm", with the ":ss" cut off.
	 */
	public static String getVoteListTime(String timeStamp) {
		String ret = "";
		try {
			long idate = System.currentTimeMillis();
			long odate = Long.parseLong(timeStamp);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String odateString = sdf.format(new Date(odate));
			String idateString = sdf.format(new Date(idate));

			Calendar nowC = Calendar.getInstance();
			Calendar createC = Calendar.getInstance();

			createC.setTime(new Date(Long.parseLong(timeStamp)));
			nowC.setTime(new Date());

			int createDay = createC.get(Calendar.YEAR);

			if (idate - odate <= 0) {
				ret = "刚刚";
			} else if (nowC.get(Calendar.YEAR) == createC.get(Calendar.YEAR)
					&& (nowC.get(Calendar.DAY_OF_YEAR) - createC.get(Calendar.DAY_OF_YEAR)) == 0) {
				ret = odateString.substring(10, 16);
			} else if (nowC.get(Calendar.YEAR) == createC.get(Calendar.YEAR)
					&& (nowC.get(Calendar.DAY_OF_YEAR) - createC.get(Calendar.DAY_OF_YEAR)) == 1) {
				ret = "昨天" + " " + odateString.substring(10, 16);
			} else {
				if (nowC.get(Calendar.YEAR) == createDay) {
					ret = odateString.substring(5, odateString.length() - 3);
				} else {
					ret = odateString.substring(0, odateString.length() - 3);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Today shifted by diff days, with negative values going back; for example, -1 gives yesterday
	 * as "MM月dd日".
	 */
	public static String getDayDiffByNow(int diff) {
		Calendar cal = Calendar.getInstance();// 使用默认时区和语言环境获得一个日历。
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		cal.add(Calendar.DATE, diff);
		String dayDiff = sdf.format(cal.getTime());
		return dayDiff;
	}
	
	public static String getDayDiffByNow2(int diff) {
		Calendar cal = Calendar.getInstance();// 使用默认时区和语言环境获得一个日历。
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		cal.add(Calendar.DATE, diff);
		String dayDiff = sdf.format(cal.getTime());
		return dayDiff;
	}

	/**
	 * 将时间格式：2014年7月24日 12:30:21 转换为时间戳 转换。
	 */

	public static String dateToStamp(String timeString) {
		String res;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date d;
		try {
			d = simpleDateFormat.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
			d = null;
			return "";
		}
		long ts = d.getTime();
		res = String.valueOf(ts);
		return res;
	}

	/**
	 * 时间戳转换成字符串
	 */
	/*7月17日 13:00*/
	public static String getDateFromTimeStamp2(String time) {
		StringBuffer sb = new StringBuffer();
		try {
			long lt = Long.parseLong(time);
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			Date date = new Date(lt);
			String res = sdf.format(date);
			String month = res.substring(0, 2);
			String day = res.substring(3, 5);
			String HH_mm = res.substring(res.length() - 5, res.length());
			sb.append(timeStrFormatSimple(month));
			sb.append("月");
			sb.append(timeStrFormatSimple(day) + "日 ");
			sb.append(HH_mm);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	/*07-17 13:00*/
	public static String getDateFromTimeStamp3(String time) {
		String res = null;
		try {
			long lt = Long.parseLong(time);
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			Date date = new Date(lt);
			res = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 将时间格式：2014-07-24 12:30:21 转换为时间戳 转换。
	 */
	public static String dateToStamp2(String timeString) {
		String res;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d;
		try {
			d = simpleDateFormat.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
			d = null;
			return "";
		}
		long ts = d.getTime();
		res = String.valueOf(ts);
		return res;
	}

	/**
	 * Two-digit hour of the epoch value in the default zone.
	 */
	public static String toHour(long stamp) {
		SimpleDateFormat fmt = new SimpleDateFormat("HH");
		return fmt.format(new Date(stamp));
	}

	public static String toMinute(long stamp) {
		SimpleDateFormat fmt = new SimpleDateFormat("mm");
		return fmt.format(new Date(stamp));
	}

	/**
	 * Seconds rounded up to whole minutes: 60 gives 1分钟, 61 gives 2分钟 and 0 gives 0分钟.
	 */
	public static String s_toMinute_ceil(float s) {
		int m = (int) Math.ceil(s / 60);

		return m + "分钟";

	}

	public static boolean isBJTimeZone() {
		TimeZone defaultTimeZone = TimeZone.getDefault();

		// hasSameRules compares offsets and daylight-saving rules, not IDs, so any zone that keeps
		// Asia/Shanghai's rules counts.
		if ( defaultTimeZone.hasSameRules(TimeZone.getTimeZone(BJ_TIMEZONE_ID)) ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Formats in currentScheduleTimeZoneId instead of the device zone, so the date text follows
	 * the schedule zone.
	 */
	public static String getCurrentTime(Date dataTime) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone(currentScheduleTimeZoneId));
		String curTime = simpleDateFormat.format(dataTime);
		return curTime;
	}

	/**
	 * Uses the caller's pattern with the zone pinned to BJ_TIMEZONE_ID, whatever the device
	 * setting.
	 */
	public static String getBjTimeDateFormat(Date dataTime,String format) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone(BJ_TIMEZONE_ID));
		String curTime = simpleDateFormat.format(dataTime);
		return curTime;
	}

	/**
	 * Uses the caller's pattern in currentScheduleTimeZoneId.
	 */
	public static String getCurrentTimeDateFormat(Date dataTime,String format) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone(currentScheduleTimeZoneId));
		String curTime = simpleDateFormat.format(dataTime);

		return curTime;
	}

	/**
	 * Uses the caller's pattern in the given zone.
	 */
	public static String getCurrentTimeDateFormat(Date dataTime, TimeZone curTimeZone, String format) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		simpleDateFormat.setTimeZone(curTimeZone);
		String curTime = simpleDateFormat.format(dataTime);
		return curTime;
	}

	public static long transTimeZoneTimestamp(long timestamp, TimeZone curTimeZone_s, TimeZone curTimeZone_d) {
		// Zones with identical rules have equal offsets at every instant, so the shift below would
		// be zero.
		if ( curTimeZone_s.hasSameRules(curTimeZone_d) ) {
			return timestamp;
		}
		
		// Each side is the zone's offset at the given timestamp, including DST only when it is in
		// effect. For example, Asia/Shanghai as source (8 h raw, no DST) and UTC as destination
		// gives 28,800,000 ms added.
		int offSetForReChange = curTimeZone_s.getOffset(timestamp) - curTimeZone_d.getOffset(timestamp);
		return timestamp + offSetForReChange;
	}

	/**
	 * Reads timeStr as wall-clock time in the source zone, then prints the same instant in the
	 * destination zone with the same pattern. The zone must be switched between parse and format.
	 * For example, "2015-06-01 08:00" with "yyyy-MM-dd HH:mm" from Asia/Shanghai to UTC gives
	 * "2015-06-01 00:00". A parse failure returns "".
	 */
	public static String transTimeZoneTimeDisplay(String timeStr, String format, TimeZone curTimeZone_s, TimeZone curTimeZone_d) {
		if ( curTimeZone_s.hasSameRules(curTimeZone_d) ) {
			return timeStr;
		}

		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(curTimeZone_s);
		try {
			Date date = sdf.parse(timeStr);
			sdf.setTimeZone(curTimeZone_d);
			return sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();

			return "";
		}
	}
}
