package com.obvenex.core.bean;

/**
 * Account status part of the login answer. No caller reads a field of it, so none is mapped.
 */
public class AccountStatusBean {
}
