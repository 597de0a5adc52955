/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.cyvano.aries.module.fragment.main.meet.edit;

public class A {
}
