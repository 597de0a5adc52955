/*
 * Declares an empty class with no fields or methods.
 */
package com.cyvano.aries.module.study;

public class StudyModule {
}
