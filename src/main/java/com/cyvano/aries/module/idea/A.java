/*
 * Declares an empty public class with no fields, methods or constructor of its own.
 */
package com.cyvano.aries.module.idea;

public class A {
}
