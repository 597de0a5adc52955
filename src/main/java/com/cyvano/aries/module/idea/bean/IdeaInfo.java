/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.cyvano.aries.module.idea.bean;

import java.io.Serializable;

public class IdeaInfo implements Serializable {
}
