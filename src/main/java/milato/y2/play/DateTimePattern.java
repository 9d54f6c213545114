/*
 * Pairs a pattern string written into the device unit with a SimpleDateFormat pattern used for the
 * local preview. It provides ready-made pairs for dates, 24-hour and 12-hour times, weekday and
 * month names, and layouts with Chinese field characters. DateTimeAreaPage joins the first strings
 * of a line into the unit content and calls format on each pattern to draw the same line.
 */
package milato.y2.play;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimePattern {


	/**
	 * Constants come in pairs: suffix 1 separates fields with hyphens, suffix 2 with slashes.
	 */
	public final static DateTimePattern YYYY_MM_DD1 = new DateTimePattern("%Y-%m-%d","yyyy-MM-dd");
	public final static DateTimePattern YYYY_MM_DD2 = new DateTimePattern("%Y/%m/%d","yyyy/MM/dd");

	public final static DateTimePattern YY_MM_DD1 = new DateTimePattern("%y-%m-%d","yy-MM-dd");
	public final static DateTimePattern YY_MM_DD2 = new DateTimePattern("%y/%m/%d","yy/MM/dd");

	public final static DateTimePattern DD_MM_YYYY1 = new DateTimePattern("%d-%m-%Y","dd-MM-yyyy");
	public final static DateTimePattern DD_MM_YYYY2 = new DateTimePattern("%d/%m/%Y","dd/MM/yyyy");

	public final static DateTimePattern DD_MM_YY1 = new DateTimePattern("%d-%m-%y","dd-MM-yy");
	public final static DateTimePattern DD_MM_YY2 = new DateTimePattern("%d/%m/%y","dd/MM/yy");

	public final static DateTimePattern MM_DD1 = new DateTimePattern("%m-%d","MM-dd");
	public final static DateTimePattern MM_DD2 = new DateTimePattern("%m/%d","MM/dd");

	public final static DateTimePattern HH_MM = new DateTimePattern("%H:%M","HH:mm");
	public final static DateTimePattern HH_MM_SS = new DateTimePattern("%H:%M:%S","HH:mm:ss");

	/**
	 * H gives the hour from 0 to 23 with no leading zero, unlike HH above.
	 */
	public final static DateTimePattern H_MM = new DateTimePattern("%k:%M", "H:mm");
	public final static DateTimePattern H_MM_SS = new DateTimePattern("%k:%M:%S","H:mm:ss");

	/**
	 * hh is the 1-12 hour, as %I on the device; the language of the "a" marker follows the locale.
	 */
	public final static DateTimePattern AMPM_HH_MM = new DateTimePattern("%P %I:%M", "a hh:mm");
	public final static DateTimePattern AMPM_HH_MM_SS = new DateTimePattern("%P %I:%M:%S","a hh:mm:ss");
	public final static DateTimePattern AMPM_H_MM = new DateTimePattern("%P %l:%M","a h:mm");
	public final static DateTimePattern AMPM_H_MM_SS = new DateTimePattern("%P %l:%M:%S","a h:mm:ss");

	
	
	/**
	 * EEEE gives the full weekday name and EEE the short form, both in English under the default
	 * locale.
	 */
	public final static DateTimePattern WEEK = new DateTimePattern("%A","EEEE");
	public final static DateTimePattern WEEK_SHORT = new DateTimePattern("%a","EEE");

	public final static DateTimePattern MONTH = new DateTimePattern("%B","MMMM");
	public final static DateTimePattern MONTH_SHORT = new DateTimePattern("%b","MMM");

	/**
	 * The CH_ constants use Locale.CHINA, so the a marker and the names from EEEE render in that
	 * locale; the characters between fields are literal text in both patterns.
	 */
	public final static DateTimePattern CH_YYYY_MM_DD = new DateTimePattern("%Y年%m月%d日","yyyy年MM月dd日",Locale.CHINA);
	public final static DateTimePattern CH_MM_DD = new DateTimePattern("%m月%d日","MM月dd日",Locale.CHINA);

	public final static DateTimePattern CH_HH_MM = new DateTimePattern("%H時%M分","HH時mm分",Locale.CHINA);
	public final static DateTimePattern CH_HH_MM_SS = new DateTimePattern("%H時%M分%S秒","HH時mm分ss秒",Locale.CHINA);

	public final static DateTimePattern CH_H_MM = new DateTimePattern("%k時%M分","H時mm分",Locale.CHINA);
	public final static DateTimePattern CH_H_MM_SS = new DateTimePattern("%k時%M分%S秒","H時mm分ss秒",Locale.CHINA);

	public final static DateTimePattern CH_AMPM_HH_MM = new DateTimePattern("%T %I時%M分","a hh時mm分",Locale.CHINA);
	public final static DateTimePattern CH_AMPM_HH_MM_SS = new DateTimePattern("%T %I時%M分%S秒","a hh時mm分ss秒",Locale.CHINA);
	public final static DateTimePattern CH_AMPM_H_MM = new DateTimePattern("%T %l時%M分","a h時mm分",Locale.CHINA);
	public final static DateTimePattern CH_AMPM_H_MM_SS = new DateTimePattern("%T %l時%M分%S秒","a h時mm分ss秒",Locale.CHINA);

	public final static DateTimePattern CH_MONTH = new DateTimePattern("%m月","MM月",Locale.CHINA);
	/**
	 * The device string puts the weekday number from %w after a literal prefix, while the preview
	 * pattern prints the locale's full weekday name.
	 */
	public final static DateTimePattern CH_WEEK = new DateTimePattern("星期%w","EEEE",Locale.CHINA);

	public final String rfc2822;

	private final SimpleDateFormat javaFormat;

	/**
	 * Defaults to Locale.ENGLISH, so month names, weekday names and the a marker come out in
	 * English.
	 */
	public DateTimePattern(String rfc2822, String javaFormat) {
		this(rfc2822,javaFormat,Locale.ENGLISH);
	}

	
	/**
	 * SimpleDateFormat throws IllegalArgumentException here for a malformed pattern; for the
	 * static constants, that would happen while the class initializes.
	 */
	public DateTimePattern(String rfc2822, String javaFormat, Locale locale) {
		this.rfc2822 = rfc2822;
		this.javaFormat = new SimpleDateFormat(javaFormat,locale);
	}
	
	/**
	 * All calls on one constant share a single SimpleDateFormat, which is not synchronized, so
	 * concurrent callers need their own locking.
	 */
	public String format(Date time) {
		return this.javaFormat.format(time);
	}
}
