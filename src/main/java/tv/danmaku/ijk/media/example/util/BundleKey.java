/*
 * Declares shared string constants used as keys, four numbered ones per kind of value: string,
 * int, long, float, boolean and serial. Each constant's value is its own name in lower case, so no
 * two keys collide.
 */
package tv.danmaku.ijk.media.example.util;

public interface BundleKey {
	String STRING_ARG1="string_arg1";
	String STRING_ARG2="string_arg2";
	String STRING_ARG3="string_arg3";
	String STRING_ARG4="string_arg4";
	String INT_ARG1="int_arg1";
	String INT_ARG2="int_arg2";
	String INT_ARG3="int_arg3";
	String INT_ARG4="int_arg4";
	String LONG_ARG1="long_arg1";
	String LONG_ARG2="long_arg2";
	String LONG_ARG3="long_arg3";
	String LONG_ARG4="long_arg4";
	String FLOAT_ARG1="float_arg1";
	String FLOAT_ARG2="float_arg2";
	String FLOAT_ARG3="float_arg3";
	String FLOAT_ARG4="float_arg4";
	String BOOLEAN_ARG1="boolean_arg1";
	String BOOLEAN_ARG2="boolean_arg2";
	String BOOLEAN_ARG3="boolean_arg3";
	String BOOLEAN_ARG4="boolean_arg4";
	String SERIAL_ARG1="serial_arg1";
	String SERIAL_ARG2="serial_arg2";
	String SERIAL_ARG3="serial_arg3";
	String SERIAL_ARG4="serial_arg4";
}
