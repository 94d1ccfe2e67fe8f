/*
 * Marks a method, kept at runtime, with the list of permission names given in value.
 */
package com.fenvibex.shanrensport.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Permissions {
    String[] value();
}
