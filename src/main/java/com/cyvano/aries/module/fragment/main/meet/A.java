/*
 * Declares an empty public class A with no fields or methods.
 */
package com.cyvano.aries.module.fragment.main.meet;

public class A {
}
