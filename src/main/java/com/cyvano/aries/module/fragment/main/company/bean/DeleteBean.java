/*
 * Pairs an id string with a flag saying whether that id can be deleted.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

public class DeleteBean {

    public String id;
    public boolean canDelete;
}
