/*
 * Declares an empty class with no fields or methods.
 */
package com.cyvano.aries.module.discuss;

public class DiscussModule {

}
