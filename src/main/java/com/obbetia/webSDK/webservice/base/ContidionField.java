package com.obbetia.webSDK.webservice.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that BaseModel.toCondition sends; name is its key there (default: the field name
 * in lower case).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ContidionField {
	String name() default "";
}
