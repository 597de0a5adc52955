/*
 * Groups the string identifiers of whiteboard tools as public constants, one per tool, such as
 * pencil, eraser, selector or laser pointer. The class has no state or methods, so callers pass or
 * compare these values directly.
 */
package com.dordenex.tcc.whiteboard.netless.manager;

public class Appliance {
    public static final String CLICKER = "clicker";
    public static final String ELLIPSE = "ellipse";
    public static final String RECTANGLE = "rectangle";
    public static final String STRAIGHT = "straight";
    public static final String PENCIL = "pencil";//铅笔
    public static final String ERASER = "eraser";//橡皮擦
    public static final String SELECTOR = "selector";//选择器
    public static final String TEXT = "text";
    public static final String HAND = "hand";
    public static final String LASER_POINTER = "laserPointer";
    public static final String SHAPE = "shape";
    public static final String ARROW = "arrow";
}
